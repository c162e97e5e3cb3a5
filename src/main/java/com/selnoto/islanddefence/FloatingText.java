/*
 * Draws a short-lived text label with a dark outline at a fixed point and tracks how long it has
 * been shown. Each draw call adds the frame delta to the elapsed time, and isExpired reports true
 * once that total reaches the duration.
 */
package com.selnoto.islanddefence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.selnoto.islanddefence.core.BatchProvider;

public class FloatingText {

    private Color shadowColor = Color.BLACK.cpy();
    private Color textColor = Color.WHITE.cpy();
    private BatchProvider batchProvider;
    private BitmapFont font;
    private String text;
    private Vector2 position;
    private Vector2 drawPosition;
    private float elapsed;
    private float duration;


    public FloatingText(BatchProvider batchProvider, BitmapFont font,
                        String text, float x, float y, float duration, Color textColor) {
        this.batchProvider = batchProvider;
        this.font = font;
        this.text = text;
        position = new Vector2(x, y);
        drawPosition = Vector2.Zero.cpy();
        elapsed = 0f;
        this.duration = duration;

        this.textColor = textColor;
    }

    public void draw() {
        SpriteBatch batch = batchProvider.getBatch();

        // Age grows only when draw is called, so a label that is never drawn never expires.
        elapsed += Gdx.graphics.getDeltaTime();

        drawPosition.x = position.x;
        drawPosition.y = position.y;

        Color oldColor = font.getColor();
        font.setColor(shadowColor);
        // The shadow is drawn twice, offset 2 pixels each way diagonally, before the main text
        // goes on top; positions are truncated to whole pixels.
        font.drawMultiLine(batch, text, (int)drawPosition.x - 2, (int)drawPosition.y - 2);
        font.drawMultiLine(batch, text, (int)drawPosition.x + 2, (int)drawPosition.y + 2);

        font.setColor(this.textColor);
        font.drawMultiLine(batch, text, (int)drawPosition.x, (int)drawPosition.y);
        font.setColor(oldColor);
    }

    public boolean isExpired() {
        // A duration of 0 or less makes the label expired from the start.
        return elapsed >= duration;
    }
}
