/*
 * Checks that the briefing shows the current level's loaded description (level 1 on a fresh
 * start), that its entry at y 270 returns to the menu, and that its entry at y 200 opens the
 * battle.
 */
package com.selnoto.islanddefence.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BriefingTest extends GameTest {
    @Test
    public void briefingDescribesTheCurrentLevelAndBeginsIt() {
        start();
        touch(630, 150);
        // 1.5 s runs round(1500 / 16) = 94 frames.
        waitSeconds(1.5f);
        BriefingScreen briefing = (BriefingScreen) screen();
        assertEquals(game().getSettings().loadLevel(1).getDescription(), briefing.levelDescription);
        assertTrue(briefing.levelDescription.startsWith("Free hunt."));
        touch(630, 270);
        waitSeconds(1.5f);
        assertTrue(screen() instanceof MainMenuScreen);
        touch(630, 150);
        waitSeconds(1.5f);
        touch(630, 200);
        waitSeconds(2);
        assertTrue(screen() instanceof GameScreen);
    }
}
