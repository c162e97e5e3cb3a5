/*
 * Runs one island-defence battle mission and draws it. enter() builds the ocean, radar, mission,
 * cannon and one fire button per turret, and queues the sounds for loading. While the screen is
 * Loading, update() polls the asset manager; finishLoading() then adds textures and sounds and
 * starts touch input. Each later frame, held aim buttons move two clamped aim angles that steer
 * the ocean view and the cannon's elevation, then ships, enemy shots, radar and cooldowns advance.
 * Once the cannon is idle, the mission's win or loss rules are checked; a result popup then holds
 * the Stopping state until it expires and the game-over state takes over.
 */
package com.selnoto.islanddefence.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.selnoto.islanddefence.FloatingText;
import com.selnoto.islanddefence.MissionManager;
import com.selnoto.islanddefence.Pair;
import com.selnoto.islanddefence.ui.ControlButton;
import com.selnoto.islanddefence.ui.CooldownButton;
import com.selnoto.islanddefence.battle.Cannon;
import com.selnoto.islanddefence.battle.FireListener;
import com.selnoto.islanddefence.battle.Ocean;
import com.selnoto.islanddefence.battle.Radar;
import com.selnoto.islanddefence.battle.Ship;
import com.selnoto.islanddefence.battle.ShipClassRegistry;
import com.selnoto.islanddefence.battle.ShipSpec;
import com.selnoto.islanddefence.battle.Shell;
import com.selnoto.islanddefence.battle.ShipShot;
import com.selnoto.islanddefence.core.BaseGame;
import com.selnoto.islanddefence.core.GameContext;
import com.selnoto.islanddefence.core.MissionStatus;
import com.selnoto.islanddefence.mission.CleanupMission;
import com.selnoto.islanddefence.mission.ConvoyHuntMission;
import com.selnoto.islanddefence.mission.MerchantHuntMission;
import com.selnoto.islanddefence.util.GameMath;

import java.util.ArrayList;
import java.util.List;

public class GameScreen extends BaseState implements FireListener {
    /**
     * One vector is reused to unproject touch and pointer coordinates into camera space, so input
     * events allocate nothing.
     */
    private Vector3 touchPoint = null;
    private MissionManager mission;
    /**
     * Aim offsets: update() clamps them to horizontalRange and verticalRange, and enter() resets
     * both to 0.
     */
    public static float horizontalAngle = 0;
    public static float verticalAngle = 0;
    /**
     * Set in the constructor to -800..800 and -100..100; update() reads the ends back as Integer.
     */
    public static Pair horizontalRange;
    public static Pair verticalRange;
    /**
     * Converts vertical aim to cannon angle as 23 + verticalAngle * 0.17, so the range -100..100
     * maps to 6..40.
     */
    private static float cannonSpeed;
    /**
     * A new registry replaces the static one each time a GameScreen is constructed, and
     * getShipClassRegistry() exposes it.
     */
    private static ShipClassRegistry shipClassRegistry;
    
    private ControlButton turnRightButton;
    private ControlButton turnLeftButton;
    private ControlButton lowerButton;
    private ControlButton raiseButton;

    /**
     * getAssetPaths() returns these names, and finishLoading() turns each one into a region
     * through loadTexture.
     */
    private final String[] textureNames = new String[] { "cabin.png",
	"iconMoveDown.png", "iconMoveRight.png", "buttonDown.png",
	"buttonUp.png", "iconShoot.png", "iconReload.png", "bullets.png",
	"shipMuzzle.png", "baseLife.png", "baseLifeCover.png" };

    private TextureRegion cabinTexture;

    private Ocean ocean;
    /**
     * Aim speed in units per second for both axes, set from the move-speed upgrade.
     */
    private float scrollSpeed;

    /**
     * Enemy shots in flight; inactive ones are removed and handed back to shipShotPool for reuse.
     */
    private final Array shipShots = new Array();
    private final Pool shipShotPool = new ShipShotPool(this);

    private TextureRegion muzzleTexture;

    private Cannon cannon;

    private int turretCount;

    private Sound shootSound;

    private Sound aimSound;

    /**
     * Countdown between shake steps; applyShake() takes a new step only once this falls to 0 or
     * below, which spaces the steps 0.05 s apart.
     */
    private float shakeTime;

    private TextureRegion ammoIcon;

