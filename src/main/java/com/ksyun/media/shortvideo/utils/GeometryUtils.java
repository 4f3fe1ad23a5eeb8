package com.ksyun.media.shortvideo.utils;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public class GeometryUtils {

    /**
     * 将矩形按照*scale因子进行缩放
     * @param r scale操作基于的矩形
     * @param scale 缩放因子，需要为正数
     */
    public static void scaleRect(RectF r, float scale) {
        float w = r.width();
        float h = r.height();
        // Each side moves by half the growth, so the center stays put. Width 100 with scale 1.5
        // moves each side 25, giving width 150. A scale below 1 shrinks the rectangle.
        float scale_x = (scale * w - w) / 2f;
        float scale_y = (scale * h - h) / 2f;
        r.left -= scale_x;
        r.top -= scale_y;
        r.right += scale_x;
        r.bottom += scale_y;
    }

    /**
     * 将矩形按照degree角度旋转
     * @param r   原始矩形
     * @param px  旋转基准点的x值
     * @param py  旋转基准点的y值
     * @param degree 旋转角度
     */
    public static void rotateRect(RectF r, float px ,float py, float degree) {

        // Only the center is rotated. The rectangle is moved, not turned, and keeps its width and
        // height.
        float center_x = r.centerX();
        float center_y = r.centerY();

        // With y pointing down, positive degrees turn clockwise on screen: (10,0) around (0,0) by
        // 90 goes to (0,10).
        float sin = (float) Math.sin(Math.toRadians(degree));
        float cos = (float) Math.cos(Math.toRadians(degree));

        float dx = center_x - px;
        float dy = center_y - py;

        float rotate_center_x = cos * dx - sin * dy + px;
        float rotate_center_y = sin * dx + cos * dy + py;

        r.offset(rotate_center_x - center_x, rotate_center_y - center_y);

    }

    /**
     * 对点In按照基准点px,py和角度degree进行旋转
     * @param pointIn  旋转的目标点
     * @param pC   基准点
     * @param degree 旋转角度
     * @return 新的目标点
     */
    public static PointF rotatePoint(PointF pointIn, PointF pC, float degree) {
        float x1 = pointIn.x;
        float y1 = pointIn.y;

        float sin = (float) Math.sin(Math.toRadians(degree));
        float cos = (float) Math.cos(Math.toRadians(degree));

        float xx = pC.x + ((x1 - pC.x) * cos - (y1 - pC.y) * sin);
        float yy = pC.y + ((y1 - pC.y) * cos + (x1 - pC.x) * sin);

        // Returns a new point; pointIn is left unchanged.
        PointF pointOut = new PointF(xx, yy);

        return pointOut;
    }

    /**
     * 原始矩形的宽度不大于newRect时扩展到newRect的宽度，
     * 高度在原始高度的基础上增加newRect的高度和padding值.
     * @param oriRect  RectF原始矩形
     * @param newRect  扩展的引用矩形
     * @param padding  高度补偿值
     */
    public static void extendRectF(RectF oriRect, RectF newRect, int padding) {
        // Null arguments leave oriRect untouched.
        if (oriRect == null || newRect == null) {
            return;
        }

        float l = oriRect.left;
        float t = oriRect.top;
        float r = oriRect.right;
        float b = oriRect.bottom;

        if (oriRect.width() <= newRect.width()) {
            r += (newRect.width() - oriRect.width());
        }

        // Example: oriRect (0,0,50,20), newRect 80x30 and padding 10 give (0,0,80,60).
        b += (padding + newRect.height());

        oriRect.set(l, t, r, b);
    }

    /**
     * 原始矩形的宽度不大于newRect时扩展到newRect的宽度，
     * 高度在原始高度的基础上增加padding值和newRect高度与minHeight中的较大值.
     * @param oriRect  Rect原始矩形
     * @param newRect  扩展的引用矩形
     * @param padding  高度补偿值
     * @param minHeight 增加高度的最小值
     */
    public static void extendRect(Rect oriRect, Rect newRect, int padding, int minHeight) {
        if (oriRect == null || newRect == null) {
            return;
        }

        int l = oriRect.left;
        int t = oriRect.top;
        int r = oriRect.right;
        int b = oriRect.bottom;

        if (oriRect.width() <= newRect.width()) {
            r += (newRect.width() - oriRect.width());
        }

        // Example: newRect height 5, minHeight 20 and padding 10 add 30 to the bottom.
        b += (padding + Math.max(newRect.height(), minHeight));

        oriRect.set(l, t, r, b);
    }
}
