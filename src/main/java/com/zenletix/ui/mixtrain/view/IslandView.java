package com.zenletix.ui.mixtrain.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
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
public class IslandView extends View {

    private Paint paintBg;
    private Bitmap bitmapBg;
    private Matrix matrix;
    private TextPaint textPaint;
    private int bitmapBgWidth;
    private int bitmapBgHeight;
    private int screenHeight;
    /**
     * 横向相对设计图的缩放比例
     */
    private float scaleX;

    private List<Point> lockedLandPoint;
    private List<Point> fullLandPoint;
    private List<Point> normalPoint;
    private List<Point> phrasePoint;
    private List<Point> completePoint;
    private List<Point> lockedPosition;
    private List<Point> islandHeadPoint;
    private List<Point> islandHeadInnerPoint;
    /**
     * 纵向相对设计图的缩放比例
     */
    private float scaleY;
    /**
     * 密度
     */
    private float density;

    /**
     * 空岛集合
     */
    private ArrayList<Bitmap> emptyIslandList;
    /**
     * 可点击的岛图集合
     */
    private ArrayList<Bitmap> fullIslandList;
    /**
     * 锁定的岛图集合
     */
    private ArrayList<Bitmap> lockedIslandList;
    /**
     * 引导箭头集合
     */
    private ArrayList<Bitmap> arrowIslandList;
    /**
     * vip图标集合
     */
    private ArrayList<Bitmap> vipIconIslandList;
    private Bitmap completeBitmap;
    private Bitmap phraseBitmap;
    private Bitmap lockBitmap;
    private Bitmap outerHeadIconBitmap;
    private Bitmap innerHeadIconBitmap;
    private Bitmap innerHeadRegionBitmap;
    /**
     * 按下坐标
     */
    private int downX = 0;
    private int downY = 0;
    private CityAndIslandItemClickListener clickListener;
    private List<ViewStatus> viewStatus;
    /**
     * 空岛图
     */
    private int[] emptyIsland = {
            R.drawable.mixtrain_island1_empty,
            R.drawable.mixtrain_island2_empty,
            R.drawable.mixtrain_island3_empty,
            R.drawable.mixtrain_island4_empty,
            R.drawable.mixtrain_island5_empty,
            R.drawable.mixtrain_island6_empty
    };
    /**
     * 可点击的岛图
     */
    private int[] fullIsland = {
            R.drawable.mixtrain_island1_full,
            R.drawable.mixtrain_island2_full,
            R.drawable.mixtrain_island3_full,
            R.drawable.mixtrain_island4_full,
            R.drawable.mixtrain_island5_full,
            R.drawable.mixtrain_island6_full
    };
    /**
     * 锁定的岛图
     */
    private int[] lockedIsland = {
            R.drawable.mixtrain_island1_empty,
            R.drawable.mixtrain_island2_locked,
            R.drawable.mixtrain_island3_locked,
            R.drawable.mixtrain_island4_locked,
            R.drawable.mixtrain_island5_locked,
            R.drawable.mixtrain_island6_locked
    };
    /**
     * 引导箭头
     */
    private int[] arrows = {
            R.drawable.mixtrain_island_arrow1,
            R.drawable.mixtrain_island_arrow2,
            R.drawable.mixtrain_island_arrow3,
            R.drawable.mixtrain_island_arrow4,
            R.drawable.mixtrain_island_arrow5,
    };
    /**
     * vip图标
     */
    private int[] vipIcon = {
            R.drawable.mixtrain_island_icon_vipxiao_1,
            R.drawable.mixtrain_island_icon_vipxiao_2,
            R.drawable.mixtrain_island_icon_vipxiao_3,
            R.drawable.mixtrain_island_icon_vipxiao_4,
            R.drawable.mixtrain_island_icon_vipxiao_5,
            R.drawable.mixtrain_island_icon_vipxiao_6
    };

    public IslandView(Context context) {
        this(context, null);
    }