    /**
     * Seconds remaining, or null when the mission has no time limit; it keeps falling below zero
     * until the end check catches it.
     */
    private Float timeLeft;

    private int ammo;

    private Integer baseLife;

    private Integer maxBaseLife;

    private TextureRegion lifeBarTexture;

    private TextureRegion lifeCoverTexture;

    private Radar radar;

    private FloatingText resultPopup;

    private BitmapFont mediumFont;

    private BitmapFont textFont;

    /**
     * Both counts are rebuilt from scratch on every updateShips() call.
     */
    private int sunkCount;

    private int destroyedCount;

    /**
     * FIFO queue of camera y offsets, filled by queueShake() and drained by applyShake().
     */
    private List pendingShakes;

    /**
     * One CooldownButton per turret, rebuilt in enter().
     */
    private ArrayList cannonButtons;

    private Sound shipShotSound;

    /**
     * Counts held aim buttons, so the looping aim sound starts on the first press and stops only
     * when the last one is released.
     */
    private int aimSoundCount;

    public GameScreen(GameContext g) {
	super(g);
	shipClassRegistry = new ShipClassRegistry();
	horizontalRange = new Pair(-800, 800);
	verticalRange = new Pair(-100, 100);
	cannonSpeed = 0.17f;
	textFont = game.getFont("fontText");
	mediumFont = game.getFont("fontMedium");

	touchPoint = new Vector3();
	pendingShakes = new ArrayList();
	cannonButtons = new ArrayList();
    }

    /**
     * Before a ship updates, it is checked for being destroyed, so a ship sunk during this update
     * is counted on the next frame. destroyedCount covers only ships that also report isInstant().
     */
    private void updateShips(float deltaTime) {
	sunkCount = 0;
	destroyedCount = 0;
	for (Ship s : (List<Ship>) mission.getShips()) {
	    if (s.isDestroyed()) {
		sunkCount++;
		if (s.isInstant()) {
		    destroyedCount++;
		}
	    }
	    s.update(deltaTime);
	    // While Stopping, ships keep moving but may no longer fire.
	    if (state == StateStatus.Stopping) {
		continue;
	    }
	    // A positive return is the gun offset of a new shot; zero or less means the ship did not
	    // fire this frame.
	    float gunOffset = s.fire();
	    if (gunOffset > 0) {
		ShipShot shot = (ShipShot) shipShotPool.obtain();
		// A null sound is passed when sound is off, so the shot plays nothing.
		shot.launch(s, gunOffset, game.isSoundOn() ? shipShotSound : null); 
		shipShots.add(shot);
	    }
	}

	// update ship shots
	for (int i = shipShots.size - 1; i >= 0; i--) {
	    // Going backwards means removeIndex never shifts an element that has not been visited yet.
	    ShipShot it = (ShipShot) shipShots.get(i);
	    if (!it.isActive()) {
		shipShots.removeIndex(i);
		shipShotPool.free(it);
		continue;
	    }
	    it.update(deltaTime);
	}
    }

    /**
     * Pass false on a press and true on a release. Example: two presses give a count of 1 (the
     * loop starts) and then 2. One release gives 1, which neither loops nor stops. The second
     * release gives 0 and stops the sound. A release with nothing held goes to -1, stops the sound
     * and is clamped back to 0. The count changes only while sound is on.
     */
    private void adjustAimSound(boolean up) {
	if (game.isSoundOn()) {
	    aimSoundCount += (up ? -1 : 1);
	    if (!up && aimSoundCount == 1) {
		aimSound.loop(0.3f);
	    } else {
		if (aimSoundCount == 0) {
		    aimSound.stop();
		}
	    }
	    System.out.println("aimSoundRef=" + aimSoundCount);
	    if (aimSoundCount < 0) {
		aimSoundCount = 0;
	    }
	}
    }

    public static ShipClassRegistry getShipClassRegistry() {
	return shipClassRegistry;
    }

    private void resetMission() {
	// config by upgrades
	turretCount = progress.getTurretType();
	// Upgrade levels scale the loadout, e.g. move speed 1 gives 40, shells 2 gives 50 shells, base
	// HP 3 gives 1600 life.
	scrollSpeed = 30 + 10 * progress.getMoveSpeed();
	ammo = 10 + 20 * progress.getShellsAmount();
	baseLife = 1000 + 200 * progress.getBaseHp();
	maxBaseLife = baseLife;
	resultPopup = null;
	sunkCount = 0;
	destroyedCount = 0;
    }

