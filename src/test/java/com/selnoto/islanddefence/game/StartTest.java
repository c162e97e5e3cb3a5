/*
 * Checks the first launch: the main menu with its track playing, an 800x480 game size, and a
 * landscape orientation that a rotation to the other orientation does not change.
 */
package com.selnoto.islanddefence.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;

import com.selnoto.islanddefence.audio.MusicPlayer;
import com.selnoto.islanddefence.core.BaseGame;

import org.junit.Test;

public class StartTest extends GameTest {
    @Test
    public void mainActivityStartsTheGameAtTheMainMenuWithItsMusic() {
        start();
        assertTrue(screen() instanceof MainMenuScreen);
        assertEquals(800, BaseGame.screenWidth);
        assertEquals(480, BaseGame.screenHeight);
        assertEquals("data/menu.mid", field(game(), "musicFile"));
        assertTrue(((MusicPlayer) field(game(), "musicPlayer")).isPlaying());
        // The orientation is read from the manifest when the activity asked for none.
        assertTrue(isLandscape());
        rotate();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }
}
