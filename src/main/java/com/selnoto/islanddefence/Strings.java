/*
 * Singleton text lookup whose translate returns its argument unchanged; screens pass their labels
 * through it, as BriefingScreen does for its buttons.
 */
package com.selnoto.islanddefence;

/**
 * Texts shown to the player. The game is in English only, so a text is its own translation.
 */
public class Strings {
    private static final Strings instance = new Strings();

    public static Strings getInstance() {
        return instance;
    }

    public String translate(String text) {
        return text;
    }
}
