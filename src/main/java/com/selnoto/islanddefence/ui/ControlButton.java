/*
 * A Widget button that draws its textures and a centred icon but no label. It keeps an Integer
 * barrel that it only hands back through getBarrel.
 */
package com.selnoto.islanddefence.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.selnoto.islanddefence.core.BatchProvider;

public class ControlButton extends Widget {
	private Integer barrel;

	public ControlButton(BatchProvider context, int x, int y, String label,
			Integer barrel) {
		super(context, x, y, label);
		this.barrel = barrel;
	}

	@Override
	protected float getIconOffsetX() {
		// Nudges the icon 5 units on each axis while pressed.
		return pressed ? 5.0F : 0.0F;
	}

	@Override
	protected float getIconOffsetY() {
		return pressed ? 5.0F : 0.0F;
	}

	/**
	 * Unlike handleTouch, this never sets pressed; it only tests a point against the bounds while
	 * pressed.
	 */
	public boolean containsWhilePressed(int x, int y) {
		// Edges are excluded: with x 100 and width 64, only x from 101 to 163 counts.
		return (pressed) && (x > position.x) && (x < position.x + width)
				&& (y > position.y) && (y < position.y + height);
	}

	/**
	 * Same as Widget.draw but draws no label text.
	 */
	@Override
	public void draw() {
		SpriteBatch batch = context.getBatch();
		// With no normal texture the pressed one is drawn in both states; with neither texture,
		// only the icon appears.
		if ((pressed) || (normalTexture == null)) {
			if (pressedTexture != null) {
				batch.draw(pressedTexture, position.x, position.y);
			}
		} else {
			batch.draw(normalTexture, position.x, position.y);
		}

		if (icon != null) {
			// Example: width 64 and a 32-wide icon put the icon 16 in from the left, or 21 while
			// pressed.
			float x = position.x
					+ (width - icon.getRegionWidth())
					/ 2;
			float y = position.y
					+ (height - icon
							.getRegionHeight()) / 2;
			batch.draw(icon, x + getIconOffsetX(), y + getIconOffsetY());
		}
	}

	public Integer getBarrel() {
		return barrel;
	}
}