    public IslandView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All paints, lists and design points are set up here. Bitmaps wait for onSizeChanged because
     * they depend on the view size.
     */
    public IslandView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    private void initView() {
        setClickable(true);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        density = metrics.density;
        viewStatus = new ArrayList<>();
        paintBg = new Paint();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        // 文字水平居中
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 27 design units at density 3, scaled to the device. For example, 18 px at density 2.
        textPaint.setTextSize(27 * density / 3);
        emptyIslandList = new ArrayList<>();
        fullIslandList = new ArrayList<>();
        lockedIslandList = new ArrayList<>();
        arrowIslandList = new ArrayList<>();
        vipIconIslandList = new ArrayList<>();
        lockedLandPoint = SmartCityData.getIslandLockedLandPoint();
        fullLandPoint = SmartCityData.getIslandFullLandPoint();
        normalPoint = SmartCityData.getIslandNormalPoint();
        phrasePoint = SmartCityData.getIslandPhrasePoint();
        completePoint = SmartCityData.getIslandCompletePoint();
        lockedPosition = SmartCityData.getIslandLockedPoint();
        islandHeadPoint = SmartCityData.getIslandHeadPoint();
        islandHeadInnerPoint = SmartCityData.getIslandHeadInnerPoint();

    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = 0;
        int measureHeight = 0;

// 根据传入的参数，分别获取测量模式和测量值
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        switch (widthSpecMode) {
            case MeasureSpec.AT_MOST:
                measureWidth = MeasureSpec.getSize(widthMeasureSpec);
                break;
            case MeasureSpec.EXACTLY:
                measureWidth = MeasureSpec.getSize(widthMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                // Before the first size change the background is not yet decoded, so these sizes
                // are still zero.
                measureWidth = bitmapBgWidth;
                break;
            default:
                break;
        }

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        switch (heightSpecMode) {
            case MeasureSpec.AT_MOST:               //在布局中使用wrap_content
                measureHeight = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.EXACTLY:               //在布局中使用match_parent或者一个具体的值
                measureHeight = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                measureHeight = bitmapBgHeight;
                break;
            default:
                break;
        }

        // On screens taller than the background, the view takes the full screen height, whatever
        // the parent's measure spec allows.
        if (screenHeight > bitmapBgHeight) {
            measureHeight = screenHeight;
        }
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmapBg != null && !bitmapBg.isRecycled()) {
            bitmapBg.recycle();
        }
        // The background is decoded again on every size change and stretched to exactly w by h, so
        // it always fills the view whatever its own pixel size.
        bitmapBg = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.mixtrain_island_bg);
        bitmapBgWidth = bitmapBg.getWidth();
        bitmapBgHeight = bitmapBg.getHeight();
        float scaleWidth = ((float) w) / ((float) bitmapBgWidth);
        float scaleHeight = ((float) h) / ((float) bitmapBgHeight);
        // The offsets used in drawing and hit testing are in design units for a density of 3, so
        // the view scale is multiplied by density / 3. For example, a stretch of 1.5 on a
        // density-2 screen gives 1.5 * 2 / 3 = 1.0.
        scaleX = scaleWidth * (density / 3);
        scaleY = scaleHeight * (density / 3);
        // This one matrix scales every island, icon and head bitmap, so all of them stretch by the
        // same factors as the background. It must be built before the loops below.
        matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        bitmapBg = Bitmap.createBitmap(bitmapBg, 0, 0, bitmapBgWidth, bitmapBgHeight, matrix, true);

