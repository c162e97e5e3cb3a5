/*
 * Plays each mission type to its end from a fresh start and checks the status, the popup text and
 * the switch to the result screen. Each test enters its level through battle() and then only fires
 * or waits, so the shot counts and times here hold only for the shipped level data that DataTest
 * checks.
 */
package com.selnoto.islanddefence.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selnoto.islanddefence.core.MissionStatus;

import org.junit.Test;

public class MissionOutcomeTest extends GameTest {
    /**
     * The outcome shows once no shell is in flight or exploding, and its popup stays for 3 s.
     */
    private void assertOutcome(GameScreen battle, MissionStatus status, String message) {
        // The two waits add up to 5 s: 1.5 s for shells to settle and the popup to appear, then
        // 3.5 s so that the 3 s popup is surely gone.
        waitSeconds(1.5f);
        assertEquals(status, game().getMissionStatus());
        assertEquals(message, popup(battle));
        waitSeconds(3.5f);
        assertTrue(screen() instanceof MissionResultScreen);
    }

    @Test
    public void freeHuntCompletesWhenTheShellsRunOut() {
        start();
        GameScreen battle = battle(1);
        // Nine shots of 3 s each end nothing and the tenth ends the hunt, so the test expects ten
        // shells for level 1; the 30 s spent stays below its 90 s limit.
        for (int i = 0; i < 9; i++) {
            fire();
        }
        assertNull(popup(battle));
        fire();
        assertOutcome(battle, MissionStatus.Completed, "MISSION COMPLETE");
    }

    @Test
    public void survivalCompletesAtTimeUpUnderFire() {
        start();
        GameScreen battle = battle(2);
        // At 50 s the mission is still going, and by 58 s it is over; baseLife below 1000 shows
        // that the base was hit.
        waitSeconds(50);
        assertNull(popup(battle));
        waitSeconds(8);
        assertTrue((int) field(battle, "baseLife") < 1000);
        assertOutcome(battle, MissionStatus.Completed, "MISSION COMPLETE");
    }

    @Test
    public void destroyedBaseFailsTheMission() {
        start();
        GameScreen battle = battle(2);
        // 1000 damage empties the base, and one frame applies it.
        battle.onFire(1000);
        frame();
        assertEquals(0, (int) field(battle, "baseLife"));
        assertOutcome(battle, MissionStatus.Failed, "MISSION FAILED\nBASE DESTROYED");
    }

    @Test
    public void cleanupCompletesOnceItsTargetIsSunk() {
        start();
        GameScreen battle = battle(3);
        fire();
        assertOutcome(battle, MissionStatus.Completed, "MISSION COMPLETE");
    }

    @Test
    public void cleanupFailsWhenTheTimeIsUp() {
        start();
        GameScreen battle = battle(3);
        // No result at 55 s, and a failure by 58 s.
        waitSeconds(55);
        assertNull(popup(battle));
        waitSeconds(3);
        assertOutcome(battle, MissionStatus.Failed, "MISSION FAILED\nTIME IS UP");
    }

    @Test
    public void cleanupFailsWhenTheShellsRunOutOnMisses() {
        start();
        GameScreen battle = battle(3);
        // Holding at (90, 340) for 3 s comes before the ten shots, after which sunkCount must
        // still be 0 and running out of shells fails the mission.
        hold(90, 340, 3);
        for (int i = 0; i < 10; i++) {
            fire();
        }
        assertEquals(0, (int) field(battle, "sunkCount"));
        assertOutcome(battle, MissionStatus.Failed, "MISSION FAILED\nNO MORE GUN SHELLS");
    }

    @Test
    public void convoyHuntFailsWhenAMerchantIsDestroyed() {
        start();
        GameScreen battle = battle(4);
        // Level 4 allows 0 wrong ships destroyed, so one destroyed merchant fails it.
        fire();
        assertOutcome(battle, MissionStatus.Failed, "MISSION FAILED\nWRONG SHIP DESTROYED");
    }

    @Test
    public void merchantHuntCompletesOnceItsMerchantIsDestroyed() {
        start();
        GameScreen battle = battle(5);
        // Level 5 needs one destroyed merchant and has no time limit.
        fire();
        assertOutcome(battle, MissionStatus.Completed, "MISSION COMPLETE");
    }
}
