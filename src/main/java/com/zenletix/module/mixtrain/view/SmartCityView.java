package com.zenletix.module.mixtrain.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.zenletix.R;
import com.zenletix.module.mixtrain.contract.CityAndIslandItemClickListener;
import com.zenletix.module.mixtrain.data.Point;
import com.zenletix.module.mixtrain.data.SmartCityData;
import com.zenletix.module.mixtrain.data.ViewStatus;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.zalterix.log.Log;

import java.util.ArrayList;
import java.util.List;

public class SmartCityView extends View {


    private Context context;
    // 城镇
    private int[] cities = new int[]{R.drawable.mixtrain_smartcity_town1, R.drawable.mixtrain_smartcity_town2, R.drawable.mixtrain_smartcity_town3, R.drawable.mixtrain_smartcity_town4, R.drawable.mixtrain_smartcity_town5, R.drawable.mixtrain_smartcity_town6};
    private List<Bitmap> cityBitmap;
    // 箭头
    private int[] arrows = new int[]{R.drawable.mixtrain_smartcity_arrow1, R.drawable.mixtrain_smartcity_arrow2, R.drawable.mixtrain_smartcity_arrow3, R.drawable.mixtrain_smartcity_arrow4, R.drawable.mixtrain_smartcity_arrow5};
    private List<Bitmap> arrowBitmap;
    // 段落图片
    private int[] phrasePic = new int[]{R.drawable.mixtrain_smartcity_phase_01, R.drawable.mixtrain_smartcity_phase_02, R.drawable.mixtrain_smartcity_phase_03, R.drawable.mixtrain_smartcity_phase_04, R.drawable.mixtrain_smartcity_phase_05, R.drawable.mixtrain_smartcity_phase_06};
    private List<Bitmap> phraseBitmap;
    private int screenHeight;


    private Bitmap bitmapBg;
    private int bitmapBgWidth = 0;
    private int bitmapBgHeight = 0;
    private Bitmap completeBitmap;  // 完成底图

    private CityAndIslandItemClickListener smartCityClickListener;

    private Matrix matrix;  //对齐bitmap矩阵
    private float density;

    private Bitmap undoBitmap;

    private float scaleX;
    private float scaleY;

    // 画Bitmap的paint
    private Paint paintBg;

    // 画段落文字的paint

    private TextPaint textPaint;


    private List<Point> points;
    private List<Point> arrowPoint;
    private List<Point> smartCitySignPoint;

    private List<Point> headOuterPoint;
    private List<Point> headInnerPoint;

    private Bitmap outerHeadIconBitmap;

    private Bitmap innerHeadIconBitmap;

    private Bitmap innerHeadRegionBitmap;

    private Bitmap completeSignBitmap;

    private int downX = 0;
    private int downY = 0;

    private List<ViewStatus> viewStatus = new ArrayList<>();

    public SmartCityView(Context context) {
        this(context, null);
    }

    public SmartCityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartCityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Without being clickable, View.onTouchEvent returns false on ACTION_DOWN and the
        // ACTION_UP handled below never arrives.
        setClickable(true);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        density = dm.density;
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
        textPaint.setColor(Color.WHITE);
        // At density 3.0 the text size is 27 px.
        textPaint.setTextSize(density * 27 / 3);
        textPaint.setTextAlign(Paint.Align.CENTER);

    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 底图
        if (bitmapBg != null && !bitmapBg.isRecycled()) {
            bitmapBg.recycle();
        }
        Resources res = context.getResources();
        bitmapBg = NBSBitmapFactoryInstrumentation.decodeResource(res, R.drawable.mixtrain_smartcity_bg);
        bitmapBgWidth = bitmapBg.getWidth();
        bitmapBgHeight = bitmapBg.getHeight();

        float scalewidth = (float) w / bitmapBgWidth;
        float scaleHeight = (float) h / bitmapBgHeight;
        // Converts the design coordinates in SmartCityData and the touch rectangles into view
        // pixels. At density 3.0 this equals the background stretch factor, e.g. a 1080 px view
        // over a 1080 px background gives scaleX = 1.
        scaleX = density / 3f * scalewidth;
        scaleY = density / 3f * scaleHeight;
        matrix = new Matrix();
        // One matrix stretches every decoded image by the same factor as the background, so towns,
        // arrows and signs stay aligned with it. It must be built before any of the decodes below.
        matrix.postScale(scalewidth, scaleHeight);

