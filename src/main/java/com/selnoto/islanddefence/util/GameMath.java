/*
 * Static helpers for number formatting and for values that depend on distance; displayRatio feeds
 * shellOffset and turretHeight, and turretHeight also adds slopeRange.
 */
package com.selnoto.islanddefence.util;

import com.selnoto.islanddefence.core.BaseGame;
import com.selnoto.islanddefence.game.GameScreen;

public class GameMath {
    public static boolean debugFlag = false;

    public static float slopeRange(float distance) {
        // The tangent of the complement of atan(d/100) is 100/d, so this returns about
        // 100000/distance: a distance of 100 gives 1000.
        return (float) Math.tan(Math.PI / 2 - (float) Math.atan(distance / 100)) * 1000f;
    }

    public static String formatCount(Integer value) {
        return value == null ? null : String.format("%,d", value);
    }

    /**
     * A distance of 0 gives Infinity from float division.
     */
    public static float displayRatio(float distance) {
        return BaseGame.referenceDistance / (2f * distance);
    }

    public static float shellOffset(float distance) {
        // When distance is half of referenceDistance the ratio is 1, so the angle term drops out.
        float ratio = displayRatio(distance);
        return (1f - ratio) * (0.06666667f * GameScreen.horizontalAngle) * 40f;
    }

    public static float turretHeight(float distance) {
        float ratio = displayRatio(distance);
        return (1f - ratio) * GameScreen.verticalAngle + slopeRange(distance) + 40f;
    }
}
