/*
 * Drives the game from tests with Robolectric's clock as the only time source. start() must run
 * first, since every other method uses the controller, activity and graphics it sets, and each
 * wait, touch or key press advances the game in 16 ms frames. For example, waitSeconds(1.5f) runs
 * round(1500 / 16) = 94 frames, and a touch is a down and an up with one frame after each. On a
 * machine that reports neither amd64 nor x86_64, start() skips the test instead of failing it.
 */
package com.badlogic.gdx.backends.android;

import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.utils.async.ShadowAsyncExecutor;
import com.selnoto.islanddefence.MainActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the device the game runs on (no device exists here). It starts MainActivity under
 * Robolectric and plays the GL thread's part: the surface is created at 800x480, and each frame
 * is one onDrawFrame after 16 ms of Robolectric's clock. Touches and the BACK key go to the game's
 * view, pause and resume go through the activity with the GL thread's handshake, and MediaPlayer
 * is given media info for any data source, as the device's decoder would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAndroidGraphics.class, ShadowAsyncExecutor.class},
        instrumentedPackages = {"com.badlogic.gdx.backends.android", "com.badlogic.gdx.utils.async"})
public abstract class Device {
    /**
     * A frame's time: Robolectric's clock gives libGDX a delta of exactly 0.016 s.
     */
    public static final int FRAME_MILLIS = 16;

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected AndroidGraphics graphics;
    private long pressedAt;
    private final javax.microedition.khronos.opengles.GL10 gl10 =
            (javax.microedition.khronos.opengles.GL10) Proxy.newProxyInstance(
                    Device.class.getClassLoader(),
                    new Class<?>[] {javax.microedition.khronos.opengles.GL10.class},
                    (proxy, method, args) -> null);

    /**
     * libGDX 0.9.9 ships its natives for x86 and x86_64 only.
     */
    public static boolean canStartGame() {
        String arch = System.getProperty("os.arch");
        return arch.equals("amd64") || arch.equals("x86_64");
    }

    /**
     * Starts the activity (create, start, resume), creates the surface and draws the first frame.
     */
    public void start() {
        assumeTrue("libGDX 0.9.9 has no natives for " + System.getProperty("os.arch"), canStartGame());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        controller = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible();
        activity = controller.get();
        graphics = activity.graphics;
        graphics.onSurfaceCreated(gl10, null);
        graphics.onSurfaceChanged(gl10, 800, 480);
        frame();
    }

    public ApplicationListener listener() {
        return activity.listener;
    }

    /**
     * One frame: 16 ms pass, the game runs and draws, and the main thread's messages run.
     */
    public void frame() {
        SystemClock.sleep(FRAME_MILLIS);
        graphics.onDrawFrame(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void waitSeconds(float seconds) {
        for (int i = Math.round(seconds * 1000 / FRAME_MILLIS); i > 0 && !activity.isFinishing(); i--) {
            frame();
        }
    }

    public void down(int x, int y) {
        pressedAt = SystemClock.uptimeMillis();
        graphics.getView().dispatchTouchEvent(MotionEvent.obtain(pressedAt, pressedAt, MotionEvent.ACTION_DOWN, x, y, 0));
        frame();
    }

    public void up(int x, int y) {
        long now = SystemClock.uptimeMillis();
        graphics.getView().dispatchTouchEvent(MotionEvent.obtain(pressedAt, now, MotionEvent.ACTION_UP, x, y, 0));
        frame();
    }

    /**
     * Holds a finger at (x, y) of the game's 800x480 screen for the given time.
     */
    public void hold(int x, int y, float seconds) {
        down(x, y);
        waitSeconds(seconds);
        up(x, y);
    }

    public void touch(int x, int y) {
        hold(x, y, 0);
    }

    public void back() {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }

    /**
     * The activity pauses; the GL thread acknowledges the pause (and the destroy of a finishing
     * activity) as the backend waits for them.
     */
    public void pause() {
        AtomicBoolean paused = new AtomicBoolean();
        Thread glThread = new Thread(() -> {
            while (!paused.get()) {
                if (graphics.pause || graphics.destroy) {
                    graphics.onDrawFrame(null);
                }
                Thread.yield();
            }
        });
        glThread.start();
        controller.pause();
        paused.set(true);
        try {
            glThread.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public void resume() {
        controller.resume();
        frame();
    }

    /**
     * The device is turned: the activity gets a configuration change.
     */
    public void rotate() {
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = config.orientation == Configuration.ORIENTATION_PORTRAIT
                ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(config);
        frame();
    }

    /**
     * The orientation the activity asked for, or the one its manifest gives.
     */
    public boolean isLandscape() {
        int asked = activity.getRequestedOrientation();
        if (asked == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            try {
                asked = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation;
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return asked == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /**
     * Ends the activity, as the system does after finish(), and starts it anew.
     */
    public void restart() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
        pause();
        controller.stop().destroy();
        start();
    }
}
