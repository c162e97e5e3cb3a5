/*
 * Checks which track the game holds and whether it plays: the menu track on the menu, the battle
 * track in battle, and the menu track again after BACK. Every track must loop.
 */
package com.selnoto.islanddefence.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.selnoto.islanddefence.audio.MusicPlayer;

import org.junit.Test;

public class MusicTest extends GameTest {
    private void assertPlaying(String track, boolean playing) {
        MusicPlayer music = field(game(), "musicPlayer");
        assertEquals(track, field(game(), "musicFile"));
        assertEquals(playing, music.isPlaying());
        assertTrue(((MediaPlayer) field(music, "player")).isLooping());
    }

    @Test
    public void menusAndBattlePlayTheirOwnLoopingTracks() {
        start();
        assertPlaying("data/menu.mid", true);
        battle(1);
        assertPlaying("data/music.mid", true);
        back();
        waitSeconds(1);
        assertPlaying("data/menu.mid", true);
        // With music switched off, entering battle still changes the track but leaves it stopped.
        touch(760, 105);
        assertFalse(game().isMusicOn());
        battle(1);
        assertPlaying("data/music.mid", false);
    }
}
