/*
 * A Pool whose new shells get the GameScreen as their FireListener, so critical hits from any
 * pooled shell reach that screen.
 */
package com.selnoto.islanddefence.game;

import com.badlogic.gdx.utils.Pool;
import com.selnoto.islanddefence.battle.ShipShot;

class ShipShotPool extends Pool {
    protected ShipShot createShell() {
	return new ShipShot(game);
    }

    @Override
    protected Object newObject() {
	return createShell();
    }

    final GameScreen game;


    ShipShotPool(GameScreen g) {
	game = g;
    }
}
