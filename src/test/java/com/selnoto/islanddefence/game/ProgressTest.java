/*
 * Changes money, upgrades, level, passed missions, sound and music, then restarts the activity and
 * checks that every value came back from storage.
 */
package com.selnoto.islanddefence.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.selnoto.islanddefence.ProgressData;
import com.selnoto.islanddefence.audio.MusicPlayer;

import org.junit.Test;

public class ProgressTest extends GameTest {
    @Test
    public void progressAndSettingsSurviveARestart() {
        start();
        game().getProgress().setMoney(1000);
        // On the upgrades screen, y 315 buys a 400 upgrade and (60, 400) saves it, as UpgradeTest
        // checks, leaving 600.
        touch(630, 290);
        waitSeconds(1.5f);
        touch(200, 315);
        touch(60, 400);
        waitSeconds(1.5f);
        game().getSettings().setInt("mission_passed", 3);
        // On mission select with 3 missions passed, the right arrow steps the level from 1 to 2.
        touch(630, 220);
        waitSeconds(1.5f);
        touch(710, 190);
        back();
        waitSeconds(1.5f);
        // Both toggles must be off after the restart, and the music must stay stopped.
        touch(760, 40);
        touch(760, 105);

        restart();
        ProgressData progress = game().getProgress();
        assertEquals(1000 - 400, progress.getMoney());
        assertEquals(1, progress.getBaseHp());
        assertEquals(2, (int) game().getSettings().getInt("level", 0));
        assertEquals(3, (int) game().getSettings().getInt("mission_passed", 0));
        assertFalse(game().isSoundOn());
        assertFalse(game().isMusicOn());
        assertFalse(((MusicPlayer) field(game(), "musicPlayer")).isPlaying());
    }
}
