/*
 * Tracks the current level and the highest level reached, both stored in settings, and builds the
 * ship list for the current level's mission. loadMission reads the level from settings, loads its
 * XML through GameSettings, and creates one Ship per ShipSpec, sorted by lane. advanceLevel only
 * moves the counters, so loadMission must be called afterwards to get the new ships.
 */
package com.selnoto.islanddefence;

import com.selnoto.islanddefence.battle.Ship;
import com.selnoto.islanddefence.battle.ShipSpec;
import com.selnoto.islanddefence.core.GameContext;
import com.selnoto.islanddefence.mission.MissionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MissionManager {

    private GameContext game;
    private Integer level;
    private Integer missionPassed;
    private MissionInfo mission;
    /**
     * Raw list of Ship objects ordered by ShipDistanceComparator, largest lane first.
     */
    private List ships;

    public MissionManager(GameContext game) {
        this.game = game;
        ships = new ArrayList();
        loadMission();
    }

    public void advanceLevel() {
        // When no next level file exists, nothing changes and level stays where it is.
        if(!GameSettings.levelExists(level + 1)) {
            System.out.println("Level pack complete. No more levels");
            return;
        }

        level++;
        game.getSettings().setInt("level", level);

        //automatically increase mission passed
        if(level > missionPassed) {
            // For example, going from level 5 with 5 passed makes both 6, while replaying level 2
            // with 5 passed gives level 3 and passed stays 5.
            missionPassed = level;
            game.getSettings().setInt("mission_passed", missionPassed);
        }
    }

    public void loadMission() {
        level = game.getSettings().getInt("level", 1);
        missionPassed = game.getSettings().getInt("mission_passed", 1);
        mission = game.getSettings().loadLevel(level);
        // When the level is missing, the ships list keeps whatever it held before.
        if(mission == null) {
            System.out.println("no mission for such level");
            return;
        }
        System.out.println(mission.toString());

        ships.clear();
        for(ShipSpec spec:(List<ShipSpec>)mission.getShips()) {
            Ship ship = new Ship(game, spec);
            ships.add(ship);
        }
        Collections.sort(ships, new ShipDistanceComparator(this));
        for(Ship ship:(List<Ship>)ships) {
            System.out.println("ship distance=" + ship.getLaneY());
        }
    }

    public MissionInfo getMission() {
        return mission;
    }

    public List getShips() {
        return ships;
    }
}