    /**
     * Sets at most one outcome and its popup; returns true while a popup exists, and only
     * resetMission() clears it. Base destruction is checked before any mission-type rule.
     */
    private boolean checkMissionEnd() {
	String message = null;
	Color textColor = null;
	boolean outOfShells = false;
	boolean lose = false;
	boolean win = false;
	boolean timeUp = false;
	if (baseLife <= 0) {
	    lose = true;
	    message = "MISSION FAILED\nBASE DESTROYED";
	    textColor = Color.RED;
	    game.setMissionStatus(MissionStatus.Failed);
	} else {
	    switch (mission.getMission().getType()) {
	    // Free hunt and survival can only be won here; running out of time or sinking every ship
	    // counts as success.
	    case FREE_HUNT: {
		win = timeLeft <= 0 || ammo <= 0
			|| mission.getShips().size() == sunkCount;
		break;
	    }
	    case SURVIVAL: {
		win = timeLeft <= 0 || mission.getShips().size() == sunkCount;
		break;
	    }
	    case CONVOY_HUNT: {
		int allowDestroy = ((ConvoyHuntMission) mission.getMission())
			.getMaxWrongDestroyed();
		int mustSink = ((ConvoyHuntMission) mission.getMission())
			.getTargetSunk();
		// Destroying more protected ships than allowed fails the mission, e.g. an allowance of 1
		// with 2 destroyed.
		if (allowDestroy < destroyedCount) {
		    lose = true;
		    message = "MISSION FAILED\nWRONG SHIP DESTROYED";
		    textColor = Color.RED;
		    game.setMissionStatus(MissionStatus.Failed);
		} else{
		    if (mustSink <= sunkCount) {
			win = true;
		    } else {
			if (ammo <= 0) {
			    outOfShells = true;
			} else {
			    if(!mission.getMission().hasTimeLimit()){
				// Without a time limit the switch is left with no flag set, so the mission
				// continues.
				break;
			    }
			    if(timeLeft <=0){
				timeUp = true;
			    }
			}
		    }
		}
		break;
	    }
	    case MERCHANT_HUNT: {
		int mustDestroy = ((MerchantHuntMission) mission.getMission())
			.getTargetDestroyed();
		if (mustDestroy <= destroyedCount) {
		    win = true;
		} else {
		    if (ammo <= 0) {
			outOfShells = true;
		    } else {
			if(!mission.getMission().hasTimeLimit()){
			    break;
			}
			if(timeLeft <=0){
			    timeUp = true;
			}
		    }
		}
		break;
	    }
	    case CLEANUP: {
		int mustSink = ((CleanupMission) mission.getMission())
			.getTargetSunk();
		if (mustSink <= sunkCount) {
		    win = true;
		} else {
		    if (ammo <= 0) {
			outOfShells = true;
		    } else {
			if(!mission.getMission().hasTimeLimit()){
			    break;
			}
			if(timeLeft <=0){
			    timeUp = true;
			}
		    }
		}
		break;
	    }
	    }
	}
	// On a win the progress lists are replaced with one record per destroyed ship, the level is
	// marked complete and the mission advances.
	if (win) {
	    message = "MISSION COMPLETE";
	    textColor = Color.GREEN;
	    game.setMissionStatus(MissionStatus.Completed);
	    progress.getItems().clear();
	    progress.getCounts().clear();
	    progress.addCompletedLevel(mission.getMission().getLevelId());
	    for (Ship s : (List<Ship>) mission.getShips()) {
		if(s.isDestroyed()){
		    ShipSpec spec = new ShipSpec(s.getTypeName(), s.getScore());
		    System.out.println("add sunk "+s.getTypeName());
		    progress.recordItem(spec);
		}
	    }
	    mission.advanceLevel();
	} else {
	    if (lose) {
		// the failure message was already set where the loss was detected
	    } else {
		if (outOfShells) {
		    message = "MISSION FAILED\nNO MORE GUN SHELLS";
		    textColor = Color.RED;
		    game.setMissionStatus(MissionStatus.Failed);
		} else {
		    if(timeUp){
			message = "MISSION FAILED\nTIME IS UP";
			textColor = Color.RED;
			game.setMissionStatus(MissionStatus.Failed);
		    }
		}
	    }
	}
	if (message != null) {
	    // The popup is centred with (screen size - text size) / 2 on each axis.
	    TextBounds bounds = mediumFont.getMultiLineBounds(message);
	    resultPopup = new FloatingText(game, mediumFont, message,
		    (BaseGame.screenWidth - bounds.width) / 2, (BaseGame.screenHeight - bounds.height) / 2, 3, textColor);
	}
	return resultPopup != null;
    }

