/*
 * Checks that pausing mid-battle silences the music and the aim sound, and that resuming restarts
 * the battle track.
 */
package com.selnoto.islanddefence.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnoto.islanddefence.audio.MusicPlayer;

import org.junit.Test;

public class PauseTest extends GameTest {
    @Test
    public void pauseStopsMusicAndAimSoundAndResumeBringsThemBack() {
        start();
        GameScreen battle = battle(1);
        MusicPlayer music = field(game(), "musicPlayer");
        // Only down and no up, so the finger stays on the screen and one aim sound keeps running
        // into the pause.
        down(280, 430);
        assertEquals(1, (int) field(battle, "aimSoundCount"));
        pause();
        assertTrue(game().isPaused());
        assertFalse(music.isPlaying());
        assertEquals(0, (int) field(battle, "aimSoundCount"));
        resume();
        assertFalse(game().isPaused());
        assertTrue(music.isPlaying());
        assertEquals("data/music.mid", field(game(), "musicFile"));
    }
}
