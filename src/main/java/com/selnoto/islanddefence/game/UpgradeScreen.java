/*
 * Runs the upgrade shop. enter builds four sliders, five toggles and the Accept and Reset buttons
 * from the levels stored in progress; finishLoading gives them textures, fonts, values, prices and
 * one shared ScreenWallet; show copies the stored money into money and startMoney. Purchases draw
 * on money through that wallet. A left press goes to the first widget that claims it, or else to
 * MenuScreen. On release, a pressed Reset restores startMoney and resets every widget, while a
 * pressed Accept encodes the widget states back into progress, saves and switches to the menu
 * state.
 */
package com.selnoto.islanddefence.game;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selnoto.islanddefence.ui.UpgradeSlot;
import com.selnoto.islanddefence.ui.UpgradeToggle;
import com.selnoto.islanddefence.ui.Widget;
import com.selnoto.islanddefence.core.GameContext;
import com.selnoto.islanddefence.util.GameMath;

/**
 * Upgrade shop. Purchases change only the local money and the widget states until Accept writes
 * them to the progress and saves; Reset undoes them.
 */
public class UpgradeScreen extends MenuScreen {
    private TextureRegion titleTexture;
    private TextureRegion moneyIcon;
    private Widget acceptButton;
    private Widget resetButton;
    private UpgradeSlot reloadSlider;
    private UpgradeSlot aimSlider;
    private UpgradeSlot shellsSlider;
    private UpgradeSlot baseHealthSlider;
    private UpgradeToggle damage1Toggle;
    private UpgradeToggle damage2Toggle;
    private UpgradeToggle damage3Toggle;
    private UpgradeToggle fireRate2Toggle;
    private UpgradeToggle fireRate3Toggle;

    /**
     * Package-private so ScreenWallet can compare costs against it and subtract from it when a
     * widget buys something; it stays 0 until show copies in the stored amount.
     */
    int money;
    /**
     * Money held by progress when show ran; Reset returns money to this value, which refunds
     * purchases that were never accepted.
     */
    private int startMoney;

    /**
     * Returned as is by getAssetPaths, and all 18 names are loaded by name later:
     * upgrade_screen.png in getBackgroundRegion and the other 17 in finishLoading.
     */
    private final String[] textureNames = {
            "upgrade_screen.png",
            "upgrades_text.png",
            "buttonBackground120.png",
            "buttonBackgroundPressed120.png",
            "starOn.png",
            "starOff.png",
            "shells1_on.png",
            "shells1_off.png",
            "shells2_on.png",
            "shells2_off.png",
            "shells3_on.png",
            "shells3_off.png",
            "money.png",
            "opacityBlack.png",
            "turret1_on.png",
            "turret1_off.png",
            "turret2_on.png",
            "turret2_off.png"
    };

    // Layout constants
    private final int sliderX = 160;
    private final int reloadY = 90;
    private final int rowGapY = 50;
    private final int acceptX = 20;
    private final int shellsPanelX = 470;
    private final int damageRowY = 130;
    private final int footerX = 60;
    private final int footerY = 50;
    private final int turretPanelX = 510;
    private final int turretRowY = 310;
    /**
     * Base y for the Accept and Reset row (plus 240, giving 380) and for the two toggle rows
     * (minus 10, giving 130, and plus 170, giving 310).
     */
    private final int optionsTopY = 140;

    private BitmapFont menuFont;
    private BitmapFont textFont;
    private BitmapFont smallTextFont;

    public UpgradeScreen(GameContext context) {
        super(context);
        menuFont = game.getFont("fontMenu");
        textFont = game.getFont("fontText");
        smallTextFont = game.getFont("fontSmallText");
    }

    /**
     * Lets Accept count active toggles by summing these 1s and 0s.
     */
    private int toInt(boolean value) {
        return value ? 1 : 0;
    }

