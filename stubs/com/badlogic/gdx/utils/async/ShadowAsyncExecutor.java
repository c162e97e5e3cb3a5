package com.badlogic.gdx.utils.async;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.FutureTask;

/**
 * Part of the device stand-in: a device loads the game's small assets within a frame, so libGDX's
 * background tasks run at once here, and a run repeats frame by frame.
 */
@Implements(value = AsyncExecutor.class, isInAndroidSdk = false)
public class ShadowAsyncExecutor {
    @Implementation
    protected <T> AsyncResult<T> submit(AsyncTask<T> task) {
        FutureTask<T> future = new FutureTask<T>(task::call);
        // Runs the task before returning, unlike libGDX's background thread.
        future.run();
        return new AsyncResult<T>(future);
    }
}
