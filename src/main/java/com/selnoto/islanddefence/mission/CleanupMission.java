/*
 * Adds the sink target to the common mission data.
 */
package com.selnoto.islanddefence.mission;

/**
 * Won once target_sunk ships are sunk.
 */
public class CleanupMission extends MissionInfo {
    private int targetSunk;

    @Override
    public void setAttributes(AttributeSource attributes) {
        super.setAttributes(attributes);
        // A missing target_sunk makes Integer.parseInt throw NumberFormatException.
        targetSunk = intAttribute(attributes, "target_sunk");
    }

    public int getTargetSunk() {
        return targetSunk;
    }
}
