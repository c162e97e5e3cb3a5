/*
 * Checks the mission select arrows. Each step writes the level setting and shows that level's
 * description, and the level stays between 1 and the passed count, here 3.
 */
package com.selnoto.islanddefence.game;

import static org.junit.Assert.assertEquals;

import com.selnoto.islanddefence.MissionManager;
import com.selnoto.islanddefence.mission.MissionType;

import org.junit.Test;

public class SelectMissionTest extends GameTest {
    private void step(MissionSelectScreen select, int x, int expected) {
        touch(x, 190);
        assertEquals(expected, (int) select.levelId);
        assertEquals(expected, (int) game().getSettings().getInt("level", 1));
        assertEquals(game().getSettings().loadLevel(expected).getDescription(), select.levelDescription);
    }

    @Test
    public void arrowsStepBetweenOneAndTheHighestLevelPassed() {
        start();
        game().getSettings().setInt("mission_passed", 3);
        touch(630, 220);
        waitSeconds(1.5f);
        MissionSelectScreen select = (MissionSelectScreen) screen();
        // x 550 is the left arrow and x 710 the right one; the repeated 710 stays at 3, and the
        // next 550 goes back to 2.
        step(select, 550, 1);
        step(select, 710, 2);
        step(select, 710, 3);
        step(select, 710, 3);
        step(select, 550, 2);
        // Starting from here plays level 2, a survival mission.
        touch(630, 290);
        waitSeconds(2);
        MissionManager mission = field(screen(), "mission");
        assertEquals(MissionType.SURVIVAL, mission.getMission().getType());
    }
}
