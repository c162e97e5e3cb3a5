/*
 * Keeps string settings in a sorted map backed by an external XML file, and loads mission levels
 * from bundled XML files. The constructor reads any saved file. Each setSetting or setInt updates
 * the map and at once rewrites the whole file through saveSettings. loadLevel reads a level file,
 * picks a mission class through createMission, and fills it with the type attributes, award,
 * description and one ShipSpec per ship element. Errors while reading or writing are printed and
 * swallowed rather than thrown.
 */
package com.selnoto.islanddefence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlWriter;
import com.selnoto.islanddefence.battle.ShipSpec;
import com.selnoto.islanddefence.mission.CleanupMission;
import com.selnoto.islanddefence.mission.ConvoyHuntMission;
import com.selnoto.islanddefence.mission.FreeHuntMission;
import com.selnoto.islanddefence.mission.MerchantHuntMission;
import com.selnoto.islanddefence.mission.MissionInfo;
import com.selnoto.islanddefence.mission.MissionType;
import com.selnoto.islanddefence.mission.SurvivalMission;

import java.io.StringWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class GameSettings {

    /**
     * The TreeMap keeps keys sorted, so the saved file lists params in key order.
     */
    private Map<String, String> settings;

    public GameSettings() {
        settings = new TreeMap<String, String>();
        loadSettings();
    }

    /**
     * Level 3 maps to data/level3.xml in internal files; this tells callers whether a next level
     * exists.
     */
    public static boolean levelExists(int levelNumber) {
        String levelPath = String.format("data/level%d.xml", levelNumber);
        return Gdx.files.internal(levelPath).exists();
    }

    public MissionInfo createMission(String type) {
        MissionType missionType = MissionType.fromString(type);
        MissionInfo mission = null;

        // Each known type gets its own mission class. A type not handled here leaves mission null,
        // and null is returned. A null missionType makes the switch throw NullPointerException.
        switch (missionType) {
            case FREE_HUNT:
                mission = new FreeHuntMission();
                break;
            case SURVIVAL:
                mission = new SurvivalMission();
                break;
            case CLEANUP:
                mission = new CleanupMission();
                break;
            case CONVOY_HUNT:
                mission = new ConvoyHuntMission();
                break;
            case MERCHANT_HUNT:
                mission = new MerchantHuntMission();
                break;
        }
        if(mission != null)
            mission.setType(missionType);
        return mission;
    }

    public Integer getInt(String key, Integer defaultValue) {
        // The default is turned into a string and parsed back. A stored value that is not a number
        // throws NumberFormatException, and a null default throws before the lookup.
        String value = getSetting(key, defaultValue.toString());
        return Integer.parseInt(value);
    }

    public String getSetting(String key, String defaultValue) {

        if(settings.containsKey(key)) {
            return settings.get(key);
        }
        return defaultValue;
    }

    /**
     * A missing file leaves the map unchanged. Every param element at any depth adds name to
     * value, and a later duplicate name overwrites an earlier one.
     */
    public void loadSettings() {
        XmlReader xml = new XmlReader();

        try {
            if(!Gdx.files.external("data/islanddefence/storage.xml").exists())
                return;
            XmlReader.Element root = xml.parse(
                    Gdx.files.external("data/islanddefence/storage.xml"));
            Array params = root.getChildrenByNameRecursively("param");
            for(int i=0;i<params.size;i++) {

                XmlReader.Element param =
                        (XmlReader.Element)params.get(i);
                settings.put(param.getAttribute("name"),
                             param.getAttribute("value"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MissionInfo loadLevel(int levelNum) {
        XmlReader xml = new XmlReader();
        MissionInfo mission = null;
        String levelPath = String.format("data/level%d.xml", levelNum);
        try {
            // A missing level file returns null before any mission is created.
            if(!Gdx.files.internal(levelPath).exists()) {
                System.out.println("Can't find " + levelPath);
                return null;
            }
            XmlReader.Element root = xml.parse(
                    Gdx.files.internal(levelPath));
            // Only the first type element counts; its value picks the class, and the same element
            // is handed to the mission for its own attributes.
            XmlReader.Element typeElement = (XmlReader.Element)root.getChildrenByNameRecursively("type").get(0);

            // If createMission returns null, the next call throws, the catch prints it, and null
            // is returned.
            mission = createMission(typeElement.getAttribute("value"));
            mission.setLevelId(levelNum);
            mission.setAttributes(new XmlAttributeLookup(this, typeElement));
            mission.setAward(Integer.parseInt(typeElement.getAttribute("award")));
            XmlReader.Element descriptionElement = (XmlReader.Element)root.getChildrenByNameRecursively("description").get(0);
            mission.setDescription(descriptionElement.getText());

            // Each ship element needs integer x, y, d, award and life plus a class name, and d
            // becomes the Position distance. A bad number stops the loop, and the mission is
            // returned with the ships read so far.
            Array shipElements = root.getChildrenByNameRecursively("ship");
            for(int i=0;i<shipElements.size;i++) {

                XmlReader.Element shipParam =
                        (XmlReader.Element)shipElements.get(i);
                int x = Integer.parseInt(shipParam.getAttribute("x"));
                int y = Integer.parseInt(shipParam.getAttribute("y"));
                int distance = Integer.parseInt(shipParam.getAttribute("d"));
                int award = Integer.parseInt(shipParam.getAttribute("award"));
                int maximumLife = Integer.parseInt(shipParam.getAttribute("life"));
                ShipSpec spec = new ShipSpec(shipParam.getAttribute("class"),
                                             award, maximumLife);
                spec.setPosition(new Position(x, y, distance));
                mission.addShip(spec);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mission;
    }

    /**
     * Rewrites the whole file from the map, replacing the old contents. Errors are printed.
     */
    public void saveSettings() {
        try {
            StringWriter stringWriter = new StringWriter();
            XmlWriter xml = new XmlWriter(stringWriter);
            // The output is a settings element holding one param element, with name and value
            // attributes, for each map entry.
            XmlWriter root = xml.element("settings");

            Iterator<Map.Entry<String, String>> it = settings.entrySet().iterator();
            while(it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                root = root.element("param")
                        .attribute("name", entry.getKey())
                        .attribute("value", entry.getValue())
                        .pop();
            }
            root = root.pop();
            // Written with append false, so the old file is replaced.
            Gdx.files.external("data/islanddefence/storage.xml").writeString(stringWriter.toString(), false);
            root.flush();
            root.close();
        } catch (Exception xe) {
            xe.printStackTrace();
        }
    }

    public void setInt(String key, Integer value) {
        setSetting(key, value.toString());
    }

    public void setSetting(String key, String value) {
        // Every change triggers a full save, so several changes in a row rewrite the file several
        // times.
        settings.put(key, value);
        saveSettings();
    }
}
