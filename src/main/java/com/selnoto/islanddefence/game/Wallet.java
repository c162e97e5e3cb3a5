/*
 * Lets purchase widgets check a cost against a balance and then deduct it.
 */
package com.selnoto.islanddefence.game;

public interface Wallet {
    boolean canAfford(int cost);
    void spend(int cost);
}
