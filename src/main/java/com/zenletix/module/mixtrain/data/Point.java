/*
 * Pair of float coordinates that cannot change after construction, since both fields are set only
 * in the constructor and have no setters, so one Point can be shared between lists.
 */
package com.zenletix.module.mixtrain.data;

/**
 * A place on the drawn maps of the mixed training (islands, smart city) and the position map,
 * in the pixels of the map picture as designed; the views scale it to the screen.
 */
public class Point {
    private float x;
    private float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
