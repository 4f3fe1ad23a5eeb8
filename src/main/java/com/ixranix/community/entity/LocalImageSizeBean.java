/*
 * Holds a picture's width and height as two ints. Both are 0 until set, so a 0 can also mean the
 * size was never recorded.
 */
package com.ixranix.community.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Width and height of a local picture, in pixels.
 */
public class LocalImageSizeBean implements Serializable {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
