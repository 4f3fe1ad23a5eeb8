package com.zenletix.ui.mixtrain.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.zenletix.ui.mixtrain.data.IslandListResource;
import com.zenletix.ui.mixtrain.data.PeriodDetailBean;
import com.zenletix.ui.mixtrain.data.Point;
import com.zenletix.ui.mixtrain.data.SmartCityData;

import java.util.ArrayList;
import java.util.List;

/**
 * Head view of an island detail page. It draws a scaled background, one icon and one text plate
 * per period, the wrapped period title, and maps taps in five fixed regions to the listener.
 */
public class IslandDetailViewHead extends View {
    private Bitmap bitmapBg;
    private Bitmap completeTextBitmap;
    private Bitmap ongoingTextBitmap;
    private Bitmap undoTextBitmap;
    private Bitmap completeBitmap;
    private Bitmap ongoingBitmap;
    private Bitmap undoBitmap;
    private Paint paintBg;
    private int bitmapBgWidth;
    private int bitmapBgHeight;
    private int screenHeight;
    private List<PeriodDetailBean> periods;

    private TextPaint textPaint;

    private float density;

    List<Point> detailPoint, textPoint;
    private float scaleX;
    private float scaleY;

    private HeadItemClickListener clickListener;

    public IslandDetailViewHead(Context context) {
        this(context, null);
    }

