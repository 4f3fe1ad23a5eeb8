package com.zalterix.base.frame.utils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 针对Glide框架重写的Transform转换器
 */
public class GlideRoundTransform extends RoundedCornersTransformation {

    /**
     * This form passes radius and margin through unchanged and rounds all corners.
     */
    public GlideRoundTransform(int radius, int margin) {
        super(radius, margin);
    }

    public GlideRoundTransform(int radius, int margin, CornerType cornerType) {
        super(radius, margin, cornerType);
    }
}
