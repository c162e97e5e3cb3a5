/*
 * Drives the game through touches and simulated time and checks the battle state. The first test
 * fires at a level-1 ship, lets the world run and then aims the cannon. The second sets upgrade
 * levels in ProgressData before the battle and checks the values they produce.
 */
package com.selnoto.islanddefence.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.selnoto.islanddefence.ProgressData;
import com.selnoto.islanddefence.battle.Cannon;
import com.selnoto.islanddefence.battle.Ship;

import org.junit.Test;

import java.util.List;

public class BattleTest extends GameTest {
    @Test
    public void aimFireAndSinkWhileShipsSail() {
        start();
        GameScreen battle = battle(1);
        List<Ship> ships = ships(battle);
        Ship target = ships.get(1);
        // Level 1 fixes the second ship's lane at 1795.
        assertEquals(1795f, target.getLaneY(), 0);
        float sailing = ships.get(0).getDistance();
        float clock = field(battle, "timeLeft");

        touch(370, 430);
        touch(370, 430);
        // Taps at (370, 430) fire; the later single tap lowers ammo from 9 to 8, so each shot
        // costs one shell.
        assertEquals(9, (int) field(battle, "ammo"));
        Cannon cannon = field(battle, "cannon");
        assertFalse(cannon.isIdle());
        // While the shell flies, the other ship keeps sailing, the clock keeps running and the
        // radar shows blips.
        waitSeconds(2.5f);
        assertTrue(target.isDestroyed());
        assertFalse(ships.get(0).isDestroyed());
        assertNotEquals(sailing, ships.get(0).getDistance(), 0.1f);
        assertTrue((float) field(battle, "timeLeft") < clock - 2);
        assertTrue(((Array<?>) field(field(battle, "radar"), "blips")).size > 0);

        hold(280, 430, 1);
        // Each held point changes one aiming angle.
        assertTrue(GameScreen.horizontalAngle > 25);
        hold(90, 340, 1);
        assertTrue(GameScreen.verticalAngle > 5);
        assertTrue(cannon.getAngle() > 23.5f);
        // The sunk ship's shell stops smoking and goes back to the pool.
        assertEquals(0, ((Array<?>) field(cannon, "shells")).size);
        assertTrue(cannon.isIdle());
        touch(370, 430);
        assertEquals(8, (int) field(battle, "ammo"));
    }

    @Test
    public void upgradesSetTurretsShellsBaseLifeAimingReloadAndDamage() {
        start();
        ProgressData progress = game().getProgress();
        progress.setTurretType(3);
        progress.setShellsAmount(1);
        progress.setBaseHp(2);
        progress.setMoveSpeed(1);
        progress.setReloadTime(2);
        progress.setShellType(1);
        GameScreen battle = battle(1);
        assertEquals(3, ((List<?>) field(battle, "cannonButtons")).size());
        assertEquals(30, (int) field(battle, "ammo"));
        assertEquals(1400, (int) field(battle, "baseLife"));
        assertEquals(40f, (float) field(battle, "scrollSpeed"), 0);
        // Expected results for these levels: 3 cannon buttons, 30 shells, base life 1400, scroll
        // speed 40, button duration 2.4, and a second ship with 1.25 times 400 maximum health.
        assertEquals(2.4f, (float) field(((List<?>) field(battle, "cannonButtons")).get(0), "duration"), 0.001f);
        assertEquals(400 * 1.25f, (float) field(ships(battle).get(1), "maxHealth"), 0);
    }
}
