/*
 * An immutable pair of integer coordinates, set once in the constructor and afterwards only read
 * through the getters.
 */
package com.zenletix.ui.mixtrain.data;

/**
 * A spot on the drawn training maps (islands, smart city, position map), in the pixels of the
 * map's design size; the views scale it to their own size when they draw.
 */
public class Point {
    private int x;
    private int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
