/*
 * Plain mutable point with a distance value, used for ship positions.
 */
package com.selnoto.islanddefence;

public class Position {

    public float posX, posY;
    public float distance;

    public Position() {
        // -1, -1 marks a position that has not been set.
        posX = -1;
        posY = -1;
        distance = 0;
    }

    public Position(float x, float y) {
        posX = x;
        // distance stays at its default of 0 here.
        posY = y;
    }

    public Position(float x, float y, float d) {
        this(x, y);
        distance = d;
    }

    @Override
    public String toString() {
        return "x=" + posX + " y=" + posY + " d=" + distance;
    }
}
