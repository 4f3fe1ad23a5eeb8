package com.zenletix.ui.mixtrain.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.zenletix.R;
import com.zenletix.ui.mixtrain.data.Point;
import com.zenletix.ui.mixtrain.data.SmartCityData;
import com.zenletix.ui.mixtrain.data.ViewStatus;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SmartCityView extends View {

    private List<Point> points,arrowPoint,smartCitySignPoint,headOuterPoint,headInnerPoint;
    private Context context;
    private int screenHeight;
    private float density;

    private int[]cities = {R.drawable.mixtrain_smartcity_town1,R.drawable.mixtrain_smartcity_town2,
            R.drawable.mixtrain_smartcity_town3,R.drawable.mixtrain_smartcity_town4,
            R.drawable.mixtrain_smartcity_town5,R.drawable.mixtrain_smartcity_town6};
    private int[]arrows = {R.drawable.mixtrain_smartcity_arrow1,R.drawable.mixtrain_smartcity_arrow2,
            R.drawable.mixtrain_smartcity_arrow3,R.drawable.mixtrain_smartcity_arrow4,R.drawable.mixtrain_smartcity_arrow5};
    private int[]phrasePic = {R.drawable.mixtrain_smartcity_phase_01,R.drawable.mixtrain_smartcity_phase_02,
            R.drawable.mixtrain_smartcity_phase_03,R.drawable.mixtrain_smartcity_phase_04,
            R.drawable.mixtrain_smartcity_phase_05,R.drawable.mixtrain_smartcity_phase_06};
    private List<Bitmap>cityBitmap,arrowBitmap,phraseBitmap;
    private Bitmap bitmapBg,completeBitmap,undoBitmap,outerHeadIconBitmap,innerHeadIconBitmap,innerHeadRegionBitmap;
    private Bitmap completeSignBitmap;//完成图形
    private Paint paintBg;
    private TextPaint textPaint;
    private int bitmapBgWidth, bitmapBgHeight;
    private int downX = 0;
    private int downY = 0;

    //接收view状态list
    private List<ViewStatus> viewStatus = new ArrayList<>();

    //放大或缩小比例
    private float scaleX,scaleY;
    private Matrix matrix;
    private CityAndIslandItemClickListener smartCityClickListener;

    public SmartCityView(Context context) {
        this(context,null);
    }

    public SmartCityView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SmartCityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Makes the view clickable so that it also receives the events after ACTION_DOWN and can
        // detect taps in onTouchEvent.
        setClickable(true);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.density;

        cityBitmap = new ArrayList<>();
        arrowBitmap = new ArrayList<>();
        phraseBitmap = new ArrayList<>();
        points = SmartCityData.getSmartCityPoint();
        arrowPoint = SmartCityData.getSmartCityArrowPoint();
        smartCitySignPoint = SmartCityData.getSmartCitySignPoint();
        headOuterPoint = SmartCityData.getHeadOuterPoint();
        headInnerPoint = SmartCityData.getHeadInnerPoint();

        paintBg = new Paint();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(0xFFFFFFFF);
        // Text size is 30 reference units, for example 30 px at density 3 and 20 px at density 2.
        textPaint.setTextSize(30f * density / 3);
        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int screenWidth = 0;
        int screenH = 0;
        // 获取宽的mode和size
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                screenWidth = MeasureSpec.getSize(widthMeasureSpec);
                break;
            case MeasureSpec.EXACTLY:
                screenWidth = MeasureSpec.getSize(widthMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                screenWidth = bitmapBgWidth;
                break;
        }
        //获取高的mode和size
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                screenH = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.EXACTLY:
                screenH = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                screenH = bitmapBgHeight;
                break;
        }

        // When the screen is taller than the background, the view is at least screen height.
        if (screenHeight > bitmapBgHeight) {
            screenH = screenHeight;
        }

        setMeasuredDimension(screenWidth, screenH);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The background is decoded again on every size change, so the previously scaled copy is
        // recycled first.
        if (bitmapBg != null && !bitmapBg.isRecycled()) {
            bitmapBg.recycle();
        }
        bitmapBg = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.mixtrain_smartcity_bg);
        bitmapBgWidth = bitmapBg.getWidth();
        bitmapBgHeight = bitmapBg.getHeight();

        float scaleWidth = (float) w / bitmapBgWidth;
        float scaleHeight = (float) h / bitmapBgHeight;

        // Drawing coordinates from SmartCityData are in a reference space at density 3, so
        // density/3 rescales them before the view-to-background ratio is applied. For example, at
        // density 3 with a 1080 px wide view and a 1080 px wide background, scaleX = 1 * 3 / 3 * 1
        // = 1.
        scaleX = 1f * density / 3 * scaleWidth;
        scaleY = 1f * density / 3 * scaleHeight;

        matrix = new Matrix();
        /**
         * 用控件宽高与原图宽高的比值作为图片缩放的值
         */
        matrix.postScale(scaleWidth, scaleHeight);
        // Every bitmap below goes through the same matrix, so it shares the background's scaling
        // and lines up with the positions scaled by scaleX and scaleY.
        bitmapBg = Bitmap.createBitmap(bitmapBg, 0, 0, bitmapBgWidth, bitmapBgHeight, matrix, true);
        cityBitmap.clear();
        for (int city : cities) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), city);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            cityBitmap.add(bitmap);
        }

        arrowBitmap.clear();
        for (int arrow : arrows) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), arrow);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            arrowBitmap.add(bitmap);
        }

        phraseBitmap.clear();
        for (int aPhrasePic : phrasePic) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), aPhrasePic);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            phraseBitmap.add(bitmap);
        }

        if (completeBitmap != null && !completeBitmap.isRecycled()) {
            completeBitmap.recycle();
        }
        completeBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.mixtrain_smartcity_checkpoint);
        completeBitmap = Bitmap.createBitmap(completeBitmap, 0, 0, completeBitmap.getWidth(), completeBitmap.getHeight(), matrix, true);

        if (undoBitmap != null && !undoBitmap.isRecycled()) {
            undoBitmap.recycle();
        }
        undoBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.mixtrain_smartcity_checkpoint_not_started);
        undoBitmap = Bitmap.createBitmap(undoBitmap, 0, 0, undoBitmap.getWidth(), undoBitmap.getHeight(), matrix, true);

        if (completeSignBitmap != null && !completeSignBitmap.isRecycled()) {
            completeSignBitmap.recycle();
        }
        completeSignBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.mixtrain_smartcity_finished);
        completeSignBitmap = Bitmap.createBitmap(completeSignBitmap, 0, 0, completeSignBitmap.getWidth(), completeSignBitmap.getHeight(), matrix, true);

        if (outerHeadIconBitmap != null && !outerHeadIconBitmap.isRecycled()) {
            outerHeadIconBitmap.recycle();
        }
        outerHeadIconBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.mixtrain_smartcity_icon_head);
        outerHeadIconBitmap = Bitmap.createBitmap(outerHeadIconBitmap, 0, 0, outerHeadIconBitmap.getWidth(), outerHeadIconBitmap.getHeight(), matrix, true);

        if (innerHeadIconBitmap != null && !innerHeadIconBitmap.isRecycled()
                && innerHeadIconBitmap != innerHeadRegionBitmap) {
            innerHeadIconBitmap.recycle();
        }
        // The avatar is rebuilt from innerHeadRegionBitmap, which holds no view scaling, so a new
        // size applies the matrix once instead of on top of an earlier one.
        if (innerHeadRegionBitmap != null) {
            innerHeadIconBitmap = Bitmap.createBitmap(innerHeadRegionBitmap, 0, 0,
                    innerHeadRegionBitmap.getWidth(), innerHeadRegionBitmap.getHeight(), matrix, true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmapBg, 0, 0, paintBg);

        // The index i selects a city, flag, phrase and sign position, so viewStatus may hold at
        // most six entries, the length of cities and phrasePic.
        for (int i=0; i<viewStatus.size(); i++) {

            Bitmap bitmap = cityBitmap.get(i);
            float bitmapX = points.get(i).getX();
            //放大或缩小
            canvas.drawBitmap(bitmap, bitmapX * scaleX, points.get(i).getY() * scaleY, paintBg);

            //设置箭头坐标
            if (i < viewStatus.size()-1) {
                Bitmap arrow = arrowBitmap.get(i);
                float arrowX = arrowPoint.get(i).getX();
                //放大或缩小
                canvas.drawBitmap(arrow, arrowX * scaleX, arrowPoint.get(i).getY() * scaleY, paintBg);
            }

            //设置标志位置（按scaleX和scaleY缩放）
            float flagX = smartCitySignPoint.get(i).getX() * scaleX;
            float flagY = smartCitySignPoint.get(i).getY() * scaleY;
            // Clickable stages show the checkpoint flag and all others show the not-started flag.
            if (viewStatus.get(i).isCanClick()) {
                canvas.drawBitmap(completeBitmap, flagX, flagY, paintBg);
            } else {
                canvas.drawBitmap(undoBitmap, flagX, flagY, paintBg);
            }

            //绘制小短语
            Bitmap phraseBitmap = this.phraseBitmap.get(i);
            //最终相对于背景图片的y值放大或缩小
            float indeedFlagY = 14 * scaleY + flagY;
            // Centres the phrase picture under the flag horizontally.
            canvas.drawBitmap(phraseBitmap, flagX + undoBitmap.getWidth() / 2 - phraseBitmap.getWidth() / 2,
                    indeedFlagY, paintBg);
            // The text is centred at the flag's centre because textPaint uses Align.CENTER.
            drawPhraseText(canvas, i, flagX, flagY);
            //绘制完成标志
            if (viewStatus.get(i).isComplete()){
                // The finished sign is shifted 80 reference units down and 21 to the left of the
                // flag.
                flagY = 80 * scaleY + flagY;
                flagX = flagX - 21 * scaleX;
                canvas.drawBitmap(completeSignBitmap, flagX, flagY, paintBg);
            }
        }

        //绘制头像
        drawUserHead(canvas);
    }

    /**
     * Draws the avatar on the first stage that is clickable and not yet complete. If no stage
     * matches, it goes on the last stage. Nothing is drawn when viewStatus is empty.
     */
    private void drawUserHead(Canvas canvas) {
        boolean firstUndo = true;
        for (int i=0; i<viewStatus.size(); i++) {
            if (viewStatus.get(i).isCanClick() && !viewStatus.get(i).isComplete()) {
                //放大或者缩小
                firstUndo = false;
                // The inner avatar is drawn only once setInnerHeadIconBitmap has supplied one, and
                // it is drawn before the outer ring, which lies on top.
                if (innerHeadIconBitmap != null) {
                    canvas.drawBitmap(innerHeadIconBitmap, headInnerPoint.get(i).getX() * scaleX, headInnerPoint.get(i).getY() * scaleY, paintBg);
                }
                canvas.drawBitmap(outerHeadIconBitmap, headOuterPoint.get(i).getX() * scaleX, headOuterPoint.get(i).getY() * scaleY, paintBg);
                break;
            }
        }
        if (firstUndo && viewStatus.size() > 0) {
            if (innerHeadIconBitmap != null) {
                canvas.drawBitmap(innerHeadIconBitmap, headInnerPoint.get(viewStatus.size()-1).getX() * scaleX, headInnerPoint.get(viewStatus.size()-1).getY() * scaleY, paintBg);
            }
            canvas.drawBitmap(outerHeadIconBitmap, headOuterPoint.get(viewStatus.size()-1).getX() * scaleX, headOuterPoint.get(viewStatus.size()-1).getY() * scaleY, paintBg);
        }
    }

    /**
     * Shortens the phrase so it fits the flag width and appends "..." when cut. If the first
     * too-wide prefix ends at index 4, that is five characters, then three characters are kept.
     */
    private void drawPhraseText(Canvas canvas,int i, float flagX, float flagY) {
        String phraseName = viewStatus.get(i).getPhraseName();
        int subIndex = phraseName.length();
        // The loop stops before the last character, so a name is cut only if a proper prefix is
        // already too wide. An empty name is drawn as empty.
        for (int index=0; index<phraseName.length()-1; index++) {
            float textLen = textPaint.measureText(phraseName.substring(0, index+1));
            if (textLen > completeBitmap.getWidth()) {
                subIndex = index - 1;
                break;
            }
        }
        phraseName = phraseName.substring(0, subIndex) +
                (subIndex == phraseName.length() ?
                        "" : ("...")
                );
        // The text baseline is 78 reference units below the flag's top.
        canvas.drawText(phraseName,
                flagX + undoBitmap.getWidth() / 2,
                flagY + 78 * scaleY, textPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP :

                float bitmapX = event.getX();
                float bitmapY = event.getY();
                // A release counts as a tap only if the finger moved 60 px or less on each axis
                // since ACTION_DOWN.
                if (Math.abs(downX - bitmapX) > 60 || Math.abs(downY - bitmapY) > 60) { //如果坐标小于60,就认为是点击
                    break;
                }
                // Hit boxes use the same reference coordinates and scaling as the drawing. The
                // index 0 to 5 is passed whatever the size of viewStatus.
                if (bitmapX > 191 * scaleX && bitmapX < 431 * scaleX && bitmapY > 432 * scaleY && bitmapY < 748 * scaleY) {
                    if (smartCityClickListener != null) {
                        smartCityClickListener.onItemClickListener(0, viewStatus);
                    }
                } else if (bitmapX > 558 * scaleX && bitmapX < 758 * scaleX && bitmapY > 528 * scaleY && bitmapY < 875 * scaleY) {
                    if (smartCityClickListener != null) {
                        smartCityClickListener.onItemClickListener(1, viewStatus);
                    }
                } else if (bitmapX > 773 * scaleX && bitmapX < 996 * scaleX && bitmapY > 835 * scaleY && bitmapY < 1167 * scaleY) {
                    if (smartCityClickListener != null) {
                        smartCityClickListener.onItemClickListener(2, viewStatus);
                    }
                } else if (bitmapX > 514 * scaleX && bitmapX < 715 * scaleX && bitmapY > 1062 * scaleY && bitmapY < 1415 * scaleY) {
                    if (smartCityClickListener != null) {
                        smartCityClickListener.onItemClickListener(3, viewStatus);
                    }
                } else if (bitmapX > 195 * scaleX && bitmapX < 476 * scaleX && bitmapY > 1360 * scaleY && bitmapY < 1668 * scaleY) {
                    if (smartCityClickListener != null) {
                        smartCityClickListener.onItemClickListener(4, viewStatus);
                    }
                } else if (bitmapX > 414 * scaleX && bitmapX < 736 * scaleX && bitmapY > 1522 * scaleY && bitmapY < 1846 * scaleY) {
                    if (smartCityClickListener != null) {
                        smartCityClickListener.onItemClickListener(5, viewStatus);
                    }
                }

                break;
            default:
                break;
        }
        // Returning the superclass result keeps the normal click handling that setClickable(true)
        // enables.
        return super.onTouchEvent(event);
    }

    /**
     * 设置内圈头像
     * @param bitmap 头像bitmap
     */
    public void setInnerHeadIconBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            innerHeadIconBitmap = getCircleBitmap(bitmap);
            Matrix mMatrix = new Matrix();
            // Scales the circular avatar to a square 100 reference units wide, for example 100 px
            // at density 3, whatever its source size.
            mMatrix.postScale(100f * density / 3 / innerHeadIconBitmap.getWidth(), 100f * density / 3 / innerHeadIconBitmap.getHeight());
            innerHeadIconBitmap = Bitmap.createBitmap(innerHeadIconBitmap, 0, 0, innerHeadIconBitmap.getWidth(), innerHeadIconBitmap.getHeight(), mMatrix, true);
            // Stores the avatar before view scaling so that onSizeChanged can apply a new matrix
            // to it.
            innerHeadRegionBitmap = innerHeadIconBitmap;
            // Applies the current view scaling, so this step needs onSizeChanged to have set
            // matrix already.
            innerHeadIconBitmap = Bitmap.createBitmap(innerHeadIconBitmap, 0, 0, innerHeadIconBitmap.getWidth(), innerHeadIconBitmap.getHeight(), matrix, true);
            invalidate();
        }
    }

    /**
     * Copies the entries into the view's own list, so later changes to the caller's list do not
     * show until setData is called again.
     */
    public void setData(List<ViewStatus> viewStatus) {
        this.viewStatus.clear();
        this.viewStatus.addAll(viewStatus);
        invalidate();
    }

    public void setSmartCityClickListener(CityAndIslandItemClickListener smartCityClickListener) {
        this.smartCityClickListener = smartCityClickListener;
    }

    /**
     * 转换图片成圆形
     *
     * @param bitmap 传入Bitmap对象
     * @return 圆形Bitmap，出错时返回原图
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final int color = 0xFFFFFFFF;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
            // A corner radius equal to the full width is at least half of each side for a square,
            // so the corners meet in a circle.
            final float roundPx = bitmap.getWidth() / 1;

            paint.setAntiAlias(true);
            // Starts from fully transparent pixels so that only the mask area becomes visible.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            // SRC_IN keeps the source pixels only where the white mask was drawn, so the corners
            // stay transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            final Rect rect2 = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawBitmap(bitmap, rect2, rect, paint);

            return output;
        } catch (Exception e) {
            return bitmap;
        }
    }

}
