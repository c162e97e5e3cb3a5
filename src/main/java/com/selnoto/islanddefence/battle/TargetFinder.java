package com.selnoto.islanddefence.battle;

public interface TargetFinder {
    /**
     * Shell passes its impact x, y and current range in that order, and treats null as a
     * miss.
     */
    Ship findTarget(float x, float y, float range);
}
