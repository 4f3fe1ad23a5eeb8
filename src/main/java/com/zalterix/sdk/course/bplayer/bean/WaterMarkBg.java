/*
 * Exposes DocWaterMarkBg under this package's name, passing text, size, color, alpha and the two
 * spacings through unchanged.
 */
package com.zalterix.sdk.course.bplayer.bean;

import com.zenletix.module.play.widget.DocWaterMarkBg;

/**
 * The watermark drawable under the name the course player's callers use; the app's
 * {@link DocWaterMarkBg} draws it.
 */
public class WaterMarkBg extends DocWaterMarkBg {

    public WaterMarkBg(String text, int textSize, int testColor, int alpha, int verticalSpace, int horizontalSpace) {
        super(text, textSize, testColor, alpha, verticalSpace, horizontalSpace);
    }
}
