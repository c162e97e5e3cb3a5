/*
 * Orders ships by lane, largest lane first.
 */
package com.selnoto.islanddefence;

import com.selnoto.islanddefence.battle.Ship;

import java.util.Comparator;

class ShipDistanceComparator implements Comparator {
    final MissionManager manager;

    ShipDistanceComparator(MissionManager manager) {
        this.manager = manager;
    }

    public int compareShips(Ship ship1, Ship ship2) {
        // Lanes are truncated to ints first, so 10.7 and 10.2 compare as equal; 12 comes before 10
        // because 10 - 12 is negative.
        return (int)ship2.getLaneY() - (int)ship1.getLaneY();
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareShips((Ship)object1, (Ship)object2);
    }
}
