package com.selnoto.islanddefence.game;

/**
 * Load and run status of a screen state.
 */
public enum StateStatus {Loading, Waiting, Running, Stopping}
