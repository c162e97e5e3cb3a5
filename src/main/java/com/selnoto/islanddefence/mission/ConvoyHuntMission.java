/*
 * Extends CleanupMission, so it reads time_limit and target_sunk before max_wrong_destroyed.
 */
package com.selnoto.islanddefence.mission;

/**
 * Won once target_sunk ships are sunk; failed when more than max_wrong_destroyed unarmed ships are
 * destroyed.
 */
public class ConvoyHuntMission extends CleanupMission {
    private int maxWrongDestroyed;

    @Override
    public void setAttributes(AttributeSource attributes) {
        super.setAttributes(attributes);
        // A missing or non-numeric value throws NumberFormatException through intAttribute.
        maxWrongDestroyed = intAttribute(attributes, "max_wrong_destroyed");
    }

    public int getMaxWrongDestroyed() {
        return maxWrongDestroyed;
    }
}
