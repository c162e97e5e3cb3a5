/*
 * Represents one enemy ship built from a ShipSpec and the ship class looked up by its type name,
 * which supplies sprites, speeds, guns and damage. Each frame, update counts down the reload
 * timer, moves the ship along its lane at a speed scaled by remaining health, and swaps in a wreck
 * sprite once a hit has left it with no health. tryHit applies player shell damage, fire hands out
 * gun offsets one at a time in volleys, and draw queues the sprite with its lane Y as depth. A
 * shared Random supplies the speed, reload and damage rolls.
 */
package com.selnoto.islanddefence.battle;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.selnoto.islanddefence.Position;
import com.selnoto.islanddefence.ProgressData;
import com.selnoto.islanddefence.core.BatchProvider;
import com.selnoto.islanddefence.game.GameScreen;
import com.selnoto.islanddefence.util.GameMath;

import java.util.Random;

public class Ship {
	protected static final Random r = new Random();

	protected BatchProvider game;
	
	private String typeName;
	private ShipClass type;
	
	//-1 - moving left, 1 - moving right
	private float direction;
	
	private Sprite sprite;
	
	//X of center of the ship
	private float distance;
	//speed per second
	protected float speed;
	protected float laneY;
	private float scale;
	private boolean destroyed;
	
	private float spriteHeight;
	protected boolean active;
	private float hitWidth;
	
	private float reloadTime;
	private float reloadTimer;
	private int shellIndex;
	
	private int minDamage, maxDamage;
	
	private Integer score;
	private boolean hit;
	
	//world X for spawning
	private Position spawnPos;
	
	private ProgressData progress;
	private float health, maxHealth;
	
	public float getLaneY() {
		return laneY;
	}

	public Ship(BatchProvider game, ShipSpec spec) {
		this.game = game;
		active = true;
		hit = false;
		spawnPos = spec.getPosition(); 
		
		score  = spec.getScore();
		
		progress = game.getProgress(); 
		int shellType = progress.getShellType(); 
		// Shell type raises health by 25% per step, e.g. spec health 100 with shell type 2 gives
		// 150, which is also kept as maxHealth for the speed ratio in update.
		health = spec.getHealth() * (1 + shellType * 0.25f);
		maxHealth = health;
		
		typeName = spec.getTypeName();
		type = GameScreen.getShipClassRegistry().findShipClass(typeName);
		// The sign of the spawn position's distance field is the heading, and it also decides
		// whether the sprite is mirrored.
		direction = spawnPos.distance; 
		
		sprite = new Sprite(type.getRegion());
		if (direction < 0) {
			sprite.flip(true, false);
		}
		
		distance = spawnPos.posX; 
		
		//random speed between the type's minimum and maximum
		int diff = r.nextInt((int) (type.getMaxSpeed() - type.getMinSpeed()));
		speed = diff + type.getMinSpeed();		
		//km per hour to units per second, signed by direction
		speed = direction * speed * 1000.0f / 3600.0f;

		laneY = spawnPos.posY; 
		
		//ships get smaller towards the horizon
		scale = GameMath.displayRatio(laneY);
		sprite.setOrigin(0, 0);
		sprite.setScale(scale);

		destroyed = false;
		spriteHeight = sprite.getBoundingRectangle().height;
		hitWidth = type.getHeight() * scale;
		
		if (type.getFireRate() > 0) {
			// Fire rate 10 gives reloadTime 3, so resetReload waits 6 to 8 seconds; nextInt needs
			// reloadTime of at least 1, which means a fire rate of 30 or less.
			reloadTime = 30.0f / type.getFireRate();
			resetReload();
		} else {
			reloadTime = 0;
		}
		
		// Player damage doubles per shell type: type 1 rolls 1000 to 1999, type 2 rolls 2000 to
		// 3999.
		minDamage = (int)(1000 * Math.pow(2.0, shellType - 1));
		maxDamage = (int)(1000 * Math.pow(2.0, shellType));
		System.out.println("Damage " + minDamage + " to " + maxDamage + " for shell type=" + shellType); 
	}
	
	private void resetReload() {
		// Twice the reload time plus a random whole part of it; because the constructor also calls
		// this, the first volley waits just as long after spawning.
		reloadTimer = reloadTime * 2 + r.nextInt((int) reloadTime);
		//start the next volley from the last gun
		shellIndex = type.getGunPositions().size();
	}

