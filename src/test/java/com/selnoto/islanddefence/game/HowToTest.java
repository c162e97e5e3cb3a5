/*
 * Opens help from the menu entry at y 360, checks that its background loaded, and expects a touch
 * in the middle of the screen to bring back the main menu.
 */
package com.selnoto.islanddefence.game;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HowToTest extends GameTest {
    @Test
    public void helpShowsItsPictureAndATouchReturns() {
        start();
        touch(630, 360);
        waitSeconds(1.5f);
        HowToScreen help = (HowToScreen) screen();
        assertNotNull(help.background);
        touch(400, 240);
        waitSeconds(1);
        assertTrue(screen() instanceof MainMenuScreen);
    }
}
