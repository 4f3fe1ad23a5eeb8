package com.zalterix.base.frame.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Draws the watermark onto the incoming bitmap itself, so it must be mutable. color must be a
 * string Color.parseColor accepts.
 */
public class MyBitmapTransformation extends BitmapTransformation {

  private float textAlpha;
  private String content;
  private String color;
  private int textSize;
  public MyBitmapTransformation(Context context, String content, String color, int textSize, float textAlpha) {
    this.content = content;
    this.color = color;
    this.textSize = textSize;
    this.textAlpha = textAlpha;
  }

  @Override
  public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    // A size of 0 falls back to 30 and overwrites the field.
    textSize = textSize == 0 ? 30 : textSize;
    String mTextWaterMark = content;
    Bitmap bitmap = toTransform;
    final Canvas canvas = new Canvas(bitmap);
    Paint paintBitmap = new Paint();
    paintBitmap.setDither(true); // 获取跟清晰的图像采样
    paintBitmap.setColor(Color.GRAY);
    paintBitmap.setAntiAlias(true);// 设置抗锯齿
    paintBitmap.setTextAlign(Paint.Align.LEFT);

    final int width = bitmap.getWidth();
    final int height = bitmap.getHeight();

    paintBitmap.setColor(Color.parseColor(color));
    // Maps 0..1 to 0..255, so 0.3 gives 76. This must follow setColor, because setColor replaces
    // the alpha.
    paintBitmap.setAlpha((int) (textAlpha * 255));
    paintBitmap.setAntiAlias(true);
    paintBitmap.setTextSize(textSize);

    canvas.save();
    //旋转画布 从y轴负方向开始旋转，度数：-30
    canvas.rotate(-30);
    int y = height / 10;
    canvas.translate(0, y);
    float textWidth = paintBitmap.measureText(mTextWaterMark);
    int number = 0;
    while (textWidth > 0 && y <= height) {
      //每一行 绘制文字，奇数行错开一个文字宽度
      for (float x = -width + (number % 2) * textWidth; x < width; x = (float) (x + textWidth * 1.3)) {
        canvas.drawText(mTextWaterMark, x, y, paintBitmap);
      }
      y += height / 5;
      number++;
    }

    canvas.restore();
    return bitmap;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {

  }
}
