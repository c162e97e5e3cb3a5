/*
 * Extends the briefing screen with previous and next widgets that step the selected level between
 * 1 and the highest passed mission read from settings. Each step saves the new level under "level"
 * and reloads the description. Touches outside the two widgets go to the superclass handler, and a
 * left release releases both widgets.
 */
package com.selnoto.islanddefence.game;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selnoto.islanddefence.ui.Widget;
import com.selnoto.islanddefence.core.GameContext;

public class MissionSelectScreen extends BriefingScreen {
	private Widget prevButton;
	private Widget nextButton;
	private final int iconSize = 40;
	private final int buttonSize = 80;
	private final int textY = 150;
	private Integer maxLevel;
	private final String[] assetNames = {
			"buttonBackground80x80.png",
			"buttonBackgroundPressed80x80.png",
			"iconLeft.png",
			"iconRight.png",
			"select_mission_text.png",
			"mission_select_screen.png",
			"opacityBlack.png"};

	public MissionSelectScreen(GameContext game) {
		super(game);
	}

	@Override
	public void drawContent(SpriteBatch batch) {
		nextButton.draw();
		prevButton.draw();
		menuFont.setColor(1, 1, 1, 1);
		BitmapFont.TextBounds bounds = menuFont.getBounds(levelId.toString());
		// Centres the number at x 630 and within the 80-pixel row that starts at textY; text 20
		// pixels tall lands at 150 + 30 = 180.
		menuFont.draw(batch, levelId.toString(), 630 - bounds.width / 2, textY + (buttonSize - bounds.height) / 2);
	}

	@Override
	public void enter() {
		super.enter();
		// Read on every enter with a default of 1, so a newly passed mission becomes selectable
		// the next time the screen is entered.
		maxLevel = game.getSettings().getInt("mission_passed", 1);
		// The widgets sit at x 510 and 670; with 80-pixel buttons, the gap between them runs from
		// 590 to 670 and is centred on the number's x of 630.
		prevButton = new Widget(game, 510, textY, null);
		nextButton = new Widget(game, 510 + 160, textY, null);
	}

	@Override
	protected String[] getAssetPaths() {
		return assetNames;
	}

	@Override
	public void exit() {
		super.exit();
		prevButton.configure(null, null, null, null);
		nextButton.configure(null, null, null, null);
		prevButton = null;
		nextButton = null;
	}

	@Override
	public void finishLoading() {
		super.finishLoading();
		TextureRegion background = loadTexture(assetNames[0], true);
		TextureRegion backgroundPressed = loadTexture(assetNames[1], false);
		TextureRegion iconLeft = loadTexture(assetNames[2], false);
		TextureRegion iconRight = loadTexture(assetNames[3], false);

		// Both widgets share the same background textures and differ only in the icon.
		prevButton.configure(iconLeft, background, backgroundPressed, null);
		nextButton.configure(iconRight, background, backgroundPressed, null);
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	protected int getButtonsY() {
		return 270;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if (button == Input.Buttons.LEFT) {
			touchPoint.x = x;
			touchPoint.y = y;
			game.getCamera().unproject(touchPoint);
			setState(StateStatus.Running);
			// The select sound plays even when the level is already at its limit and does not
			// change.
			if (prevButton.handleTouch((int) touchPoint.x, (int) touchPoint.y)) {
				playSelectSound();
				if (levelId > 1) {
					levelId--;
					game.getSettings().setInt("level", levelId);
					loadDescription();
				}
			} else if (nextButton.handleTouch((int) touchPoint.x, (int) touchPoint.y)) {
				playSelectSound();
				if (levelId < maxLevel) {
					levelId++;
					game.getSettings().setInt("level", levelId);
					loadDescription();
				}
			} else {
				super.touchDown(x, y, pointer, button);
			}
		}
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if (button == Input.Buttons.LEFT) {
			prevButton.release();
			nextButton.release();
		}
		return false;
	}
}