        bitmapBg = Bitmap.createBitmap(bitmapBg, 0, 0, bitmapBgWidth, bitmapBgHeight, matrix, true);
        // 城市
        cityBitmap.clear();
        for (int num : cities) {
            Bitmap text = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), num);
            Bitmap textBitmap = Bitmap.createBitmap(text, 0, 0, text.getWidth(), text.getHeight(), matrix, true);
            cityBitmap.add(textBitmap);
        }
        arrowBitmap.clear();
        for (int arr : arrows) {
            Bitmap arrow = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), arr);
            Bitmap arrowBit = Bitmap.createBitmap(arrow, 0, 0, arrow.getWidth(), arrow.getHeight(), matrix, true);
            arrowBitmap.add(arrowBit);
        }
        phraseBitmap.clear();
        for (int phrase : phrasePic) {
            Bitmap phraseIcon = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), phrase);
            Bitmap phraseIconBitmap = Bitmap.createBitmap(phraseIcon, 0, 0, phraseIcon.getWidth(), phraseIcon.getHeight(), matrix, true);
            phraseBitmap.add(phraseIconBitmap);
        }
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
        if (innerHeadRegionBitmap != null) {
            innerHeadIconBitmap = Bitmap.createBitmap(innerHeadRegionBitmap, 0, 0, innerHeadRegionBitmap.getWidth(), innerHeadRegionBitmap.getHeight(), matrix, true);
        }
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 底图
        canvas.drawBitmap(bitmapBg, 0, 0, null);
        // One town is drawn per status entry. cities and phrasePic hold six images, so setData
        // lists longer than six would index past them.
        for (int i = 0; i < viewStatus.size(); i++) {
            canvas.drawBitmap(cityBitmap.get(i), points.get(i).getX() * scaleX, points.get(i).getY() * scaleY, paintBg);
            // Arrows join consecutive towns, so n towns need n - 1 arrows, which is why arrows
            // holds five.
            if (i < viewStatus.size() - 1) {
                canvas.drawBitmap(arrowBitmap.get(i), arrowPoint.get(i).getX() * scaleX, arrowPoint.get(i).getY() * scaleY, paintBg);
            }
            double phraseNameWidth = textPaint.measureText(viewStatus.get(i).getPhraseName());

            // ratio is roughly the number of text lines the phrase name needs, since one line may
            // fill 0.85 of the complete sign's width. For example, with a 100 px sign a line holds
            // 85 px, so a 150 px name gives about 1.76 and selects the two-line plaque.
            double ratio = phraseNameWidth / (completeSignBitmap.getWidth() * wordWidth);

            // The plaque images depend on each item's ratio, so they are decoded again, and the
            // previous ones recycled, for every item on every draw.
            if (completeBitmap != null && !completeBitmap.isRecycled()) {
                completeBitmap.recycle();
            }
            if (ratio <= 1) {
                completeBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.mixtrain_smartcity_checkpoint_1);
            } else if (ratio > 1 && ratio <= 2) {
                completeBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.mixtrain_smartcity_checkpoint_2);
            } else if (ratio > 2 && ratio <= 3) {
                completeBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.mixtrain_smartcity_checkpoint_3);
            } else if (ratio > 3) {
                completeBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.mixtrain_smartcity_checkpoint_4);
            }

            completeBitmap = Bitmap.createBitmap(completeBitmap, 0, 0, completeBitmap.getWidth(), completeBitmap.getHeight(), matrix, true);

            if (undoBitmap != null && !undoBitmap.isRecycled()) {
                undoBitmap.recycle();
            }
            if (ratio <= 1) {
                undoBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.mixtrain_smartcity_checkpoint_not_started_1);
            } else if (ratio > 1 && ratio <= 2) {
                undoBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.mixtrain_smartcity_checkpoint_not_started_2);
            } else if (ratio > 2 && ratio <= 3) {
                undoBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.mixtrain_smartcity_checkpoint_not_started_3);
            } else if (ratio > 3) {
                undoBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.mixtrain_smartcity_checkpoint_not_started_4);
            }

            undoBitmap = Bitmap.createBitmap(undoBitmap, 0, 0, undoBitmap.getWidth(), undoBitmap.getHeight(), matrix, true);

            float x = smartCitySignPoint.get(i).getX() * scaleX;
            float y = smartCitySignPoint.get(i).getY() * scaleY;

            // 画标识
            if (viewStatus.get(i).isCanClick()) {
                // Taller plaques are raised 30 px per extra text line, so their bottom edge stays
                // at the same place.
                if (ratio <= 1) {
                    canvas.drawBitmap(completeBitmap, x, y, paintBg);
                } else if (ratio > 1 && ratio <= 2) {
                    canvas.drawBitmap(completeBitmap, x, y - 30, paintBg);
                } else if (ratio > 2 && ratio <= 3) {
                    canvas.drawBitmap(completeBitmap, x, y - 30 * 2, paintBg);
                } else if (ratio > 3) {
                    canvas.drawBitmap(completeBitmap, x, y - 30 * 3, paintBg);
                }
            } else {
                if (ratio <= 1) {
                    canvas.drawBitmap(undoBitmap, x, y, paintBg);
                } else if (ratio > 1 && ratio <= 2) {
                    canvas.drawBitmap(undoBitmap, x, y - 30, paintBg);
                } else if (ratio > 2 && ratio <= 3) {
                    canvas.drawBitmap(undoBitmap, x, y - 30 * 2, paintBg);
                } else if (ratio > 3) {
                    canvas.drawBitmap(undoBitmap, x, y - 30 * 3, paintBg);
                }
            }

            // 画标识下面的段落

            Bitmap phraseBitmaps = phraseBitmap.get(i);

            // Centres the phrase image under the plaque using undoBitmap's width, in both the
            // completed and the not-started state.
            if (ratio <= 1) {
                canvas.drawBitmap(phraseBitmaps, x + undoBitmap.getWidth() / 2 - phraseBitmaps.getWidth() / 2, y + 14 * scaleY, paintBg);
            } else if (ratio > 1 && ratio <= 2) {
                canvas.drawBitmap(phraseBitmaps, x + undoBitmap.getWidth() / 2 - phraseBitmaps.getWidth() / 2, y + 14 * scaleY - 30, paintBg);
            } else if (ratio > 2 && ratio <= 3) {
                canvas.drawBitmap(phraseBitmaps, x + undoBitmap.getWidth() / 2 - phraseBitmaps.getWidth() / 2, y + 14 * scaleY - 30 * 2, paintBg);
            } else if (ratio > 3) {
                canvas.drawBitmap(phraseBitmaps, x + undoBitmap.getWidth() / 2 - phraseBitmaps.getWidth() / 2, y + 14 * scaleY - 30 * 3, paintBg);
            }

            // 画段落的文字
            drawPhraseText(canvas, i, x, y, ratio);

            // 画完成标志
            if (viewStatus.get(i).isComplete()) {
                // The finished mark is offset from the plaque origin by 6 px to the right and by
                // 80 * scaleY + 15 px down.
                canvas.drawBitmap(completeSignBitmap, x + 2 * 3, y + 80 * scaleY + 5 * 3, paintBg);
            }
        }
        drawUserHead(canvas);
    }

    /**
     * 画出用户的头像
     */
    private void drawUserHead(Canvas canvas) {
        // The avatar marks the first item that can be clicked but is not complete. If there is
        // none, it goes on the last item. An empty list draws no avatar.
        boolean isFoundEnd = true;
        for (int i = 0; i < viewStatus.size(); i++) {
            if (viewStatus.get(i).isCanClick() && !viewStatus.get(i).isComplete()) {
                // The inner avatar is drawn first so the outer frame overlays it. The avatar is
                // optional until setInnerHeadIconBitmap supplies one.
                if (innerHeadIconBitmap != null) {
                    canvas.drawBitmap(innerHeadIconBitmap, headInnerPoint.get(i).getX() * scaleX, headInnerPoint.get(i).getY() * scaleY, paintBg);
                }
                canvas.drawBitmap(outerHeadIconBitmap, headOuterPoint.get(i).getX() * scaleX, headOuterPoint.get(i).getY() * scaleY, paintBg);
                isFoundEnd = false;
                break;
            }
        }
        if (isFoundEnd && viewStatus.size() > 0) {
            if (innerHeadIconBitmap != null) {
                canvas.drawBitmap(innerHeadIconBitmap, headInnerPoint.get(viewStatus.size() - 1).getX() * scaleX, headInnerPoint.get(viewStatus.size() - 1).getY() * scaleY, paintBg);
            }
            canvas.drawBitmap(outerHeadIconBitmap, headOuterPoint.get(viewStatus.size() - 1).getX() * scaleX, headOuterPoint.get(viewStatus.size() - 1).getY() * scaleY, paintBg);
        }
    }

    double wordWidth = 0.85;
    float wordLeft = 0.2f;

    /**
     * 画段落的文字
     */
    private void drawPhraseText(Canvas canvas, int i, float x, float y, double ratio) {
        String phraseName = viewStatus.get(i).getPhraseName();
        // index1 starts at the full length, so the single-line case (ratio <= 1) leaves it unused.
        // Every multi-line branch overwrites it.
        int index1 = phraseName.length(), index2 = 0, index3 = 0, index4 = 0;
        if (ratio > 1 && ratio <= 2) {
            for (int j = 0; j < phraseName.length(); j++) {
                double textWidth = textPaint.measureText(phraseName.substring(0, j));
                if (textWidth > completeSignBitmap.getWidth() * wordWidth) {
                    // j is the first prefix length wider than a line, so the line keeps j - 1
                    // characters. For example, if the 6-character prefix is too wide, the first
                    // line holds 5. The j = 0 prefix is empty, so j is never below 1 here.
                    index1 = j - 1;
                    break;
                }
            }
            // index1 is 0 only when a single character is already wider than a line. The fallback
            // then splits before the last character, so no line is empty.
            if (index1 == 0) {
                index1 = phraseName.length() - 1;
            }
        }
        if (ratio > 2 && ratio <= 3) {
            for (int j = 0; j < phraseName.length(); j++) {
                double textWidth = textPaint.measureText(phraseName.substring(0, j));
                if (textWidth > completeSignBitmap.getWidth() * wordWidth) {
                    index1 = j - 1;
                    break;
                }
            }

            for (int j = 0; j < phraseName.length(); j++) {
                double textWidth = textPaint.measureText(phraseName.substring(0, j));
                if (textWidth > completeSignBitmap.getWidth() * 2 * wordWidth) {
                    index2 = j - 1;
                    break;
                }
            }
            // Same fallback for the second cut. Without it, substring(index2) would repeat the
            // whole name on the last line.
            if (index2 == 0) {
                index2 = phraseName.length() - 1;
            }
        }
        if (ratio > 3 && ratio <= 4) {
            for (int j = 0; j < phraseName.length(); j++) {
                double textWidth = textPaint.measureText(phraseName.substring(0, j));
                if (textWidth > completeSignBitmap.getWidth() * wordWidth) {
                    index1 = j - 1;
                    break;
                }
            }

            for (int j = 0; j < phraseName.length(); j++) {
                double textWidth = textPaint.measureText(phraseName.substring(0, j));
                if (textWidth > completeSignBitmap.getWidth() * 2 * wordWidth) {
                    index2 = j - 1;
                    break;
                }
            }

            for (int j = 0; j < phraseName.length(); j++) {
                double textWidth = textPaint.measureText(phraseName.substring(0, j));
                if (textWidth > completeSignBitmap.getWidth() * 3 * wordWidth) {
                    index3 = j - 1;
                    break;
                }
            }

            if (index3 == 0) {
                index3 = phraseName.length() - 1;
            }
        }

        if (ratio > 4) {
            for (int j = 0; j < phraseName.length(); j++) {
                double textWidth = textPaint.measureText(phraseName.substring(0, j));
                if (textWidth > completeSignBitmap.getWidth() * wordWidth) {
                    index1 = j - 1;
                    break;
                }
            }
            for (int j = 0; j < phraseName.length(); j++) {
                double textWidth = textPaint.measureText(phraseName.substring(0, j));
                if (textWidth > completeSignBitmap.getWidth() * 2 * wordWidth) {
                    index2 = j - 1;
                    break;
                }
            }
            for (int j = 0; j < phraseName.length(); j++) {
                double textWidth = textPaint.measureText(phraseName.substring(0, j));
                if (textWidth > completeSignBitmap.getWidth() * 3 * wordWidth) {
                    index3 = j - 1;
                    break;
                }
            }

            // This pass measures prefixes one character longer than the other passes. Together
            // with the decrement below, it leaves room on the fourth line for the appended "...".
            for (int j = 0; j < phraseName.length() - 1; j++) {
                double textWidth = textPaint.measureText(phraseName.substring(0, j + 1));
                if (textWidth > completeSignBitmap.getWidth() * 4 * wordWidth) {
                    index4 = j - 1;
                    break;
                }
            }
        }

        if (ratio <= 1) {
            // The last text line always sits at y + 78 * scaleY + 15. Each earlier line is 33 px
            // higher.
            canvas.drawText(phraseName, x + undoBitmap.getWidth() / 2, y + 78 * scaleY + 15, textPaint);
        } else if (ratio > 1 && ratio <= 2) {
            canvas.drawText(phraseName.substring(0, index1), x + undoBitmap.getWidth() / 2, y + 78 * scaleY - 33 + 15, textPaint);
            canvas.drawText(phraseName.substring(index1), x + undoBitmap.getWidth() / 2, y + 78 * scaleY + 15, textPaint);
        } else if (ratio > 2 && ratio <= 3) {
            canvas.drawText(phraseName.substring(0, index1), x + undoBitmap.getWidth() / 2, y + 78 * scaleY - 66 + 15, textPaint);
            // The middle line is skipped when the second cut falls before the first, because
            // substring(index1, index2) would throw StringIndexOutOfBoundsException.
            if (index2 >= index1) {
                canvas.drawText(phraseName.substring(index1, index2), x + undoBitmap.getWidth() / 2, y + 78 * scaleY - 33 + 15, textPaint);
            }
            canvas.drawText(phraseName.substring(index2), x + undoBitmap.getWidth() / 2, y + 78 * scaleY + 15, textPaint);
        } else if (ratio > 3 && ratio <= 4) {
            canvas.drawText(phraseName.substring(0, index1), x + undoBitmap.getWidth() / 2, y + 78 * scaleY - 99 + 15, textPaint);
            if (index2 >= index1) {
                canvas.drawText(phraseName.substring(index1, index2), x + undoBitmap.getWidth() / 2, y + 78 * scaleY - 66 + 15, textPaint);
            }
            if (index3 >= index2) {
                canvas.drawText(phraseName.substring(index2, index3), x + undoBitmap.getWidth() / 2, y + 78 * scaleY - 33 + 15, textPaint);
            }
            canvas.drawText(phraseName.substring(index3), x + undoBitmap.getWidth() / 2, y + 78 * scaleY + 15, textPaint);
        } else if (ratio > 4) {
            canvas.drawText(phraseName.substring(0, index1), x + undoBitmap.getWidth() / 2, y + 78 * scaleY - 99 + 15, textPaint);
            if (index2 >= index1) {
                canvas.drawText(phraseName.substring(index1, index2), x + undoBitmap.getWidth() / 2, y + 78 * scaleY - 66 + 15, textPaint);
            }
            if (index3 >= index2) {
                canvas.drawText(phraseName.substring(index2, index3), x + undoBitmap.getWidth() / 2, y + 78 * scaleY - 33 + 15, textPaint);
            }
            // index4 stays 0 when no prefix passes four line widths, so in that case the fourth
            // line is not drawn.
            if (index4 >= index3) {
                // Drops one more character so the trailing "..." fits in the width the fourth line
                // was measured against.
                index4--;
                canvas.drawText(phraseName.substring(index3, index4) + "...", x + undoBitmap.getWidth() / 2, y + 78 * scaleY + 15, textPaint);
            }
        }
    }

    public void setInnerHeadIconBitmap(Bitmap userHeadIcon) {
        // A null avatar is ignored and the previous avatar stays in place.
        if (userHeadIcon == null) {
            return;
        }
        innerHeadIconBitmap = getCircleBitmap(userHeadIcon);
        // 计算缩放比例.
        Matrix headMatrix = new Matrix();
        // Sizes the avatar to 100 * density / 3 px on each side, e.g. 100 px at density 3.0,
        // before the view-size stretch.
        float scaleWidth = (100f * density / 3) / innerHeadIconBitmap.getWidth();
        float scaleHeight = (100f * density / 3) / innerHeadIconBitmap.getHeight();
        headMatrix.postScale(scaleWidth, scaleHeight);
        innerHeadIconBitmap = Bitmap.createBitmap(innerHeadIconBitmap, 0, 0, innerHeadIconBitmap.getWidth(), innerHeadIconBitmap.getHeight(), headMatrix, true);
        // Keeps the avatar before the view-size matrix is applied. onSizeChanged rescales from
        // this copy, so a resize does not compound the old stretch.
        innerHeadRegionBitmap = innerHeadIconBitmap;

        // Uses the matrix built in onSizeChanged, so this call expects the view to have been sized
        // once already.
        innerHeadIconBitmap = Bitmap.createBitmap(innerHeadIconBitmap, 0, 0, innerHeadIconBitmap.getWidth(), innerHeadIconBitmap.getHeight(), matrix, true);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                // A press that moves more than 60 px on either axis counts as a drag and selects
                // nothing.
                if (Math.abs(downX - upX) > 60 || Math.abs(downY - upY) > 60) {
                    break;
                }
                // Hit rectangles use the same design units as SmartCityData, scaled like the
                // drawing. The first matching rectangle wins.
                if (upX > 191 * scaleX && upX < 431 * scaleX && upY > 432 * scaleY && upY < 748 * scaleY) {    //1的判断
                    // Reports the index only when that item exists in the current data.
                    if (smartCityClickListener != null&&viewStatus.size()>=1) {
                        smartCityClickListener.onItemClickListener(0, viewStatus);
                    }
                    break;
                }
                if (upX > 558 * scaleX && upX < 758 * scaleX && upY > 528 * scaleY && upY < 875 * scaleY) { //2的判断
                    if (smartCityClickListener != null && viewStatus.size() >=2) {
                        smartCityClickListener.onItemClickListener(1, viewStatus);
                    }
                    break;
                }
                if (upX > 773 * scaleX && upX < 996 * scaleX && upY > 835 * scaleY && upY < 1167 * scaleY) { //3的判断
                    if (smartCityClickListener != null && viewStatus.size() >=3) {
                        smartCityClickListener.onItemClickListener(2, viewStatus);
                    }
                    break;
                }
                if (upX > 514 * scaleX && upX < 715 * scaleX && upY > 1062 * scaleY && upY < 1415 * scaleY) {    //4的判断
                    if (smartCityClickListener != null&&viewStatus.size()>=4) {
                        smartCityClickListener.onItemClickListener(3, viewStatus);
                    }
                    break;
                }
                // Rectangles 5 and 6 overlap where x is 414–476 and y is 1522–1668. Because this
                // test runs first, a tap there always reports index 4.
                if (upX > 195 * scaleX && upX < 476 * scaleX && upY > 1360 * scaleY && upY < 1668 * scaleY) { //5的判断
                    if (smartCityClickListener != null && viewStatus.size() >=5) {
                        smartCityClickListener.onItemClickListener(4, viewStatus);
                    }
                    break;
                }
                if (upX > 414 * scaleX && upX < 736 * scaleX && upY > 1522 * scaleY && upY < 1846 * scaleY) { //6的判断
                    if (smartCityClickListener != null && viewStatus.size() == 6) {
                        smartCityClickListener.onItemClickListener(5, viewStatus);
                    }
                    break;
                }

                break;
        }
        // Always defers to View so normal click handling and the clickable state still apply.
        return super.onTouchEvent(event);
    }

    public void setData(List<ViewStatus> viewStatusList) {
        // Copies the entries, so later changes to the caller's list are not seen until setData is
        // called again.
        viewStatus.clear();
        viewStatus.addAll(viewStatusList);
        invalidate();
    }

    public void setSmartCityClickListener(CityAndIslandItemClickListener smartCityClickListener) {
        this.smartCityClickListener = smartCityClickListener;
    }

    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            final int color = Color.WHITE;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
            // A corner radius as large as the width is clamped by the canvas, so a square input
            // comes out as a full circle.
            final float roundPx = bitmap.getWidth();
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            // SRC_IN keeps the photo's pixels only where the white shape was painted and leaves
            // the rest transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, paint);
            return output;
        } catch (Exception e) {
            Log.e(e.getMessage());
            // On failure the original, unmasked bitmap is returned, so callers always get an image
            // for a non-null input.
            return bitmap;
        }
    }
}
