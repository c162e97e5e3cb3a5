/*
 * Draws the main menu: a background, a centred title image, a version label, sound and music
 * toggles and a column of translated menu buttons, each naming the state it opens. The toggles are
 * created in enter, get their images in finishLoading once assets are loaded, and are cleared
 * again in exit, so that order must hold. A left touch is tested against the toggles before it
 * falls through to the shared button handling.
 */
package com.selnoto.islanddefence.game;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selnoto.islanddefence.Pair;
import com.selnoto.islanddefence.ui.ToggleButton;
import com.selnoto.islanddefence.core.BaseGame;
import com.selnoto.islanddefence.core.GameContext;

public class MainMenuScreen extends MenuScreen {
	private ToggleButton soundToggle;
	private ToggleButton musicToggle;
	private final String[] assetNames = {
			"game_text.png",
			"menu_screen.png",
			"sound_on.png",
			"sound_off.png",
			"music_on.png",
			"music_off.png"
	};

	private TextureRegion titleTexture = null;
	/**
	 * Field initializers run after the superclass constructor returns, so this relies on game
	 * having been set there.
	 */
	private BitmapFont versionFont = game.getFont("fontSmallText");

	public MainMenuScreen(GameContext game) {
		super(game);
	}

	@Override
	public void render() {
		SpriteBatch batch = game.getBatch();
		if (getState() == StateStatus.Loading) {
			drawLoading();
		} else {
			batch.draw(background, 20, 90);
			// Centres the title horizontally; for example, a 400-pixel title on an 800-pixel
			// screen is drawn at x 200.
			float x = (BaseGame.screenWidth - titleTexture.getRegionWidth()) / 2;
			batch.draw(titleTexture, x, 15);
			versionFont.draw(batch, "v1.0.1", 10, BaseGame.screenHeight - 30);
			soundToggle.draw();
			musicToggle.draw();
			drawButtons();
		}
	}

	@Override
	public void enter() {
		super.enter();
		soundToggle = new ToggleButton(game, 730, 10, null);
		musicToggle = new ToggleButton(game, 730, 75, null);
		// A toggle's on state stands for the sound or music being off, and touchDown reads it the
		// same way.
		if (!game.isMusicOn()) {
			musicToggle.turnOn();
		}
		if (!game.isSoundOn()) {
			soundToggle.turnOn();
		}
	}

	@Override
	protected String[] getAssetPaths() {
		return assetNames;
	}

	@Override
	public void exit() {
		super.exit();
		titleTexture = null;
		soundToggle.configure(null, null, null, null);
		musicToggle.configure(null, null, null, null);
		soundToggle = null;
		musicToggle = null;
	}

	@Override
	public void finishLoading() {
		// The superclass call loads the background and measures the button labels before the
		// toggle images are handed over.
		super.finishLoading();
		titleTexture = loadTexture("game_text.png", true);
		TextureRegion soundOnTexture = loadTexture("sound_on.png", true);
		TextureRegion soundOffTexture = loadTexture("sound_off.png", true);
		TextureRegion musicOnTexture = loadTexture("music_on.png", true);
		TextureRegion musicOffTexture = loadTexture("music_off.png", true);
		soundToggle.configure(null, soundOnTexture, soundOffTexture, null);
		musicToggle.configure(null, musicOnTexture, musicOffTexture, null);
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public TextureRegion getBackgroundRegion() {
		return loadTexture("menu_screen.png", true);
	}

	@Override
	protected void addButtons() {
		buttons.add(new Pair(strings.translate("Briefing"), "StateBriefing"));
		buttons.add(new Pair(strings.translate("Select mission"), "StateMission"));
		buttons.add(new Pair(strings.translate("Upgrades"), "StateUpgrade"));
		buttons.add(new Pair(strings.translate("How to play"), "StateHowto"));
		// Browser builds get no Exit entry.
		if (Gdx.app.getType() != ApplicationType.WebGL) {
			buttons.add(new Pair(strings.translate("Exit"), "StateQuit"));
		}
	}

	@Override
	protected int getButtonsY() {
		return 120;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if (button == Input.Buttons.LEFT) {
			touchPoint.x = x;
			touchPoint.y = y;
			game.getCamera().unproject(touchPoint);
			// The toggles are tested first, so a touch on one never reaches the menu buttons or
			// the select sound played by the superclass handler.
			setState(StateStatus.Running);
			if (soundToggle.handleTouch((int) touchPoint.x, (int) touchPoint.y)) {
				game.setSoundOn(!soundToggle.isOn());
			} else if (musicToggle.handleTouch((int) touchPoint.x, (int) touchPoint.y)) {
				game.setMusicOn(!musicToggle.isOn());
				// Music is resumed or paused at once to match the new setting.
				if (game.isMusicOn()) {
					game.resumeMusic();
				} else {
					game.pauseMusic();
				}
			} else {
				super.touchDown(x, y, pointer, button);
			}
		}
		return false;
	}
}
