package com.ksyun.media.shortvideo.view;

import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 * 定义辅助View 信息
 */

public class StickerHelpBoxInfo {
    /**
     * Public fields that stay null until the caller assigns them.
     */
    public Bitmap rotateBit;
    public Bitmap deleteBit;
    public Paint helpBoxPaint;


}
