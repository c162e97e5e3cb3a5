/*
 * Reads no attributes beyond MissionInfo's optional time limit.
 */
package com.selnoto.islanddefence.mission;

public class FreeHuntMission extends MissionInfo {
}
