/*
 * Checks the upgrade shop. Sliders and toggles charge shop.money only when affordable, toggles
 * open in order, reset restores everything, and accept writes the progress and settings before
 * returning to the menu. The costs follow from the sums asserted here: aim 200, base 400, damage1
 * 500, damage2 1500 and fireRate2 10000.
 */
package com.selnoto.islanddefence.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnoto.islanddefence.ProgressData;
import com.selnoto.islanddefence.ui.UpgradeSlot;
import com.selnoto.islanddefence.ui.UpgradeToggle;

import org.junit.Test;

public class UpgradeTest extends GameTest {
    private UpgradeScreen open(int money) {
        game().getProgress().setMoney(money);
        touch(630, 290);
        waitSeconds(1.5f);
        return (UpgradeScreen) screen();
    }

    @Test
    public void buysOnlyWhatIsAffordable() {
        start();
        UpgradeScreen shop = open(500);
        // With 500 the reload slider stays at 0, while aim rises to 1 for 200; a second aim touch
        // with 300 left changes nothing.
        touch(200, 105);
        assertEquals(0, ((UpgradeSlot) field(shop, "reloadSlider")).getLevel());
        touch(200, 175);
        assertEquals(1, ((UpgradeSlot) field(shop, "aimSlider")).getLevel());
        assertEquals(500 - 200, shop.money);
        touch(200, 175);
        assertEquals(1, ((UpgradeSlot) field(shop, "aimSlider")).getLevel());
        assertEquals(300, shop.money);
    }

    @Test
    public void togglesNeedTheOneBeforeResetUndoesAndAcceptSaves() {
        start();
        UpgradeScreen shop = open(20000);
        touch(610, 160);
        assertFalse(((UpgradeToggle) field(shop, "damage2Toggle")).isActive());
        // damage2 activates only once damage1 is on.
        touch(500, 160);
        touch(610, 160);
        assertTrue(((UpgradeToggle) field(shop, "damage2Toggle")).isActive());
        // fireRate3 is tried before fireRate2 and stays off; fireRate2 then costs 10000, leaving
        // 8000.
        touch(680, 340);
        assertFalse(((UpgradeToggle) field(shop, "fireRate3Toggle")).isActive());
        touch(540, 340);
        assertTrue(((UpgradeToggle) field(shop, "fireRate2Toggle")).isActive());
        assertEquals(20000 - 500 - 1500 - 10000, shop.money);
        // Reset returns all 12000 spent and clears the toggles.
        touch(230, 400);
        assertEquals(20000, shop.money);
        assertFalse(((UpgradeToggle) field(shop, "damage1Toggle")).isActive());
        assertFalse(((UpgradeToggle) field(shop, "fireRate2Toggle")).isActive());

        touch(200, 315);
        touch(500, 160);
        touch(540, 340);
        // Accept saves 20000 - 400 - 500 - 10000 = 9100 along with the shell and turret types,
        // then leaves for the menu after 1.5 s.
        touch(60, 400);
        ProgressData progress = game().getProgress();
        assertEquals(20000 - 400 - 500 - 10000, progress.getMoney());
        assertEquals(1, progress.getBaseHp());
        assertEquals(1, progress.getShellType());
        assertEquals(2, progress.getTurretType());
        assertEquals(9100, (int) game().getSettings().getInt("money", 0));
        assertEquals(2, (int) game().getSettings().getInt("turret_type", 0));
        waitSeconds(1.5f);
        assertTrue(screen() instanceof MainMenuScreen);
    }
}
