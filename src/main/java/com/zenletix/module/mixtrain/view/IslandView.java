package com.zenletix.module.mixtrain.view;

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

public class IslandView extends View {
    //按下时的坐标
    private int downX=0;
    private int downY=0;
    //背景图的宽高
    private int bitmapBgWidth;
    private int bitmapBgHeight;

    //xy轴的缩放比例
    private float scaleX;
    private float scaleY;

    //屏幕高
    private int screenHeight;
    //屏幕密度
    private float density;
    //背景图
    private Bitmap bitmapBg;
    private Matrix matrix;
    private Paint paintBg;
    double wordWidth = 0.8;
    float wordLeft = 0.2f;
    //文字背景图
    private Bitmap phraseBitmap;
    private Bitmap completeBitmap;

    private TextPaint textPaint;
    private List<ViewStatus> viewStatus;

    private int[] emptyIsland = {R.drawable.mixtrain_island1_empty, R.drawable.mixtrain_island2_empty, R.drawable.mixtrain_island3_empty
            , R.drawable.mixtrain_island4_empty, R.drawable.mixtrain_island5_empty, R.drawable.mixtrain_island6_empty};
    private int[] fullIsland = {R.drawable.mixtrain_island1_full, R.drawable.mixtrain_island2_full, R.drawable.mixtrain_island3_full
            , R.drawable.mixtrain_island4_full, R.drawable.mixtrain_island5_full, R.drawable.mixtrain_island6_full};
    /**
     * The first entry reuses the empty drawable. Index 0 is never drawn as locked, because its
     * lock position is missing (see onDraw).
     */
    private int[] lockedIsland = {R.drawable.mixtrain_island1_empty, R.drawable.mixtrain_island2_locked, R.drawable.mixtrain_island3_locked
            , R.drawable.mixtrain_island4_locked, R.drawable.mixtrain_island5_locked, R.drawable.mixtrain_island6_locked};
    private int[] arrows = {R.drawable.mixtrain_island_arrow1, R.drawable.mixtrain_island_arrow2, R.drawable.mixtrain_island_arrow3, R.drawable.mixtrain_island_arrow4, R.drawable.mixtrain_island_arrow5};
    private int[] vipIcon = {R.drawable.mixtrain_island_icon_vipxiao_1, R.drawable.mixtrain_island_icon_vipxiao_2, R.drawable.mixtrain_island_icon_vipxiao_3
            , R.drawable.mixtrain_island_icon_vipxiao_4, R.drawable.mixtrain_island_icon_vipxiao_5, R.drawable.mixtrain_island_icon_vipxiao_6};

    private ArrayList<Bitmap> emptyIslandList;
    private ArrayList<Bitmap> fullIslandList;
    private ArrayList<Bitmap> lockedIslandList;
    private ArrayList<Bitmap> arrowIslandList;
    private ArrayList<Bitmap> vipIconIslandList;

    //岛屿锁定状态的坐标
    private List<Point> lockedLandPoint;
    //岛屿的全部完成的坐标
    private List<Point> fullLandPoint;
    private List<Point> normalPoint;
    //文字的坐标
    private List<Point> phrasePoint;
    //已完成的坐标
    private List<Point> completePoint;
    private List<Point> lockedPosition;

    //头像的坐标
    private List<Point> islandHeadPoint;//外圈的
    private List<Point> islandHeadInnerPoint;//里面的



    //岛屿圈里面的头像
    private Bitmap innerHeadIconBitmap;
    //岛屿最外层的圈
    private Bitmap outerHeadIconBitmap;
    //岛屿圈里面的头像
    private Bitmap innerHeadRegionBitmap;

    //岛屿的  大锁的图
    private Bitmap lockBitmap;

    private CityAndIslandItemClickListener clickListener;

    public IslandView(Context context) {
        this(context, null);
    }

