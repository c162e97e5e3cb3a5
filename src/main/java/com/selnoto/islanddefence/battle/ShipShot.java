/*
 * Pooled shell drawn over a ship while it flies toward the base. launch must come before update or
 * draw, since it sets the ship that both read; it also starts the flight timer, the growth target
 * and the critical roll. Each update counts the timer down, grows the scale, plays the sound once
 * and, for a critical shell, passes ship.rollDamage to the FireListener when the timer runs out.
 * reset, called when the pool takes the shell back, ends the flight.
 */
package com.selnoto.islanddefence.battle;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.selnoto.islanddefence.Position;
import com.selnoto.islanddefence.util.GameMath;

import java.util.Random;

/**
 * Shot fired by a ship at the base. It grows while flying; a critical shot reports
 * the ship's damage to the listener when its timer runs out.
 * @see FireListener
 */
public class ShipShot implements Poolable {
	protected static final Random r = new Random();
	
	/**
	 * Sets the flight time: laneY 1040 gives a timer of 0.5 * 1040 / 520 = 1 s.
	 */
	private static float speedDivisor = 520f;
	
	public float laneY;
	public float scale;
	public float offsetX;
	private boolean visible;
	private Ship ship;
	private Sound sound;
	private boolean critical;
	private boolean soundPlayed; 
	
	//shell is active while timer > 0
	public float timer;
	private FireListener listener;
	
	public float targetScale;

	public ShipShot(FireListener listener) {
		this.timer = 0;
		this.listener = listener;
	}

	public void update(float delta) {
		// The shell is visible only while it is still growing, and it is hidden once scale reaches
		// targetScale.
		visible = scale < targetScale;

		if (timer > 0) {
			timer-= delta;
			
			// This runs at most once per launch, on the frame the timer crosses zero, and only for
			// critical shells.
			if (timer <= 0 && critical) {
				listener.onFire(ship.rollDamage());
			}
		}
		if (!soundPlayed && critical) {
			// The sound plays once, when 0.4 s or less remain. Shorter flights play it on the
			// first update.
			if (sound != null && timer <= 0.4f) {
				soundPlayed = true;
				sound.play();
			}
		}
		if (scale < targetScale) {
			// Starting from 0.01, scale grows by 2 per second.
			scale += 2.0f * delta;
		}

	}

	/**
	 *
	 * @param s one of shot images
	 * @param batch
	 */
	public void draw(TextureRegion s, SpriteBatch batch) {
		
		Position pos = ship.getDrawPosition();
		// x centres the scaled image on the ship's drawn x before offsetX is added; y is the
		// ship's draw y plus its height minus its hit width.
		if (visible) {
			
			float width = (float)s.getRegionWidth() * scale;
			float height = (float)s.getRegionHeight() * scale;
			
			float x = pos.posX - width / 2.0f;
			float y = pos.posY + ship.getHeight() - ship.getHitWidth();

			batch.draw(s, x + offsetX, y, width, height);
		}
	}

	public void launch(Ship ship, float originX, Sound sound) {
	    this.ship = ship;
	    offsetX = originX;
		laneY = ship.getLaneY();
		this.sound = sound;

		//flight time grows with the lane distance
		timer = 0.5f * laneY / speedDivisor;
	    
	    targetScale = GameMath.displayRatio(laneY);
		scale = 0.01f;
	    visible = true;
	    
	    // About a quarter of shells are critical.
	    critical = r.nextFloat() <= 0.25f;
	    soundPlayed = false; 
	}
	
	public boolean isActive() {
		return (timer > 0);
	}

	@Override
	public void reset() {
		// The ship and sound stay set. launch overwrites them.
		timer = 0;
		visible = false;
	}
}
