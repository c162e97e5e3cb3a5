/*
 * Supplies the Android side of GameConfig to BaseGame: a new music player built on the Android
 * Context for each request, the game's name, and bitmap fonts rendered from TTF files.
 */
package com.selnoto.islanddefence;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.selnoto.islanddefence.audio.MusicPlayer;

/**
 * The Android platform hooks: music through SoundPlayer, fonts made from TTF files by FreeType.
 */
public class AndroidGameConfig implements GameConfig {
    private final Context context;

    public AndroidGameConfig(Context context) {
        this.context = context;
    }

    @Override
    public MusicPlayer getMusicPlayer() {
        return new SoundPlayer(context);
    }

    @Override
    public String getName() {
        return "Island Defence";
    }

    /**
     * The font is flipped for the game's y-down camera.
     */
    @Override
    public BitmapFont createFont(String key, String fontFilePath, int size) {
        // Each call builds its own generator and frees it right after generating, so every font
        // reopens and re-reads its TTF file.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(fontFilePath));
        // Only the characters in DEFAULT_CHARS get glyphs.
        BitmapFont font = generator.generateFont(size, FreeTypeFontGenerator.DEFAULT_CHARS, true);
        generator.dispose();
        return font;
    }
}
