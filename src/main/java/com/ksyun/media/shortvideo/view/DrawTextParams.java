package com.ksyun.media.shortvideo.view;

import android.graphics.Bitmap;
import android.text.TextPaint;

/**
 * 用作编辑后文字特效绘制参数封装类
 */

public class DrawTextParams{

    /**
     * Not applied by this class; the fields start at Java defaults (null, 0, false).
     */
    public static final int DEFAULT_TEXT_SIZE = 80;

    public String text;
    public TextPaint textPaint;
    public float text_left_padding;
    public float text_right_padding;
    public float text_top_padding;
    public float text_bottom_padding;
    public Bitmap bitmap;
    /**
     * 是否自动换行
     */
    public boolean autoNewLine = false;
}
