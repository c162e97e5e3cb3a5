/*
 * Connects Wallet to an UpgradeScreen's money field, so widgets check and deduct purchases from
 * the screen's balance before anything is committed; a cost equal to the balance counts as
 * affordable.
 */
package com.selnoto.islanddefence.game;

class ScreenWallet implements Wallet {
    final UpgradeScreen screen;

    ScreenWallet(UpgradeScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean canAfford(int cost) {
        return screen.money >= cost;
    }

    @Override
    public void spend(int cost) {
        screen.money -= cost;
    }
}
