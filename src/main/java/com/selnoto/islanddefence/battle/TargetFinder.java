package com.selnoto.islanddefence.battle;

public interface TargetFinder {
    /**
     * Shell passes its impact x, y and current angle value in that order, and treats null as a
     * miss.
     */
    Ship findTarget(float range, float left, float right);
}