    /**
     * Applies at most one queued offset per call. The queued sequence -5, +10, -5 sums to zero, so
     * the camera ends where it started.
     */
    private void applyShake() {
	if (pendingShakes.size() > 0 && shakeTime <= 0) {
	    shakeTime = 0.05f;
	    int delta = ((Integer) pendingShakes.remove(0)).intValue();

	    Camera camera = game.getCamera();
	    camera.position.add(0, delta, 0);
	}
    }

    private void drawHud() {
	SpriteBatch batch = game.getBatch();
	int textOffsetY = 4;
	int iconY = 442;
	batch.draw(ammoIcon, 602, iconY);
	String text = "x" + ammo;
	textFont.draw(batch, text, 602 + 33, iconY + textOffsetY);
	float x = 602 + ammoIcon.getRegionWidth();
	batch.draw(lifeBarTexture, x, iconY);
	float wd = lifeCoverTexture.getRegionWidth();
	// Clip is the width of the cover, which is the share of life already lost. Example: width 100
	// and life 750 of 1000 give clip 25, so the cover is drawn at x + 3 + 75, 25 pixels wide.
	float clip = wd - wd * baseLife / maxBaseLife;
	// Centres the thinner cover bar vertically on the life bar.
	float sepY = (lifeBarTexture.getRegionHeight() - lifeCoverTexture.getRegionHeight()) / 2;
	batch.draw(lifeCoverTexture.getTexture(), x + 3+wd-clip, iconY + sepY, 0f, 0f, clip, lifeCoverTexture.getRegionHeight(), 1, 1, 0f, 0, 0, (int) clip, lifeCoverTexture.getRegionHeight(), false, false);
	TextBounds bounds = textFont.getBounds(baseLife.toString());
	float w = lifeBarTexture.getRegionWidth();
	// Centres the life number horizontally over the bar.
	float offsetX = (w - bounds.width) / 2;
	textFont.draw(batch, baseLife.toString(), x + offsetX, iconY + textOffsetY);
    }

    private void queueShake() {
	// Zeroing the timer lets the first step land on the next applyShake(); a hit during a shake
	// appends three more steps.
	shakeTime = 0;
	pendingShakes.add(Integer.valueOf(-5));
	pendingShakes.add(Integer.valueOf(+10));
	pendingShakes.add(Integer.valueOf(-5));
    }

    @Override
    public void render() {
	SpriteBatch batch = game.getBatch();
	if (state == StateStatus.Loading) {
	    drawLoading();
	    return;
	}
	ocean.draw();
	for (Ship it : (List<Ship>) mission.getShips()) {
	    it.draw();
	}

	cannon.draw();

	game.getRenderQueue().flush();
	radar.draw(false);
	batch.draw(cabinTexture, 0, 0);
	turnRightButton.draw();
	turnLeftButton.draw();
	lowerButton.draw();
	raiseButton.draw();
	for (CooldownButton it : (ArrayList<CooldownButton>)cannonButtons) {
	    it.draw();
	}
	radar.draw(true);

	drawHud();

	// The range label is derived from the cannon's current angle through Shell.trajectoryFactor.
	int range = (int) Shell.trajectoryFactor(cannon.getAngle());
	textFont.draw(batch, "L: " + GameMath.formatCount(range) + "cl", 20, 260);

	for (int i = shipShots.size - 1; i >= 0; i--) {
	    ShipShot it = (ShipShot) shipShots.get(i);
	    it.draw(muzzleTexture, batch);
	}
	if (timeLeft != null) {
	    // Example: 95.4 s gives min 1 and sec 35, shown as 01:35. Under 30 s the timer turns red,
	    // and a small negative time shows 00:00.
	    int min = (int) (timeLeft / 60);
	    int sec = (int) (timeLeft - min * 60);
	    if (sec < 0) {
		sec = 0;
	    }
	    if (min == 0 && sec < 30) {
		font.setColor(Color.RED);
	    } else {
		font.setColor(Color.LIGHT_GRAY);
	    }
	    font.draw(batch, String.format("%02d:%02d", min, sec), 650, 20);
	    font.setColor(Color.WHITE);
	}
	// Shake steps advance on render calls, while shakeTime runs down in update().
	applyShake();

	if (state == StateStatus.Stopping) {
	    if (resultPopup != null) {
		resultPopup.draw();
	    }
	}
	if (GameMath.debugFlag) {
	    Integer fps = Gdx.graphics.getFramesPerSecond();
	    font.setColor(Color.LIGHT_GRAY);
	    font.draw(batch, fps.toString(), 20, 20);
	    font.setColor(Color.WHITE);
	}
    }

