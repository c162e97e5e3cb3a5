/*
 * Named text values, read by MissionInfo.setAttributes and its subclasses.
 */
package com.selnoto.islanddefence.mission;

/**
 * Optional attributes of a level's mission type; a missing one is null.
 */
public interface AttributeSource {
    String getAttribute(String name);
}
