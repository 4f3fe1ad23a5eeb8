/*
 * Adds nothing to universal-image-loader's CircleBitmapDisplayer; the only constructor calls the
 * parent's no-argument one.
 */
package com.zalterix.sdk.xuanke.view;

/**
 * Shows a loaded head picture cropped to a circle (universal-image-loader's circle displayer).
 */
public class CircleBitmapDisplayer extends com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer {

    public CircleBitmapDisplayer() {
        super();
    }
}
