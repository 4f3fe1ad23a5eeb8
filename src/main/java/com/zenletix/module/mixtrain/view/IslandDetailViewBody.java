package com.zenletix.module.mixtrain.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.zenletix.module.mixtrain.contract.BodyItemClickListener;
import com.zenletix.module.mixtrain.data.IslandListResource;
import com.zenletix.module.mixtrain.data.PeriodDetailBean;
import com.zenletix.module.mixtrain.data.Point;
import com.zenletix.module.mixtrain.data.SmartCityData;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面-月份岛屿详情页面body
 */
public class IslandDetailViewBody extends View {
    private Bitmap bitmapBg2;
    private Bitmap completeTextBitmap;
    private Bitmap ongoingTextBitmap;
    private Bitmap completeBitmap;
    private Bitmap ongoingBitmap;
    private Bitmap undoBitmap;
    private Bitmap undoTextBitmap;

    private Paint paintBg;
    private int screenHeight;

    private int bitmapBgWidth; //bitmapBg的宽高
    private int bitmapBgHeight;
    private BodyItemClickListener clickListener;
    private float density;//当前屏幕的密度
    private float scaleX;
    private float scaleY;

    private TextPaint textPaint;

    //显示的数据
    private List<PeriodDetailBean> periods;
    //点击的时相
    private int phrase;

    public IslandDetailViewBody(Context context) {
        this(context, null);
    }

