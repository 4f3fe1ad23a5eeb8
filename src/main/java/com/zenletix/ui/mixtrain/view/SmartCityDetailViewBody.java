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

import com.zenletix.ui.mixtrain.data.PeriodDetailBean;
import com.zenletix.ui.mixtrain.data.Point;
import com.zenletix.ui.mixtrain.data.SmartCityData;
import com.zenletix.ui.mixtrain.data.SmartCityListResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a fixed map background with up to five stage markers and labels, placed from design
 * coordinates scaled to the view size. A tap in one of five fixed rectangles reports the matching
 * stage to the listener.
 */
public class SmartCityDetailViewBody extends View {

    private float density;
    private Paint paintBg;
    private Bitmap bitmapBg2;
    private int bitmapBgWidth;
    private int bitmapBgHeight;
    private int screenHeight;

    private TextPaint textPaint;
    private float scaleX;
    private float scaleY;

    private Bitmap completeTextBitmap;
    private Bitmap ongoingTextBitmap;
    private Bitmap undoTextBitmap;

    private Bitmap completeBitmap;
    private Bitmap ongoingBitmap;
    private Bitmap undoBitmap;

    private BodyItemClickListener clickListener;
    private int phrase;


    List<Point> detailPoint;
    List<Point> textPoint;

    private List<PeriodDetailBean> periods;

    public SmartCityDetailViewBody(Context context) {
        this(context, null);
    }

    public SmartCityDetailViewBody(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartCityDetailViewBody(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Being clickable makes super.onTouchEvent consume ACTION_DOWN, so the ACTION_UP handled
        // below is delivered.
        setClickable(true);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.density;
        periods = new ArrayList<>();
        detailPoint = SmartCityData.getSmartCityDetailPoint();
        textPoint = SmartCityData.getSmartCityDetailTextPoint();
        paintBg = new Paint();
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

        textPaint.setColor(Color.WHITE);
        // 30 * density / 3 px, so a density of 3 gives 30 px and a density of 2 gives 20 px.
        textPaint.setTextSize(30 * density / 3);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        switch (modeW) {
            case MeasureSpec.UNSPECIFIED://未知的大小，父容器没有给它约束
                width = bitmapBgWidth;
                break;
            case MeasureSpec.EXACTLY://精确值或match_parent，父容器已经测量出View的精确值
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;
            case MeasureSpec.AT_MOST://wrap_content，父容器给它一个最大值的约束
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;
        }

        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        switch (modeH) {
            case MeasureSpec.UNSPECIFIED://未知的大小，父容器没有给它约束
                height = bitmapBgHeight;
                break;
            case MeasureSpec.EXACTLY://精确值或match_parent，父容器已经测量出View的精确值
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.AT_MOST://wrap_content，父容器给它一个最大值的约束
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
        }
        // Before the first onSizeChanged, bitmapBgHeight is 0, so the first measure always takes
        // the screen height. Later measures still grow to the screen height whenever the screen is
        // taller than the background.
        if (screenHeight > bitmapBgHeight) {
            height = screenHeight;
        }

        setMeasuredDimension(width, height);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (bitmapBg2 != null && !bitmapBg2.isRecycled() && bitmapBg2 != SmartCityListResource.getInstance().bitmapBg2) {
            bitmapBg2.recycle();
        }
        bitmapBg2 = SmartCityListResource.getInstance().bitmapBg2;
        // These are the unscaled source sizes. onMeasure reuses them for UNSPECIFIED specs, and
        // they are the divisors for the scale factors below.
        bitmapBgWidth = bitmapBg2.getWidth();
        bitmapBgHeight = bitmapBg2.getHeight();

        float scaleWidth = ((float) w) / bitmapBgWidth;
        float scaleHeight = ((float) h) / bitmapBgHeight;
        // Design coordinates are multiplied by these factors. For example, density 2 with a view
        // 1.5 times the bitmap width gives 2 / 3 * 1.5 = 1.0, and density 3 at bitmap width also
        // gives 1.0.
        scaleX = density / 3 * scaleWidth;
        scaleY = density / 3 * scaleHeight;
        Matrix matrix = new Matrix();

        matrix.postScale(scaleWidth, scaleHeight);

        // Replaced by a copy scaled to w x h, so drawing it at 0,0 fills the view exactly.
        bitmapBg2 = Bitmap.createBitmap(bitmapBg2, 0, 0, bitmapBgWidth, bitmapBgHeight, matrix, true);

        if (completeTextBitmap != null && !completeTextBitmap.isRecycled() && completeTextBitmap != SmartCityListResource.getInstance().completeTextBitmap) {
            completeTextBitmap.recycle();
        }
        completeTextBitmap = SmartCityListResource.getInstance().completeTextBitmap;
        completeTextBitmap = Bitmap.createBitmap(completeTextBitmap, 0, 0, completeTextBitmap.getWidth(), completeTextBitmap.getHeight(), matrix, true);

        if (ongoingTextBitmap != null && !ongoingTextBitmap.isRecycled() && ongoingTextBitmap != SmartCityListResource.getInstance().ongoingTextBitmap) {
            ongoingTextBitmap.recycle();
        }
        ongoingTextBitmap = SmartCityListResource.getInstance().ongoingTextBitmap;
        ongoingTextBitmap = Bitmap.createBitmap(ongoingTextBitmap, 0, 0, ongoingTextBitmap.getWidth(), ongoingTextBitmap.getHeight(), matrix, true);

        if (undoTextBitmap != null && !undoTextBitmap.isRecycled() && undoTextBitmap != SmartCityListResource.getInstance().undoTextBitmap) {
            undoTextBitmap.recycle();
        }
        undoTextBitmap = SmartCityListResource.getInstance().undoTextBitmap;
        undoTextBitmap = Bitmap.createBitmap(undoTextBitmap, 0, 0, undoTextBitmap.getWidth(), undoTextBitmap.getHeight(), matrix, true);

        if (completeBitmap != null && !completeBitmap.isRecycled() && completeBitmap != SmartCityListResource.getInstance().completeBitmap) {
            completeBitmap.recycle();
        }
        completeBitmap = SmartCityListResource.getInstance().completeBitmap;
        completeBitmap = Bitmap.createBitmap(completeBitmap, 0, 0, completeBitmap.getWidth(), completeBitmap.getHeight(), matrix, true);

        if (ongoingBitmap != null && !ongoingBitmap.isRecycled() && ongoingBitmap != SmartCityListResource.getInstance().ongoingBitmap) {
            ongoingBitmap.recycle();
        }
        ongoingBitmap = SmartCityListResource.getInstance().ongoingBitmap;
        ongoingBitmap = Bitmap.createBitmap(ongoingBitmap, 0, 0, ongoingBitmap.getWidth(), ongoingBitmap.getHeight(), matrix, true);

        if (undoBitmap != null && !undoBitmap.isRecycled() && undoBitmap != SmartCityListResource.getInstance().undoBitmap) {
            undoBitmap.recycle();
        }
        undoBitmap = SmartCityListResource.getInstance().undoBitmap;
        undoBitmap = Bitmap.createBitmap(undoBitmap, 0, 0, undoBitmap.getWidth(), undoBitmap.getHeight(), matrix, true);

    }


    private int downX = 0;
    private int downY = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmapBg2, 0, 0, paintBg);

