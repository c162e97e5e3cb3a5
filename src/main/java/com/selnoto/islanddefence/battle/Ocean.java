/*
 * Plays a looping ocean animation, stretched to 1200 by 680 at a movable position and drawn
 * through the screen's game batch. update advances its clock by the frame time, and draw picks the
 * looped frame for that time.
 */
package com.selnoto.islanddefence.battle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selnoto.islanddefence.game.GameScreen;

public class Ocean {
	
	private GameScreen screen;
	private float x;
	private float y;
	private TextureAtlas atlas;
	private Animation animation;
	private TextureRegion frame;
	private float stateTime;
	
	public Ocean(GameScreen screen, float x, float y) {
		this.screen = screen;
		this.x = x;
		this.y = y;
		
		this.atlas = new TextureAtlas(Gdx.files.internal("data/ocean.txt"));
		
        int i = 0;
        AtlasRegion[] regionsOcean = new AtlasRegion[10];
        // The index steps by 6, so the ten frames are ocean0000, ocean0006 up to ocean0054.
        for (int k = 0; k < 10; k++) {
			regionsOcean[k] = atlas.findRegion("ocean" + String.format("%04d", i));
        	regionsOcean[k].flip(false, true);
        	i += 6;
        }
        
		// At 0.12 s a frame, one loop takes 1.2 s.
		animation = new Animation(0.12f, regionsOcean);
		stateTime = 0;
	}
	
	public void draw() {
		frame = animation.getKeyFrame(stateTime, true);
		screen.getGame().getBatch().draw(frame, x, y, 1200, 680);
	}
	
	public void update(double dt) {
		stateTime += dt;
	}
	
	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

}