    @Override
    public void update(double delta) {
	// resultPopup is non-null here, because Stopping is set only when checkMissionEnd() returned
	// true.
	if (state == StateStatus.Stopping) {
	    if (resultPopup.isExpired()) {
		game.changeState("StateGameOver");
		return;
	    }
	}
	// Frame time comes from Gdx.graphics, not from the delta argument.
	float deltaTime = Gdx.graphics.getDeltaTime();
	touchPoint.x = Gdx.input.getX();
	touchPoint.y = Gdx.input.getY();
	game.getCamera().unproject(touchPoint);
	boolean idle = false;
	
	if (state == StateStatus.Loading) {
	    // Returns true once every queued asset is loaded; finishLoading() must run before the
	    // Waiting state so the buttons have textures.
	    if (game.getAssets().update()) {
		finishLoading();
		state = StateStatus.Waiting;
	    }
	    return;
	}
	float dxGun = 0, dyGun = 0;
	if (turnRightButton.isPressed() || turnLeftButton.isPressed()) {
	    // If both buttons are held, turning right wins. At a limit dxGun is cut to the remaining
	    // distance. Example: angle 795, speed 40, delta 0.25 asks for +10; that exceeds 800, so dx
	    // becomes 5 and the angle becomes 800.
	    dxGun = deltaTime * scrollSpeed;
	    dxGun *= turnRightButton.isPressed() ? +1 : -1;
	    if (horizontalAngle + dxGun > (Integer) horizontalRange.getSecond()) {
		dxGun = (Integer) horizontalRange.getSecond() - horizontalAngle;
		horizontalAngle = (Integer) horizontalRange.getSecond();
	    } else if (horizontalAngle + dxGun < (Integer) horizontalRange.getFirst()) {
		dxGun = (Integer) horizontalRange.getFirst() - horizontalAngle;
		horizontalAngle = (Integer) horizontalRange.getFirst();
	    } else {
		horizontalAngle += dxGun;
	    }
	}
	if (lowerButton.isPressed() || raiseButton.isPressed()) {
	    dyGun = deltaTime * scrollSpeed;
	    dyGun *= lowerButton.isPressed() ? +1 : -1;
	    if (verticalAngle + dyGun > (Integer) verticalRange.getSecond()) {
		dyGun = (Integer) verticalRange.getSecond() - verticalAngle;
		verticalAngle = (Integer) verticalRange.getSecond();
	    } else if (verticalAngle + dyGun < (Integer) verticalRange.getFirst()) {
		dyGun = (Integer) verticalRange.getFirst() - verticalAngle;
		verticalAngle = (Integer) verticalRange.getFirst();
	    } else {
		// Within range, the vertical angle moves by one fifth of the step, e.g. dyGun 10 adds 2.
		verticalAngle += (dyGun / 5);
	    }
	}
	if (dxGun != 0 || dyGun != 0) {
	    // The ocean view follows the aim, e.g. horizontalAngle 800 moves x to -120.
	    float x = -200 + horizontalAngle / 10;
	    float y = -100 + verticalAngle;
	    ocean.setPosition(x, y);
	}
	ocean.update(deltaTime);

	// aim cannon when altering Y
	if (dyGun != 0 || cannon.getAngle() == 0) {
	    cannon.setAngle(23 + verticalAngle * cannonSpeed);
	}
	cannon.update(deltaTime);
	idle = cannon.isIdle();
	// update ships
	updateShips(deltaTime);
	radar.update(deltaTime, mission.getShips());

	// enter() creates exactly turretCount buttons for counts 1 to 3.
	for (int i = 0; i < turretCount; i++) {
	    CooldownButton b = (CooldownButton) cannonButtons.get(i);
	    b.advance(deltaTime, ammo);	    
	}
	shakeTime -= deltaTime;
	if (timeLeft != null) {
	    timeLeft -= deltaTime;
	}
	// The end is checked only when the cannon is idle, so shells still in flight can change the
	// outcome before it is decided.
	if ((state != StateStatus.Stopping) && idle) {
	    if (checkMissionEnd()) {
		state = StateStatus.Stopping;
	    }
	}
    }

