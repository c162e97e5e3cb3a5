/*
 * Abstract base for screen states that manages their textures and default input. enter marks the
 * state Loading and queues every path from getAssetPaths under data/, finishLoading blocks until
 * the asset manager has loaded everything, and exit unloads the same list, so getAssetPaths must
 * return the same paths on both calls. Input handlers return false and do not consume events, and
 * BACK switches to the quit state from the main menu and to the menu state from anywhere else. The
 * select sound is cached in a static field and shared by all states.
 */
package com.selnoto.islanddefence.game;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selnoto.islanddefence.ProgressData;
import com.selnoto.islanddefence.Strings;
import com.selnoto.islanddefence.core.BaseGame;
import com.selnoto.islanddefence.core.GameContext;

/**
 * Base screen state: asset loading, loading text and default input handling.
 */
public abstract class BaseState implements InputProcessor {
	protected StateStatus state;
	protected GameContext game;
	protected Strings strings;
	protected BitmapFont font;
	protected AssetManager assets;
	protected ProgressData progress;
	
	/**
	 * Fetched on first use from the asset manager, so data/select.ogg must already be loaded by
	 * then.
	 */
	private static Sound selectSound = null;

	public BaseState(GameContext g) {
		this.game = g;
		strings = Strings.getInstance();
		font = game.getFont("fontLoading");
		assets = game.getAssets();
		progress = g.getProgress();
	}
	
	public TextureRegion loadTexture(String filePath, boolean upsideDown) {
		// Requires the texture to be loaded already; passing true flips the region vertically.
		Texture t = assets.get("data/" + filePath, Texture.class);
		TextureRegion result = new TextureRegion(t);
		result.flip(false, upsideDown);
		return result;
	}

	public void render() {
		//default empty
	}

	public void update(double time) {
		//default empty
	}
	
	/**
	 * A null array does nothing; load queues each path and otherwise unloads it, both with the
	 * data/ prefix.
	 */
	protected void loadAssets(String paths[], boolean load) {
		if (paths != null) {
			for (String p: paths) {
				if (load) {
					assets.load("data/" + p, Texture.class);
				} else {
					assets.unload("data/" + p);
				}
			}
		}
	}
	
	public void enter() {
		System.out.println("State LOAD " + toString()); 
		
		state = StateStatus.Loading;
		String p[] = getAssetPaths();
		loadAssets(p, true);
	}
	
	protected abstract String[] getAssetPaths();
	
	public void exit() {
		System.out.println("State UNLOAD " + toString());
		String p[] = getAssetPaths();
		loadAssets(p, false);
	}

	/**
	 * Wait until all queued assets are loaded; subclasses then pick up their resources.
	 */
	public void finishLoading() {
		System.out.println("State assignResources " + toString());
		// Blocks until every queued asset is loaded, including assets other states have queued.
		assets.finishLoading();
	}
	
	public void playSelectSound() {
		if (selectSound == null) {
			selectSound = game.getAssets().get("data/select.ogg", Sound.class);
		} 
		
		if (game.isSoundOn()) {
			selectSound.play();
		}
	}

	protected void drawLoading() {
		final SpriteBatch b = game.getBatch();
		String text = strings.translate("Loading...");
		TextBounds bounds = font.getBounds(text);
		// Centres the translated text on the screen using its measured bounds.
		font.draw(b, text, (BaseGame.screenWidth - bounds.width) / 2, (BaseGame.screenHeight - bounds.height) / 2);
	}

	public void show() {
	}
	
	public void hide() {
	}
	
	@Override
    public boolean keyDown(int keycode) {
        if (keycode == Keys.BACK) {
        	System.out.println("BackKey on " + toString());
        	
        	// Only the main menu quits on BACK, and every other state returns to the menu.
        	if (this instanceof MainMenuScreen) {
        		game.changeState("StateQuit");
        	} else {
        		game.changeState("StateMenu");
        	}
        }
        
        // The key is reported as unhandled even after a state change, so other processors still
        // receive it.
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}
	
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}
}
