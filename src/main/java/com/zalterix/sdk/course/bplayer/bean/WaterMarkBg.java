package com.zalterix.sdk.course.bplayer.bean;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Transparent drawable that draws the text three times along 45° lines at the quarter points of
 * the longer side.
 */
public class WaterMarkBg extends Drawable {
    private Paint paint = new Paint();
    private String text = "示例水印";
    int textSize = 80;
    int testColor = Color.parseColor("#555555");
    float verticalSpace = 80f;
    int horizontalSpace = 80;
    int alpha = 100;
    boolean isCSize = false;
    int width = 0;
    int height = 0;
    boolean isLoadedSize = false;//是否已通过setSize记录参考尺寸，仅记录一次

    public WaterMarkBg(String text, int textSize, int testColor, int alpha, int verticalSpace, int horizontalSpace) {
        this.text = text;
        this.textSize = textSize;
        this.testColor = testColor;
        this.alpha = alpha;
        this.verticalSpace = verticalSpace;
        this.horizontalSpace = horizontalSpace;
        this.textSize = textSize;
    }

    /**
     * 记录参考尺寸，仅首次有效，绘制时按实际宽度等比缩放字号
     *
     * @param width  参考宽度
     * @param height 参考高度
     */
    public void setSize(int width, int height) {
        // Only the first positive size is kept; later calls and zero or negative values are
        // ignored. This keeps width non-zero for the scaling in draw.
        if (width > 0 && height > 0 && !isLoadedSize) {
            isCSize = true;
            isLoadedSize = true;
            this.width = width;
            this.height = height;
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Log.e("WaterMarkBg", "onBoundsChange: " + bounds.bottom);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        // Uses right and bottom as the size, which assumes bounds start at 0,0.
        int surfaceWidth = getBounds().right;
        int surfaceHeight = getBounds().bottom;
        // 透明背景
        int color = Color.parseColor("#00000000");
        canvas.drawColor(color);

        paint.setColor(testColor); // 文本颜色
        paint.setAntiAlias(true); // 抗锯齿
        paint.setAlpha(alpha);
        paint.setTextSize(textSize);
        if (isLoadedSize){
            // Font scales with width, e.g. 80 at a reference width of 1080 becomes 40 on a
            // 540-wide surface.
            paint.setTextSize(textSize * surfaceWidth * 1.0f / width);
        }


        canvas.save();
        paint.setTextAlign(Paint.Align.LEFT);
        float blank = paint.measureText(text);
        // Landscape places the texts at 1/4, 2/4 and 3/4 of the width at mid height; portrait
        // places them along the height at mid width.
        for (int i = 1; i <= 3; i++) {
            int x = surfaceWidth * i / 4;
            int y = surfaceHeight * 2/4;
            if (surfaceHeight > surfaceWidth) {
                x = surfaceWidth * 2/4;
                y = surfaceHeight * i/4;
            }
            Path path = new Path();
            // 2.82 is about 2√2, so the diagonal path is about as long as the text and is centred
            // on x,y.
            path.moveTo(x - blank / 2.82f, y + blank / 2.82f);
            path.lineTo(x + blank / 2.82f, y - blank / 2.82f);
            canvas.drawTextOnPath(text, path, 0, 0, paint);
        }
        canvas.restore();
    }


    /**
     * Ignored; the paint alpha comes only from the constructor value.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }


}
