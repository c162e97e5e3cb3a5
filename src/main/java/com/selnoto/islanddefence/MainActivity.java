/*
 * Android launcher activity: it installs the Android game config, starts the game with GL 2.0,
 * keeps it in landscape, and forwards pause and resume to the game.
 */
package com.selnoto.islanddefence;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.selnoto.islanddefence.core.Platform;

public class MainActivity extends AndroidApplication {

    private IslandDefenceGame game = null;

    public void onConfigurationChanged(Configuration config)
    {
        super.onConfigurationChanged(config);
        // Landscape is requested again on every configuration change.
        this.setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // The config is set statically before the game object exists, so it is already in place
        // when the game is built.
        IslandDefenceGame.setConfig(new AndroidGameConfig(this));

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = true;
        game = new IslandDefenceGame(Platform.Android);
		initialize(game, cfg);
	}

    @Override
    protected void onPause() {
        // The guard avoids pausing twice, and game is null until onCreate has run.
        if(game != null && !game.isPaused())
                game.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(game != null)
            game.resume();
    }
}