    @Override
    public void render() {
        SpriteBatch batch = game.getBatch();
        // Until loading ends, the textures and widget configuration set in finishLoading are
        // absent, so only the loading view is drawn.
        if (getState() == StateStatus.Loading) {
            drawLoading();
        } else {
            batch.draw(background, 0, 0);
            batch.draw(titleTexture, 50, 15);
            acceptButton.draw();
            resetButton.draw();
            reloadSlider.draw();
            aimSlider.draw();
            shellsSlider.draw();
            baseHealthSlider.draw();

            textFont.draw(batch, "Shells selection", shellsPanelX, 100);
            damage1Toggle.draw();
            damage2Toggle.draw();
            damage3Toggle.draw();

            textFont.draw(batch, "Turret extension", turretPanelX, 280);
            fireRate2Toggle.draw();
            fireRate3Toggle.draw();

            // The label's measured width places the money icon 10 units after x = 500 plus that
            // width, and the amount right at the icon's right edge: with a label 80 wide, the icon
            // goes at 590 and the amount at 590 plus the icon width. The icon sits 5 units below
            // the text's y.
            TextBounds fontSize = textFont.getBounds("Available");
            textFont.draw(batch, "Available", 500, 30);
            batch.draw(moneyIcon, fontSize.width + 500 + 10, 30 - 5);
            // Digits are grouped with the default locale's separator, so 12500 shows as 12,500 in
            // an English locale.
            textFont.draw(batch, GameMath.formatCount(money),
                    500 + fontSize.width + moneyIcon.getRegionWidth() + 10,
                    30);

            drawButtons();
        }
    }

    @Override
    public void enter() {
        // Widgets start from the levels stored in the progress. finishLoading configures them, so
        // it relies on enter having run first.
        super.enter();
        // Reset sits 170 units to the right of Accept, and both sit at y 380.
        acceptButton = new Widget(game, acceptX, optionsTopY + 240, "Accept");
        resetButton = new Widget(game, acceptX + 170, optionsTopY + 240,
                "Reset");
        // Each slider starts at its stored progress value. All four pass the same 5, and they
        // stack 70 units apart from y 90.
        reloadSlider = new UpgradeSlot(game, sliderX, reloadY, 5,
                progress.getReloadTime(), "Reload time", textFont);
        aimSlider = new UpgradeSlot(game, sliderX, reloadY + 70, 5,
                progress.getMoveSpeed(), "Aiming speed", textFont);
        shellsSlider = new UpgradeSlot(game, sliderX,
                reloadY + 140, 5, progress.getShellsAmount(),
                "Shells amount", textFont);
        baseHealthSlider = new UpgradeSlot(game, sliderX,
                reloadY + 210, 5, progress.getBaseHp(),
                "Base health", textFont);
        // A damage toggle starts active when the stored shell type reaches its index. Shell type 2
        // turns on the first two and leaves the third off, which is the same count Accept writes
        // back.
        damage1Toggle = new UpgradeToggle(game, shellsPanelX, optionsTopY - 10,
                progress.getShellType() >= 1, "Damage");
        damage2Toggle = new UpgradeToggle(game, shellsPanelX + 110,
                optionsTopY - 10, progress.getShellType() >= 2,
                "Damage");
        damage3Toggle = new UpgradeToggle(game, shellsPanelX + 220,
                optionsTopY - 10, progress.getShellType() >= 3,
                "Damage");
        // The fire rate toggles compare against 2 and 3 because Accept stores turret type as 1
        // plus the number of active toggles; turret type 1 leaves both off.
        fireRate2Toggle = new UpgradeToggle(game, shellsPanelX + 40,
                optionsTopY + 170, progress.getTurretType() >= 2,
                "Fire rate x2");
        fireRate3Toggle = new UpgradeToggle(game, shellsPanelX + 180,
                optionsTopY + 170, progress.getTurretType() >= 3,
                "Fire rate x3");
    }

    @Override
    protected String[] getAssetPaths() {
        return textureNames;
    }

    @Override
    public void exit() {
        super.exit();
        titleTexture = null;
        moneyIcon = null;
        // The two buttons are handed nulls before their references go, while the sliders and
        // toggles are simply dropped; enter builds all of them again.
        acceptButton.configure(null, null, null, null);
        resetButton.configure(null, null, null, null);
        acceptButton = null;
        resetButton = null;
        reloadSlider = null;
        baseHealthSlider = null;
        aimSlider = null;
        shellsSlider = null;
        damage1Toggle = null;
        damage2Toggle = null;
        damage3Toggle = null;
        fireRate2Toggle = null;
        fireRate3Toggle = null;
    }

