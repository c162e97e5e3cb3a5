/*
 * Loads splash, boom and smoke animations from separate atlases. It draws the frame for a
 * caller-supplied elapsed time by adding it to the game's render queue at a given depth, not to
 * the batch. Each draw method reports whether its effect is still running: splash and boom play
 * once and report false when finished, while smoke loops and always reports true.
 */
package com.selnoto.islanddefence.battle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selnoto.islanddefence.core.GameContext;

public class ExplosionEffects {

	private GameContext game;
	private TextureRegion currentFrame;
	
	private TextureAtlas splashAtlas;
	private Animation splashAnimation;

	private TextureAtlas boomAtlas;
	private Animation boomAnimation;

	private TextureAtlas smokeAtlas;
	private Animation smokeAnimation;

	public ExplosionEffects(GameContext game) {
		this.game = game;

		splashAtlas = new TextureAtlas(Gdx.files.internal("data/splash.txt"));
		splashAnimation = createAnimation(splashAtlas, 14, 0.08f);

		boomAtlas = new TextureAtlas(Gdx.files.internal("data/boom.txt"));
		boomAnimation = createAnimation(boomAtlas, 22, 0.08f);
		
		smokeAtlas = new TextureAtlas(Gdx.files.internal("data/smoke.txt"));
		smokeAnimation = createAnimation(smokeAtlas, 16, 0.08f);
	}

	/**
	 * Frame names are img plus a four-digit index from 1, e.g. size 14 looks up img0001 to
	 * img0014. Each region is flipped vertically in place.
	 */
	private Animation createAnimation(TextureAtlas atlas, int size, float len) {
		AtlasRegion[] regions = new AtlasRegion[size];
		for (int i = 0; i < size; i++) {
			regions[i] = atlas
					.findRegion("img" + String.format("%04d", i + 1));
			regions[i].flip(false, true);
		}
		return new Animation(len, regions);
	}

	private boolean drawFrame(Animation animation, float x, float y,
			float time, float scale, boolean isLooping, float depth) {
		currentFrame = animation.getKeyFrame(time, isLooping);
		float w = scale * currentFrame.getRegionWidth();
		float h = scale * currentFrame.getRegionHeight();
		// Anchors the frame at its bottom centre: a 100×80 frame at scale 0.5 becomes 50×40 and is
		// placed at x - 25, y - 40.
		game.getRenderQueue().addRegion(depth, currentFrame, x - w / 2, y - h, w, h);
		return !animation.isAnimationFinished(time);
	}
	
    public boolean drawSplash(float x, float y, float time, float scale, float depth) {
        // Shifts the anchor by 96 × scale in y, e.g. 48 at scale 0.5.
        return drawFrame(splashAnimation, x, y + scale * 96, time, scale, false, depth);
    }

    public boolean drawBoom(float x, float y, float time, float scale, float depth) {
        return drawFrame(boomAnimation, x, y, time, scale, false, depth);
    }

    public boolean drawSmoke(float x, float y, float time, float scale, float depth) {
    	// The loop never ends on its own.
    	drawFrame(smokeAnimation, x, y - 3, time, scale, true, depth);
        return true;
    }
}
