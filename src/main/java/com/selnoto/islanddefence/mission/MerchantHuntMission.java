/*
 * Adds a destroy target to the shared mission data.
 */
package com.selnoto.islanddefence.mission;

/**
 * Won once target_destroyed unarmed ships are destroyed.
 */
public class MerchantHuntMission extends MissionInfo {
    private int targetDestroyed;

    @Override
    public void setAttributes(AttributeSource attributes) {
        super.setAttributes(attributes);
        // The attribute is required: intAttribute throws NumberFormatException when it is absent.
        targetDestroyed = intAttribute(attributes, "target_destroyed");
    }

    public int getTargetDestroyed() {
        return targetDestroyed;
    }
}
