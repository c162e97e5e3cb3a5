/*
 * Collects sprite and region draw commands during a frame. flush sorts them so that greater depth
 * is drawn first, draws each one with the shared batch, and then empties the list.
 */
package com.selnoto.islanddefence.render;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sort the draw commands by depth, render the sprites and clear stored commands.
 */
public class RenderQueue {
	private SpriteBatch batch;
	private List commands;
	
	public RenderQueue(SpriteBatch batch) {
		this.batch = batch;
		this.commands = new ArrayList();
	}
	
	public void flush() {
		// Collections.sort is stable, so commands with equal depth keep the order in which they
		// were added.
		Collections.sort(commands, new DepthComparator());
		for (DrawCommand dc : (List<DrawCommand>) commands) {
			dc.draw(batch);
		}
		commands.clear();
	}

	public void addSprite(Float depth, Sprite sprite) {
		commands.add(new SpriteCommand(depth, sprite));
	}
	
	public void addRegion(Float depth, TextureRegion region, float x, float y, float width, float height) {
		commands.add(new RegionCommand(depth, region, x, y, width, height));
	}
}
