/*
 * The view of BaseGame handed to screens and battle classes. On top of the drawing services it
 * adds settings, fonts, assets, the camera, the music and sound switches, and state changes.
 */
package com.selnoto.islanddefence.core;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.selnoto.islanddefence.GameSettings;

/**
 * What the screens and battle classes use of the running game.
 */
public interface GameContext extends BatchProvider {
    GameSettings getSettings();
    BitmapFont getFont(String key);
    AssetManager getAssets();
    Camera getCamera();
    boolean isSoundOn();
    void setSoundOn(boolean on);
    boolean isMusicOn();
    void setMusicOn(boolean on);
    void playMusic(String file);
    void pauseMusic();
    void resumeMusic();
    /**
     * Asks for another state; it is entered by applyState.
     */
    void changeState(String key);
    /**
     * Enters the state requested through changeState; with none pending it does nothing.
     */
    void applyState();
    /**
     * BaseGame implements this by switching continuous rendering on or off.
     */
    void setInputEnabled(boolean enabled);
    MissionStatus getMissionStatus();
    void setMissionStatus(MissionStatus status);
}
