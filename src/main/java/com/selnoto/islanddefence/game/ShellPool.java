package com.selnoto.islanddefence.game;

import com.badlogic.gdx.utils.Pool;
import com.selnoto.islanddefence.battle.Shell2;

class ShellPool extends Pool {
    protected Shell2 createShell() {
	return new Shell2(game);
    }

    @Override
    protected Object newObject() {
	return createShell();
    }

    final GameScreen game;


    ShellPool(GameScreen g) {
	game = g;
    }
}
