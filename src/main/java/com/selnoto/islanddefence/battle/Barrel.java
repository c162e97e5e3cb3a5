/*
 * Shows one barrel's flash region at its x and y 170 while a countdown runs: fire restarts it,
 * update subtracts the frame time, and draw renders only while it is positive.
 */
package com.selnoto.islanddefence.battle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selnoto.islanddefence.core.GameContext;

public class Barrel {

	private static float FIRE_COOLDOWN = 0.2f;

	private TextureRegion region;
	private GameContext game;
	private float x;

	private float cooldownLeft;

	public Barrel(GameContext game, TextureRegion region, float x) {
		this.region = region;
		this.game = game;
		this.x = x;
	}

	/**
	 * Restarts the flash, which draw shows for about 0.2 s.
	 */
	public void fire() {
		cooldownLeft = FIRE_COOLDOWN;
	}

	public void update(float dt) {
		// The countdown stops changing at or below zero until the next fire.
		if (cooldownLeft > 0)
			cooldownLeft -= dt;
	}

	public void draw() {
		if (cooldownLeft > 0) {
			SpriteBatch batch = game.getBatch();
			batch.draw(region, x, 170);
		}
	}
}
