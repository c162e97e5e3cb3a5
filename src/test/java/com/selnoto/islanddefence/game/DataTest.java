/*
 * Reads the shipped game data through the running game and checks the ship classes and every
 * level's mission against fixed values, so an edit to those data files must be matched here. Both
 * tests start the game first and then read through its static registry and its settings.
 */
package com.selnoto.islanddefence.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selnoto.islanddefence.GameSettings;
import com.selnoto.islanddefence.battle.ShipClass;
import com.selnoto.islanddefence.battle.ShipClassRegistry;
import com.selnoto.islanddefence.battle.ShipSpec;
import com.selnoto.islanddefence.mission.CleanupMission;
import com.selnoto.islanddefence.mission.ConvoyHuntMission;
import com.selnoto.islanddefence.mission.MerchantHuntMission;
import com.selnoto.islanddefence.mission.MissionInfo;
import com.selnoto.islanddefence.mission.MissionType;

import org.junit.Test;

import java.util.List;

public class DataTest extends GameTest {
    @Test
    public void shipClassesLoadFromTheShippedFile() {
        start();
        ShipClassRegistry registry = GameScreen.getShipClassRegistry();
        // A class that is not found comes back as null, as the submarine check shows, so a renamed
        // class fails here with a NullPointerException rather than an assertion message.
        ShipClass destroyer = registry.findShipClass("Destroyer");
        assertEquals(10, destroyer.getFireRate(), 0);
        assertEquals(List.of(40, 100, 160), destroyer.getGunPositions());
        assertEquals(20, destroyer.getDamageMin(), 0);
        assertEquals(60, destroyer.getDamageMax(), 0);
        assertNotNull(destroyer.getLeftRegion());
        assertNotNull(destroyer.getRightRegion());
        // The lookups use "Destroyer" and "freighter" with different capitals, and the test
        // expects both to be found.
        ShipClass freighter = registry.findShipClass("freighter");
        assertEquals(0, freighter.getFireRate(), 0);
        assertTrue(freighter.getGunPositions().isEmpty());
        assertTrue(freighter.getMaxSpeed() > freighter.getMinSpeed());
        assertNull(registry.findShipClass("submarine"));
    }

    @Test
    public void everyLevelLoadsItsMissionAndShips() {
        start();
        GameSettings settings = game().getSettings();
        MissionType[] types = MissionType.values();
        // Level n must have MissionType.values()[n - 1] as its type, so the enum order has to
        // follow the level order; because n runs to the enum's length, a type added without its
        // level makes loadLevel return null and the loop fail at getType.
        for (int level = 1; level <= types.length; level++) {
            MissionInfo mission = settings.loadLevel(level);
            assertEquals(types[level - 1], mission.getType());
            assertEquals(level, mission.getLevelId());
            assertTrue(mission.getAward() > 0);
            // Every ship that a mission lists must name a class in the registry.
            for (ShipSpec ship : mission.getShips()) {
                assertNotNull(GameScreen.getShipClassRegistry().findShipClass(ship.getTypeName()));
            }
        }
        assertEquals(90f, settings.loadLevel(1).getTimeLimit(), 0);
        // The casts require levels 3, 4 and 5 to load as these mission subclasses; any other
        // subclass throws ClassCastException.
        assertEquals(1, ((CleanupMission) settings.loadLevel(3)).getTargetSunk());
        ConvoyHuntMission convoy = (ConvoyHuntMission) settings.loadLevel(4);
        assertEquals(2, convoy.getTargetSunk());
        assertEquals(0, convoy.getMaxWrongDestroyed());
        MerchantHuntMission merchant = (MerchantHuntMission) settings.loadLevel(5);
        assertEquals(1, merchant.getTargetDestroyed());
        assertFalse(merchant.hasTimeLimit());
        // Past the last level, loadLevel gives null and levelExists reports false.
        assertNull(settings.loadLevel(6));
        assertFalse(GameSettings.levelExists(6));
    }
}