    @Override
    public void finishLoading() {
        super.finishLoading();
        titleTexture = loadTexture("upgrades_text.png", true);
        TextureRegion buttonTexture = loadTexture("buttonBackground120.png",
                true);
        TextureRegion buttonPressedTexture = loadTexture(
                "buttonBackgroundPressed120.png", false);
        TextureRegion starOnTexture = loadTexture("starOn.png", true);
        TextureRegion starOffTexture = loadTexture("starOff.png", true);
        TextureRegion shells1OnTexture = loadTexture("shells1_on.png", true);
        TextureRegion shells1OffTexture = loadTexture("shells1_off.png", true);
        TextureRegion shells2OnTexture = loadTexture("shells2_on.png", true);
        TextureRegion shells2OffTexture = loadTexture("shells2_off.png", true);
        TextureRegion shells3OnTexture = loadTexture("shells3_on.png", true);
        TextureRegion shells3OffTexture = loadTexture("shells3_off.png", true);
        TextureRegion turret1OnTexture = loadTexture("turret1_on.png", true);
        TextureRegion turret1OffTexture = loadTexture("turret1_off.png", true);
        TextureRegion turret2OnTexture = loadTexture("turret2_on.png", true);
        TextureRegion turret2OffTexture = loadTexture("turret2_off.png", true);
        TextureRegion opacityBlackTexture = loadTexture(
                "opacityBlack.png", false);
        moneyIcon = loadTexture("money.png", true);

        acceptButton.configure(null, buttonTexture,
                buttonPressedTexture, menuFont);
        resetButton.configure(null, buttonTexture,
                buttonPressedTexture, menuFont);
        // One wallet is shared by all nine sliders and toggles, so every purchase spends from the
        // same money field.
        ScreenWallet wallet = new ScreenWallet(this);
        // The numeric arguments are passed per slider as they stand; the reload slider is the only
        // one with a negative value.
        reloadSlider.configure(starOnTexture, starOffTexture, null, 2f, -0.3f,
                smallTextFont, moneyIcon, 300, 2, wallet);
        aimSlider.configure(starOnTexture, starOffTexture, null, 50f, 10f,
                smallTextFont, moneyIcon, 100, 2, wallet);
        shellsSlider.configure(starOnTexture, starOffTexture, null, 20f, 20f,
                smallTextFont, moneyIcon, 250, 2, wallet);
        baseHealthSlider.configure(starOnTexture, starOffTexture, null, 1000f,
                200f, smallTextFont, moneyIcon, 200, 2, wallet);
        // The damage toggles take pairs of values that double at each step, from 1000 and 2000 up
        // to 4000 and 8000.
        damage1Toggle.configure(shells1OnTexture, shells1OffTexture, null,
                1000, 2000, smallTextFont, moneyIcon, 500, opacityBlackTexture, wallet);
        damage2Toggle.configure(shells2OnTexture, shells2OffTexture, null,
                2000, 4000, smallTextFont, moneyIcon, 1500, opacityBlackTexture, wallet);
        // setRequirement links each later toggle to the one before it: damage1 to damage2 to
        // damage3, and fire rate x2 to x3. damage1Toggle and fireRate2Toggle get no requirement.
        damage2Toggle.setRequirement(damage1Toggle);
        damage3Toggle.configure(shells3OnTexture, shells3OffTexture, null,
                4000, 8000, smallTextFont, moneyIcon, 2500, opacityBlackTexture, wallet);
        damage3Toggle.setRequirement(damage2Toggle);
        // The fire rate toggles pass null where the damage toggles pass their two values.
        fireRate2Toggle.configure(turret1OnTexture, turret1OffTexture, null,
                null, null, smallTextFont, moneyIcon, 10000, opacityBlackTexture, wallet);
        fireRate3Toggle.configure(turret2OnTexture, turret2OffTexture, null,
                null, null, smallTextFont, moneyIcon, 25000, opacityBlackTexture, wallet);
        fireRate3Toggle.setRequirement(fireRate2Toggle);
    }

