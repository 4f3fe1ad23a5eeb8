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
 * Draws the island detail background with up to four period stations over it, and maps taps back
 * to those stations.
 */
public class IslandDetailViewBody extends View {


    private int downX = 0;
    private int downY = 0;
    private Bitmap bitmapBg2;

    private Bitmap ongoingBitmap;
    private Bitmap undoBitmap;
    private Bitmap completeBitmap;

    private Bitmap ongoingTextBitmap;
    private Bitmap undoTextBitmap;
    private Bitmap completeTextBitmap;

    private Paint paintBg;
    private TextPaint textPaint;
    private List<PeriodDetailBean> periods;

    private int bitmapBgWidth;

    private int bitmapBgHeight;

    private int screenHeight;

    private float density;

    private float scaleX;

    private float scaleY;

    private BodyItemClickListener clickListener;

    private int phrase;


    public IslandDetailViewBody(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    public IslandDetailViewBody(Context context) {
        this(context, null);
    }


    public IslandDetailViewBody(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        setClickable(true);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        density = metrics.density;
        periods = new ArrayList<>();

        paintBg = new Paint();
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        // At density 3 the size is 30px, so text scales linearly with screen density.
        textPaint.setTextSize(30 * density / 3);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        switch (modeW) {
            case MeasureSpec.AT_MOST:
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;
            case MeasureSpec.EXACTLY:
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                width = bitmapBgWidth;
                break;
            default:
                break;
        }

        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        switch (modeH) {
            case MeasureSpec.AT_MOST:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.EXACTLY:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                height = bitmapBgHeight;
                break;
            default:
                break;
        }

        // The view is never measured shorter than the screen height while the background image is
        // shorter than the screen.
        if (screenHeight > bitmapBgHeight) {
            height = screenHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (bitmapBg2 != null && !bitmapBg2.isRecycled() && bitmapBg2 != IslandListResource.getInstance().getBitmapBg2()) {
            bitmapBg2.recycle();
        }
        bitmapBg2 = IslandListResource.getInstance().getBitmapBg2();
        bitmapBgWidth = bitmapBg2.getWidth();
        bitmapBgHeight = bitmapBg2.getHeight();
        // Stretches the background to fill w by h, so width and height may scale by different
        // factors.
        float scaleWidth = w / (float) bitmapBgWidth;
        float scaleHeight = h / (float) bitmapBgHeight;

        // Design coordinates assume a density of 3. For example, density 3 and a background scaled
        // by 0.5 give scaleX of 0.5, so design x 600 maps to 300px.
        scaleX = density / 3 * scaleWidth;
        scaleY = density / 3 * scaleHeight;

        Matrix matrix = new Matrix();
        // The same background matrix scales the icon and label bitmaps, so they stay in proportion
        // to the background.
        matrix.postScale(scaleWidth, scaleHeight);
        bitmapBg2 = Bitmap
                .createBitmap(bitmapBg2, 0, 0, bitmapBgWidth, bitmapBgHeight, matrix, true);

        if (completeTextBitmap != null && !completeTextBitmap.isRecycled() && completeTextBitmap != IslandListResource.getInstance().getCompleteTextBitmap()) {
            completeTextBitmap.recycle();
        }
        completeTextBitmap = IslandListResource.getInstance().getCompleteTextBitmap();
        completeTextBitmap = Bitmap
                .createBitmap(completeTextBitmap, 0, 0, completeTextBitmap.getWidth(),
                        completeTextBitmap.getHeight(), matrix, true);

        if (ongoingTextBitmap != null && !ongoingTextBitmap.isRecycled() && ongoingTextBitmap != IslandListResource.getInstance().getOngoingTextBitmap()) {
            ongoingTextBitmap.recycle();
        }
        ongoingTextBitmap = IslandListResource.getInstance().getOngoingTextBitmap();
        ongoingTextBitmap = Bitmap
                .createBitmap(ongoingTextBitmap, 0, 0, ongoingTextBitmap.getWidth(),
                        ongoingTextBitmap.getHeight(), matrix, true);

        if (undoTextBitmap != null && !undoTextBitmap.isRecycled() && undoTextBitmap != IslandListResource.getInstance().getUndoTextBitmap()) {
            undoTextBitmap.recycle();
        }
        undoTextBitmap = IslandListResource.getInstance().getUndoTextBitmap();
        undoTextBitmap = Bitmap
                .createBitmap(undoTextBitmap, 0, 0, undoTextBitmap.getWidth(),
                        undoTextBitmap.getHeight(), matrix, true);

        if (completeBitmap != null && !completeBitmap.isRecycled() && completeBitmap != IslandListResource.getInstance().getCompleteBitmap()) {
            completeBitmap.recycle();
        }
        completeBitmap = IslandListResource.getInstance().getCompleteBitmap();
        completeBitmap = Bitmap
                .createBitmap(completeBitmap, 0, 0, completeBitmap.getWidth(),
                        completeBitmap.getHeight(), matrix, true);

        if (ongoingBitmap != null && !ongoingBitmap.isRecycled() && ongoingBitmap != IslandListResource.getInstance().getOngoingBitmap()) {
            ongoingBitmap.recycle();
        }
        ongoingBitmap = IslandListResource.getInstance().getOngoingBitmap();
        ongoingBitmap = Bitmap
                .createBitmap(ongoingBitmap, 0, 0, ongoingBitmap.getWidth(),
                        ongoingBitmap.getHeight(), matrix, true);

        if (undoBitmap != null && !undoBitmap.isRecycled() && undoBitmap != IslandListResource.getInstance().getUndoBitmap()) {
            undoBitmap.recycle();
        }
        undoBitmap = IslandListResource.getInstance().getUndoBitmap();
        undoBitmap = Bitmap
                .createBitmap(undoBitmap, 0, 0, undoBitmap.getWidth(), undoBitmap.getHeight(),
                        matrix, true);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        canvas.drawBitmap(bitmapBg2, 0, 0, paintBg);

        // Point lists are indexed like the data, so they need at least as many entries as
        // periods.
        List<Point> detailPoint = SmartCityData.getIslandDetailBodyPoint();
        List<Point> textPoint = SmartCityData.getIslandDetailBodyTextPoint();
        String title;
        float marginTop;
        int useWidth;
        for (int i = 0; i < periods.size(); i++) {
            PeriodDetailBean periodDetailBean = periods.get(i);
            // The branch order sets precedence: ongoing, then clickable, then locked; anything
            // complete or otherwise left over is drawn as complete.
            if (periodDetailBean.isCanClick() && !periodDetailBean.isComplete()
                    && periodDetailBean.isOnGoing()) {

                // The labels of clickable and complete stations sit 25 design units lower than
                // locked ones.
                marginTop = (textPoint.get(i).getY() + 25) * scaleY;
                canvas.drawBitmap(ongoingBitmap, detailPoint.get(i).getX() * scaleX,
                        detailPoint.get(i).getY() * scaleY, paintBg);
                canvas.drawBitmap(ongoingTextBitmap, textPoint.get(i).getX() * scaleX, marginTop,
                        paintBg);

                // 40 design units are kept back from the label width as padding around the title
                // text.
                useWidth = (int) (ongoingTextBitmap.getWidth() - 40 * scaleX);
            } else if (periodDetailBean.isCanClick() && !periodDetailBean.isComplete()) {

                marginTop = (textPoint.get(i).getY() + 25) * scaleY;
                canvas.drawBitmap(ongoingBitmap, detailPoint.get(i).getX() * scaleX,
                        detailPoint.get(i).getY() * scaleY, paintBg);
                canvas.drawBitmap(undoTextBitmap, textPoint.get(i).getX() * scaleX, marginTop,
                        paintBg);

                useWidth = (int) (undoTextBitmap.getWidth() - 40 * scaleX);
            } else if (!periodDetailBean.isCanClick() && !periodDetailBean.isComplete()) {

                marginTop = textPoint.get(i).getY() * scaleY;
                canvas.drawBitmap(undoBitmap, detailPoint.get(i).getX() * scaleX,
                        detailPoint.get(i).getY() * scaleY, paintBg);
                canvas.drawBitmap(undoTextBitmap, textPoint.get(i).getX() * scaleX, marginTop,
                        paintBg);

                useWidth = (int) (undoTextBitmap.getWidth() - 40 * scaleX);
            } else {

                marginTop = (textPoint.get(i).getY() + 25) * scaleY;
                canvas.drawBitmap(completeBitmap, detailPoint.get(i).getX() * scaleX,
                        detailPoint.get(i).getY() * scaleY, paintBg);
                canvas.drawBitmap(completeTextBitmap, textPoint.get(i).getX() * scaleX, marginTop,
                        paintBg);

                useWidth = (int) (completeTextBitmap.getWidth() - 40 * scaleX);
            }

            //换行省略
            //1、一个汉字的宽度
            if (periodDetailBean.getTitle().length() > 2) {
                Rect rect = new Rect();
                textPaint.getTextBounds(periodDetailBean.getTitle(), 0, 1, rect);
                int textWidth = rect.width();
                //2、两个汉字的宽度
                textPaint.getTextBounds(periodDetailBean.getTitle(), 0, 2, rect);
                int twoTextWidth = rect.width();
                // The gap between glyphs is found by measuring one character against two. For
                // example, widths 10 and 22 give a gap of 2.
                int textHorizontalSpace = twoTextWidth - textWidth * 2;
                //3、计算可容纳的最大文字个数
                float textVerticalSpace = textPaint.getFontSpacing();
                // The number of lines that fit in 110 design units of height.
                int v = (int) (110 * scaleY / textVerticalSpace);

                // Maximum characters equals the characters per line times the line count; integer
                // division rounds each part down.
                int s = useWidth / Math.max(1, textWidth + textHorizontalSpace) * v;

                if (periodDetailBean.getTitle().length() > s) {
                    // One character is dropped to make room for the ellipsis, so s must be at
                    // least 1 here.
                    title = periodDetailBean.getTitle().substring(0, s - 1) + "...";
                } else {
                    title = periodDetailBean.getTitle();
                }
            } else {
                title = periodDetailBean.getTitle();
            }

            StaticLayout staticLayout = new StaticLayout(title, 0, title.length(), textPaint,
                    useWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            canvas.save();
            // The text is inset 20 design units from the label's left and 13 below its top.
            canvas.translate((textPoint.get(i).getX() + 20) * scaleX, marginTop + 13 * scaleY);
            staticLayout.draw(canvas);
            canvas.restore();
        }

    }

    /**
     * Copies the list, so later changes to the caller's list are not drawn until setData is called
     * again.
     */
    public void setData(List<PeriodDetailBean> data) {
        periods.clear();
        periods.addAll(data);
        invalidate();
    }

    /**
     * Offset added to the station index when reporting a tap, so positions can run across several
     * views.
     */
    public void setPhrase(int phrase) {
        this.phrase = phrase;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down and up are tracked; the move in between is ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int upX = (int) event.getX();
                int upY = (int) event.getY();
                // Fingers that move no more than 60px on either axis count as a tap.
                if (Math.abs(downX - upX) <= 60 && Math.abs(downY - upY) <= 60) {
                    //认为是点击事件
                    if (upX > 575 * scaleX && upX < 805 * scaleX && upY > 128 * scaleY
                            && upY < 382 * scaleY) {
                        if (clickListener != null && periods.size() > 0) {
                            clickListener.onBodyItemClickListener(phrase + 0, periods.get(0));
                        }

                    } else if (upX > 336 * scaleX && upX < 576 * scaleX && upY > 491 * scaleY
                            && upY < 745 * scaleY) {
                        if (clickListener != null && periods.size() > 1) {
                            clickListener.onBodyItemClickListener(phrase + 1, periods.get(1));
                        }
                    } else if (upX > 387 * scaleX && upX < 627 * scaleX && upY > 1006 * scaleY
                            && upY < 1260 * scaleY) {
                        if (clickListener != null && periods.size() > 2) {
                            clickListener.onBodyItemClickListener(phrase + 2, periods.get(2));
                        }
                    } else if (upX > 320 * scaleX && upX < 560 * scaleX && upY > 1470 * scaleY
                            && upY < 1724 * scaleY) {
                        if (clickListener != null && periods.size() > 3) {
                            clickListener.onBodyItemClickListener(phrase + 3, periods.get(3));
                        }
                    }

                }
                break;
        }
        // Returns the superclass result, which stays true because the view is made clickable in
        // initView.
        return super.onTouchEvent(event);
    }

    public void setClickListener(BodyItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
