/*
 * Plain holder for one level, filled by setters and setAttributes and read through the getters,
 * for example by BriefingScreen. Subclasses override setAttributes, call super first for the time
 * limit, then read their own required integers through intAttribute.
 */
package com.selnoto.islanddefence.mission;

import com.selnoto.islanddefence.battle.ShipSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * One level's mission: its type, award, description, ships and optional time limit in seconds.
 */
public class MissionInfo {
    private MissionType type;
    private int levelId;
    private int award;
    private String description;
    private Float timeLimit;
    private final List<ShipSpec> ships = new ArrayList<ShipSpec>();

    public void setType(MissionType type) {
        this.type = type;
    }

    public MissionType getType() {
        return type;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public int getLevelId() {
        return levelId;
    }

    /**
     * Reads the time limit; subclasses read their targets too.
     */
    public void setAttributes(AttributeSource attributes) {
        String time = attributes.getAttribute("time_limit");
        // An absent time_limit leaves null, so hasTimeLimit is false; text that is not a number
        // throws NumberFormatException.
        timeLimit = time == null ? null : Float.valueOf(time);
    }

    protected static int intAttribute(AttributeSource attributes, String name) {
        // For a required attribute: a missing one reaches Integer.parseInt as null and throws
        // NumberFormatException.
        return Integer.parseInt(attributes.getAttribute(name));
    }

    public void setAward(int award) {
        this.award = award;
    }

    public int getAward() {
        return award;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void addShip(ShipSpec ship) {
        ships.add(ship);
    }

    public List<ShipSpec> getShips() {
        // Returns the list itself, so changes made by callers reach this mission.
        return ships;
    }

    public boolean hasTimeLimit() {
        return timeLimit != null;
    }

    public Float getTimeLimit() {
        return timeLimit;
    }

    @Override
    public String toString() {
        // Example: level 3, CLEANUP, award 500, 4 ships and limit 90 give "Mission 3 CLEANUP
        // award=500 ships=4 time limit=90.0".
        return "Mission " + levelId + " " + type + " award=" + award + " ships=" + ships.size()
                + (hasTimeLimit() ? " time limit=" + timeLimit : "");
    }
}
