/*
 * Runs the player's gun. The level (1 to 3) chooses the turret region and which of three barrel
 * slots exist. fire flashes a barrel and launches a pooled shell at the current angle, update ages
 * barrels and recycles shells once inactive, and draw renders shells, flashes and turret. As the
 * shells' TargetFinder it tests impact points against the shared ship list.
 */
package com.selnoto.islanddefence.battle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.selnoto.islanddefence.core.GameContext;

import java.util.Iterator;
import java.util.List;

public class Cannon implements TargetFinder {

	public final int barrelLeft = 0;
	public final int barrelMiddle = 1;
	public final int barrelRight = 2;

	private final String[] levelNames = { "one", "two", "three" };

	private GameContext game;
	private int level;
	private List ships;

	private Barrel[] barrels = new Barrel[3];
	
	private TextureAtlas atlas;
	private ExplosionEffects effects;

	private AtlasRegion turretRegion;
	private float turretX;
	
	private final Array shells = new Array();
    private final Pool shellPool = new ShellPool(this);
    
    private float angle = 0;

	public Cannon(GameContext game, int level, List ships) {
		this.game = game;
		this.level = level;
		this.ships = ships;
		
		atlas = new TextureAtlas(Gdx.files.internal("data/cannon.txt"));
		effects = new ExplosionEffects(game);

		// Level must be 1, 2 or 3; anything else indexes outside levelNames and throws.
		turretRegion = atlas.findRegion("turret_" + levelNames[level - 1]);
		turretRegion.flip(false, true);
		// Centres the turret on x 375 less 10, e.g. a 100-wide region gives 375 - 50 - 10 = 315.
		turretX = (375 - (turretRegion.getRegionWidth() / 2)) - 10;

		// Unfilled slots stay null. update and draw skip them, but fire needs a filled slot, e.g.
		// middle for level 1.
		switch (this.level) {
		case 1:
			barrels[barrelMiddle] = new Barrel(game,
					createMiddleBarrelRegion(), 250);
			break;
		case 2:
			barrels[barrelLeft] = new Barrel(game, createLeftBarrelRegion(),
					239);
			barrels[barrelRight] = new Barrel(game,
					createRightBarrelRegion(), 275);
			break;
		case 3:
			barrels[barrelLeft] = new Barrel(game, createLeftBarrelRegion(),
					232);
			barrels[barrelMiddle] = new Barrel(game,
					createMiddleBarrelRegion(), 250);
			barrels[barrelRight] = new Barrel(game,
					createRightBarrelRegion(), 280);
			break;
		}
	}

	private TextureRegion createLeftBarrelRegion() {
		// Side flashes copy the shared atlas region so each flips on its own, with the left one
		// also mirrored. The middle flash flips the atlas region itself.
		TextureRegion reg = new TextureRegion(atlas.findRegion("rightFire"));
		reg.flip(true, true);
		return reg;
	}

	private TextureRegion createRightBarrelRegion() {
		TextureRegion reg = new TextureRegion(atlas.findRegion("rightFire"));
		reg.flip(false, true);
		return reg;
	}

	private TextureRegion createMiddleBarrelRegion() {
		AtlasRegion reg = atlas.findRegion("middleFire");
		reg.flip(false, true);
		return reg;
	}
	
	@Override
	public Ship findTarget(float x, float y, float range) {
		Iterator iterator = ships.iterator();

		while (iterator.hasNext()) {
			Ship ship = (Ship) iterator.next();

			// The first ship in list order that accepts the hit wins.
			if (ship.tryHit(x, y, range)) {
				return ship;
			}
		}

		return null;
	}
	
	public void update(float dt) {
		for (int i = 0; i < 3; i++) {
			if (barrels[i] != null) {
				barrels[i].update(dt);
			}
		}

		// Walking backwards keeps removeIndex from shifting shells not yet visited.
		for (int i = shells.size - 1; i >= 0; i--) {
			Shell shell = ((Shell) shells.get(i));

			if (!shell.isActive()) {
				shells.removeIndex(i);
				shellPool.free(shell);
			} else {
				shell.update(dt);
			}
		}
	}

	public void fire(int barrel) {
		barrels[barrel].fire();
		Shell shell = (Shell) shellPool.obtain();
		// Offsets are -5, 0 and +5 for left, middle and right.
		shell.launch((barrel - 1) * 5, angle);
		shells.add(shell);
	}

	// false as soon as any shell has not yet reached the smoking stage
	public boolean isIdle() {
		for (int i = shells.size - 1; i >= 0; i--)
			if (!((Shell) shells.get(i)).isSmoking())
				return false;

		return true;
	}

	public void draw() {
		SpriteBatch batch = game.getBatch();

		// Shells only add their effects to the render queue, while flashes and then the turret go
		// straight to the batch.
		for (int i = shells.size - 1; i >= 0; i--)
			((Shell) shells.get(i)).draw(effects);

		for (int i = 0; i < 3; i++) {
			if (barrels[i] != null) {
				barrels[i].draw();
			}
		}

		batch.draw(turretRegion, turretX, 300);
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	public float getAngle() {
		return angle;
	}
}
