/*
 * Draw command for a sprite. It holds the sprite itself, so the position and scale drawn are those
 * the sprite has when the queue is flushed.
 */
package com.selnoto.islanddefence.render;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SpriteCommand extends DrawCommand {
	private Sprite sprite;

	public SpriteCommand(Float depth, Sprite sprite) {
		super(depth);
		this.sprite = sprite;
	}

	@Override
	public void draw(SpriteBatch batch) {
		sprite.draw(batch);
	}
	
}
