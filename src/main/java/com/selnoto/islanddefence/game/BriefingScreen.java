/*
 * Shows the current campaign level's description over a dark panel, with a title, a background and
 * buttons that lead to the battle or the menu. The MenuScreen lifecycle drives it: finishLoading
 * turns the loaded assets into regions, show reads the level number from the settings and loads
 * its MissionInfo, and render draws only the loading text until loading ends. exit drops the
 * regions. The fonts are looked up once in the constructor, so they must be registered before the
 * screen is built.
 */
package com.selnoto.islanddefence.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selnoto.islanddefence.Pair;
import com.selnoto.islanddefence.core.BaseGame;
import com.selnoto.islanddefence.core.GameContext;
import com.selnoto.islanddefence.mission.MissionInfo;

/**
 * Mission briefing: the description of the current mission, over a panel.
 */
public class BriefingScreen extends MenuScreen {
	/**
	 * Loaded on enter and unloaded on exit. finishLoading and getBackgroundRegion read from this
	 * list.
	 */
	private final String[] assetNames = {"select_mission_text.png", "mission_select_screen.png", "opacityBlack.png"};
	
	protected String levelDescription = null;
	protected TextureRegion titleTexture = null;
	protected TextureRegion overlay = null;

	protected BitmapFont textFont = null;
	protected BitmapFont menuFont = null;
	protected Integer levelId;
	
	public BriefingScreen(GameContext g) {
		super(g);
		menuFont = game.getFont("fontMenu");
		textFont = game.getFont("fontText");
	}

	@Override
	public void enter() {
		super.enter();
	}
	
	@Override
	protected String[] getAssetPaths() {
		return assetNames;
	}
	
	@Override
	public void exit() {
		super.exit();
		// Drops the regions whose textures were just unloaded.
		titleTexture = null;
		overlay = null;
	}
	
	@Override
	public void finishLoading() {
		super.finishLoading();

		// Textures exist only after super.finishLoading has blocked on the queue.
		titleTexture = loadTexture("select_mission_text.png", true);
		overlay = loadTexture("opacityBlack.png", false);
	}

	private void drawDescription() {
		if (levelDescription != null) {
			SpriteBatch b = game.getBatch();
			
			textFont.setColor(Color.WHITE);
			int width = 300;
			int hPadding = 20;
			int vPadding = 20;

			// Text starts at x 130, y 140 and wraps at 300. The overlay starts 20 lower and to the
			// left and is t.width + 40 by t.height + 40.
			int x = 110 + hPadding;
			int y = 160  - vPadding;
			TextBounds t = textFont.getWrappedBounds(levelDescription, width);
			// Example: wrapped text 200 by 60 gives a panel at (110, 120) that is 240 by 100. The
			// panel is drawn before the text so the text lies on top.
			b.draw(overlay, x - hPadding, y - vPadding, hPadding * 2 + t.width, vPadding * 2 + t.height);
			textFont.drawWrapped(b, levelDescription, x, y, width);
		}
	}

	@Override
	public void render() {
		SpriteBatch b = game.getBatch();

		StateStatus st = getState();
		// Textures are not ready until loading ends, so only the loading text is drawn.
		if (st == StateStatus.Loading) {
			drawLoading();
		} else {
			b.draw(background, 20, 90);
			// Centers the title horizontally at y 15.
			float x = (BaseGame.screenWidth - titleTexture.getRegionWidth()) / 2;
			b.draw(titleTexture, x, 15);
						
			drawDescription();
			drawButtons();
			drawContent(b);
		}
	}
	
	protected void drawContent(SpriteBatch b) {
		//hook for subclasses
	}

	/**
	 * Uses levelId as show has just set it; m is null when the settings hold no mission for that
	 * level.
	 */
	protected void loadDescription() {
		MissionInfo m = game.getSettings().loadLevel(levelId);
		if (m == null) {
			levelDescription = null;
		} else {
			levelDescription = m.getDescription();
		}
	}

	@Override
	public void show() {
		super.show();
		// The campaign value "level" defaults to 1. Without mission info the description is null
		// and is not drawn.
		levelId = game.getSettings().getInt("level", 1);
		
		loadDescription();
	}

	@Override
	public TextureRegion getBackgroundRegion() {
		// Reads a texture named in assetNames, so it depends on the same loading as the other
		// regions.
		return loadTexture("mission_select_screen.png", true);
	}

	@Override
	protected void addButtons() {
		// Each pair holds a label and the name of the state it switches to.
		buttons.add(new Pair(strings.translate("Begin mission"), "StateGame"));
		buttons.add(new Pair(strings.translate("Menu"), "StateMenu"));
	}

	@Override
	protected int getButtonsY() {
		return 180;
	}
}