    @Override
    public void onFire(int power) {
	baseLife -= power;
	queueShake();
	if (baseLife <= 0) {
	    baseLife = 0;
	}
    }

    @Override
    public void enter() {
	super.enter();
	ocean = new Ocean(this, -200, -100);
	radar = new Radar(game);
	mission = new MissionManager(game);
	game.setMissionStatus(MissionStatus.Undefined);
	// This must come before the cannon and buttons are built, because it sets turretCount.
	resetMission();
	if (mission.getMission().hasTimeLimit()) {
	    timeLeft = mission.getMission().getTimeLimit();
	} else {
	    timeLeft = null;
	}
	cannon = new Cannon(game, turretCount, mission.getShips());
	// The row of turretCount + 2 buttons, 90 apart, is centred on 375. Example: 2 turrets start at
	// 195, put the guns at 285 and 375, and put turnLeftButton at 465. Counts outside 1 to 3
	// create no fire buttons.
	int x = 375 - (turretCount+2) * 90 / 2;

	turnRightButton = new ControlButton(game, x, 390, null, null);
	x += 90;
	cannonButtons.clear();
	switch (turretCount) {
	case 1: {
	    cannonButtons.add(new CooldownButton(game, x, 390, null, Integer.valueOf(1)));
	    x += 90;
	    break;
	}
	case 2: {
	    cannonButtons.add(new CooldownButton(game, x, 390, null, Integer.valueOf(0)));
	    x += 90;
	    cannonButtons.add(new CooldownButton(game, x, 390, null, Integer.valueOf(2)));
	    x += 90;
	    break;
	}
	case 3: {
	    cannonButtons.add(new CooldownButton(game, x, 390, null, Integer.valueOf(0)));
	    x += 90;
	    cannonButtons.add(new CooldownButton(game, x, 390, null, Integer.valueOf(1)));
	    x += 90;
	    cannonButtons.add(new CooldownButton(game, x, 390, null, Integer.valueOf(2)));
	    x += 90;
	    break;
	}
	}
	turnLeftButton = new ControlButton(game, x, 390, null, null);
	lowerButton = new ControlButton(game, 50, 300, null, null);
	raiseButton = new ControlButton(game, 50, 390, null, null);

	horizontalAngle = 0;
	verticalAngle = 0;
	game.playMusic("data/music.mid");
	// Sounds are only queued here; finishLoading() fetches them once the asset manager finishes.
	assets.load("data/shoot.ogg", Sound.class);
	assets.load("data/aim.ogg", Sound.class);
	assets.load("data/shipShot.ogg", Sound.class);
	aimSoundCount = 0;
    }

    @Override
    protected String[] getAssetPaths() {
	return textureNames;
    }
    
    @Override
    public void exit() {
	super.exit();
	// Releases one aim-sound reference, which stops the loop if it was the last one held.
	adjustAimSound(true);
	// Strips textures and cooldown state from the buttons before they are dropped, and unloads the
	// sounds queued in enter().
	turnRightButton.configure(null, null, null, null);
	turnLeftButton.configure(null, null, null, null);
	lowerButton.configure(null, null, null, null);
	raiseButton.configure(null, null, null, null);
	for(CooldownButton it:(ArrayList<CooldownButton>)cannonButtons){
	    it.configure(null, null, null, null);
	    it.startCooldown(null, 0);
	}
	cannonButtons.clear();
	turnRightButton = turnLeftButton = lowerButton = raiseButton = null;
	shootSound = aimSound = null;
	assets.unload("data/shoot.ogg");
	assets.unload("data/aim.ogg");
	assets.unload("data/shipShot.ogg");
    }

