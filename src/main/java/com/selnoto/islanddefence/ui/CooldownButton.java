/*
 * A button that keeps its pressed look while a cooldown runs and draws a rotating overlay sprite
 * centred on it. startCooldown sets the overlay, the duration and the remaining time. Each frame,
 * advance subtracts the elapsed time, resets the timer to full once it has run out with no ammo
 * left, and turns the overlay in proportion to the time left. Once remaining is no longer
 * positive, draw shows the normal texture and a centred icon.
 */
package com.selnoto.islanddefence.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selnoto.islanddefence.core.BatchProvider;

public class CooldownButton extends ControlButton {
	private float remaining;
	private float duration;
	private Sprite sprite;
	private float angle;

	public CooldownButton(BatchProvider context, int x, int y, String label,
			Integer barrel) {
		super(context, x, y, label, barrel);
	}

	private void resetCooldown() {
		remaining = duration;
		angle = 0.0F;
	}

	/**
	 * Expects startCooldown to have set a non-null sprite and a non-zero duration. While ammo is
	 * left the timer is not restarted, and remaining keeps falling below zero.
	 */
	public void advance(float delta, int ammo) {
		remaining -= delta;
		if ((remaining <= 0.0F) && (ammo == 0)) {
			resetCooldown();
		}
		// The overlay sprite turns in proportion to the remaining time
		angle = (360.0F * remaining / duration);
		// With a 2 s duration and 0.5 s left the angle is 90 degrees; once remaining drops below
		// zero the angle goes negative.
		sprite.setRotation(angle);
	}

	public void startCooldown(TextureRegion region, float seconds) {
		if (region == null) {
			// A null region removes the overlay but leaves duration and remaining as they were.
			sprite = null;
		} else {
			sprite = new Sprite(region);
			duration = seconds;
			remaining = seconds;
			// Centres the overlay on the normal texture, using integer division of the size
			// difference, so normalTexture must already be set.
			float x = position.x
					+ (normalTexture.getRegionWidth() - region.getRegionWidth())
					/ 2;
			float y = position.y
					+ (normalTexture.getRegionHeight() - region
							.getRegionHeight()) / 2;
			sprite.setPosition(x, y);
		}
	}

	@Override
	public void draw() {
		SpriteBatch batch = context.getBatch();
		// While remaining is positive the pressed look is shown, and the overlay appears only if
		// there is a pressed texture to draw it over.
		if ((pressed) || (normalTexture == null) || (remaining > 0.0F)) {
			if (pressedTexture != null) {
				batch.draw(pressedTexture, position.x, position.y);
				if (sprite != null) {
					sprite.draw(batch);
				}
			}
		} else {
			batch.draw(normalTexture, position.x, position.y);

			if (icon != null) {
				float x = position.x
						+ (normalTexture.getRegionWidth() - icon
								.getRegionWidth()) / 2;
				float y = position.y
						+ (normalTexture.getRegionHeight() - icon
								.getRegionHeight()) / 2;
				batch.draw(icon, x + getIconOffsetX(), y + getIconOffsetY());
			}
		}
	}

	public void restart() {
		resetCooldown();
	}

	public boolean isCoolingDown() {
		return remaining > 0.0F;
	}
}
