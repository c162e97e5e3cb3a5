/*
 * Pool that builds radar blips on demand, each given the sprite batch of the radar's game context.
 */
package com.selnoto.islanddefence.battle;

import com.badlogic.gdx.utils.Pool;

class BlipPool extends Pool {

    BlipPool(Radar radar) {
		this.radar = radar;
	}

	protected RadarBlip createBlip() {
        return new RadarBlip(radar.game.getBatch());
    }

    @Override
    protected Object newObject() {
        return createBlip();
    }

    final Radar radar;
}
