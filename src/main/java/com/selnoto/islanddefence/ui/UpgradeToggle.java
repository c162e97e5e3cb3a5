/*
 * A shop item, drawn as an active or inactive texture with a price bar, a label and an optional
 * current-max line. configure must run before the toggle can be bought or fully drawn, since it
 * sets the hit area, font, bar textures, cost and wallet. handleTouch buys the item when the touch
 * falls inside, the requirement toggle is active and the wallet can pay. reset returns it to its
 * starting state.
 */
package com.selnoto.islanddefence.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.selnoto.islanddefence.core.GameContext;
import com.selnoto.islanddefence.game.Wallet;
import com.selnoto.islanddefence.util.GameMath;

/**
 * A purchasable unlock that may depend on another toggle being active first.
 */
public class UpgradeToggle {
	protected int width;
	protected int height;
	private boolean active;
	private boolean startActive;
	protected Vector2 position;
	private TextureRegion activeTexture;
	private String label;
	private TextureRegion inactiveTexture;
	private BitmapFont font;
	private UpgradeToggle requirement;
	private Integer current;
	private Integer max;
	private GameContext context;
	private TextureRegion bar;
	private int cost;
	private TextureRegion barBackground;
	private Wallet wallet;

	public UpgradeToggle(GameContext context, int x, int y, boolean isStartActive, String label) {
		this.context = context;
		startActive = isStartActive;
		this.label = label;
		activeTexture = null;
		inactiveTexture = null;
		font = null;
		requirement = null;

		active = startActive;
		position = new Vector2(x, y);
	}

	public void draw() {
		SpriteBatch batch = context.getBatch();
		if ((activeTexture == null) || (inactiveTexture == null)) {
			// Do nothing
		} else {
			batch.draw(active ? activeTexture : inactiveTexture, position.x, position.y);
			// Inactive toggles show the price bar near the top of the texture, with the formatted
			// cost.
			if (!active) {
				// Example: at (10, 20) with an 80-high texture and a 30-high bar, the bar sits at
				// y 62, its background starts at x 2 and is the texture width plus 8 wide, and the
				// cost is drawn at y 70.
				float y = position.y + activeTexture.getRegionHeight() - bar.getRegionHeight() - 8.0F;
				batch.draw(barBackground, position.x - 8.0F, y, activeTexture.getRegionWidth() + 8, 40.0F);
				batch.draw(bar, position.x - 8.0F, y);
				String c = GameMath.formatCount(cost);
				font.draw(batch, c, position.x + bar.getRegionWidth() - 5.0F, y + 8.0F);
			}
		}
		// Needs font, which only configure sets, whenever label and activeTexture are both set.
		if ((label != null) && (activeTexture != null)) {
			// The label sits 5 px above the active texture. When current is set, a second line
			// shows the range, e.g. "3-5".
			float y = position.y + activeTexture.getRegionHeight() + 5.0F;
			font.draw(batch, label, position.x, y);
			if (current != null) {
				String d = current + "-" + max;
				font.draw(batch, d, position.x, y + 20.0F);
			}
		}
	}

	public void setActiveTexture(TextureRegion activeTexture) {
		this.activeTexture = activeTexture;
	}

	/**
	 * The decorative texture is unused. activeTexture must be non-null, since its size plus 16 px
	 * of padding sets the hit area.
	 */
	public void configure(TextureRegion activeTexture, TextureRegion inactiveTexture,
			TextureRegion ignoredDecorativeTexture, Integer current, Integer max, BitmapFont font, TextureRegion bar,
			int cost, TextureRegion barBackground, Wallet wallet) {
		setActiveTexture(activeTexture);
		setInactiveTexture(inactiveTexture);
		// The extra 16 px extend the hit area past the texture's right and bottom edges only,
		// since position is not moved.
		width = (this.activeTexture.getRegionWidth() + 16);
		height = (this.activeTexture.getRegionHeight() + 16);

		this.current = current;
		this.max = max;
		this.font = font;
		this.bar = bar;
		this.cost = cost;
		this.barBackground = barBackground;
		this.wallet = wallet;
	}

	public void setRequirement(UpgradeToggle requirement) {
		this.requirement = requirement;
	}

	/**
	 * Returns true for any touch inside the bounds, bought or not. Activation happens once, needs
	 * the requirement toggle to be active and enough money, and spends cost.
	 */
	public boolean handleTouch(int x, int y) {
		boolean touched = true;
		// Before configure, width and height are 0, so no point is inside and wallet is never
		// reached. Points on the edges are excluded.
		if ((x > position.x) && (x < position.x + width) && (y > position.y) && (y < position.y + height)) {
			// Only the direct requirement is checked; a null requirement always passes.
			boolean requirementMet = (requirement == null) || (requirement.isActive());
			// The active check keeps a second touch from charging again.
			if ((!active) && (requirementMet) && (wallet.canAfford(cost))) {
				active = true;
				wallet.spend(cost);
			}
		} else {
			touched = false;
		}
		return touched;
	}

	/**
	 * Restores the starting state without refunding the cost.
	 */
	public void reset() {
		active = startActive;
	}

	public void setInactiveTexture(TextureRegion inactiveTexture) {
		this.inactiveTexture = inactiveTexture;
	}

	public boolean isActive() {
		return active;
	}
}
