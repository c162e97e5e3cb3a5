/*
 * Checks each font against fontText, which is loaded at 32: its line height divided by fontText's
 * must be within 0.08 of size / 32. For example, fontBigText at 100 needs a ratio between 3.045
 * and 3.205.
 */
package com.selnoto.islanddefence.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import org.junit.Test;

public class FontTest extends GameTest {
    @Test
    public void fontsAreMadeFromTheirFilesAtTheAskedSizes() {
        start();
        String[] keys = {"fontMenu", "fontMedium", "fontScore", "fontText", "fontSmallText", "fontBigText"};
        int[] sizes = {50, 60, 30, 32, 24, 100};
        BitmapFont text = game().getFont("fontText");
        for (int i = 0; i < keys.length; i++) {
            BitmapFont font = game().getFont(keys[i]);
            assertTrue(font.isFlipped());
            assertEquals(sizes[i] / 32f, font.getLineHeight() / text.getLineHeight(), 0.08f);
        }
        BitmapFont lcd = game().getFont("fontScore");
        // fontScore must be fixed-width, with "iii" and "WWW" within 0.01 px; fontText must be
        // proportional, with the two widths more than 1 px apart.
        assertEquals(lcd.getBounds("iii").width, lcd.getBounds("WWW").width, 0.01f);
        assertNotEquals(text.getBounds("iii").width, text.getBounds("WWW").width, 1f);
    }
}
