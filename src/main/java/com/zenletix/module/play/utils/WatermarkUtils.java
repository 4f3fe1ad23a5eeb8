/*
 * getWatermark reads a WaterMarkBean once and puts defaults where a value is missing or out of
 * range: DEFAULT_COLOR, a size that depends on isDocument, and full opacity. Each call returns a
 * new PlayWatermakEntity.
 */
package com.zenletix.module.play.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.zenletix.module.play.bean.PlayWatermakEntity;
import com.zalterix.sdk.course.lib.bean.WaterMarkBean;

/**
 * Turns the watermark settings that come with a knowledge into what the play screens draw:
 * content, colour (as a colour and as text), size, alpha as a fraction of 1 and the type (0 a
 * scrolling marquee, 1 a tiled watermark). Null when the knowledge has no settings.
 */
public class WatermarkUtils {

    public static final String DEFAULT_COLOR = "#A9A9A9";
    public static final int DEFAULT_DOC_SIZE = 14;
    public static final int DEFAULT_VIDEO_SIZE = 20;

    /**
     * @param isDocument documents and pictures (true) take a smaller default size than the video
     *                   marquee (false) when the settings give none
     */
    public static PlayWatermakEntity getWatermark(WaterMarkBean bean, boolean isDocument) {
        if (bean == null) {
            return null;
        }
        String colorStr = bean.getColor();
        int color;
        try {
            color = Color.parseColor(colorStr);
        } catch (RuntimeException e) {
            colorStr = DEFAULT_COLOR;
            color = Color.parseColor(DEFAULT_COLOR);
        }
        // A font size of zero or less becomes 14 for documents and 20 for video.
        int size = bean.getFontSize() > 0 ? bean.getFontSize() : (isDocument ? DEFAULT_DOC_SIZE : DEFAULT_VIDEO_SIZE);
        // the settings give the alpha in percent
        int alpha = bean.getAlpha();
        // 60 becomes 0.6, 150 is capped at 1.0, and 0 or below gives a fully opaque 1.0.
        float textAlpa = alpha <= 0 ? 1f : Math.min(alpha, 100) / 100f;
        // A watermark that is switched on but has empty text comes back disabled.
        boolean enable = bean.isEnabled() && !TextUtils.isEmpty(bean.getText());
        return new PlayWatermakEntity(enable, bean.getText(), color, colorStr, size, textAlpa, bean.getType());
    }
}
