/*
 * Shows the outcome of a mission: a failed or complete image, a status title and buttons whose
 * first entry depends on the outcome. For a completed mission, show adds the mission bonus and
 * each sunk ship type's score times its count to the stored money and saves it, and render reveals
 * a reward table in steps. update lowers stage each time the timer runs out. At 3 nothing is
 * shown, at 2 only the dark panel, at 1 the mission award row, at 0 the ship rows too, and below 0
 * the total row as well.
 */
package com.selnoto.islanddefence.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selnoto.islanddefence.Pair;
import com.selnoto.islanddefence.battle.ShipClass;
import com.selnoto.islanddefence.battle.ShipSpec;
import com.selnoto.islanddefence.core.BaseGame;
import com.selnoto.islanddefence.core.GameContext;
import com.selnoto.islanddefence.core.MissionStatus;
import com.selnoto.islanddefence.util.GameMath;

import java.util.List;
import java.util.TreeMap;

public class MissionResultScreen extends MenuScreen {
	private TreeMap rewardCounts;
	private List sunkShips;
	private float timer;
	private int stage;
	private Integer totalReward;
	private final String[] textureNames = {
			"mission_status_text.png",
			"mission_failed.png",
			"mission_complete.png",
			"opacityBlack.png",
			"money.png"
	};

	private TextureRegion statusText = null;
	private TextureRegion panelBackground = null;
	private TextureRegion moneyIcon = null;
	private BitmapFont textFont = game.getFont("fontText");

	public MissionResultScreen(GameContext game) {
		super(game);
	}

	private String formatAmount(Integer amount){
		return GameMath.formatCount(amount);
	}

	/**
	 * Only Failed and Completed map to an image name.
	 */
	private String statusImageName() {
		String statusImageName = null;
		switch (game.getMissionStatus()) {
			case Failed:
				statusImageName = "mission_failed.png";
				break;
			case Completed:
				statusImageName = "mission_complete.png";
				break;
		}
		return statusImageName;
	}

	private void drawRewards() {
		SpriteBatch batch = game.getBatch();
		// Amounts are right-aligned in a column as wide as the text "50,000". The money icon sits
		// to its left, and an 80-pixel ship image sits 15 pixels further left.
		TextBounds amountBounds = textFont.getBounds("50,000");
		// Panel height is one row per ship type plus two more (award and total), each row icon
		// height plus 15 minus the last gap. For example, 2 ship types and a 30-pixel icon give 4 *
		// 45 - 15 = 165.
		float panelHeight = (sunkShips.size() + 2) * (moneyIcon.getRegionHeight() + 15) - 15;
		float panelLeft = 80;
		float panelTop = 140;
		float panelWidth = 300;
		float padding = 20;
		// The panel is stretched to cover the content plus 20 pixels of padding on each side, so
		// it is 340 pixels wide.
		batch.draw(panelBackground, panelLeft - padding, panelTop - padding, panelWidth + 2 * padding, panelHeight + 2 * padding);
		if(stage >= 2) return;

		float startX = panelLeft;
		float startY = panelTop;

		textFont.setColor(Color.WHITE);
		float xMoney = startX + panelWidth - amountBounds.width - padding;
		float xMoneyIcon = xMoney - moneyIcon.getRegionWidth();
		float xShip = xMoneyIcon - 80 - 15;
		float y = startY + padding;
		TextBounds boundsMissionAward = textFont.getBounds("Mission award");
		textFont.draw(batch, "Mission award", xMoneyIcon - boundsMissionAward.width - 15, y);
		textFont.draw(batch, formatAmount(progress.getBonus()), xMoney, y);
		batch.draw(moneyIcon, xMoneyIcon, y - 5);
		Integer total = progress.getBonus();
		// draw ships
		if (stage < 1) {
			for (Object shipObj : sunkShips) {
				ShipSpec ship = (ShipSpec) shipObj;
				ShipClass shipClass = GameScreen.getShipClassRegistry().findShipClass(ship.getTypeName());
				// Every ship type name needs an entry in rewardCounts; a null count throws when
				// it is unboxed for the multiplication.
				Integer count = (Integer) rewardCounts.get(ship.getTypeName());
				TextureRegion shipRegion = shipClass.getRegion();
				// Scales each ship image to 80 pixels wide while keeping its aspect; a
				// 160-pixel-wide region gets a scale of 0.5.
				float shipScale = 80.0f / shipRegion.getRegionWidth();
				// Each row advances y by the text height plus 15.
				y += amountBounds.height + 15;
				textFont.draw(batch, count + "x", xShip - 30, y);
				batch.draw(shipRegion, xShip, y, shipRegion.getRegionWidth() * shipScale,
						shipRegion.getRegionHeight() * shipScale);
				textFont.draw(batch, formatAmount(ship.getScore() * count), xMoney, y);
				batch.draw(moneyIcon, xMoneyIcon, y - 5);
				total += ship.getScore() * count;
			}
			if(stage < 0){
				y += amountBounds.height + 15;
				TextBounds boundsTotalAward = textFont.getBounds("Total award");
				textFont.draw(batch, "Total award", xMoneyIcon - boundsTotalAward.width - 15, y);
				// This total covers the mission award and ship rewards only; the balance from
				// before the mission is not part of it.
				textFont.draw(batch, formatAmount(total), xMoney, y);
				batch.draw(moneyIcon, xMoneyIcon, y - 5);
			}
		}
	}

