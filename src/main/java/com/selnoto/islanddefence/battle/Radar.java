/*
 * Runs the radar display and an elevation gauge. update advances a sweep value that wraps and
 * recycles expired blips. While the sweep is positive, it gives each non-destroyed ship inside the
 * sweep radius a pooled blip if it lacks one. draw shows either the radar, ray and blips or the
 * gauge bar and its triangle. The static size fields are set by the constructor, so
 * toRadarPosition scales every position to zero until a Radar exists.
 */
package com.selnoto.islanddefence.battle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.selnoto.islanddefence.Position;
import com.selnoto.islanddefence.core.BaseGame;
import com.selnoto.islanddefence.core.GameContext;
import com.selnoto.islanddefence.game.GameScreen;

import java.util.Iterator;
import java.util.List;

public class Radar {

	private final Array blips = new Array();
	private final Pool blipPool = new BlipPool(this);
	GameContext game;
	private float sweepAngle;
	private static float radarWidth;
	private static float radarHeight;
	
	public static int radarX = 602;
	public static int radarY = 340;

	private TextureAtlas atlas;

	private TextureRegion radarRegion;
	private TextureRegion barRegion;
	private TextureRegion triangleRegion;
	private Sprite raySprite;
	private Sprite dotSprite;

	public Radar(GameContext game) {
		this.game = game;
		this.sweepAngle = 0.0f;

		atlas = new TextureAtlas(Gdx.files.internal("data/scanner.txt"));

		radarRegion = atlas.findRegion("radar");
		radarRegion.flip(false, true);
		radarWidth = radarRegion.getRegionWidth();
		radarHeight = radarRegion.getRegionHeight();

		barRegion = atlas.findRegion("bar");
		barRegion.flip(false, true);

		triangleRegion = atlas.findRegion("triangle");
		triangleRegion.flip(false, true);

		raySprite = new Sprite(atlas.findRegion("radar_ray_circle"));
		raySprite.flip(false, true);
		raySprite.setPosition(radarX, radarY);
		raySprite.setOrigin(radarRegion.getRegionWidth() / 2, radarRegion.getRegionHeight());

		TextureRegion region = atlas.findRegion("radar_dot");
		dotSprite = new Sprite(region);
		dotSprite.setOrigin(region.getRegionWidth() / 2, region.getRegionHeight() / 2);
	}

	/**
	 * Scales world x across the radar width and laneY / 3000 across its height. Unless forceLocal
	 * is set, it shifts to screen coordinates with y flipped, e.g. laneY 1500 at height 200 gives
	 * local 100 and screen radarY + 100.
	 */
	public static Position toRadarPosition(Ship ship, boolean forceLocal) {
		float x = ship.getScreenPosition().posX / BaseGame.worldWidth;
		x *= radarWidth;
		float y = ship.laneY / 3000.0f;
		y *= radarHeight;
		if (!forceLocal) {
			x += radarX;
			y = radarY - y + radarHeight;
		}
		return new Position(x, y);
	}

	private boolean hasBlip(Ship ship) {
		boolean has = false;
		int i = 0;

		while (i < blips.size) {
			if (((RadarBlip) blips.get(i)).getTarget().equals(ship)) {
				has = true;
				break;
			}
			i++;
		}
		return has;
	}

	public void update(float dt, List ships) {
		// Rises 0.3 a second and wraps from 1.2 to -0.5: about 1.7 s hidden below zero, then 4 s
		// of sweep.
		sweepAngle += dt * 0.3f;

		if (sweepAngle >= 1.2) {
			sweepAngle = -0.5f;
		}

		// Blips age even while the sweep is hidden.
		for (int i = blips.size - 1; i >= 0; i--) {
			RadarBlip blip = ((RadarBlip) blips.get(i));

			if (!blip.isAlive()) {
				blips.removeIndex(i);
				blipPool.free(blip);
			} else {
				blip.update(dt);
			}
		}

		if (sweepAngle <= 0) {
			return;
		}

		float rayRadius = radarHeight * sweepAngle;
		Iterator iterator = ships.iterator();

		while (iterator.hasNext()) {
			Ship ship = (Ship) iterator.next();

			if (!ship.isDestroyed()) {
				Position rp = toRadarPosition(ship, true);
				// Distance is measured from the local point (radarWidth / 2 - 8, 0).
				rp.posX -= radarWidth / 2 - 8;

				float distance = (float) Math.sqrt(rp.posX * rp.posX + rp.posY * rp.posY);

				// The ray radius is radarHeight × sweep, e.g. height 200 at sweep 0.5 reaches
				// ships within 100.
				if (rayRadius >= distance && !hasBlip(ship)) {
					RadarBlip blip = (RadarBlip) blipPool.obtain();
					blip.activate(ship);
					blips.add(blip);
				}
			}
		}
	}

	public void draw(boolean gunsOnly) {
		SpriteBatch batch = game.getBatch();

		if (!gunsOnly) {
			batch.draw(radarRegion, radarX, radarY);

			if (sweepAngle > 0) {
				raySprite.setScale(sweepAngle);
				raySprite.draw(batch);
			}

			for (int i = blips.size - 1; i >= 0; i--) {
				((RadarBlip) blips.get(i)).draw(dotSprite);
			}
		} else {
			batch.draw(barRegion, 20, 305);

			// Each 240 units of verticalAngle move the triangle one bar height; at 0 it sits
			// centred on the bar's middle.
			float y = (305 - ( (GameScreen.verticalAngle / 240.0f) * barRegion.getRegionHeight())
					+ (barRegion.getRegionHeight() / 2) - (triangleRegion
					.getRegionHeight() / 2));

			batch.draw(triangleRegion, 20 + 5, y);
		}
	}
}
