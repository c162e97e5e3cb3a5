/*
 * Checks the main menu's entries and its sound and music toggles on a fresh start. Entries sit 70
 * px apart from y 150, in the order briefing, mission select, upgrades and help, and y 430 ends
 * the activity.
 */
package com.selnoto.islanddefence.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnoto.islanddefence.audio.MusicPlayer;

import org.junit.Test;

public class MainMenuTest extends GameTest {
    @Test
    public void entriesOpenTheirScreensAfterTheHighlight() {
        start();
        MainMenuScreen menu = (MainMenuScreen) screen();
        Class<?>[] screens = {BriefingScreen.class, MissionSelectScreen.class, UpgradeScreen.class,
                HowToScreen.class};
        for (int i = 0; i < screens.length; i++) {
            // Right after the touch the entry is only highlighted; the screen changes within the
            // next 1.5 s (94 frames), and BACK returns to the menu for the next entry.
            touch(630, 150 + 70 * i);
            assertTrue(menu.selecting);
            assertEquals(i, menu.selectedIndex);
            assertTrue(screen() instanceof MainMenuScreen);
            waitSeconds(1.5f);
            assertEquals(screens[i], screen().getClass());
            back();
            waitSeconds(1);
            assertTrue(screen() instanceof MainMenuScreen);
        }
        touch(630, 430);
        waitSeconds(1);
        // waitSeconds stops early once the activity is finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void togglesMuteSoundAndPauseMusicInTheSettings() {
        start();
        MusicPlayer music = field(game(), "musicPlayer");
        touch(760, 40);
        assertFalse(game().isSoundOn());
        touch(760, 105);
        assertFalse(game().isMusicOn());
        assertFalse(music.isPlaying());
        // The default of 1 makes a key that was never written fail here.
        assertEquals(0, (int) game().getSettings().getInt("music", 1));
        touch(760, 105);
        assertTrue(music.isPlaying());
        assertTrue(screen() instanceof MainMenuScreen);
    }
}