    public IslandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public IslandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // Being clickable makes the view consume ACTION_DOWN, so onTouchEvent also receives the
        // matching ACTION_UP.
        setClickable(true);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        density = dm.density;
        viewStatus = new ArrayList<>();
        paintBg = new Paint();
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 27/3 is 9 per unit of density, so this gives 27 px at density 3.
        textPaint.setTextSize(density * 27f / 3);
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
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The old background is recycled before decoding again, because this runs on every size
        // change.
        if (bitmapBg != null && !bitmapBg.isRecycled()) {
            bitmapBg.recycle();
        }
        bitmapBg = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.mixtrain_island_bg);
        bitmapBgWidth = bitmapBg.getWidth();
        bitmapBgHeight = bitmapBg.getHeight();
        // Converts coordinates from SmartCityData and the touch rectangles onto this view. Bitmaps
        // are scaled by the plain view/background ratio, while coordinates are scaled by that
        // ratio times density/3. For example, w=1080, a decoded background width of 720 and
        // density 2 give scaleWidth=1.5 and scaleX=1.5*2/3=1.0.
        float scaleWidth = ((float) w) / bitmapBgWidth;
        float scaleHeight = ((float) h) / bitmapBgHeight;
        float density = this.density / 3;
        scaleX = scaleWidth * density;
        scaleY = scaleHeight * density;
        // One matrix is shared by every overlay below and by setInnerHeadIconBitmap, so all
        // overlays stay at the background's scale. It must be built before those loops.
        matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // The scaled copy replaces the decoded bitmap, and only the copy is kept.
        bitmapBg = Bitmap.createBitmap(bitmapBg, 0, 0, bitmapBgWidth, bitmapBgHeight, matrix, true);

        emptyIslandList.clear();
        for (int i : emptyIsland) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), i);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            emptyIslandList.add(bitmap);
        }
        fullIslandList.clear();
        for (int i : fullIsland) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), i);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            fullIslandList.add(bitmap);
        }
        lockedIslandList.clear();
        for (int i : lockedIsland) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), i);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            lockedIslandList.add(bitmap);
        }
        arrowIslandList.clear();
        for (int i : arrows) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), i);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            arrowIslandList.add(bitmap);
        }
        vipIconIslandList.clear();
        for (int i : vipIcon) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), i);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            vipIconIslandList.add(bitmap);
        }

        if (completeBitmap != null && !completeBitmap.isRecycled()) {
            completeBitmap.recycle();
        }
        completeBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.mixtrain_island_finish_new);
        completeBitmap = Bitmap.createBitmap(completeBitmap, 0, 0, completeBitmap.getWidth(), completeBitmap.getHeight(), matrix, true);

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
        // innerHeadRegionBitmap keeps the avatar before the background scale is applied. Each
        // resize rescales from it, so repeated size changes never compound the scaling.
        if (innerHeadRegionBitmap != null) {
            innerHeadIconBitmap = Bitmap.createBitmap(innerHeadRegionBitmap, 0, 0, innerHeadRegionBitmap.getWidth(), innerHeadRegionBitmap.getHeight(), matrix, true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmapBg, 0, 0, paintBg);

        List<Point> islandArrowPoint = SmartCityData.getIslandArrowPoint();
        // The arrow point count must not exceed the five arrow bitmaps.
        for (int j = 0; j < islandArrowPoint.size(); j++) {
            canvas.drawBitmap(arrowIslandList.get(j), islandArrowPoint.get(j).getX() * scaleX, islandArrowPoint.get(j).getY() * scaleY, paintBg);
        }
        // Index i picks the same island in every point and bitmap list, so viewStatus must hold at
        // most six entries.
        for (int i = 0; i < viewStatus.size(); i++) {
            ViewStatus status = viewStatus.get(i);
            if (status.isCanClick()) {//在可点击区域
                canvas.drawBitmap(fullIslandList.get(i), fullLandPoint.get(i).getX() * scaleX, fullLandPoint.get(i).getY() * scaleY, paintBg);
            } else if (!status.isCanClick()) {//在不可点击区域
                canvas.drawBitmap(lockedIslandList.get(i), lockedLandPoint.get(i).getX() * scaleX, lockedLandPoint.get(i).getY() * scaleY, paintBg);
                // The lock position list is read at i-1, so it starts at the second island. Index
                // 0 must therefore always be clickable, or this reads index -1.
                canvas.drawBitmap(lockBitmap, lockedPosition.get(i - 1).getX() * scaleX, lockedPosition.get(i - 1).getY() * scaleY, paintBg);
            }
        }
        for (int i = 0; i < viewStatus.size(); i++) {
            ViewStatus status = viewStatus.get(i);
            String phraseName = viewStatus.get(i).getPhraseName();
            double phraseWidth = textPaint.measureText(phraseName);
            /**文字的宽度/(completeBitmap.getWidth() * 字占框的宽度的多少)*/
            double integer = (phraseWidth) / (completeBitmap.getWidth() * wordWidth);
            // This recycles the previous island's label background, which has already been drawn.
            // The last one stays alive until the next draw.
            if (phraseBitmap != null && !phraseBitmap.isRecycled()) {//本来已经展示过了，现在展示是为了更新
                phraseBitmap.recycle();
            }
            if (integer <= 1) {//1级   文字1每行，icon右上外
                phraseBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.mixtrain_island_text_bg_1);
            } else if (integer > 1 && integer <= 2) {//2级   文字2每行，icon右上外
                phraseBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.mixtrain_island_text_bg_2);
            } else if (integer > 2 && integer <= 3) {//3级   文字3每行，icon右上外
                phraseBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.mixtrain_island_text_bg_3);
            } else if (integer > 3) {//4级   文字4每行，icon右上外  ...表示
                phraseBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.mixtrain_island_text_bg_4);
            }
            // The label background is scaled with the shared matrix. Its width is then in screen
            // pixels, which is why text x adds getWidth()/2 without scaleX.
            phraseBitmap = Bitmap.createBitmap(phraseBitmap, 0, 0, phraseBitmap.getWidth(), phraseBitmap.getHeight(), matrix, true);
            canvas.drawBitmap(phraseBitmap, (phrasePoint.get(i).getX() + 52) * scaleX, (phrasePoint.get(i).getY()) * scaleY, paintBg);
            //文字
            drawPhraseText(canvas, i, integer);
            if (status.isComplete()) {
                canvas.drawBitmap(completeBitmap, completePoint.get(i).getX() * scaleX, (completePoint.get(i).getY() + 78) * scaleY, paintBg);
                // A complete island also draws the finish mark, so the VIP icon is raised 40
                // reference units higher than on an incomplete island.
                canvas.drawBitmap(vipIconIslandList.get(i), (phrasePoint.get(i).getX() + 6 + phraseBitmap.getWidth() / 2) * scaleX
                        , (phrasePoint.get(i).getY() - 100) * scaleY, paintBg);
            } else {
                canvas.drawBitmap(vipIconIslandList.get(i), (phrasePoint.get(i).getX() + 6 + phraseBitmap.getWidth() / 2) * scaleX
                        , (phrasePoint.get(i).getY() - 60) * scaleY, paintBg);
            }
        }
        // Slots after the last data item are drawn as empty islands. An empty list draws none of
        // them, and six items leave no empty slot.
        if (viewStatus.size() > 0 && viewStatus.size() < 6) {
            for (int i = viewStatus.size(); i < 6; i++) {
                canvas.drawBitmap(emptyIslandList.get(i), normalPoint.get(i).getX() * scaleX, normalPoint.get(i).getY() * scaleY, paintBg);
            }
        }
        //画头像
        drawUserHead(canvas);
    }

    //当前完成的岛屿中，准备完成的岛屿是第几个岛屿，把头像画上去
    private void drawUserHead(Canvas canvas) {
        boolean flag = true;
        for (int i = 0; i < viewStatus.size(); i++) {
            ViewStatus status = viewStatus.get(i);
            if (status.isCanClick() && !status.isComplete()) {//在可点击区域
                flag = false;//代表不是全部岛都完成
                if (innerHeadIconBitmap != null) {
                    canvas.drawBitmap(innerHeadIconBitmap, islandHeadInnerPoint.get(i).getX() * scaleX, islandHeadInnerPoint.get(i).getY() * scaleY, paintBg);
                }
                canvas.drawBitmap(outerHeadIconBitmap, islandHeadPoint.get(i).getX() * scaleX, islandHeadPoint.get(i).getY() * scaleY, paintBg);
                break;
            }
        }

        //全部的县都完成了
        if (flag && viewStatus.size() > 0) {//如果为true代表全部完成了
            if (innerHeadIconBitmap != null) {
                canvas.drawBitmap(innerHeadIconBitmap, islandHeadInnerPoint.get(viewStatus.size() - 1).getX() * scaleX, islandHeadInnerPoint.get(viewStatus.size() - 1).getY() * scaleY, paintBg);
            }
            canvas.drawBitmap(outerHeadIconBitmap, islandHeadPoint.get(viewStatus.size() - 1).getX() * scaleX, islandHeadPoint.get(viewStatus.size() - 1).getY() * scaleY, paintBg);
        }
    }

    private void drawPhraseText(Canvas canvas, int index, double integer) {
        String phraseName = viewStatus.get(index).getPhraseName();
        int splitNum1 = phraseName.length();
        int splitNum2 = 0;
        int splitNum3 = 0;
        int splitNum4 = 0;
        if (integer > 1 && integer <= 2) {//2级   文字分2行
            for (int j = 0; j < phraseName.length(); j++) {
                double textWidth = textPaint.measureText(phraseName.substring(0, j));
                if (textWidth > ((completeBitmap.getWidth()) * wordWidth)) {
                    // j is the first prefix length that overflows k label widths, so the line ends
                    // one character earlier. The j=0 prefix is empty and never overflows. If
                    // nothing overflows, splitNum1 stays at the full length.
                    splitNum1 = j - 1;
                    break;
                }
            }
            // This is zero only when the first character alone overflows. In that case the break
            // falls before the last character instead.
            if (splitNum1 == 0) {
                splitNum1 = phraseName.length() - 1;
            }
        }
        if (integer > 2 && integer <= 3) {//3级   文字分3行
            for (int j = 0; j < phraseName.length(); j++) {
                double textWidth = textPaint.measureText(phraseName.substring(0, j));
                if (textWidth > ((completeBitmap.getWidth()) * wordWidth)) {
                    splitNum1 = j - 1;
                    break;
                }
            }
            for (int j = 0; j < phraseName.length(); j++) {
                double textWidth = textPaint.measureText(phraseName.substring(0, j));
                if (textWidth > ((completeBitmap.getWidth() * 2) * wordWidth)) {
                    splitNum2 = j - 1;
                    break;
                }
            }
            if (splitNum2 == 0) {
                splitNum2 = phraseName.length() - 1;
            }
        }
        if (integer > 3 && integer <= 4) {//4级   文字分4行
            for (int j = 0; j < phraseName.length(); j++) {
                double textWidth = textPaint.measureText(phraseName.substring(0, j));
                if (textWidth > ((completeBitmap.getWidth()) * wordWidth)) {
                    splitNum1 = j - 1;
                    break;
                }
            }
            for (int j = 0; j < phraseName.length(); j++) {
                double textWidth = textPaint.measureText(phraseName.substring(0, j));
                if (textWidth > ((completeBitmap.getWidth() * 2) * wordWidth)) {
                    splitNum2 = j - 1;
                    break;
                }
            }
            for (int j = 0; j < phraseName.length(); j++) {
                double textWidth = textPaint.measureText(phraseName.substring(0, j));
                if (textWidth > ((completeBitmap.getWidth() * 3) * wordWidth)) {
                    splitNum3 = j - 1;
                    break;
                }
            }
            if (splitNum3 == 0) {
                splitNum3 = phraseName.length() - 1;
            }
        }
        if (integer > 4) {//超过4行，第4行末尾用...表示
            for (int j = 0; j < phraseName.length(); j++) {
                double textWidth = textPaint.measureText(phraseName.substring(0, j));
                if (textWidth > ((completeBitmap.getWidth()) * wordWidth)) {
                    splitNum1 = j - 1;
                    break;
                }
            }
            for (int j = 0; j < phraseName.length(); j++) {
                double textWidth = textPaint.measureText(phraseName.substring(0, j));
                if (textWidth > ((completeBitmap.getWidth() * 2) * wordWidth)) {
                    splitNum2 = j - 1;
                    break;
                }
            }
            for (int j = 0; j < phraseName.length(); j++) {
                double textWidth = textPaint.measureText(phraseName.substring(0, j));
                if (textWidth > ((completeBitmap.getWidth() * 3) * wordWidth)) {
                    splitNum3 = j - 1;
                    break;
                }
            }
            // This measures prefixes of j+1 characters and stops before the last one. The fourth
            // line then drops two more characters to make room for "...".
            for (int j = 0; j < phraseName.length() - 1; j++) {
                double textWidth = textPaint.measureText(phraseName.substring(0, j + 1));
                if (textWidth > ((completeBitmap.getWidth() * 4) * wordWidth)) {
                    splitNum4 = j - 1;
                    break;
                }
            }
        }

        if (integer <= 1) {//1级   文字1每行，icon右上外
            // The text is centre-aligned, so x is the middle of the label background. Line
            // baselines sit at +56, +89, +122 and +155, which is 33 reference units apart.
            canvas.drawText(phraseName, (phrasePoint.get(index).getX() + 52) * scaleX + phraseBitmap.getWidth() / 2, (phrasePoint.get(index).getY() + 56) * scaleY, textPaint);
        } else if (integer > 1 && integer <= 2) {//2级   文字2每行，icon右上外
            canvas.drawText(phraseName.substring(0, splitNum1), (phrasePoint.get(index).getX() + 52) * scaleX + phraseBitmap.getWidth() / 2, (phrasePoint.get(index).getY() + 56) * scaleY, textPaint);
            canvas.drawText(phraseName.substring(splitNum1), (phrasePoint.get(index).getX() + 52) * scaleX + phraseBitmap.getWidth() / 2, (phrasePoint.get(index).getY() + 89) * scaleY, textPaint);
        } else if (integer > 2 && integer <= 3) {//3级   文字3每行，icon右上外
            canvas.drawText(phraseName.substring(0, splitNum1), (phrasePoint.get(index).getX() + 52) * scaleX + phraseBitmap.getWidth() / 2, (phrasePoint.get(index).getY() + 56) * scaleY, textPaint);
            // substring throws when begin exceeds end, so the middle line is drawn only when the
            // split points are in order.
            if (splitNum2 >= splitNum1) {
                canvas.drawText(phraseName.substring(splitNum1, splitNum2), (phrasePoint.get(index).getX() + 52) * scaleX + phraseBitmap.getWidth() / 2, (phrasePoint.get(index).getY() + 89) * scaleY, textPaint);
            }
            canvas.drawText(phraseName.substring(splitNum2), (phrasePoint.get(index).getX() + 52) * scaleX + phraseBitmap.getWidth() / 2, (phrasePoint.get(index).getY() + 122) * scaleY, textPaint);
        } else if (integer > 3 && integer <= 4) {//4级   文字4每行，icon右上外
            canvas.drawText(phraseName.substring(0, splitNum1), (phrasePoint.get(index).getX() + 52) * scaleX + phraseBitmap.getWidth() / 2, (phrasePoint.get(index).getY() + 56) * scaleY, textPaint);
            if (splitNum2 >= splitNum1) {
                canvas.drawText(phraseName.substring(splitNum1, splitNum2), (phrasePoint.get(index).getX() + 52) * scaleX + phraseBitmap.getWidth() / 2, (phrasePoint.get(index).getY() + 89) * scaleY, textPaint);
            }
            if (splitNum3 >= splitNum2) {
                canvas.drawText(phraseName.substring(splitNum2, splitNum3), (phrasePoint.get(index).getX() + 52) * scaleX + phraseBitmap.getWidth() / 2, (phrasePoint.get(index).getY() + 122) * scaleY, textPaint);
            }
            canvas.drawText(phraseName.substring(splitNum3), (phrasePoint.get(index).getX() + 52) * scaleX + phraseBitmap.getWidth() / 2, (phrasePoint.get(index).getY() + 155) * scaleY, textPaint);
        } else if (integer > 4) {//..
            canvas.drawText(phraseName.substring(0, splitNum1), (phrasePoint.get(index).getX() + 52) * scaleX + phraseBitmap.getWidth() / 2, (phrasePoint.get(index).getY() + 56) * scaleY, textPaint);
            if (splitNum2 >= splitNum1) {
                canvas.drawText(phraseName.substring(splitNum1, splitNum2), (phrasePoint.get(index).getX() + 52) * scaleX + phraseBitmap.getWidth() / 2, (phrasePoint.get(index).getY() + 89) * scaleY, textPaint);
            }
            if (splitNum3 >= splitNum2) {
                canvas.drawText(phraseName.substring(splitNum2, splitNum3), (phrasePoint.get(index).getX() + 52) * scaleX + phraseBitmap.getWidth() / 2, (phrasePoint.get(index).getY() + 122) * scaleY, textPaint);
            }
            if (splitNum4 >= splitNum3) {
                canvas.drawText(phraseName.substring(splitNum3, splitNum4 - 2) + "...", (phrasePoint.get(index).getX() + 52) * scaleX + phraseBitmap.getWidth() / 2, (phrasePoint.get(index).getY() + 155) * scaleY, textPaint);
            }
        }
    }

    public void setData(List<ViewStatus> data) {
        viewStatus.clear();
        // The elements are copied into the internal list, so later changes to the caller's list do
        // not show until setData is called again.
        viewStatus.addAll(data);
        invalidate();
    }

    public void setClickListener(CityAndIslandItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //获取down下的点
                downX=(int)event.getX();
                downY=(int)event.getY();
                break;
            case MotionEvent.ACTION_UP:
                //获取up下的点
                int x=(int)event.getX();
                int y=(int)event.getY();
                // A movement of more than 60 px on either axis between down and up counts as a
                // drag, not a tap.
                if (Math.abs(downX-x)>60||Math.abs(downY-y)>60){
                    break;
                }
                //通过坐标，判断点击了哪个岛
                //第1个岛
                if (x>(428*scaleX)&&x<(1125*scaleX)&&y>(116*scaleY)&&y<(616*scaleY)){
                    // An island reports a tap only if viewStatus has an entry for it. The listener
                    // receives the view's own list, not a copy.
                    if (clickListener != null && viewStatus.size() >= 1) {
                        clickListener.onItemClickListener(0, viewStatus);
                    }
                    //第2个岛
                }else if (x>(80*scaleX)&&x<(520*scaleX)&&y>(460*scaleY)&&y<(820*scaleY)){
                    if (clickListener != null && viewStatus.size() >= 2) {
                        clickListener.onItemClickListener(1, viewStatus);
                    }
                    //第3个岛
                }else if (x>(705*scaleX)&&x<(1025*scaleX)&&y>(874*scaleY)&&y<(1150*scaleY)){
                    if (clickListener != null && viewStatus.size() >= 3) {
                        clickListener.onItemClickListener(2, viewStatus);
                    }
                    //第4个岛
                }else if (x>(0*scaleX)&&x<(580*scaleX)&&y>(1000*scaleY)&&y<(1321*scaleY)){
                    if (clickListener != null && viewStatus.size() >= 4) {
                        clickListener.onItemClickListener(3, viewStatus);
                    }
                    //第5个岛
                }else if (x>(626*scaleX)&&x<(1052*scaleX)&&y>(1534*scaleY)&&y<(1849*scaleY)){
                    if (clickListener != null && viewStatus.size() >= 5) {
                        clickListener.onItemClickListener(4, viewStatus);
                    }
                    //第6个岛
                }else if (x>(25*scaleX)&&x<(428*scaleX)&&y>(1575*scaleY)&&y<(1905*scaleY)){
                    if (clickListener != null && viewStatus.size() == 6) {
                        clickListener.onItemClickListener(5, viewStatus);
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setInnerHeadIconBitmap(Bitmap innerHeadIconBitmap) {
        // A null avatar leaves the current one in place.
        if (innerHeadIconBitmap == null) {
            return;
        }
        this.innerHeadIconBitmap = getCircleBitmap(innerHeadIconBitmap);
        Matrix matrix = new Matrix();
        // This sizes the avatar to 100/3 per unit of density, which is 100 px at density 3, before
        // the background scale is applied.
        matrix.postScale(density * 100f / 3 / this.innerHeadIconBitmap.getWidth(), density * 100f / 3 / this.innerHeadIconBitmap.getHeight());
        this.innerHeadIconBitmap = Bitmap.createBitmap(this.innerHeadIconBitmap, 0, 0, this.innerHeadIconBitmap.getWidth(), this.innerHeadIconBitmap.getHeight(), matrix, true);
        innerHeadRegionBitmap = this.innerHeadIconBitmap;
        // this.matrix is null until the first onSizeChanged, and createBitmap then leaves the size
        // unchanged. The later onSizeChanged applies the real scale through innerHeadRegionBitmap.
        this.innerHeadIconBitmap = Bitmap.createBitmap(this.innerHeadIconBitmap, 0, 0, this.innerHeadIconBitmap.getWidth(), this.innerHeadIconBitmap.getHeight(), this.matrix, true);
        invalidate();
    }

    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final int color = Color.WHITE;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight());
            final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight()));
            // A corner radius equal to the width turns a square into a circle. A non-square bitmap
            // gets a rounded oval.
            final float roundPx = bitmap.getWidth();
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            // SRC_IN keeps the source pixels only where the white shape was drawn, so the rest
            // stays transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, paint);
            return output;
        } catch (Exception e) {
            Log.e(e.getMessage());
            return bitmap;
        }
    }
}
