/*
 * Builds all ship classes once, at construction, from a class XML file and a ships atlas, and
 * looks them up by name. Each class element supplies a name, integer numeric values and three
 * flipped sprite regions. Only when its fire rate is positive does it also supply a damage range
 * and gun positions. Any exception while loading is printed and ends the load, keeping classes
 * already added; a missing file leaves the registry empty.
 */
package com.selnoto.islanddefence.battle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import java.util.ArrayList;
import java.util.Iterator;

public class ShipClassRegistry {
	
	private final String nameKey = "name";
	private final String tonnageKey = "tonnage";
	private final String fireRateKey = "fire_rate";
	private final String spriteKey = "sprite";
	private final String dimensionKey = "dimension";
	private final String lengthKey = "length";
	private final String heightKey = "height";
	private final String speedKey = "speed";
	private final String damageKey = "damage";
	private final String minKey = "min";
	private final String maxKey = "max";
	private final String gunPosKey = "gun_pos";
	
	/**
	 * Kept in file order, so findShipClass returns the first class whose name matches.
	 */
	private ArrayList shipClasses;
	
	private TextureAtlas atlas;
	
	public ShipClassRegistry() {
		shipClasses = new ArrayList();
		atlas = new TextureAtlas(Gdx.files.internal("data/ships.txt"));
		loadShipClasses();
	}

	private void loadShipClasses() {
		XmlReader xmlReader = new XmlReader();
		Element shipClassesXml;

		try {
			if(Gdx.files.internal("data/ship_class.xml").exists()) {
				shipClassesXml = xmlReader.parse(Gdx.files.internal("data/ship_class.xml"));
				// Recursive search, so class elements are found at any depth.
				Array shipClassesList = shipClassesXml.getChildrenByNameRecursively("class");
				for(int i = 0; i < shipClassesList.size; ++i) {
					Element shipClassXml = (Element) shipClassesList.get(i);
					String name = shipClassXml.getAttribute(nameKey);
					ShipClass shipClass = new ShipClass(name);
					float tonnage = shipClassXml.getIntAttribute(tonnageKey);
					shipClass.setTonnage(tonnage);
					float fireRate = shipClassXml.getIntAttribute(fireRateKey);
					shipClass.setFireRate(fireRate);
					String spriteName = shipClassXml.getAttribute(spriteKey);
					shipClass.setSpriteName(spriteName);
					String shipName = shipClass.getSpriteName();
					TextureRegion region = loadRegion(shipName);
					shipClass.setRegion(region);
					// Each class needs three regions named by its sprite, e.g. sprite x needs x,
					// x_left and x_right.
					region = loadRegion(shipName + "_left");
					shipClass.setLeftRegion(region);
					region = loadRegion(shipName + "_right");
					shipClass.setRightRegion(region);
					Array dimensionsList = shipClassXml.getChildrenByNameRecursively(dimensionKey);
					// Only the first dimension child is used, and likewise for speed and damage. A
					// class without one throws at get(0) and ends the load.
					Element dimensionsXml = (Element) dimensionsList.get(0);
					float length = dimensionsXml.getIntAttribute(lengthKey);
					shipClass.setLength(length);
					float height = dimensionsXml.getIntAttribute(heightKey);
					shipClass.setHeight(height);
					Array speedList = shipClassXml.getChildrenByNameRecursively(speedKey);
					Element speedXml = (Element) speedList.get(0);
					float minSpeed = speedXml.getIntAttribute(minKey);
					shipClass.setMinSpeed(minSpeed);
					float maxSpeed = speedXml.getIntAttribute(maxKey);
					shipClass.setMaxSpeed(maxSpeed);
					// Non-firing classes skip the damage element, so damage stays 0 and gun
					// positions stay empty.
					if(shipClass.getFireRate() > 0) {
						Array damageList = shipClassXml.getChildrenByNameRecursively(damageKey);
						Element damageXml = (Element) damageList.get(0);
						float damageMin = damageXml.getIntAttribute(minKey);
						shipClass.setDamageMin(damageMin);
						float damageMax = damageXml.getIntAttribute(maxKey);
						shipClass.setDamageMax(damageMax);
						String gunPositionsXml = damageXml.getAttribute(gunPosKey);
						// E.g. "1, 3,5" gives 1, 3 and 5 after trimming; an empty or non-numeric
						// entry throws and ends the load.
						String[] gunPositionsStr = gunPositionsXml.split(",");
						for (String gunPosition : gunPositionsStr) {
							int position = Integer.parseInt(gunPosition.trim());
							shipClass.addGunPosition(position);
						}
					}
					
					System.out.println("shipClassController - adding: "
							+ shipClass.getName());
					
					shipClasses.add(shipClass);
				}

				System.out.println("shipClassController - classes loaded");
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	private AtlasRegion loadRegion(String name) {
		AtlasRegion reg = atlas.findRegion(name);
		// findRegion gives null for an unknown name, so flip would throw and end the load. The
		// flip changes the atlas's own region.
		reg.flip(false, true);
		return reg;
	}

	public ShipClass findShipClass(String name) {
		Iterator iterator = shipClasses.iterator();

		while (iterator.hasNext()) {
			ShipClass shipClass = (ShipClass) iterator.next();
			// Case-insensitive; a miss prints a message and returns null, which callers must
			// handle.
			if (shipClass.getName().equalsIgnoreCase(name)) {
				return shipClass;
			}
		}

		System.out.println("shipClassController - can't find class: " + name);

		return null;
	}

}
