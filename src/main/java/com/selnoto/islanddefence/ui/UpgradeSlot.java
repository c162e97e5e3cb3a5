/*
 * A purchasable upgrade bar. It draws a frame, one filled or empty cell for each level up to
 * maxLevel, a label and stat value to its left, and the next price with a coin icon to its right.
 * configure must run before draw or handleTouch, because it sets the size from the filled texture
 * along with the value font, coin icon, prices and wallet. A touch inside the bounds buys one
 * level if the slot is below maxLevel and the wallet can afford nextPrice. reset puts the level
 * back to the one given at construction.
 */
package com.selnoto.islanddefence.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.selnoto.islanddefence.core.GameContext;
import com.selnoto.islanddefence.game.Wallet;
import com.selnoto.islanddefence.util.GameMath;

public class UpgradeSlot {
	protected int width;
	protected int height;
	private int level;
	private int initialLevel;
	protected Vector2 position;
	private int maxLevel;
	private String label;
	private BitmapFont labelFont;
	private TextureRegion frame;
	private TextureRegion filledTexture;
	private TextureRegion emptyTexture;
	private BitmapFont valueFont;
	private GameContext context;
	private float baseValue;
	private float increment;
	private TextureRegion coinIcon;
	private int basePrice;
	private int priceGrowth;
	private Wallet wallet;

	public UpgradeSlot(GameContext context, int x, int y, int maxLevel, int initialLevel, String label,
			BitmapFont labelFont) {
		this.context = context;
		this.initialLevel = initialLevel;
		this.maxLevel = maxLevel;
		this.label = label;
		this.labelFont = labelFont;

		frame = null;
		filledTexture = null;
		emptyTexture = null;
		valueFont = null;

		level = initialLevel;
		position = new Vector2(x, y);
	}

	public void draw() {
		SpriteBatch batch = context.getBatch();
		if (frame != null) {
			batch.draw(frame, position.x, position.y, width, height);
		}
		if ((filledTexture != null) && (emptyTexture != null)) {
			// Cells run left to right from 8 px inside the frame, one filled-texture width apart;
			// the first level cells are drawn filled.
			for (int i = 0; i < maxLevel; i++) {
				batch.draw(i < level ? filledTexture : emptyTexture, position.x + 8.0F
						+ filledTexture.getRegionWidth() * i, position.y + 8.0F);
			}
		}
		if ((label != null) && (labelFont != null)) {
			TextBounds b = labelFont.getBounds(label);
			// Centres the label vertically on a cell, using the filled texture's height, which
			// configure must have set.
			float y = position.y + 8.0F + (filledTexture.getRegionHeight() - b.height) / 2.0F;
			float x = position.x - b.width - 8.0F;
			labelFont.draw(batch, label, x, y - 5.0F);

			// Rounds the level bonus to three decimals. With base 5, increment 0.1 and level 3 the
			// text reads "5 (+0.3)"; with increment 2 it reads "5 (+6)". A negative value gets its
			// sign from the number itself, not from the added "+".
			float value = Math.round(increment * level * 1000.0F) / 1000.0F;
			// The base value is truncated to an int for display.
			String text = "" + (int) baseValue;
			if (value != 0.0F) {
				text = text + " (" + (value > 0.0F ? "+" : "");
				if (value == (int) value)
					text = text + (int) value + ")";
				else {
					text = text + value + ")";
				}
			}
			b = valueFont.getBounds(text);
			x = position.x - b.width - 8.0F;
			valueFont.draw(batch, text, x, y + b.height + 5.0F);

			float priceX = position.x + 16.0F + filledTexture.getRegionWidth() * maxLevel;
			String priceText;
			// At full level the text reads "(MAXIMUM)" and no coin icon is drawn.
			if (maxLevel == level) {
				priceText = "(MAXIMUM)";
			} else {
				batch.draw(coinIcon, priceX, position.y + 8.0F);
				priceText = GameMath.formatCount(nextPrice());
				priceX = priceX + coinIcon.getRegionWidth() + 8.0F;
			}
			valueFont.draw(batch, priceText, priceX, position.y + 8.0F + 10.0F);
		}
	}

	public void setFilledTexture(TextureRegion filledTexture) {
		this.filledTexture = filledTexture;
	}

	public void configure(TextureRegion filledTexture, TextureRegion emptyTexture,
			TextureRegion inactiveFrameTexture, float baseStatValue, float incrementPerLevel, BitmapFont valueFont,
			TextureRegion coinIcon, int basePrice, int priceGrowth, Wallet wallet) {
		setFilledTexture(filledTexture);
		setEmptyTexture(emptyTexture);
		setFrame(inactiveFrameTexture);
		// The width covers maxLevel cells plus an 8 px margin on each side; the height is one cell
		// plus the same margins.
		width = (maxLevel * this.filledTexture.getRegionWidth() + 16);
		height = (this.filledTexture.getRegionHeight() + 16);

		baseValue = baseStatValue;
		increment = incrementPerLevel;
		this.valueFont = valueFont;
		this.coinIcon = coinIcon;
		this.basePrice = basePrice;
		this.priceGrowth = priceGrowth;
		this.wallet = wallet;
	}

	public boolean handleTouch(int x, int y) {
		boolean touched = true;
		// Returns true for any touch inside the slot, even when nothing is bought, so the result
		// says whether the slot was hit, not whether a purchase was made.
		if ((x > position.x) && (x < position.x + width) && (y > position.y) && (y < position.y + height)) {
			if ((level < maxLevel) && (wallet.canAfford(nextPrice()))) {
				wallet.spend(nextPrice());
				level += 1;
			}
		} else {
			touched = false;
		}
		return touched;
	}

	// Price grows geometrically with the level being bought
	public Integer nextPrice() {
		// With base price 10 and growth 2, level 0 costs 10 × 2¹ = 20 and level 2 costs 10 × 2³ =
		// 80.
		return basePrice * (int) Math.pow(priceGrowth, level + 1);
	}

	public void setEmptyTexture(TextureRegion emptyTexture) {
		this.emptyTexture = emptyTexture;
	}

	/**
	 * Only the level goes back; the wallet is not touched.
	 */
	public void reset() {
		level = initialLevel;
	}

	public void setFrame(TextureRegion frame) {
		this.frame = frame;
	}

	public int getLevel() {
		return level;
	}
}
