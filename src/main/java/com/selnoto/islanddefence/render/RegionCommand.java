/*
 * Draw command for a texture region at a fixed position, drawn at its natural size or at an
 * explicit width and height.
 */
package com.selnoto.islanddefence.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class RegionCommand extends DrawCommand {
	private TextureRegion region;
	private Float x;
	private Float y;
	private Float width;
	private Float height;

	public RegionCommand(Float depth, TextureRegion region, float x, float y) {
		super(depth);
		this.region = region;
		this.x = x;
		this.y = y;
		this.width = null;
		this.height = null;
	}
	
	public RegionCommand(Float depth, TextureRegion region, float x, float y, float width, float height) {
		this(depth, region, x, y);
		this.width = width;
		this.height = height;
	}
	
	@Override
	public void draw(SpriteBatch batch) {
		// Only the six-argument constructor sets both dimensions, and otherwise the region is
		// drawn at its own pixel size.
		if (width != null && height != null) {
			batch.draw(region, x, y, width, height);
		} else {
			batch.draw(region, x, y);
		}
	}
	
}
