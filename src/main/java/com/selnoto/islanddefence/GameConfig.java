/*
 * Platform hooks the game needs: a music player, a name, and fonts created by key, file and size.
 */
package com.selnoto.islanddefence;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.selnoto.islanddefence.audio.MusicPlayer;

public interface GameConfig {
    public abstract MusicPlayer getMusicPlayer();
    public String getName();
    BitmapFont createFont(String key, String fontFilePath, int size);
}