        emptyIslandList.clear();
        for (int aEmptyIsland : emptyIsland) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), aEmptyIsland);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            emptyIslandList.add(bitmap);
        }
        fullIslandList.clear();
        for (int aFullIsland : fullIsland) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), aFullIsland);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            fullIslandList.add(bitmap);
        }
        lockedIslandList.clear();
        for (int aLockedIsland : lockedIsland) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), aLockedIsland);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            lockedIslandList.add(bitmap);
        }
        arrowIslandList.clear();
        for (int arrow : arrows) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), arrow);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            arrowIslandList.add(bitmap);
        }
        vipIconIslandList.clear();
        for (int aVipIcon : vipIcon) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), aVipIcon);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            vipIconIslandList.add(bitmap);
        }
        if (completeBitmap != null && !completeBitmap.isRecycled()) {
            completeBitmap.recycle();
        }
        completeBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.mixtrain_island_finish);
        completeBitmap = Bitmap.createBitmap(completeBitmap, 0, 0, completeBitmap.getWidth(), completeBitmap.getHeight(), matrix, true);
        if (phraseBitmap != null && !phraseBitmap.isRecycled()) {
            phraseBitmap.recycle();
        }
        phraseBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.mixtrain_island_text_bg);
        phraseBitmap = Bitmap.createBitmap(phraseBitmap, 0, 0, phraseBitmap.getWidth(), phraseBitmap.getHeight(), matrix, true);
        if (lockBitmap != null && !lockBitmap.isRecycled()) {
            lockBitmap.recycle();
        }
        lockBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.mixtrain_island_lock);
        lockBitmap = Bitmap.createBitmap(lockBitmap, 0, 0, lockBitmap.getWidth(), lockBitmap.getHeight(), matrix, true);
        if (outerHeadIconBitmap != null && !outerHeadIconBitmap.isRecycled()) {
            outerHeadIconBitmap.recycle();
        }
        outerHeadIconBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.mixtrain_island_head);
        outerHeadIconBitmap = Bitmap.createBitmap(outerHeadIconBitmap, 0, 0, outerHeadIconBitmap.getWidth(), outerHeadIconBitmap.getHeight(), matrix, true);
        if (innerHeadIconBitmap != null && !innerHeadIconBitmap.isRecycled()
                && innerHeadIconBitmap != innerHeadRegionBitmap) {
            innerHeadIconBitmap.recycle();
        }
        // The unscaled round head is kept in innerHeadRegionBitmap, so a later size change can
        // rescale it with the new matrix instead of scaling an already scaled copy.
        if (innerHeadRegionBitmap != null) {
            innerHeadIconBitmap = Bitmap.createBitmap(innerHeadRegionBitmap, 0, 0, innerHeadRegionBitmap.getWidth(), innerHeadRegionBitmap.getHeight(), matrix, true);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmapBg, 0, 0, paintBg);
        List<Point> arrowPoint = SmartCityData.getIslandArrowPoint();
        // There are five arrows for the gaps between six islands. arrowPoint must not hold more
        // entries than arrowIslandList.
        for (int i = 0; i < arrowPoint.size(); i++) {
            Bitmap bitmap = arrowIslandList.get(i);
            float x = arrowPoint.get(i).getX();
            canvas.drawBitmap(bitmap, x * scaleX, arrowPoint.get(i).getY() * scaleY, paintBg);
        }
        // Index i of viewStatus matches index i of every island bitmap list and point list, so at
        // most six statuses can be drawn.
        for (int i = 0; i < viewStatus.size(); i++) {
            ViewStatus status = viewStatus.get(i);
            if (status.isCanClick()) {
                Bitmap bitmap = fullIslandList.get(i);
                float x = fullLandPoint.get(i).getX();
                canvas.drawBitmap(bitmap, x * scaleX, fullLandPoint.get(i).getY() * scaleY, paintBg);

            } else if (!status.isCanClick()) {
                Bitmap bitmap = lockedIslandList.get(i);
                float x = lockedLandPoint.get(i).getX();
                canvas.drawBitmap(bitmap, x * scaleX, lockedLandPoint.get(i).getY() * scaleY, paintBg);
                // lockedPosition is read one index behind the island, so entry i - 1 holds the
                // lock position for island i.
                canvas.drawBitmap(lockBitmap, lockedPosition.get(i - 1).getX() * scaleX, lockedPosition.get(i - 1).getY() * scaleY, paintBg);
            }
            // The label background sits 52 design units to the right of the VIP icon, which is
            // drawn at the phrase point itself.
            canvas.drawBitmap(phraseBitmap, (phrasePoint.get(i).getX() + 52) * scaleX, phrasePoint.get(i).getY() * scaleY, paintBg);
            Bitmap bitmap = vipIconIslandList.get(i);
            float x = phrasePoint.get(i).getX();
            canvas.drawBitmap(bitmap, x * scaleX, phrasePoint.get(i).getY() * scaleY, paintBg);
            drawPhraseText(canvas, i);
            if (status.isComplete()) {
                canvas.drawBitmap(completeBitmap, completePoint.get(i).getX() * scaleX, completePoint.get(i).getY() * scaleY, paintBg);

            }
        }
        // Island slots with no status are drawn as empty islands up to the fixed count of six.
        // With no data at all, no island is drawn.
        if (viewStatus.size() > 0 && viewStatus.size() < 6) {
            for (int i = viewStatus.size(); i < 6; i++) {
                Bitmap bitmap = emptyIslandList.get(i);
                float x = normalPoint.get(i).getX();
                canvas.drawBitmap(bitmap, x * scaleX, normalPoint.get(i).getY() * scaleY, paintBg);
            }
        }
        drawUserHead(canvas);
    }

    /**
     * 绘制用户头像
     */
    private void drawUserHead(Canvas canvas) {
        // The head marks the first island that is clickable and not complete. If there is no such
        // island, it marks the last island that has a status.
        boolean isAllFinished = true;
        for (int i = 0; i < viewStatus.size(); i++) {
            if (viewStatus.get(i).isCanClick() && !viewStatus.get(i).isComplete()) {
                isAllFinished = false;
                if (innerHeadIconBitmap != null) {
                    canvas.drawBitmap(innerHeadIconBitmap, islandHeadInnerPoint.get(i).getX() * scaleX, islandHeadInnerPoint.get(i).getY() * scaleY, paintBg);
                }
                canvas.drawBitmap(outerHeadIconBitmap, islandHeadPoint.get(i).getX() * scaleX, islandHeadPoint.get(i).getY() * scaleY, paintBg);
                break;
            }
        }
        if (isAllFinished) {
            if (viewStatus.size() > 0) {
                if (innerHeadIconBitmap != null) {
                    canvas.drawBitmap(innerHeadIconBitmap, islandHeadInnerPoint.get(viewStatus.size() - 1).getX() * scaleX, islandHeadInnerPoint.get(viewStatus.size() - 1).getY() * scaleY, paintBg);
                }
                canvas.drawBitmap(outerHeadIconBitmap, islandHeadPoint.get(viewStatus.size() - 1).getX() * scaleX, islandHeadPoint.get(viewStatus.size() - 1).getY() * scaleY, paintBg);

            }

        }
    }

    private void drawPhraseText(Canvas canvas, int i) {
        String phraseName = viewStatus.get(i).getPhraseName();
        int maxLen = phraseName.length();
        // The last character is never measured, so a name that overflows only on its final
        // character is still shown whole.
        for (int j = 0; j < phraseName.length() - 1; j++) {
            // Text may take up to 3/5 of the finish badge width. When the prefix of j + 1
            // characters is too wide, only j - 1 characters are kept, which leaves room for the
            // "...". For example, if the 5-character prefix overflows, j is 4 and "abc..." is
            // shown.
            if (textPaint.measureText(phraseName.substring(0, j + 1)) > completeBitmap.getWidth() * 3 / 5) {
                maxLen = j - 1;
                break;
            }
        }
        String showText = phraseName.substring(0, maxLen) + ((maxLen == phraseName.length()) ? "" : "...");
        float x = ((phrasePoint.get(i).getX() + 52) * scaleX);
        // The text paint is centred, so x is the middle of the label background. The baseline is
        // 44 design units below the phrase point.
        canvas.drawText(showText, x + phraseBitmap.getWidth() / 2, (phrasePoint.get(i).getY() + 44) * scaleY, textPaint);
    }

    public void setData(List<ViewStatus> viewStatus) {
        this.viewStatus.clear();
        // The statuses are copied into this view's own list, so later changes to the caller's list
        // are not seen until setData is called again.
        this.viewStatus.addAll(viewStatus);
        invalidate();
    }

    public void setClickListener(CityAndIslandItemClickListener clickListener) {
        this.clickListener = clickListener;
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
                int x = (int) event.getX();
                int y = (int) event.getY();
                // A release more than 60 px from the press on either axis counts as a drag and
                // fires no island click.
                if (Math.abs(downX - x) > 60 || Math.abs(downY - y) > 60) {
                    return super.onTouchEvent(event);
                }
                // Hit regions are rectangles in design units scaled like the drawing. Some regions
                // overlap, for example the first two at x 428–520, y 460–616. The first matching
                // branch wins, so the order of these checks decides which island such a tap opens.
                if (x > 428 * scaleX && x < 1125 * scaleX && y > 116 * scaleY && y < 616 * scaleY) {
                    // A region only fires when a status exists for its island, so a tap on an
                    // empty island is ignored.
                    if (clickListener != null && viewStatus.size() >= 1) {
                        clickListener.onItemClickListener(0, viewStatus);
                    }
                } else if (x > 80 * scaleX && x < 520 * scaleX && y > 460 * scaleY && y < 820 * scaleY) {
                    if (clickListener != null && viewStatus.size() >= 2) {
                        clickListener.onItemClickListener(1, viewStatus);
                    }

                } else if (x > 705 * scaleX && x < 1025 * scaleX && y > 874 * scaleY && y < 1150 * scaleY) {
                    if (clickListener != null && viewStatus.size() >= 3) {
                        clickListener.onItemClickListener(2, viewStatus);
                    }

                } else if (x > 0 * scaleX && x < 580 * scaleX && y > 1000 * scaleY && y < 1321 * scaleY) {
                    if (clickListener != null && viewStatus.size() >= 4) {
                        clickListener.onItemClickListener(3, viewStatus);
                    }

                } else if (x > 626 * scaleX && x < 1052 * scaleX && y > 1534 * scaleY && y < 1849 * scaleY) {
                    if (clickListener != null && viewStatus.size() >= 5) {
                        clickListener.onItemClickListener(4, viewStatus);
                    }

                } else if (x > 25 * scaleX && x < 428 * scaleX && y > 1575 * scaleY && y < 1905 * scaleY) {
                    if (clickListener != null && viewStatus.size() == 6) {
                        clickListener.onItemClickListener(5, viewStatus);
                    }

                }
                break;
        }
        // super handles the rest of the gesture so the normal click state still applies. Both
        // drags and taps reach it.
        return super.onTouchEvent(event);
    }

    /**
     * 设置头像
     */
    public void setInnerHeadIconBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            innerHeadIconBitmap = getCircleBitmap(bitmap);
            Matrix matrixCircle = new Matrix();
            // The avatar is first shrunk to 100 by 100 design units (100 * density / 3 px). It is
            // then scaled again by the view matrix so it matches the islands.
            matrixCircle.postScale(100f * density / 3 / (float) innerHeadIconBitmap.getWidth(), 100f * density / 3 / (float) innerHeadIconBitmap.getHeight());
            innerHeadRegionBitmap = Bitmap.createBitmap(innerHeadIconBitmap, 0, 0, innerHeadIconBitmap.getWidth(), innerHeadIconBitmap.getHeight(), matrixCircle, true);
            innerHeadIconBitmap = Bitmap.createBitmap(innerHeadRegionBitmap, 0, 0, innerHeadRegionBitmap.getWidth(), innerHeadRegionBitmap.getHeight(), matrix, true);
            invalidate();
        }
    }

    /**
     * 绘制圆形头像
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        // A null input gives a null result, and no output bitmap is made.
        if (bitmap == null) {
            return null;
        }
        Bitmap output = null;
        try {
            output = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight());
            RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight()));
            // A corner radius of the full width rounds a square bitmap into a circle. A non-square
            // bitmap gives a pill shape.
            float roundPx = bitmap.getWidth();
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            // SRC_IN keeps the photo only where the white round shape was drawn, so everything
            // outside it stays transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            Rect src = new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight());
            canvas.drawBitmap(bitmap, src, rect, paint);


        } catch (Exception e) {
            output = bitmap;

        }
        return output;
    }
}
