/*
 * Pooled fading marker for one ship: activate sets the target and a 3 s timer, and update counts
 * it down. draw places the given sprite at the ship's current screen radar position, shifted 4 in
 * x and scaled by the share of time left.
 */
package com.selnoto.islanddefence.battle;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.selnoto.islanddefence.Position;

public class RadarBlip implements Poolable {
	
	private static float LIFETIME = 3.0f;

	private Ship target;
	public float timeLeft = 0;
	private SpriteBatch batch;

	public RadarBlip(SpriteBatch batch) {
		this.batch = batch;
	}

	public Ship getTarget() {
		return target;
	}

	public void update(float dt) {
		timeLeft -= dt;
	}

	public void draw(Sprite sprite) {
        if (timeLeft > 0) {
        	Position rp = Radar.toRadarPosition(target, false);
            // E.g. 1.5 s left draws it at half size.
            float rate = timeLeft / LIFETIME;
            sprite.setPosition(rp.posX + 4, rp.posY);
            sprite.setScale(rate);
            sprite.draw(batch);
        }
    }

	public void activate(Ship target) {
		this.target = target;
		this.timeLeft = LIFETIME;
	}

	public boolean isAlive() {
		return timeLeft > 0;
	}

	@Override
	public void reset() {
		this.timeLeft = 0;
	}
}