        int textMaxWidth;
        float top;
        Rect rect;
        int textWidth;
        int textWidth2;
        int textHorizontalSpace;
        float textVerticalSpace;
        int textMaxLines;
        int textMaxSize;
        // Item i is paired with detailPoint i and textPoint i, so the data list must not be longer
        // than either point list.
        for (int i = 0; i < periods.size(); i++) {
            PeriodDetailBean item = periods.get(i);
            // Branch order matters: an ongoing clickable item is caught first. A clickable,
            // unfinished item that is not ongoing keeps the ongoing marker but gets the undo
            // label. Anything else not covered falls through to complete.
            if (item.isCanClick() && !item.isComplete() && item.isOnGoing()) {
                top = (textPoint.get(i).getY() + 25) * scaleY;
                canvas.drawBitmap(ongoingBitmap, (detailPoint.get(i).getX()) * scaleX, (detailPoint.get(i).getY()) * scaleY, paintBg);
                canvas.drawBitmap(ongoingTextBitmap, (textPoint.get(i).getX()) * scaleX, top, paintBg);
                // Leaves 40 scaled units of horizontal padding inside the label bitmap for the
                // text.
                textMaxWidth = (int) (ongoingTextBitmap.getWidth() - 40 * scaleX);
            } else if (item.isCanClick() && !item.isComplete()) {
                top = (textPoint.get(i).getY() + 25) * scaleY;
                canvas.drawBitmap(ongoingBitmap, (detailPoint.get(i).getX()) * scaleX, (detailPoint.get(i).getY()) * scaleY, paintBg);
                canvas.drawBitmap(undoTextBitmap, (textPoint.get(i).getX()) * scaleX, top, paintBg);
                textMaxWidth = (int) (undoTextBitmap.getWidth() - 40 * scaleX);
            } else if (!item.isCanClick() && !item.isComplete()) {
                // Only the non-clickable, unfinished state omits the 25-unit downward shift of the
                // label.
                top = (textPoint.get(i).getY()) * scaleY;
                canvas.drawBitmap(undoBitmap, (detailPoint.get(i).getX()) * scaleX, (detailPoint.get(i).getY()) * scaleY, paintBg);
                canvas.drawBitmap(undoTextBitmap, (textPoint.get(i).getX()) * scaleX, top, paintBg);

                textMaxWidth = (int) (undoTextBitmap.getWidth() - 40 * scaleX);
            } else {
                top = (textPoint.get(i).getY() + 25) * scaleY;
                canvas.drawBitmap(completeBitmap, (detailPoint.get(i).getX()) * scaleX, (detailPoint.get(i).getY()) * scaleY, paintBg);
                canvas.drawBitmap(completeTextBitmap, (textPoint.get(i).getX()) * scaleX, top, paintBg);
                textMaxWidth = (int) (completeTextBitmap.getWidth() - 40 * scaleX);
            }
            //计算文字是否显示全
            String sourceString;
            // Titles of one or two characters are drawn as they are, because the spacing
            // measurement needs the first two characters.
            if (item.getTitle().length() > 2) {
                // 测量文字宽
                rect = new Rect();
                textPaint.getTextBounds(item.getTitle(), 0, 1, rect);
                textWidth = rect.width();
                textPaint.getTextBounds(item.getTitle(), 0, 2, rect);
                textWidth2 = rect.width();
                // Extra advance between glyphs: the width of two characters minus twice the width
                // of one. For example, 44 - 2 * 20 = 4.
                textHorizontalSpace = textWidth2 - textWidth * 2;

                textVerticalSpace = textPaint.getFontSpacing();

                // The number of lines that fit in 110 scaled units. For example, 110 * 1.0 / 35
                // spacing gives 3.
                textMaxLines = (int) ((110 * scaleY) / textVerticalSpace);
                // Integer division happens before the multiply. For example, with 200 / (20 + 4) =
                // 8 characters per line and 3 lines, the limit is 24 characters.
                textMaxSize = textMaxWidth / Math.max(1, textWidth + textHorizontalSpace) * textMaxLines;
                if (item.getTitle().length() > textMaxSize) {
                    // Keeps textMaxSize - 1 characters and appends "...", so the result is close
                    // to the computed limit.
                    sourceString = item.getTitle().substring(0, textMaxSize - 1) + "...";
                } else {
                    sourceString = item.getTitle();
                }
            } else {
                sourceString = item.getTitle();
            }
            StaticLayout staticLayout = new StaticLayout(sourceString, 0, sourceString.length(), textPaint,
                    textMaxWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    1.0F,
                    0.0F,
                    true);

            canvas.save();
            // The text origin sits 20 scaled units right of the label's x and 13 below its top.
            canvas.translate((textPoint.get(i).getX() + 20) * scaleX, 13 * scaleY + top);
            staticLayout.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Copies the items into the view's own list. Later changes to the caller's list are not drawn
     * until setData is called again.
     */
    public void setData(List<PeriodDetailBean> info) {
        periods.clear();
        periods.addAll(info);
        invalidate();
    }

    public void setPhrase(int phrase) {
        this.phrase = phrase;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://手指按下时
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE://手指移动时
                break;
            case MotionEvent.ACTION_UP://手指弹起时
                int upX = (int) event.getX();
                int upY = (int) event.getY();
                // A press that moved more than 60 px on either axis counts as a drag and reports
                // nothing.
                if ((Math.abs(downX - upX) > 60) || (Math.abs(downY - upY) > 60)) {
                    break;
                }
                // The hit rectangles use the same design units as the points. The n-th rectangle
                // reports item n with phrase + n, and a tap there is ignored when the list holds
                // fewer than n + 1 items.
                if (upX > (548 * scaleX) && upX < (788 * scaleX) && (upY > (115 * scaleY) && (upY < 340 * scaleY))) {
                    if (clickListener != null && periods.size() > 0) {
                        clickListener.onBodyItemClickListener(phrase, periods.get(0));
                    }
                } else if (upX > (148 * scaleX) && upX < (388 * scaleX) && (upY > (269 * scaleY) && (upY < 500 * scaleY))) {
                    if (clickListener != null && periods.size() > 1) {
                        clickListener.onBodyItemClickListener(phrase + 1, periods.get(1));
                    }
                } else if (upX > (323 * scaleX) && upX < (563 * scaleX) && (upY > (662 * scaleY) && (upY < 900 * scaleY))) {
                    if (clickListener != null && periods.size() > 2) {
                        clickListener.onBodyItemClickListener(phrase + 2, periods.get(2));
                    }
                } else if (upX > (421 * scaleX) && upX < (661 * scaleX) && (upY > (1046 * scaleY) && (upY < 1292 * scaleY))) {
                    if (clickListener != null && periods.size() > 3) {
                        clickListener.onBodyItemClickListener(phrase + 3, periods.get(3));
                    }
                } else if (upX > (310 * scaleX) && upX < (550 * scaleX) && (upY > (1438 * scaleY) && (upY < 1684 * scaleY))) {
                    if (clickListener != null && periods.size() > 4) {
                        clickListener.onBodyItemClickListener(phrase + 4, periods.get(4));
                    }
                }
                break;
        }
        // The super result is returned so the normal click handling still runs alongside the stage
        // callback.
        return super.onTouchEvent(event);
    }

    public void setClickListener(BodyItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