	public void update(double delta) {
		// Clamping at zero keeps lifePercent from going negative, so a sunk ship stops instead of
		// moving backwards.
		if (hit && (health < 0)) health = 0; 
		
		if (health > 0 && reloadTime > 0) {
			reloadTimer -= delta;
		}
		
		// At half health a ship covers half its normal distance per second, and at zero it does
		// not move.
		float lifePercent = health / maxHealth;
		
		//damaged ships move slower
		distance += (lifePercent * (scale * speed)) * delta;

		Position pos = getDrawPosition();
		sprite.setPosition(pos.posX, pos.posY);
		
		// The destroyed flag makes this run once, replacing the sprite with the class's left or
		// right region at random, mirrored and scaled like the original and placed at the same
		// spot.
		if (hit && health <= 0 && !destroyed) {
			destroyed = true;
			sprite = new Sprite(r.nextBoolean() ? type.getLeftRegion() : type.getRightRegion());
			if (direction < 0) {
				sprite.flip(true, false);
			}
			sprite.setOrigin(0, 0);
			sprite.setScale(scale);
			sprite.setPosition(pos.posX, pos.posY);
		}
	}
	
	public boolean tryHit(float x, float y, float range) {
		boolean hitShip = false;
		// The shot must land within half the current sprite width of the ship centre, and its
		// range must fall within 3 sprite heights plus 20 of the lane Y on either side.
		boolean horzHit = Math.abs(x - getScreenPosition().posX) <= sprite.getBoundingRectangle().width / 2;
		
		boolean vertHit = (range >= (laneY -spriteHeight * 3 - 20)) && (range <= (laneY + 20 + spriteHeight * 3)); 
		
		System.out.println("shoot dst = " + range);
		
		hitShip = horzHit && vertHit;

		if (hitShip) {
			hit = true;
			// Damage runs from minDamage to maxDamage minus one; health may drop below zero here,
			// and update clamps it.
			float amount = minDamage +  r.nextInt(maxDamage - minDamage);
			health = health - amount;
			System.out.println("shipLife=" + health);
		}
		return hitShip;
	}

	public Position getDrawPosition() {
		// The screen position is the ship's bottom centre, so subtracting half the width and the
		// full height gives the sprite's corner; getScreenPosition builds a new Position, so the
		// change stays local.
		Position pos = getScreenPosition();
		pos.posX -= sprite.getBoundingRectangle().width / 2;
		pos.posY -= sprite.getBoundingRectangle().height;
		return pos;
	}
	
	public Position getScreenPosition() {
		
		// Both coordinates come from the lane through GameMath, and x adds a lane-based offset to
		// the distance travelled.
		float  y = GameMath.turretHeight(laneY);
		float x = distance + GameMath.shellOffset(laneY);
		
		return new Position(x, y);
	}
	
	public void draw() {
		// Lane Y is the depth key, so the queue draws ships with greater lane Y first.
		game.getRenderQueue().addSprite(laneY, sprite);
	}

	public float getDistance() {
		return distance;
	}

	/**
	 * Fire one shell from the next gun.
	 *
	 * @return -1 if the ship doesn't shoot now, otherwise the gun offset scaled to the ship
	 */
	public float fire() {
		float result = -1.0f;
		// Each call fires one gun, walking the list from the last index down to 0; guns within a
		// volley are 0.2 s apart, and firing index 0 starts a full reload, e.g. three guns fire
		// entries 2, 1 and 0.
		if (reloadTimer <= 0 && reloadTime != 0) {
			float gunPosition = (Integer) type.getGunPositions().get(shellIndex - 1);
			shellIndex--;
			if (shellIndex == 0) { 
				resetReload();
			} else {
				reloadTimer = 0.2f;
			}
			result = gunPosition * scale;
		}
		return result;
	}
	
	public int rollDamage() {
		// Damage this ship deals, from the class minimum up to the maximum minus one; the maximum
		// must exceed the minimum.
		float minDmg = type.getDamageMin();
		float range = type.getDamageMax() - minDmg;
		return (int) minDmg + r.nextInt((int) range); 
	}

	public float getHeight() {
		return sprite.getBoundingRectangle().height;
	}
	
	public float getHitWidth() {
		return hitWidth;
	}
	
	public boolean isDestroyed() {
		return destroyed;
	}
	
	public Integer getScore() {
		return score;
	}
	
	public String getTypeName() {
		return typeName;
	}
	
	public boolean isInstant() {
		// True when the class has no positive fire rate, in which case fire always returns -1.
		return reloadTime == 0;
	}
	
	@Override
	public String toString() {
		Position p = getScreenPosition();
		return "ship distance=" + laneY + " width=" + sprite.getBoundingRectangle().width + " " +
				"screenX=" + (p.posX - sprite.getBoundingRectangle().width / 2) + " screen.y=" + p.posY;
	}
	
}
