/*
 * Runs the libGDX application loop: each frame it applies any pending state change, then updates
 * and renders the current state inside one SpriteBatch pass on a camera whose y axis points down.
 * States are kept by name in states and switched in two steps: changeState records the request,
 * and applyState hides and exits the old state, then enters and shows the new one. setConfig must
 * run before init, which builds the batch, camera, assets, fonts and music player, and init must
 * run before the first frame. Pause and resume stop and restart the music, respecting the music
 * setting.
 */
package com.selnoto.islanddefence.core;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.selnoto.islanddefence.GameConfig;
import com.selnoto.islanddefence.GameSettings;
import com.selnoto.islanddefence.ProgressData;
import com.selnoto.islanddefence.audio.MusicPlayer;
import com.selnoto.islanddefence.game.BaseState;
import com.selnoto.islanddefence.render.RenderQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the game's states on a y-down camera of the game's size, and keeps the settings, fonts,
 * assets and music that the states share.
 */
public abstract class BaseGame implements ApplicationListener, GameContext {
    /**
     * The constructor sets these and init sizes the camera from them; being static, they hold the
     * values of the last game constructed.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * The width the radar spreads ship positions over.
     */
    public static float worldWidth;
    /**
     * The lane distance at which a ship is drawn at full size.
     */
    public static float referenceDistance = 1000f;

    /**
     * Static so it can be set before the game object exists; init and loadFont read it, so it must
     * be set before either runs.
     */
    private static GameConfig config;

    protected AssetManager assets;
    protected ProgressData progress;
    protected Map<String, BaseState> states = new HashMap<String, BaseState>();

    private final Platform platform;
    private final Map<String, BitmapFont> fonts = new HashMap<String, BitmapFont>();
    private GameSettings settings;
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private RenderQueue renderQueue;
    private MusicPlayer musicPlayer;
    private String musicFile;
    private BaseState current;
    private String pendingState;
    private boolean paused;

    public BaseGame(Platform platform, int width, int height) {
        this.platform = platform;
        screenWidth = width;
        screenHeight = height;
        worldWidth = width;
    }

    public static void setConfig(GameConfig gameConfig) {
        config = gameConfig;
    }

    /**
     * Sets up everything the progress data and the screens need.
     */
    protected void init(String name) {
        System.out.println(name + " on " + platform);
        settings = new GameSettings();
        batch = new SpriteBatch();
        camera = new OrthographicCamera();
        // true makes y grow downward, matching the flipped fonts.
        camera.setToOrtho(true, screenWidth, screenHeight);
        assets = new AssetManager();
        renderQueue = new RenderQueue(batch);
        // Registered first, under fontLoading, ahead of the subclass's own fonts; true flips it
        // for the y-down camera.
        fonts.put("fontLoading", new BitmapFont(true));
        // The subclass hooks run after assets and renderQueue exist, so they can use both.
        loadFonts();
        loadAssets();
        musicPlayer = config.getMusicPlayer();
        Gdx.input.setCatchBackKey(true);
    }

    public abstract void loadAssets();

    public abstract void loadFonts();

    protected void loadFont(String key, String fntFile, String ttfFile, int size) {
        fonts.put(key, config.createFont(key, ttfFile, size));
    }

    /**
     * Takes effect at once, unlike changeState, which waits for the next applyState.
     */
    protected void setState(String key) {
        changeState(key);
        applyState();
    }

    @Override
    public void changeState(String key) {
        pendingState = key;
    }

    /**
     * Leaves the current state and enters the pending one. "StateQuit" quits the game.
     */
    @Override
    public void applyState() {
        if (pendingState == null) {
            return;
        }
        String key = pendingState;
        // Cleared before the switch, so a state that calls changeState from enter or show queues a
        // new change for the next frame instead of having it overwritten here.
        pendingState = null;
        if ("StateQuit".equals(key)) {
            Gdx.app.exit();
            return;
        }
        if (current != null) {
            current.hide();
            current.exit();
        }
        // key must name a registered state; otherwise states.get returns null and enter throws
        // NullPointerException.
        current = states.get(key);
        current.enter();
        current.show();
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        // Switching before update means a state requested during the last frame gets its first
        // update in this one.
        applyState();
        // current must already be set, through setState, before the first frame.
        current.update(Gdx.graphics.getDeltaTime());
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        current.render();
        batch.end();
    }

    @Override
    public void resize(int width, int height) {
    }

    /**
     * Pauses once however often it is called: the music stops and the state is hidden.
     */
    @Override
    public void pause() {
        if (paused) {
            return;
        }
        paused = true;
        if (musicPlayer != null) {
            musicPlayer.pause();
        }
        if (current != null) {
            current.hide();
        }
    }

    @Override
    public void resume() {
        // Music restarts only through resumeMusic, so it stays off when the music setting is off
        // or no track is loaded.
        paused = false;
        if (musicPlayer != null) {
            resumeMusic();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    public void dispose() {
        // musicPlayer and assets are created by init, so dispose expects init to have run.
        musicPlayer.stop();
        assets.dispose();
    }

    @Override
    public SpriteBatch getBatch() {
        return batch;
    }

    @Override
    public ProgressData getProgress() {
        return progress;
    }

    @Override
    public RenderQueue getRenderQueue() {
        return renderQueue;
    }

    @Override
    public GameSettings getSettings() {
        return settings;
    }

    @Override
    public BitmapFont getFont(String key) {
        return fonts.get(key);
    }

    @Override
    public AssetManager getAssets() {
        return assets;
    }

    @Override
    public Camera getCamera() {
        return camera;
    }

    @Override
    public boolean isSoundOn() {
        // A missing setting counts as on because the default is 1; any stored value other than 1
        // means off.
        return settings.getInt("sound", 1) == 1;
    }

    @Override
    public void setSoundOn(boolean on) {
        settings.setInt("sound", on ? 1 : 0);
    }

    @Override
    public boolean isMusicOn() {
        return settings.getInt("music", 1) == 1;
    }

    @Override
    public void setMusicOn(boolean on) {
        settings.setInt("music", on ? 1 : 0);
    }

    /**
     * Loads the track unless it is the one already loaded, and plays it looping while music is on.
     */
    @Override
    public void playMusic(String file) {
        // file must be non-null. Asking again for the loaded track skips the reload and only
        // resumes it.
        if (!file.equals(musicFile)) {
            musicFile = file;
            musicPlayer.stop();
            musicPlayer.load(file);
            musicPlayer.setLooping(true);
        }
        resumeMusic();
    }

    @Override
    public void pauseMusic() {
        musicPlayer.pause();
    }

    @Override
    public void resumeMusic() {
        // The isLoaded check keeps play from running on a player with no track yet.
        if (isMusicOn() && musicPlayer.isLoaded()) {
            musicPlayer.play();
        }
    }

    /**
     * A resting state needs no frames of its own: rendering is continuous only while input is
     * enabled, and a touch still asks for a frame.
     */
    @Override
    public void setInputEnabled(boolean enabled) {
        Gdx.graphics.setContinuousRendering(enabled);
    }
}
