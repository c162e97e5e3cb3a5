/*
 * Game object shared by all platforms. It passes the platform and 800, 480 to BaseGame, queues its
 * menu texture and select sound, registers six fonts, and keeps the current MissionStatus for
 * GameContext callers. create sets up the base game, creates progress data, registers every screen
 * under a string key and switches to the main menu.
 */
package com.selnoto.islanddefence;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.selnoto.islanddefence.core.BaseGame;
import com.selnoto.islanddefence.core.GameContext;
import com.selnoto.islanddefence.core.MissionStatus;
import com.selnoto.islanddefence.core.Platform;
import com.selnoto.islanddefence.game.BriefingScreen;
import com.selnoto.islanddefence.game.GameScreen;
import com.selnoto.islanddefence.game.HowToScreen;
import com.selnoto.islanddefence.game.MainMenuScreen;
import com.selnoto.islanddefence.game.MissionResultScreen;
import com.selnoto.islanddefence.game.MissionSelectScreen;
import com.selnoto.islanddefence.game.UpgradeScreen;

public class IslandDefenceGame extends BaseGame implements ApplicationListener, GameContext {

    /**
     * Stays null until the first setMissionStatus call.
     */
    protected MissionStatus missionStatus;

    public IslandDefenceGame(Platform platform) {
        super(platform, 800, 480);
    }

    @Override
    public void loadAssets() {
        assets.load("data/menuHighlight.png", Texture.class);
        assets.load("data/select.ogg", Sound.class);
    }

    @Override
    public void setMissionStatus(MissionStatus state) {
        missionStatus = state;
    }

    @Override
    public void loadFonts() {
        // Each entry gives a key, a .fnt file, a .ttf file and a size. Several keys share one file
        // at different sizes, such as normal.ttf at 24, 32, 60 and 100.
        loadFont("fontMenu", "data/menuFont.fnt", "data/menu.ttf", 50);
        loadFont("fontMedium", "data/timeFont.fnt", "data/normal.ttf", 60);
        loadFont("fontScore", "data/scoreFont.fnt", "data/lcd.ttf", 30);
        loadFont("fontText", "data/normalFont.fnt", "data/normal.ttf", 32);
        loadFont("fontSmallText", "data/normalFont.fnt", "data/normal.ttf", 24);
        loadFont("fontBigText", "data/normalFont.fnt", "data/normal.ttf", 100);
    }

    @Override
    public MissionStatus getMissionStatus() {
        return missionStatus;
    }

    @Override
    public void create() {
        // Base initialisation runs first, before progress data and the screens are built.
        super.init("IslandDefence");

        progress = new ProgressData(this);

        states.put("StateGame", new GameScreen(this));
        states.put("StateMenu", new MainMenuScreen(this));
        states.put("StateHowto", new HowToScreen(this));
        states.put("StateUpgrade", new UpgradeScreen(this));
        states.put("StateGameOver", new MissionResultScreen(this));
        states.put("StateMission", new MissionSelectScreen(this));
        states.put("StateBriefing", new BriefingScreen(this));

        // Screens are looked up by these keys, so the names used when switching state must match
        // them exactly; the game opens on the main menu.
        setState("StateMenu");
    }
}