    @Override
    public void finishLoading() {
	super.finishLoading();
	cabinTexture = loadTexture("cabin.png", true);
	ammoIcon = loadTexture("bullets.png", true);
	lifeBarTexture = loadTexture("baseLife.png", true);
	lifeCoverTexture = loadTexture("baseLifeCover.png", true);
	TextureRegion iconShoot = loadTexture("iconShoot.png", false);
	TextureRegion circleDown = loadTexture("buttonDown.png", true);
	TextureRegion circleUp = loadTexture("buttonUp.png", true);
	TextureRegion moveRightIcon = loadTexture("iconMoveRight.png", true);
	// The right-move icon is loaded a second time and flipped on both axes to serve the opposite
	// direction.
	TextureRegion moveRightIconFlipped = loadTexture("iconMoveRight.png", false);
	moveRightIconFlipped.flip(true, true);
	TextureRegion moveDownIcon = loadTexture("iconMoveDown.png", true);
	TextureRegion moveDownIconCopy = loadTexture("iconMoveDown.png", false);
	moveDownIconCopy.flip(false, false);
	TextureRegion iconReload = loadTexture("iconReload.png", true);
	turnRightButton.configure(moveRightIconFlipped, circleUp, circleDown, null);
	turnLeftButton.configure(moveRightIcon, circleUp, circleDown, null);
	lowerButton.configure(moveDownIconCopy, circleUp, circleDown, null);
	raiseButton.configure(moveDownIcon, circleUp, circleDown, null);
	// reload time depends on the reload upgrade
	float len = -0.3f * progress.getReloadTime() + 3.0f;
	for (CooldownButton b : (ArrayList<CooldownButton>) cannonButtons) {
	    b.configure(iconShoot, circleUp, circleDown, null);
	    b.startCooldown(iconReload, len);
	}
	muzzleTexture = loadTexture("shipMuzzle.png", false);
	shootSound = assets.get("data/shoot.ogg", Sound.class);
	aimSound = assets.get("data/aim.ogg", Sound.class);
	shipShotSound = assets.get("data/shipShot.ogg", Sound.class);
	// Touch input starts only after the buttons have their textures.
	Gdx.input.setInputProcessor(this);
    }

    @Override
    public void show() {
	super.show();
    }

    @Override
    public void hide() {
	// A hidden screen drops one aim-sound reference so the loop does not keep playing.
	adjustAimSound(true);
	super.hide();
    }

    public GameContext getGame() {
	return game;
    }
    
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
	if (button != Buttons.LEFT) {
	    return false;
	}
	touchPoint.x = x;
	touchPoint.y = y;
	game.getCamera().unproject(touchPoint);
	x = (int) touchPoint.x;
	y = (int) touchPoint.y;
	if (turnRightButton.handleTouch(x, y)) {
	    adjustAimSound(false);
	}
	if (turnLeftButton.handleTouch(x, y)) {
	    adjustAimSound(false);
	}
	if (lowerButton.handleTouch(x, y)) {
	    adjustAimSound(false);
	}
	if (raiseButton.handleTouch(x, y)) {
	    adjustAimSound(false);
	}
	for (int i = 0; i < turretCount; i++) {
	    CooldownButton b = (CooldownButton) cannonButtons.get(i);
	    if (b.handleTouch(x, y)) {
		if (!b.isCoolingDown()) {
		    // running out of shells is handled by the mission end check
		    if (ammo > 0) {
			if (state != StateStatus.Stopping) {
			    // sound
			    if (game.isSoundOn()) {
				shootSound.play();
			    }
			    ammo--;
			    b.restart();
			    cannon.fire(b.getBarrel());
			}
		    }
		}
	    }
	}
	return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
	if (button != Buttons.LEFT) {
	    return false;
	}
	touchPoint.x = x;
	touchPoint.y = y;
	game.getCamera().unproject(touchPoint);
	x =(int) touchPoint.x;
	y = (int) touchPoint.y;
	if (turnRightButton.containsWhilePressed(x, y)) {
	    turnRightButton.release();
	    adjustAimSound(true);
	}
	if (turnLeftButton.containsWhilePressed(x, y)) {
	    turnLeftButton.release();
	    adjustAimSound(true);
	}
	if (lowerButton.containsWhilePressed(x, y)) {
	    lowerButton.release();
	    adjustAimSound(true);
	}
	if (raiseButton.containsWhilePressed(x, y)) {
	    raiseButton.release();
	    adjustAimSound(true);
	}
	for (CooldownButton b : (ArrayList<CooldownButton>) cannonButtons) {
	    b.release();
	}
	return false;
    }
}
