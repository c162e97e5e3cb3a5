/*
 * The drawing services that BaseGame implements; ControlButton takes one as its context and draws
 * with getBatch.
 */
package com.selnoto.islanddefence.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.selnoto.islanddefence.ProgressData;
import com.selnoto.islanddefence.render.RenderQueue;

/**
 * What widgets, texts and ships draw with: the shared batch, the depth-sorted queue and the progress.
 */
public interface BatchProvider {
    SpriteBatch getBatch();
    ProgressData getProgress();
    RenderQueue getRenderQueue();
}
