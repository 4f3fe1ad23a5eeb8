/*
 * Extends the course player's picture browser with two additions: one argument-free tap callback
 * that fires for taps on a picture and beside it, and a setData overload that loads the pages and
 * then lays a watermark drawable over the whole view as its foreground. Each call rebuilds the
 * watermark, and an empty text clears any earlier one.
 */
package com.zenletix.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.zalterix.sdk.course.bplayer.bean.WaterMarkBg;

import java.util.List;

/**
 * The course player's picture browser ({@link com.zalterix.sdk.course.PicBrowseViewer.PhotoBrowseView})
 * with a watermark text over the pages and a plain tap listener.
 */
public class PhotoBrowseView extends com.zalterix.sdk.course.PicBrowseViewer.PhotoBrowseView {

    public interface OnTapListener {
        void onTap();
    }

    public PhotoBrowseView(Context context) {
        super(context);
    }

    public PhotoBrowseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Any tap on a page, on the picture or beside it. */
    public void setOnPhotoBrowserTapListener(final OnTapListener listener) {
        // Both callbacks of the parent's listener go to the one listener, which must not be null
        // because it is called without a check.
        setOnPhotoBrowserTapListener(new OnPhotoBrowserTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                listener.onTap();
            }

            @Override
            public void onOutsidePhotoTap() {
                listener.onTap();
            }
        });
    }

    /**
     * The pictures from the page pos, under the watermark text (none when empty) in its colour
     * ("#RRGGBB"), size and opacity (0 to 1).
     */
    public void setData(List<String> list, int pos, String waterText, String textColor, int textSize, float textAlpha) {
        // The pages are set before the watermark is handled, so an empty text still loads them and
        // only clears the foreground.
        setData(list, pos);
        if (TextUtils.isEmpty(waterText)) {
            setForeground(null);
            return;
        }
        int color;
        // parseColor throws for a null or malformed string, and the watermark then falls back to
        // grey instead of failing.
        try {
            color = Color.parseColor(textColor);
        } catch (RuntimeException e) {
            color = Color.GRAY;
        }
        // Opacity is passed on as a whole percentage: textAlpha 0.35 becomes 35, and the cast
        // truncates, so 0.999 becomes 99.
        setForeground(new WaterMarkBg(waterText, textSize, color, (int) (textAlpha * 100), 0, 0));
    }
}
