/*
 * Adds game-level helpers on top of Device. Each test calls start() to reach the loaded main menu,
 * then drives it with touches at fixed points of the 800x480 screen and reads private state
 * through field(). The touch points and waits here follow the menu layout and timings that the
 * other tests check, so a layout change must be made in both places.
 */
package com.selnoto.islanddefence.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.Device;
import com.selnoto.islanddefence.IslandDefenceGame;
import com.selnoto.islanddefence.MissionManager;
import com.selnoto.islanddefence.battle.Ship;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Starts the game on the stand-in device at the loaded main menu.
 */
public abstract class GameTest extends Device {
    @Override
    public void start() {
        super.start();
        // One second is round(1000 / 16) = 63 frames.
        waitSeconds(1);
    }

    IslandDefenceGame game() {
        return (IslandDefenceGame) listener();
    }

    /**
     * The screen that takes touches: a screen takes them once its assets are loaded.
     */
    static InputProcessor screen() {
        return Gdx.input.getInputProcessor();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        // Walks from the object's own class up through its superclasses, so a private field
        // declared in a parent is found, and a field of the same name in a subclass wins.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                // The unchecked cast fails only at the caller's assignment, as a
                // ClassCastException, when the field holds another type.
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new IllegalArgumentException(name);
    }

    /**
     * Sets the level and opens its battle from the briefing; returns once the cannon has loaded.
     */
    GameScreen battle(int level) {
        // Must be called at the main menu. The level setting is written first, so the briefing
        // opened at y 150 and the battle started at y 200 both use it.
        game().getSettings().setInt("level", level);
        touch(630, 150);
        waitSeconds(1);
        touch(630, 200);
        // 4.5 s is 281 frames.
        waitSeconds(4.5f);
        return (GameScreen) screen();
    }

    List<Ship> ships(GameScreen battle) {
        return ((MissionManager) field(battle, "mission")).getShips();
    }

    /**
     * Fires the single cannon and waits for its reload.
     */
    void fire() {
        // Three seconds is 188 frames.
        touch(370, 430);
        waitSeconds(3);
    }

    /**
     * The text of the mission's result popup, or null while the mission goes on.
     */
    static String popup(GameScreen battle) {
        Object popup = field(battle, "resultPopup");
        return popup == null ? null : field(popup, "text");
    }
}