    public IslandDetailViewBody(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IslandDetailViewBody(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Touch handling depends on this. A clickable View returns true from onTouchEvent on
        // ACTION_DOWN, so the later ACTION_UP used for hit testing is delivered here.
        setClickable(true);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        density = metrics.density;

        periods = new ArrayList<>();
        paintBg = new Paint();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        // The text is 30 px at density 3, which is 10 px per density unit; density 2 gives 20 px.
        textPaint.setTextSize(30.0f * density / 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;
        //处理宽
        switch (widthSpecMode) {
            case MeasureSpec.AT_MOST:
                width = widthSpecSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                width = bitmapBgWidth;
                break;
            case MeasureSpec.EXACTLY:
                width = widthSpecSize;
                break;
            default:
                width = 0;
                break;
        }
        //处理高
        switch (heightSpecMode) {
            case MeasureSpec.AT_MOST:
                height = heightSpecSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                height = bitmapBgHeight;
                break;
            case MeasureSpec.EXACTLY:
                height = heightSpecSize;
                break;
            default:
                height = 0;
                break;
        }
        // Until onSizeChanged first runs, bitmapBgWidth and bitmapBgHeight are 0. An UNSPECIFIED
        // spec then gives width 0, and this check always takes the screen height.
        if (screenHeight > bitmapBgHeight) {
            height = screenHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the scaled copy held by this view is recycled before a new one replaces it. The
        // sources from IslandListResource are re-fetched each time and are not recycled here.
        if (bitmapBg2 != null && !bitmapBg2.isRecycled() && bitmapBg2 != IslandListResource.getInstance().getBitmapBg2()) {
            bitmapBg2.recycle();
        }
        bitmapBg2 = IslandListResource.getInstance().getBitmapBg2();
        bitmapBgWidth = bitmapBg2.getWidth();
        bitmapBgHeight = bitmapBg2.getHeight();
        //规定好的密度为3.0,这里计算出横向和纵向根据规定的屏幕尺寸的需要放大的倍数
        float sX = ((float) w / bitmapBgWidth);
        float sY = ((float) h / bitmapBgHeight);
        // Point coordinates are laid out for density 3.0, so the design-to-screen ratio is scaled
        // by density/3. For example, at density 2 with w equal to the background width, sX is 1
        // and scaleX is about 0.667.
        scaleX = (density / 3) * sX;
        scaleY = (density / 3) * sY;
        // 创建操作图片用的矩阵对象
        Matrix matrix = new Matrix();
        // 执行图片的缩放
        matrix.postScale(sX, sY);
        //背景模块
        bitmapBg2 = Bitmap.createBitmap(bitmapBg2, 0, 0, bitmapBgWidth, bitmapBgHeight, matrix, true);
        //已完成的文本模块
        if (completeTextBitmap != null && !completeTextBitmap.isRecycled() && completeTextBitmap != IslandListResource.getInstance().getCompleteTextBitmap()) {
            completeTextBitmap.recycle();
        }
        completeTextBitmap = IslandListResource.getInstance().getCompleteTextBitmap();
        completeTextBitmap = Bitmap.createBitmap(completeTextBitmap, 0, 0, completeTextBitmap.getWidth(), completeTextBitmap.getHeight(), matrix, true);
        //进行中的文本模块
        if (ongoingTextBitmap != null && !ongoingTextBitmap.isRecycled() && ongoingTextBitmap != IslandListResource.getInstance().getOngoingTextBitmap()) {
            ongoingTextBitmap.recycle();
        }
        ongoingTextBitmap = IslandListResource.getInstance().getOngoingTextBitmap();
        ongoingTextBitmap = Bitmap.createBitmap(ongoingTextBitmap, 0, 0, ongoingTextBitmap.getWidth(), ongoingTextBitmap.getHeight(), matrix, true);
        //未完成的文本模块
        if (undoTextBitmap != null && !undoTextBitmap.isRecycled() && undoTextBitmap != IslandListResource.getInstance().getUndoTextBitmap()) {
            undoTextBitmap.recycle();
        }
        undoTextBitmap = IslandListResource.getInstance().getUndoTextBitmap();
        undoTextBitmap = Bitmap.createBitmap(undoTextBitmap, 0, 0, undoTextBitmap.getWidth(), undoTextBitmap.getHeight(), matrix, true);
        //已完成模块
        if (completeBitmap != null && !completeBitmap.isRecycled() && completeBitmap != IslandListResource.getInstance().getCompleteBitmap()) {
            completeBitmap.recycle();
        }
        completeBitmap = IslandListResource.getInstance().getCompleteBitmap();
        completeBitmap = Bitmap.createBitmap(completeBitmap, 0, 0, completeBitmap.getWidth(), completeBitmap.getHeight(), matrix, true);
        //进行中
        if (ongoingBitmap != null && !ongoingBitmap.isRecycled() && ongoingBitmap != IslandListResource.getInstance().getOngoingBitmap()) {
            ongoingBitmap.recycle();
        }
        ongoingBitmap = IslandListResource.getInstance().getOngoingBitmap();
        ongoingBitmap = Bitmap.createBitmap(ongoingBitmap, 0, 0, ongoingBitmap.getWidth(), ongoingBitmap.getHeight(), matrix, true);
        //未完成模块
        if (undoBitmap != null && !undoBitmap.isRecycled() && undoBitmap != IslandListResource.getInstance().getUndoBitmap()) {
            undoBitmap.recycle();
        }
        undoBitmap = IslandListResource.getInstance().getUndoBitmap();
        undoBitmap = Bitmap.createBitmap(undoBitmap, 0, 0, undoBitmap.getWidth(), undoBitmap.getHeight(), matrix, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmapBg2, 0, 0, paintBg);
        List<Point> pointList = SmartCityData.getIslandDetailBodyPoint();
        List<Point> textPointList = SmartCityData.getIslandDetailBodyTextPoint();
        float textY;
        int textW;
        // Item i reads pointList and textPointList at the same index, so both lists need at least
        // as many entries as periods.
        for (int i = 0; i < periods.size(); i++) {
            PeriodDetailBean bean = periods.get(i);
            // Branches are tested in order and the first match wins. The on-going test must stay
            // ahead of the general clickable case, and any item with isComplete true ends in the
            // last branch.
            if (bean.isCanClick() && !bean.isComplete() && bean.isOnGoing()) {//任务可以点击，不是完成状态，是正在地区岛的正在进行的岛屿
                textY = (textPointList.get(i).getY() + 25) * scaleY;
                canvas.drawBitmap(ongoingBitmap, pointList.get(i).getX() * scaleX, pointList.get(i).getY() * scaleY, paintBg);
                canvas.drawBitmap(ongoingTextBitmap, textPointList.get(i).getX() * scaleX, textY, paintBg);
                // Text begins 13 design units below the top of the label bitmap.
                textY = textY + 13 * scaleY;
                //对色块边框留宽度，稍微缩短一下文字宽度
                textW = (int) (ongoingTextBitmap.getWidth() - 40 * scaleX);
            } else if (bean.isCanClick() && !bean.isComplete()) {//任务可以点击，不是完成状态，不属于正在进行的岛屿
                textY = (textPointList.get(i).getY() + 25) * scaleY;
                canvas.drawBitmap(ongoingBitmap, pointList.get(i).getX() * scaleX, pointList.get(i).getY() * scaleY, paintBg);
                canvas.drawBitmap(undoTextBitmap, textPointList.get(i).getX() * scaleX, textY, paintBg);
                textY = textY + 13 * scaleY;
                textW = (int) (undoTextBitmap.getWidth() - 40 * scaleX);
            } else if (!bean.isCanClick() && !bean.isComplete()) {
                // Locked, unfinished items place their label 25 design units higher than the other
                // states do.
                textY = textPointList.get(i).getY() * scaleY;
                canvas.drawBitmap(undoBitmap, pointList.get(i).getX() * scaleX, pointList.get(i).getY() * scaleY, paintBg);
                canvas.drawBitmap(undoTextBitmap, textPointList.get(i).getX() * scaleX, textY, paintBg);
                textY = textY + 13 * scaleY;
                textW = (int) (undoTextBitmap.getWidth() - 40 * scaleX);
            } else {
                textY = (textPointList.get(i).getY() + 25) * scaleY;
                canvas.drawBitmap(completeBitmap, pointList.get(i).getX() * scaleX, pointList.get(i).getY() * scaleY, paintBg);
                canvas.drawBitmap(completeTextBitmap, textPointList.get(i).getX() * scaleX, textY, paintBg);
                textY = textY + 13 * scaleY;
                textW = (int) (completeTextBitmap.getWidth() - 40 * scaleX);
            }
            String str = bean.getTitle();
            // Titles of two characters or fewer are never shortened.
            if (bean.getTitle().length() > 2) {
                Rect rect = new Rect();
                textPaint.getTextBounds(bean.getTitle(), 0, 1, rect);
                int w1 = rect.width();
                textPaint.getTextBounds(bean.getTitle(), 0, 2, rect);
                // w1 + w2 equals the width of the first two characters minus w1, which estimates
                // one character's advance.
                int w2 = rect.width() - w1 * 2;
                float descent = textPaint.getFontSpacing();
                int line = (int) (110 * scaleY / descent);
                // Integer division runs before the multiply. For example, textW 200, w1 + w2 of 20
                // and line 3 give 30 characters, so a longer title becomes its first 29 characters
                // plus "...".
                int allShowLen = textW / Math.max(1, w1 + w2) * line;
                if (bean.getTitle().length() > allShowLen) {
                    str = bean.getTitle().substring(0, allShowLen - 1) + "...";
                }
            }
            StaticLayout layout = new StaticLayout(
                    str,
                    0, str.length(),
                    textPaint,
                    textW, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F,
                    true
            );
            canvas.save();
            // Text is indented 20 design units from the label's left edge.
            canvas.translate((textPointList.get(i).getX() + 20) * scaleX, textY);
            layout.draw(canvas);
            canvas.restore();
        }

    }

    /**
     * The incoming list is copied, so later changes to it are not shown until setData is called
     * again. Only a redraw is requested, not a new layout.
     */
    public void setData(List<PeriodDetailBean> list) {
        periods.clear();
        periods.addAll(list);
        invalidate();
    }

    /**
     * This is the base value added to the 1-based item position passed to the click listener.
     */
    public void setPhrase(int phrase) {
        this.phrase = phrase;
    }

    private int downX = 0, downY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int moveX = (int) event.getX();
                int moveY = (int) event.getY();
                // A finger that moves more than 60 raw pixels on either axis is treated as a drag
                // and fires no click. This threshold is not scaled.
                if (Math.abs(downX - moveX) > 60 || Math.abs(downY - moveY) > 60) {
                    break;
                }
                // Hit boxes are in design coordinates and are scaled like the drawing. The four
                // boxes map items 0 to 3 to phrase + 1 to phrase + 4, so a fifth item is never
                // clickable.
                if (moveX > 575 * scaleX && moveX < 805 * scaleX && moveY > 128 * scaleY && moveY < 382 * scaleY) {
                    if (clickListener != null && !periods.isEmpty()) {
                        clickListener.onBodyItemClickListener(phrase + 1, periods.get(0));
                    }
                } else if (moveX > 336 * scaleX && moveX < 576 * scaleX && moveY > 491 * scaleY
                        && moveY < 745 * scaleY) {
                    if (clickListener != null && periods.size() - 1 >= 1) {
                        clickListener.onBodyItemClickListener(phrase + 2, periods.get(1));
                    }
                } else if (moveX > 387 * scaleX && moveX < 627 * scaleX && moveY > 1006 * scaleY
                        && moveY < 1260 * scaleY) {
                    if (clickListener != null && periods.size() - 1 >= 2) {
                        clickListener.onBodyItemClickListener(phrase + 3, periods.get(2));
                    }
                } else if (moveX > 320 * scaleX && moveX < 560 * scaleX && moveY > 1470 * scaleY
                        && moveY < 1724 * scaleY) {
                    if (clickListener != null && periods.size() - 1 == 3) {
                        clickListener.onBodyItemClickListener(phrase + 4, periods.get(3));
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setClickListener(BodyItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