    @Override
    public void show() {
        super.show();
        // A snapshot is taken on each show. Reset returns to it, and only Accept's setMoney
        // changes the stored amount.
        startMoney = progress.getMoney();
        money = startMoney;
    }

    @Override
    public TextureRegion getBackgroundRegion() {
        // This is the one name in textureNames that finishLoading does not load.
        return loadTexture("upgrade_screen.png", true);
    }

    @Override
    protected void addButtons() {
    }

    @Override
    protected int getButtonsY() {
        return 0;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (button == Input.Buttons.LEFT) {
            // Screen coordinates are unprojected through the camera into the space the widgets
            // were placed in, then truncated to ints for the hit tests.
            touchPoint.x = screenX;
            touchPoint.y = screenY;
            game.getCamera().unproject(touchPoint);
            int touchX = (int) touchPoint.x;
            int touchY = (int) touchPoint.y;
            // This is set on every left press, before any widget is tested.
            setState(StateStatus.Running);
            // At most one widget handles a press. The chain stops at the first handleTouch that
            // returns true, checking the buttons, then the sliders, then the toggles, and plays
            // the select sound. Only a press that no widget claims reaches MenuScreen's touchDown.
            if (acceptButton.handleTouch(touchX, touchY)) {
                playSelectSound();
            } else if (resetButton.handleTouch(touchX, touchY)) {
                playSelectSound();
            } else if (shellsSlider.handleTouch(touchX, touchY)) {
                playSelectSound();
            } else if (baseHealthSlider.handleTouch(touchX, touchY)) {
                playSelectSound();
            } else if (aimSlider.handleTouch(touchX, touchY)) {
                playSelectSound();
            } else if (reloadSlider.handleTouch(touchX, touchY)) {
                playSelectSound();
            } else if (damage1Toggle.handleTouch(touchX, touchY)) {
                playSelectSound();
            } else if (damage2Toggle.handleTouch(touchX, touchY)) {
                playSelectSound();
            } else if (damage3Toggle.handleTouch(touchX, touchY)) {
                playSelectSound();
            } else if (fireRate2Toggle.handleTouch(touchX, touchY)) {
                playSelectSound();
            } else if (fireRate3Toggle.handleTouch(touchX, touchY)) {
                playSelectSound();
            } else {
                super.touchDown(screenX, screenY, pointer, button);
            }
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (button == Input.Buttons.LEFT) {
            touchPoint.x = screenX;
            touchPoint.y = screenY;
            game.getCamera().unproject(touchPoint);
            // isPressed reflects the handleTouch from the press, and Reset is checked before
            // Accept.
            if (resetButton.isPressed()) {
                // money goes back first, then every slider and toggle is reset.
                money = startMoney;
                baseHealthSlider.reset();
                aimSlider.reset();
                reloadSlider.reset();
                shellsSlider.reset();
                damage1Toggle.reset();
                damage2Toggle.reset();
                damage3Toggle.reset();
                fireRate2Toggle.reset();
                fireRate3Toggle.reset();
            } else if (acceptButton.isPressed()) {
                progress.setMoney(money);
                progress.setReloadTime(reloadSlider.getLevel());
                progress.setMoveSpeed(aimSlider.getLevel());
                progress.setShellsAmount(shellsSlider.getLevel());
                progress.setBaseHp(baseHealthSlider.getLevel());
                // Shell type is the number of active damage toggles: with the first two active it
                // is 2, matching the >= checks in enter.
                int damageLevels = this.toInt(damage1Toggle.isActive())
                        + this.toInt(damage2Toggle.isActive())
                        + this.toInt(damage3Toggle.isActive());
                progress.setShellType(damageLevels);
                // Turret type is 1 plus the number of active fire rate toggles: none gives 1, x2
                // alone gives 2, and both give 3.
                int fireRateLevels = this.toInt(fireRate2Toggle.isActive())
                        + 1
                        + this.toInt(fireRate3Toggle.isActive());
                progress.setTurretType(fireRateLevels);
                // Progress is saved before the state changes to StateMenu.
                progress.save();
                game.changeState("StateMenu");
            }
            // Both buttons are released on every left release, whichever branch ran, so neither
            // stays pressed into the next touch.
            acceptButton.release();
            resetButton.release();
        }
        return false;
    }
}
