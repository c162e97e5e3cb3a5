/*
 * Pool that builds shells on demand, each using the owning cannon as its target finder.
 */
package com.selnoto.islanddefence.battle;

import com.badlogic.gdx.utils.Pool;

class ShellPool extends Pool {

    ShellPool(Cannon cannon) {
		this.cannon = cannon;
	}

	protected Shell createShell() {
        return new Shell(cannon);
    }

    @Override
    protected Object newObject() {
        return createShell();
    }

    final Cannon cannon;
}
