/*
 * The kinds of mission a level can have, read from level files through fromString.
 */
package com.selnoto.islanddefence.mission;

import java.util.Locale;

public enum MissionType {
    FREE_HUNT, SURVIVAL, CLEANUP, CONVOY_HUNT, MERCHANT_HUNT;

    /**
     * Reads a level file's type value, e.g. "convoy_hunt". An unknown value throws
     * IllegalArgumentException.
     */
    public static MissionType fromString(String value) {
        // Locale.ROOT keeps the upper-casing independent of the device locale.
        return valueOf(value.trim().toUpperCase(Locale.ROOT));
    }
}
