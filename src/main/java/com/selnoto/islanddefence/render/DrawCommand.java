/*
 * Base class for one deferred draw call, which carries a depth that RenderQueue sorts by.
 */
package com.selnoto.islanddefence.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class DrawCommand {
	protected Float depth;
	
	public DrawCommand(Float depth) {
		this.depth = depth;
	}
	
	public Float getDepth() {
		return depth;
	}

	public abstract void draw(SpriteBatch batch);
}
