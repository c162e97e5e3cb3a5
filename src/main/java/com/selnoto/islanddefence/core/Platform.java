package com.selnoto.islanddefence.core;

/**
 * The platform the game runs on.
 */
public enum Platform {Android}