    public IslandDetailViewHead(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IslandDetailViewHead(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setClickable(true);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        density = metrics.density;
        periods = new ArrayList<>();
        detailPoint = SmartCityData.getIslandDetailHeadPoint();
        textPoint = SmartCityData.getIslandDetailHeadTextPoint();
        paintBg = new Paint();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(30 * density / 3);
    }

    /**
     * onMeasure()方法测量View大小
     * @param widthMeasureSpec <<1>>
     *                         <<2>>
     * @param heightMeasureSpec <<3>>
     *                          <<4>>
     * <<1>>父控件对其传入的宽度
     * <<2>>父控件对其传入的宽度的模式（用一个int数字类型的int值表示三种模式）
     * 三种模式如下：
     * match_parent：
     * 精确模式，对应EXACTLY模式，即具体的数值
     * wrap_content：
     * 最大模式，对应AT_MOST模式，即不能大于它的父控件对它指定的最大值
     * 不指定：
     * 未指定模式，对应UNSPECIFIED模式，即不定，可以无线大
     *
     * <<3>>父控件对其传入的高度
     * <<4>>父控件对其传入的高度的模式，三种模式如上
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //只需要判断父控件传入的宽高就行了
        //1.具体的值满足，什么都不用改
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int width = 0;
        switch (specModeWidth) {
            case MeasureSpec.AT_MOST:
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                // bitmapBgWidth stays 0 until onSizeChanged has run, so an unspecified first
                // measure gives a width of 0.
                width = bitmapBgWidth;
                break;
            case MeasureSpec.EXACTLY:
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;
        }

        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int height = 0;
        switch (specModeHeight) {
            case MeasureSpec.AT_MOST:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                height = bitmapBgHeight;

                break;
            case MeasureSpec.EXACTLY:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
        }

        // Whenever the screen is taller than the background bitmap, the measured height becomes
        // the screen height, whatever the spec mode. Before the first onSizeChanged,
        // bitmapBgHeight is 0, so this always applies on the first pass.
        if (screenHeight > bitmapBgHeight)
            height = screenHeight;

        //保存自己的高度宽度，如果不调用这个方法，那么自定义view将直接崩溃
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any earlier scaled copy is recycled before the background is fetched and scaled again
        // for the new size.
        if (bitmapBg != null && !bitmapBg.isRecycled() && bitmapBg != IslandListResource.getInstance().getBitmapBg()) {
            bitmapBg.recycle();
        }
        //背景图片宽高
        bitmapBg = IslandListResource.getInstance().getBitmapBg();
        bitmapBgWidth = bitmapBg.getWidth();
        bitmapBgHeight = bitmapBg.getHeight();
        float scaleWidth = w / (float) bitmapBgWidth;
        float scaleHeihgt = h / (float) bitmapBgHeight;
        // Point coordinates are scaled by density / 3 times the view-to-bitmap ratio. For example,
        // with density 3 and a view twice the bitmap width, scaleX is 1 * 2 = 2, so a point at x =
        // 100 draws at 200.
        scaleX = density / 3 * scaleWidth;
        scaleY = density / 3 * scaleHeihgt;
        Matrix matrix = new Matrix();
        // One matrix stretches the background and every state bitmap by the same factors, so icons
        // keep their place relative to the background.
        matrix.postScale(scaleWidth, scaleHeihgt);
        bitmapBg = Bitmap.createBitmap(bitmapBg, 0, 0, bitmapBgWidth, bitmapBgHeight, matrix, true);


        if (completeTextBitmap != null && !completeTextBitmap.isRecycled() && completeTextBitmap != IslandListResource.getInstance().getCompleteTextBitmap()) {
            completeTextBitmap.recycle();
        }
        completeTextBitmap = IslandListResource.getInstance().getCompleteTextBitmap();
        completeTextBitmap = Bitmap.createBitmap(completeTextBitmap, 0, 0,
                completeTextBitmap.getWidth(), completeTextBitmap.getHeight(), matrix, true);

        if (ongoingTextBitmap != null && !ongoingTextBitmap.isRecycled() && ongoingTextBitmap != IslandListResource.getInstance().getOngoingTextBitmap()) {
            ongoingTextBitmap.recycle();
        }
        ongoingTextBitmap = IslandListResource.getInstance().getOngoingTextBitmap();
        ongoingTextBitmap = Bitmap.createBitmap(ongoingTextBitmap, 0, 0,
                ongoingTextBitmap.getWidth(), ongoingTextBitmap.getHeight(), matrix, true);

        if (undoTextBitmap != null && !undoTextBitmap.isRecycled() && undoTextBitmap != IslandListResource.getInstance().getUndoTextBitmap()) {
            undoTextBitmap.recycle();
        }
        undoTextBitmap = IslandListResource.getInstance().getUndoTextBitmap();
        undoTextBitmap = Bitmap.createBitmap(undoTextBitmap, 0, 0,
                undoTextBitmap.getWidth(), undoTextBitmap.getHeight(), matrix, true);

        if (completeBitmap != null && !completeBitmap.isRecycled() && completeBitmap != IslandListResource.getInstance().getCompleteBitmap()) {
            completeBitmap.recycle();
        }
        completeBitmap = IslandListResource.getInstance().getCompleteBitmap();
        completeBitmap = Bitmap.createBitmap(completeBitmap, 0, 0,
                completeBitmap.getWidth(), completeBitmap.getHeight(), matrix, true);

        if (ongoingBitmap != null && !ongoingBitmap.isRecycled() && ongoingBitmap != IslandListResource.getInstance().getOngoingBitmap()) {
            ongoingBitmap.recycle();
        }
        ongoingBitmap = IslandListResource.getInstance().getOngoingBitmap();
        ongoingBitmap = Bitmap.createBitmap(ongoingBitmap, 0, 0,
                ongoingBitmap.getWidth(), ongoingBitmap.getHeight(), matrix, true);

        if (undoBitmap != null && !undoBitmap.isRecycled() && undoBitmap != IslandListResource.getInstance().getUndoBitmap()) {
            undoBitmap.recycle();
        }
        undoBitmap = IslandListResource.getInstance().getUndoBitmap();
        undoBitmap = Bitmap.createBitmap(undoBitmap, 0, 0,
                undoBitmap.getWidth(), undoBitmap.getHeight(), matrix, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmapBg, 0, 0, paintBg);

        // Index i picks both detailPoint and textPoint, so periods must not hold more entries
        // than these point lists.
        for (int i = 0; i < periods.size(); i++) {
            float lineTopY;
            int useWidth;
            PeriodDetailBean bean = periods.get(i);
            // Clickable, unfinished and ongoing means the ongoing icon with the ongoing plate.
            // Clickable and unfinished but not ongoing means the ongoing icon with the undo plate.
            // Not clickable and unfinished means the undo icon, drawn 25 units higher. Everything
            // else, including complete items, gets the complete images.
            if (bean.isCanClick() && !bean.isComplete() && bean.isOnGoing()) {
                lineTopY = (textPoint.get(i).getY() + 25) * scaleY;
                canvas.drawBitmap(ongoingBitmap, detailPoint.get(i).getX() * scaleX, detailPoint.get(i).getY() * scaleY, paintBg);
                canvas.drawBitmap(ongoingTextBitmap, textPoint.get(i).getX() * scaleX, lineTopY, paintBg);
                // Text width is the plate width minus a 40-unit margin. The title is drawn 20
                // units in from the plate's left edge.
                useWidth = (int) (ongoingTextBitmap.getWidth() - 40 * scaleX);
            } else if (bean.isCanClick() && !bean.isComplete()) {
                lineTopY = (textPoint.get(i).getY() + 25) * scaleY;
                canvas.drawBitmap(ongoingBitmap, detailPoint.get(i).getX() * scaleX, detailPoint.get(i).getY() * scaleY, paintBg);
                canvas.drawBitmap(undoTextBitmap, textPoint.get(i).getX() * scaleX, lineTopY, paintBg);
                useWidth = (int) (undoTextBitmap.getWidth() - 40 * scaleX);
            } else if (!bean.isCanClick() && !bean.isComplete()) {
                lineTopY = (textPoint.get(i).getY()) * scaleY;
                canvas.drawBitmap(undoBitmap, detailPoint.get(i).getX() * scaleX, detailPoint.get(i).getY() * scaleY, paintBg);
                canvas.drawBitmap(undoTextBitmap, textPoint.get(i).getX() * scaleX, lineTopY, paintBg);
                useWidth = (int) (undoTextBitmap.getWidth() - 40 * scaleX);
            } else {
                lineTopY = (textPoint.get(i).getY() + 25) * scaleY;
                canvas.drawBitmap(completeBitmap, detailPoint.get(i).getX() * scaleX, detailPoint.get(i).getY() * scaleY, paintBg);
                canvas.drawBitmap(completeTextBitmap, textPoint.get(i).getX() * scaleX, lineTopY, paintBg);
                useWidth = (int) (completeTextBitmap.getWidth() - 40 * scaleX);
            }

            String title;
            // Titles of two characters or fewer skip the length limit entirely.
            if (bean.getTitle().length() > 2) {
                Rect rect = new Rect();
                textPaint.getTextBounds(bean.getTitle(), 0, 1, rect);
                int textWidth = rect.width();

                textPaint.getTextBounds(bean.getTitle(), 0, 2, rect);
                int twoTextWidth = rect.width();


                // The gap between characters is the width of the first two characters minus twice
                // the width of the first one.
                int textHorizontalSpace = twoTextWidth - textWidth * 2;
                float textVerticalSpace = textPaint.getFontSpacing();
                // 标题区域可容纳的行数与字数，超出部分用省略号截断
                int lineCount = (int) (110f * scaleY / textVerticalSpace);
                int titleLimit = (useWidth / Math.max(1, textWidth + textHorizontalSpace)) * lineCount;
                if (bean.getTitle().length() > titleLimit) {
                    // Cutting at titleLimit - 1 leaves room for the ellipsis. A titleLimit of 0
                    // makes substring throw.
                    title = bean.getTitle().substring(0, titleLimit - 1) + "...";
                } else
                    title = bean.getTitle();
            } else {
                title = bean.getTitle();
            }
            StaticLayout staticLayout = new StaticLayout(title, 0, title.length(), textPaint,
                    useWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
            canvas.save();
            // The title block starts 13 scaled units below the plate's top.
            canvas.translate((textPoint.get(i).getX() + 20) * scaleX, lineTopY + 13 * scaleY);

            staticLayout.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * The list is copied, so later changes to the caller's list are not seen until setData is
     * called again.
     */
    public void setData(List<PeriodDetailBean> data) {
        periods.clear();
        periods.addAll(data);
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int upX = (int) event.getX();
                int upY = (int) event.getY();
                // A press that moves more than 60 px on either axis between down and up counts as
                // a drag, not a tap.
                if (Math.abs(downX - upX) > 60 || Math.abs(downY - upY) > 60) {
                    break;
                }
                // The five hit boxes are in unscaled units and must match the icon positions.
                // Tapping box n reads periods.get(n), and is ignored when there are fewer items.
                if (upX > 385 * scaleX && upX < 624 * scaleX && upY > 15 * scaleY && upY < 254 * scaleY) {
                    //1
                    if (null != clickListener && periods.size() > 0)
                        clickListener.onHeadItemClickListener(0, periods.get(0));
                } else if (upX > 459 * scaleX && upX < 698 * scaleX && upY > 390 * scaleY && upY < 636 * scaleY) {
                    //2
                    if (null != clickListener && periods.size() > 1)
                        clickListener.onHeadItemClickListener(1, periods.get(1));
                } else if (upX > 388 * scaleX && upX < 627 * scaleX && upY > 725 * scaleY && upY < 979 * scaleY) {
                    //3
                    if (null != clickListener && periods.size() > 2)
                        clickListener.onHeadItemClickListener(2, periods.get(2));
                } else if (upX > 263 * scaleX && upX < 502 * scaleX && upY > 1131 * scaleY && upY < 1386 * scaleY) {
                    //4
                    if (null != clickListener && periods.size() > 3)
                        clickListener.onHeadItemClickListener(3, periods.get(3));
                } else if (upX > 359 * scaleX && upX < 600 * scaleX && upY > 1537 * scaleY && upY < 1792 * scaleY) {
                    //5
                    if (null != clickListener && periods.size() > 4)
                        clickListener.onHeadItemClickListener(4, periods.get(4));
                }
                break;
            default:
                break;
        }
        // The event is still passed to super, so normal click handling runs as well.
        return super.onTouchEvent(event);
    }

    /**
     * Holds the down position until the matching up event arrives.
     */
    private int downX = 0, downY = 0;

    public void setClickListener(HeadItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
