package com.selnoto.islanddefence.core;

/**
 * Outcome of the current mission.
 */
public enum MissionStatus {Undefined, Failed, Completed}
