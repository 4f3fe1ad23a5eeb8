package com.zenletix.ui.mixtrain.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
 * Custom view that draws a background map with up to five period markers and their titles, and
 * reports taps on those markers. Marker and text positions come from SmartCityData in design
 * pixels. They are multiplied by scaleX/scaleY, which fold in both the bitmap-to-view ratio and
 * density / 3.
 */
public class SmartCityDetailViewHead  extends View {
    private Paint paintBg;
    private TextPaint textPaint;
    private float scaleX, scaleY, density;

    private int downX = 0, downY = 0;

    private int screenHeight;

    private int bitmapBgWidth, bitmapBgHeight;

    private List<PeriodDetailBean> periods;
    List<Point> detailPoint;
    List<Point> textPoint;

    private Bitmap word1, word2, word3, complete, ongoing, undo;
    private Bitmap bitmapBg;

    private HeadItemClickListener clickListener;

    public SmartCityDetailViewHead(Context context) {
        this(context,null);
    }

    public SmartCityDetailViewHead(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs before any size is known, so every bitmap stays null until onSizeChanged.
     * onDraw depends on that having happened first.
     */
    public SmartCityDetailViewHead(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        this.setClickable(true);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;

        density = dm.density;

        periods = new ArrayList<>();

        detailPoint = SmartCityData.getSmartCityDetailPoint();
        textPoint = SmartCityData.getSmartCityDetailTextPoint();

        paintBg = new Paint();
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0XFFFFFFFF);
        // 30 design pixels at density 3. For example, at density 2 this gives 20px.
        textPaint.setTextSize(30f * density / 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = 0;
        int height = 0;
        int modeW = MeasureSpec.getMode(widthMeasureSpec);

        switch (modeW) {
            case MeasureSpec.AT_MOST:
                //wrap_content
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                //父控件对我们的尺寸没有任何的限制
                width = bitmapBgWidth;
                break;
            case MeasureSpec.EXACTLY:
                //固定大小或者match_parent
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;
        }

        int modeH = MeasureSpec.getMode(heightMeasureSpec);

        switch (modeH) {
            case MeasureSpec.AT_MOST:
                //wrap_content
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                //父控件对我们的尺寸没有任何的限制
                height = bitmapBgHeight;
                break;
            case MeasureSpec.EXACTLY:
                //固定大小或者match_parent
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
        }

        // The view is stretched to at least the screen height whenever the loaded background is
        // shorter than the screen.
        if (screenHeight > bitmapBgHeight) {
            height = screenHeight;
        }

        //调用这个方法保存
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The previous scaled copy is recycled before the shared source is fetched again. A copy
        // that is the shared source itself (unscaled) is not recycled.
        if (bitmapBg != null && !bitmapBg.isRecycled() && bitmapBg != SmartCityListResource.getInstance().bitmapBg) {
            bitmapBg.recycle();
        }

        bitmapBg = SmartCityListResource.getInstance().bitmapBg;

        bitmapBgWidth = bitmapBg.getWidth();
        bitmapBgHeight = bitmapBg.getHeight();

        float scaleWidth = (float) w / bitmapBgWidth;
        float scaleHeight = (float) h / bitmapBgHeight;

        // A 1080px-wide background in a 720px view at density 2 gives scaleWidth 0.667 and scaleX
        // 0.444. Design coordinates are therefore taken relative to a density-3 layout.
        scaleX = density / 3 * scaleWidth;
        scaleY = density / 3 * scaleHeight;

        Matrix matrix = new Matrix();
        // One matrix scales the background and all six overlay bitmaps, so icons stay proportional
        // to the map.
        matrix.postScale(scaleWidth, scaleHeight);
        bitmapBg = Bitmap.createBitmap(bitmapBg, 0, 0, bitmapBgWidth, bitmapBgHeight, matrix, true);

        if (word1 != null && !word1.isRecycled() && word1 != SmartCityListResource.getInstance().completeTextBitmap) {
            word1.recycle();
        }
        word1 = SmartCityListResource.getInstance().completeTextBitmap;
        word1 = Bitmap.createBitmap(word1, 0, 0, word1.getWidth(), word1.getHeight(), matrix, true);

        if (word2 != null && !word2.isRecycled() && word2 != SmartCityListResource.getInstance().ongoingTextBitmap) {
            word2.recycle();
        }
        word2 = SmartCityListResource.getInstance().ongoingTextBitmap;
        word2 = Bitmap.createBitmap(word2, 0, 0, word2.getWidth(), word2.getHeight(), matrix, true);

        if (word3 != null && !word3.isRecycled() && word3 != SmartCityListResource.getInstance().undoTextBitmap) {
            word3.recycle();
        }
        word3 = SmartCityListResource.getInstance().undoTextBitmap;
        word3 = Bitmap.createBitmap(word3, 0, 0, word3.getWidth(), word3.getHeight(), matrix, true);

        if (complete != null && !complete.isRecycled() && complete != SmartCityListResource.getInstance().completeBitmap) {
            complete.recycle();
        }
        complete = SmartCityListResource.getInstance().completeBitmap;
        complete = Bitmap.createBitmap(complete, 0, 0, complete.getWidth(), complete.getHeight(), matrix, true);

        if (ongoing != null && !ongoing.isRecycled() && ongoing != SmartCityListResource.getInstance().ongoingBitmap) {
            ongoing.recycle();
        }

        ongoing = SmartCityListResource.getInstance().ongoingBitmap;
        ongoing = Bitmap.createBitmap(ongoing, 0, 0, ongoing.getWidth(), ongoing.getHeight(), matrix, true);

        if (undo != null && !undo.isRecycled() && undo != SmartCityListResource.getInstance().undoBitmap) {
            undo.recycle();
        }
        undo = SmartCityListResource.getInstance().undoBitmap;
        undo = Bitmap.createBitmap(undo, 0, 0, undo.getWidth(), undo.getHeight(), matrix, true);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmapBg, 0, 0, paintBg);
        // detailPoint and textPoint are indexed by position in periods. The data list must never
        // be longer than those point lists.
        for (int i = 0; i < periods.size(); i++) {
            Bitmap bitmap;
            float startTextY;
            int maxTextWidth;

            PeriodDetailBean bean = periods.get(i);

            // Four states are handled: ongoing, clickable but not started, locked, and complete.
            // Locked items draw text without the 25-unit vertical offset and use the undo icon.
            if (bean.isCanClick() && !bean.isComplete() && bean.isOnGoing()) {
                startTextY = (textPoint.get(i).getY() + 25) * scaleY;
                bitmap = ongoing;
                canvas.drawBitmap(bitmap, detailPoint.get(i).getX() * scaleX, detailPoint.get(i).getY() * scaleY, paintBg);
                canvas.drawBitmap(word2, textPoint.get(i).getX() * scaleX, startTextY, paintBg);
                // The title wraps inside the label bitmap minus 40 design units of padding.
                maxTextWidth = (int) (word2.getWidth() - 40 * scaleX);

            } else if (bean.isCanClick() && !bean.isComplete()) {

                startTextY = (textPoint.get(i).getY() + 25) * scaleY;
                bitmap = ongoing;
                canvas.drawBitmap(bitmap, detailPoint.get(i).getX() * scaleX, detailPoint.get(i).getY() * scaleY, paintBg);
                canvas.drawBitmap(word3, textPoint.get(i).getX() * scaleX, startTextY, paintBg);
                maxTextWidth = (int) (word3.getWidth() - 40 * scaleX);
            } else if (!bean.isCanClick() && !bean.isComplete()) {
                startTextY = (textPoint.get(i).getY()) * scaleY;
                bitmap = undo;
                canvas.drawBitmap(bitmap, detailPoint.get(i).getX() * scaleX, detailPoint.get(i).getY() * scaleY, paintBg);
                canvas.drawBitmap(word3, textPoint.get(i).getX() * scaleX, startTextY, paintBg);

                maxTextWidth = (int) (word3.getWidth() - 40 * scaleX);
            } else {
                startTextY = (textPoint.get(i).getY() + 25) * scaleY;
                bitmap = complete;
                canvas.drawBitmap(bitmap, detailPoint.get(i).getX() * scaleX, detailPoint.get(i).getY() * scaleY, paintBg);
                canvas.drawBitmap(word1, textPoint.get(i).getX() * scaleX, startTextY, paintBg);

                maxTextWidth = (int) (word1.getWidth() - 40 * scaleX);
            }

            String text;
            if (bean.getTitle().length() > 2) {
                Rect rect = new Rect();
                textPaint.getTextBounds(bean.getTitle(), 0, 1, rect);
                int width1 = rect.width();

                textPaint.getTextBounds(bean.getTitle(), 0, 2, rect);
                int width2 = rect.width();
                // This is the extra spacing between two characters compared with laying the first
                // one twice. It can be negative or zero.
                int intervalWidth = width2 - width1 * 2;

                float height = textPaint.getFontSpacing();
                // Titles get a 110 design-unit tall box. maxRow can reach 0 when the font spacing
                // exceeds that height.
                int maxRow = (int) (110 * scaleY / height);

                // 可显示的最大字数,超出部分用省略号代替
                int maxInterval = maxTextWidth / Math.max(1, width1 + intervalWidth) * maxRow;

                if (bean.getTitle().length() > maxInterval) {
                    text = bean.getTitle().substring(0, Math.max(0, maxInterval - 1)) + "...";
                } else {
                    text = bean.getTitle();
                }
            } else {
                text = bean.getTitle();
            }
            StaticLayout staticLayout = new StaticLayout(text, 0, text.length(),
                    textPaint, maxTextWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
            canvas.save();//保存
            // The text block is offset 20 units right and 13 units below the label's top.
            canvas.translate((textPoint.get(i).getX() + 20) * scaleX, 13 * scaleY + startTextY);//平移
            staticLayout.draw(canvas);//绘制
            canvas.restore();//还原

        }
    }


    /**
     * The list is copied, so later changes to the caller's list are not drawn until setData is
     * called again.
     */
    public void setData(List<PeriodDetailBean> data) {
        periods.clear();
        periods.addAll(data);

        invalidate();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int upX = (int) event.getX();
                int upY = (int) event.getY();
                // 移动距离不超过60时视为点击
                if (Math.abs(downX - upX) <= 60 && Math.abs(downY - upY) <= 60) {

                    // The hit boxes are fixed design-unit rectangles for items 0 to 4, not
                    // detailPoint. Taps on an index that periods does not hold are ignored.
                    if (upX > 548 * scaleX && upX < 788 * scaleX && upY > 115 * scaleY && upY < 340 * scaleY) {
                        if (clickListener != null && periods.size() > 0) {
                            clickListener.onHeadItemClickListener(0, periods.get(0));
                        }
                    } else if (upX > 148 * scaleX && upX < 388 * scaleX && upY > 269 * scaleY && upY < 500 * scaleY) {
                        if (clickListener != null && periods.size() > 1) {
                            clickListener.onHeadItemClickListener(1, periods.get(1));
                        }
                    } else if (upX > 323 * scaleX && upX < 563 * scaleX && upY > 662 * scaleY && upY < 900 * scaleY) {
                        if (clickListener != null && periods.size() > 2) {
                            clickListener.onHeadItemClickListener(2, periods.get(2));
                        }
                    } else if (upX > 421 * scaleX && upX < 661 * scaleX && upY > 1046 * scaleY && upY < 1292 * scaleY) {
                        if (clickListener != null && periods.size() > 3) {
                            clickListener.onHeadItemClickListener(3, periods.get(3));
                        }
                    } else if (upX > 310 * scaleX && upX < 550 * scaleX && upY > 1438 * scaleY && upY < 1684 * scaleY) {
                        if (clickListener != null && periods.size() > 4) {
                            clickListener.onHeadItemClickListener(4, periods.get(4));
                        }
                    }
                }
                break;
        }
        // The super call keeps the default click and pressed-state handling, since the view is
        // made clickable in initView.
        return super.onTouchEvent(event);
    }

    public void setClickListener(HeadItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
