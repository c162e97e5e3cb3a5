package com.selnoto.islanddefence.battle;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.selnoto.islanddefence.Position;
import com.selnoto.islanddefence.util.GameMath;

import java.util.Random;

/**
 * Shot fired at a target ship. It grows while flying; a critical shot reports
 * the ship's damage to the listener when its timer runs out.
 * @see FireListener
 */
public class Shell2 implements Poolable {
	protected static final Random r = new Random();
	
	private static float speedDivisor = 520f;
	
	public float laneY;
	public float scale;
	public float offsetX;
	private boolean visible;
	private Ship target;
	private Sound sound;
	private boolean critical;
	private boolean soundPlayed; 
	
	//shell is active while timer > 0
	public float timer;
	private FireListener battle;
	
	public float targetScale;

	public Shell2(FireListener battle) {
		this.timer = 0;
		this.battle = battle;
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
				battle.onFire(target.rollDamage());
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
		
		Position pos = target.getDrawPosition();
		if (visible) {
			
			float width = (float)s.getRegionWidth() * scale;
			float height = (float)s.getRegionHeight() * scale;
			
			float x = pos.posX - width / 2.0f;
			float y = pos.posY + target.getHeight() - target.getHitWidth();

			batch.draw(s, x + offsetX, y, width, height);
		}
	}

	public void launch(Ship target, float originX, Sound sound) {
	    this.target = target;
	    offsetX = originX;
		laneY = target.getLaneY();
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
		// Target and sound stay set. launch overwrites them.
		timer = 0;
		visible = false;
	}
}
