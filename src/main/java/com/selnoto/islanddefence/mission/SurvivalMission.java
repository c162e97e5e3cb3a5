/*
 * Uses only MissionInfo's data, including its optional time limit.
 */
package com.selnoto.islanddefence.mission;

public class SurvivalMission extends MissionInfo {
}
