/*
 * Base for the menu screens. While loading, it polls the asset manager; once loading is done, it
 * measures the button labels and lays them out as a column of rows 70 pixels apart, centred on x
 * 630. A left touch picks the row under the pointer and starts a selection, and after half a
 * second of updates the screen switches to the state named by that button's second element.
 * Subclasses supply the buttons, their starting y and the background, and every state change also
 * sets the game's input flag.
 */
package com.selnoto.islanddefence.game;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.selnoto.islanddefence.Pair;
import com.selnoto.islanddefence.core.BaseGame;
import com.selnoto.islanddefence.core.GameContext;

public abstract class MenuScreen extends BaseState {
	private float elapsed;
	/**
	 * Seconds a selection stays highlighted before the state change.
	 */
	private static float HOLD_TIME = 0.5f;
	protected Vector2 buttonOrigin;
	protected Vector2 buttonMax;
	protected int buttonSpacing;
	protected Array buttons;
	private float buttonWidth;
	protected Vector3 touchPoint = null;
	protected TextureRegion background;
	protected TextureRegion highlight;
	protected int selectedIndex;

	private BitmapFont buttonFont;
	protected Vector3 pointerPoint;
	protected boolean selecting;

	public MenuScreen(GameContext game) {
		super(game);
		setState(StateStatus.Loading);
		touchPoint = new Vector3();
		background = null;
		highlight = null;
		selectedIndex = 0;

		buttonFont = game.getFont("fontMenu");

		pointerPoint = new Vector3();
		selecting = false;
	}

	/**
	 * Unprojects the pointer through the camera and turns it into a row index, or -1 outside the
	 * column. Integer division truncates toward zero: with the top row at y 120 and spacing 70, y
	 * 200 gives 80 / 70 = 1 and y 100 gives -20 / 70 = 0.
	 */
	private int getTouchedButton() {
		pointerPoint.x = Gdx.input.getX();
		pointerPoint.y = Gdx.input.getY();
		game.getCamera().unproject(pointerPoint);
		float left = 630 - buttonWidth / 2;
		if (pointerPoint.y >= buttonOrigin.y - 100 && pointerPoint.y < buttonMax.y
				&& pointerPoint.x >= left && pointerPoint.x < left + buttonWidth) {
			return (int) (pointerPoint.y - buttonOrigin.y) / buttonSpacing;
		} else {
			return -1;
		}
	}

	@Override
	public void update(double deltaTime) {
		if (getState() == StateStatus.Loading) {
			if (game.getAssets().update()) {
				finishLoading();
				setState(StateStatus.Waiting);
			}
		} else if (selecting) {
			elapsed += deltaTime;

			if (elapsed > HOLD_TIME) {
				String state = (String)((Pair)buttons.get(selectedIndex)).getSecond();
				game.changeState(state);
				game.applyState();
			}
		}
	}

	public void setState(StateStatus state) {
		this.state = state;
		// Input is turned off only in the Waiting state.
		game.setInputEnabled(this.state != StateStatus.Waiting);
	}

	@Override
	public void enter() {
		super.enter();
		game.playMusic("data/menu.mid");
		// The list is rebuilt on each enter, so subclasses whose buttons depend on game status,
		// such as the mission result screen, get a fresh list.
		buttons = new Array();
		addButtons();
	}

	@Override
	public void exit() {
		background = null;
		highlight = null;
	}

	@Override
	public void finishLoading() {
		super.finishLoading();
		background = getBackgroundRegion();
		highlight = loadTexture("menuHighlight.png", true);
		if (buttons != null) {
			// The row width is the widest label. buttonMax.y ends 20 pixels short of the last
			// row's full spacing, so five buttons from y 120 reach 100 + 5 * 70 = 450.
			buttonWidth = 0;
			for (int i = 0, n = buttons.size; i < n; i++) {
				TextBounds bounds = buttonFont.getBounds((CharSequence) ((Pair) buttons.get(i)).getFirst());
				if (bounds.width > buttonWidth) {
					buttonWidth = bounds.width;
				}
			}
			buttonOrigin = new Vector2((BaseGame.screenWidth - buttonWidth) / 2, getButtonsY());
			buttonSpacing = 70;
			buttonMax = new Vector2(buttonOrigin.x + buttonWidth, getButtonsY() - 20 + buttons.size * buttonSpacing);
		}

		// This screen becomes the input processor only after its assets are ready.
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void show() {
		// Forcing Loading makes update poll the asset manager again on every show.
		setState(StateStatus.Loading);
		selecting = false;
		super.show();
	}

	protected StateStatus getDefaultState() {
		return StateStatus.Waiting;
	}

	public TextureRegion getBackgroundRegion() {
		return loadTexture("board.png", true);
	}

	abstract protected void addButtons();

	abstract protected int getButtonsY();

	protected void drawButtons() {
		SpriteBatch batch = game.getBatch();
		int n = buttons == null ? 0 : buttons.size;
		for (int i = 0; i < n; i++) {
			TextBounds bounds = buttonFont.getBounds((CharSequence) ((Pair) buttons.get(i)).getFirst());
			buttonFont.setColor(0, 0, 0, 0.5f);
			// A half-transparent black copy offset 4 pixels in y acts as a shadow under the white
			// label drawn next.
			buttonFont.draw(batch, (CharSequence) ((Pair) buttons.get(i)).getFirst(), 630 - bounds.width / 2, buttonOrigin.y + buttonSpacing * i + 4);
			buttonFont.setColor(1, 1, 1, 1f);
			buttonFont.draw(batch, (CharSequence) ((Pair) buttons.get(i)).getFirst(), 630 - bounds.width / 2, buttonOrigin.y + buttonSpacing * i);
		}
		if(selecting){
			batch.draw(highlight, 630 - highlight.getRegionWidth() / 2, buttonOrigin.y + selectedIndex * buttonSpacing - 4);
		} else {
			// While nothing is selected, each draw resets the state to the subclass default.
			setState(getDefaultState());
		}
	}

	public StateStatus getState() {
		return state;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if(button == Input.Buttons.LEFT) {
			setState(StateStatus.Running);
			playSelectSound();
			int touchedButton = getTouchedButton();
			// In a browser build, any row past the second is treated as the first.
			if(touchedButton > 1 && Gdx.app.getType() == ApplicationType.WebGL) {
				touchedButton = 0;
			}
			if(touchedButton != -1){
				selecting = true;
				elapsed = 0;
				selectedIndex = touchedButton;
			}
		}
		return false;
	}
}