	@Override
	public void render() {
		SpriteBatch batch = game.getBatch();
		if (getState() == StateStatus.Loading) {
			drawLoading();
		} else {
			batch.draw(background, 20, 90);
			float x = (BaseGame.screenWidth - statusText.getRegionWidth()) / 2;
			batch.draw(statusText, x, 15);
			drawButtons();
			if (game.getMissionStatus() == MissionStatus.Completed && stage != 3) {
				drawRewards();
			}
		}
	}

	@Override
	public void update(double deltaTime){
		// each time the timer runs out, one more part of the reward table is revealed
		if(getState() != StateStatus.Loading) {
			timer -= deltaTime;
			// The first step comes after 1 second (set in show) and later ones every 1.5 seconds,
			// so the total row appears about 5.5 seconds after show; stage keeps falling after
			// that.
			if(timer <= 0){
				timer = 1.5f;
				stage--;
			}
		}
		// The countdown is skipped while loading, and the superclass handles loading and button
		// selection after it.
		super.update(deltaTime);
	}

	@Override
	public void enter() {
		super.enter();
	}

	@Override
	protected String[] getAssetPaths() {
		return textureNames;
	}

	@Override
	public void exit() {
		super.exit();
		statusText = null;
		panelBackground = null;
		moneyIcon = null;
		// exit drops the ship list, while rewardCounts and totalReward keep their values until the
		// next show.
		sunkShips = null;
	}

	@Override
	public void finishLoading() {
		super.finishLoading();
		statusText = loadTexture("mission_status_text.png", true);
		panelBackground = loadTexture("opacityBlack.png", false);
		moneyIcon = loadTexture("money.png", true);
	}

	@Override
	public void show() {
		sunkShips = progress.getItems();
		rewardCounts = progress.getCounts();
		// The reward is credited to the progress and storage on every show() of a completed
		// mission, not only on the first.
		if (game.getMissionStatus() == MissionStatus.Completed) {
			timer = 1f;
			stage = 3;
			// For example, 1,000 saved money, a 500 bonus and three sunk ships of one type scoring
			// 200 each give 1,000 + 500 + 600 = 2,100.
			totalReward = progress.getMoney() + progress.getBonus();
			for (Object shipObj : sunkShips) {
				ShipSpec ship = (ShipSpec) shipObj;
				Integer count = (Integer) rewardCounts.get(ship.getTypeName());
				totalReward += ship.getScore() * count;
			}
			progress.setMoney(totalReward);
			game.getSettings().setInt("money", totalReward);
		} else {
			stage = 0;
		}
		super.show();
	}

	@Override
	protected StateStatus getDefaultState() {
		// The screen stays Running while the table is still being revealed and turns Waiting once
		// stage drops below zero. A failed mission starts at 0, so a single timer step does it.
		return stage >= 0 ? StateStatus.Running : StateStatus.Waiting;
	}

	@Override
	public TextureRegion getBackgroundRegion() {
		return loadTexture(statusImageName(), true);
	}

	@Override
	protected void addButtons() {
		// A completed mission leads on to the briefing, and a failed one leads back to the game.
		if (game.getMissionStatus() == MissionStatus.Completed) {
			buttons.add(new Pair(strings.translate("Next mission"), "StateBriefing"));
		} else {
			buttons.add(new Pair(strings.translate("Try Again"), "StateGame"));
		}
		buttons.add(new Pair(strings.translate("Upgrades"), "StateUpgrade"));
		buttons.add(new Pair(strings.translate("Menu"), "StateMenu"));
	}

	@Override
	protected int getButtonsY() {
		return 180;
	}
}
