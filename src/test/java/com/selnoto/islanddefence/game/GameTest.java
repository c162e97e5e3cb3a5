package com.selnoto.islanddefence.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.Device;
import com.selnoto.islanddefence.IslandDefenceGame;

import java.lang.reflect.Field;

/**
 * Starts the game on the stand-in device at the loaded main menu.
 */
public abstract class GameTest extends Device {
    @Override
    public void start() {
        super.start();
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
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }

    /**
     * Sets the level and opens its battle from the briefing.
     */
    GameScreen battle(int level) {
        game().getSettings().setInt("level", level);
        touch(630, 150);
        waitSeconds(1);
        touch(630, 200);
        waitSeconds(2);
        return (GameScreen) screen();
    }
}
