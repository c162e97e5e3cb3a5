/*
 * Shows one how-to image with no menu buttons, reusing the menu screen's asset loading and loading
 * display. A touch with any mouse button plays the select sound, and a left-button touch switches
 * the game to the main menu state.
 */
package com.selnoto.islanddefence.game;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selnoto.islanddefence.core.GameContext;

public class HowToScreen extends MenuScreen {
	private String[] assetNames = {
			"howtoScreen.png"
	};

	public HowToScreen(GameContext game) {
		super(game);
	}

	@Override
	public void render() {
		if (getState() == StateStatus.Loading) {
			drawLoading();
		} else {
			game.getBatch().draw(background, 0, 0);
			drawButtons();
		}
	}

	@Override
	protected String[] getAssetPaths() {
		return assetNames;
	}

	@Override
	public TextureRegion getBackgroundRegion() {
		return loadTexture("howtoScreen.png", true);
	}

	/**
	 * No buttons are added, so drawButtons draws no labels here.
	 */
	@Override
	protected void addButtons() {
	}

	@Override
	protected int getButtonsY() {
		return 0;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		playSelectSound();
		if (button == Input.Buttons.LEFT) {
			game.changeState("StateMenu");
		}
		return false;
	}
}
