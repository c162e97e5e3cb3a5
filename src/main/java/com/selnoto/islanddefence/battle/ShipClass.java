/*
 * Mutable record of one ship type, created with its name and then filled through setters by
 * ShipClassRegistry. Numeric fields stay 0 and regions stay null until set.
 */
package com.selnoto.islanddefence.battle;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class ShipClass {

	private String name = null;
	/**
	 * Filled from integer attributes, so speeds, tonnage, fire rate and sizes hold whole numbers.
	 */
	private float minSpeed;
	private float maxSpeed;
	private float tonnage;
	private float fireRate;
	private String spriteName;
	private float length;
	private float height;
	/**
	 * Left at 0 for classes whose fire rate is not positive, since the registry reads damage only
	 * for firing classes.
	 */
	private float damageMin;
	private float damageMax;

	/**
	 * Raw list of Integer positions, empty for non-firing classes. The getter returns this live
	 * list, so changes through it affect the class.
	 */
	private ArrayList gunPositions;

	/**
	 * Plain, left and right sprite regions, each already flipped vertically by the registry.
	 */
	private TextureRegion region;
	private TextureRegion leftRegion;
	private TextureRegion rightRegion;

	public ShipClass(String name) {
		this.name = name;
		gunPositions = new ArrayList();
	}

	public String getName() {
		return name;
	}

	public void setMinSpeed(float minSpeed) {
		this.minSpeed = minSpeed;
	}

	public float getMinSpeed() {
		return minSpeed;
	}

	public void setMaxSpeed(float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public float getMaxSpeed() {
		return maxSpeed;
	}

	public void setTonnage(float tonnage) {
		this.tonnage = tonnage;
	}

	public void setFireRate(float fireRate) {
		this.fireRate = fireRate;
	}

	public float getFireRate() {
		return fireRate;
	}

	public void setLength(float length) {
		this.length = length;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public void setDamageMin(float damageMin) {
		this.damageMin = damageMin;
	}

	public float getDamageMax() {
		return damageMax;
	}

	public float getDamageMin() {
		return damageMin;
	}

	public void setDamageMax(float damageMax) {
		this.damageMax = damageMax;
	}

	public String getSpriteName() {
		return spriteName;
	}

	public void setSpriteName(String spriteName) {
		this.spriteName = spriteName;
	}

	public ArrayList getGunPositions() {
		return gunPositions;
	}

	/**
	 * Appends in file order; duplicates are kept.
	 */
	public void addGunPosition(Integer gunPosition) {
		this.gunPositions.add(gunPosition);
	}

	public TextureRegion getRegion() {
		return region;
	}

	public void setRegion(TextureRegion region) {
		this.region = region;
	}

	public TextureRegion getLeftRegion() {
		return leftRegion;
	}

	public void setLeftRegion(TextureRegion leftRegion) {
		this.leftRegion = leftRegion;
	}

	public TextureRegion getRightRegion() {
		return rightRegion;
	}

	public void setRightRegion(TextureRegion rightRegion) {
		this.rightRegion = rightRegion;
	}

}
