/*
 * Back from a level-1 battle must reach the main menu within a second without finishing the
 * activity; back at the menu must then finish it.
 */
package com.selnoto.islanddefence.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BackKeyTest extends GameTest {
    @Test
    public void backReturnsToTheMenuAndQuitsFromIt() {
        start();
        battle(1);
        back();
        waitSeconds(1);
        assertTrue(screen() instanceof MainMenuScreen);
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }
}
