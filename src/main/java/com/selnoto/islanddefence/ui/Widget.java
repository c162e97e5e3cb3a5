/*
 * A base touchable button that holds a position, textures, an optional icon and font, and the
 * pressed flag that subclasses reuse. setNormalTexture also sets width and height, which
 * hit-testing and centring depend on, so a widget whose width stays 0 can never be hit.
 * handleTouch only sets pressed and release clears it, so a touch stays pressed until release is
 * called. draw shows the pressed texture while pressed or when there is no normal texture, then
 * draws the icon and label on top.
 */
package com.selnoto.islanddefence.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.selnoto.islanddefence.core.BatchProvider;

public class Widget {
	protected int width;
	protected int height;
	protected boolean pressed;
	protected Vector2 position;
	private String label;
	protected TextureRegion normalTexture;
	protected TextureRegion pressedTexture;
	private BitmapFont font;
	protected BatchProvider context;
	protected TextureRegion icon;

	public Widget(BatchProvider context, int x, int y, String label) {
		this.context = context;
		this.label = label;
		normalTexture = null;
		icon = null;
		font = null;
		pressed = false;
		position = new Vector2(x, y);
	}

	protected float getIconOffsetX() {
		return 0.0F;
	}

	public void setFont(BitmapFont font) {
		this.font = font;
	}

	public void setIcon(TextureRegion icon) {
		this.icon = icon;
	}

	public void configure(TextureRegion icon, TextureRegion normalTexture,
			TextureRegion pressedTexture, BitmapFont font) {
		setIcon(icon);
		setNormalTexture(normalTexture);
		setPressedTexture(pressedTexture);
		setFont(font);
	}

	public boolean handleTouch(int x, int y) {
		boolean touched = true;
		// The bounds are strict, so a touch exactly on an edge counts as outside.
		if ((x > position.x) && (x < position.x + width) && (y > position.y)
				&& (y < position.y + height)) {
			pressed = true;
		} else {
			touched = false;
		}
		return touched;
	}

	protected float getIconOffsetY() {
		return 0.0F;
	}

	public void setNormalTexture(TextureRegion normalTexture) {
		this.normalTexture = normalTexture;
		if (this.normalTexture != null) {
			width = this.normalTexture.getRegionWidth();
			height = this.normalTexture.getRegionHeight();
		}
	}

	public void draw() {
		SpriteBatch batch = context.getBatch();
		// With no normal texture the pressed texture is always shown, and nothing is drawn if that
		// is null too.
		if ((pressed) || (normalTexture == null)) {
			if (pressedTexture != null) {
				batch.draw(pressedTexture, position.x, position.y);
			}
		} else {
			batch.draw(normalTexture, position.x, position.y);
		}

		if (icon != null) {
			// Centred on the widget's size, which the normal texture sets, with integer division.
			// A 100 px region and a 41 px icon give a 29 px offset.
			float x = position.x
					+ (width - icon.getRegionWidth())
					/ 2;
			float y = position.y
					+ (height - icon
							.getRegionHeight()) / 2;
			batch.draw(icon, x + getIconOffsetX(), y + getIconOffsetY());
		}
		if (font != null) {
			float x, y;
			// Without an icon the label is centred using the font's measured bounds; with an icon
			// it sits at a fixed offset of 60, 25 from the corner, beside the icon.
			if (icon == null) {
				TextBounds bounds = font.getBounds(label);
				x = position.x + (width - bounds.width)
						/ 2;
				y = position.y
						+ (height - bounds.height)
						/ 2;
			} else {
				x = 60 + position.x;
				y = 25 + position.y;
			}
			font.draw(batch, label, x, y);
		}
	}

	public void setPressedTexture(TextureRegion pressedTexture) {
		this.pressedTexture = pressedTexture;
	}

	/**
	 * The pressed state ends only here, since handleTouch never clears it.
	 */
	public void release() {
		pressed = false;
	}

	public boolean isPressed() {
		return pressed;
	}
}
