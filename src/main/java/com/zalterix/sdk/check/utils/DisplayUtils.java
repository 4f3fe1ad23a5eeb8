/*
 * Converts density-independent sizes to pixels and renders a view that is already laid out into a
 * white-backed bitmap, with optional blank rows below it.
 */
package com.zalterix.sdk.check.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * dp to px, and a picture of a view (for sharing a check result).
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast truncates: 5 dp at density 1.5
     * gives 7.5 + 0.5 = 8.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Draws the view into a bitmap of its size plus extraHeight at the bottom (room for the bar
     * height that the callers pass).
     */
    public static Bitmap convertViewToBitmap(View view, int extraHeight) {
        // createBitmap rejects zero sizes, so a view not yet laid out still yields a 1-pixel-wide
        // bitmap instead of an exception.
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight() + extraHeight);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill keeps unpainted parts opaque; the view draws from the top, so the
        // extraHeight rows below it stay white.
        canvas.drawColor(android.graphics.Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
