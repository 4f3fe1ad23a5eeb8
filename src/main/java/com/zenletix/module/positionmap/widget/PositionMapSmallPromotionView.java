/*
 * Renders a promotion path as a tall picture stretched to the view's width, and turns taps back
 * into path indices. The constructor decodes the background so onMeasure can size the view.
 * onSizeChanged then computes scaleX, scaleY and the stretch matrix and rebuilds every bitmap, and
 * onDraw reads all of these. setData fills the status list that onDraw walks index by index
 * against belowTextPoints, and setInnerHeadIconBitmap supplies the avatar drawn at the current
 * entry. onTouchEvent uses the same scale factors, so its five boxes line up with the drawn map at
 * any width.
 */
package com.zenletix.module.positionmap.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.zenletix.R;
import com.zenletix.module.mixtrain.data.Point;
import com.zenletix.module.positionmap.data.PositionMapPointData;
import com.zenletix.module.positionmap.data.PositionMapPointStatus;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom view that draws a fixed map of up to five positions over a background image, with icons,
 * labels and a touch hit-test. All layout numbers are design pixels at density 3, and scaleX and
 * scaleY turn them into screen pixels.
 */
@NBSInstrumented
public class PositionMapSmallPromotionView extends View {

    /**
     * Kept for resource lookups after construction: the decoding in onSizeChanged and the label
     * strings chosen in drawPositionTypeText.
     */
    private Context context;
    //岗位图标底部文字坐标
    private List<Point> belowTextPoints;
    /**
     * Paints the short type label under each icon, 30 design pixels tall and centred on the x
     * passed to drawText.
     */
    private TextPaint textPaint;
    /**
     * Paints the position name inside its background, 39 design pixels tall and centred like
     * textPaint. drawPositionNameText also measures with it to decide how many characters fit.
     */
    private TextPaint textPositionPaint;
    //屏幕高度
    private int screenHeight;
    /**
     * Holds the unscaled decode from initView until the first onSizeChanged, then the copy
     * stretched to the view width that onDraw paints at the origin.
     */
    private Bitmap bitmapBg;
    /**
     * Rendered from a shape drawable at its intrinsic size and never passed through the stretch
     * matrix. Its width and height anchor the icon, avatar, name and label positions.
     */
    private Bitmap positionTypeBg;
    /**
     * Replaced on every drawn entry by a copy zoomed to that entry's name width, so between draws
     * it has the size of the last entry drawn.
     */
    private Bitmap positionNameBg;
    /**
     * Stretched like the icons. Its width is always part of the name background width, even for
     * entries that do not draw it.
     */
    private Bitmap positionMoreBitmap;
    /**
     * Default paint shared by every bitmap draw, with no filtering or blending set on it.
     */
    private Paint paintBg;
    /**
     * The three status icons are rebuilt together in onSizeChanged: complete for type 1, current
     * for type 2 and closed for any other type.
     */
    private Bitmap completeBitmap;
    private Bitmap currentBitmap;
    private Bitmap closedBitmap;
    /**
     * Frame drawn around the avatar at the type 2 entry. Its size also sets where getCurHeadX and
     * getCurHeadY place it.
     */
    private Bitmap outerHeadIconBitmap;
    /**
     * The avatar that is actually drawn: the circular crop scaled to 80 design pixels and then by
     * the view matrix. It is null until setInnerHeadIconBitmap gets a bitmap.
     */
    private Bitmap innerHeadIconBitmap;
    /**
     * The same avatar before the view matrix is applied, kept so each onSizeChanged can apply a
     * new stretch to it exactly once.
     */
    private Bitmap innerHeadRegionBitmap;
    /**
     * Turn design pixels into screen pixels for drawing and hit-testing. Both stay 0 until
     * onSizeChanged runs.
     */
    private float scaleX;
    private float scaleY;
    /**
     * Size of the background as decoded, before the stretch. moveX divides the view width by this
     * width.
     */
    private int bitmapBgWidth;
    private int bitmapBgHeight;
    /**
     * Horizontal stretch shared by the background, the icons and the avatar. It is null until the
     * first onSizeChanged.
     */
    private Matrix matrix;
    //当前屏幕密度
    private float density;
    //所有岗位点的集合
    private List<PositionMapPointStatus> positionMapPointStatuses = new ArrayList<>();
    //岗位名称是否超出最大长度
    private boolean isOverLength = false;
    //岗位点击回调
    private PositionMapItemClickListener positionMapItemClickListener;
    /**
     * Name background width for the entry being drawn, capped at 339 design pixels and recomputed
     * for each entry.
     */
    private float positionNameBgWidth;

    /**
     * Views created in code get no attributes and default style 0 through the chain below.
     */
    public PositionMapSmallPromotionView(Context context) {
        this(context, null);
    }

    public PositionMapSmallPromotionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so initView runs exactly once per instance, before any measure or
     * draw.
     */
    public PositionMapSmallPromotionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The background is decoded here so that onMeasure can read its height before onSizeChanged
     * runs. onSizeChanged decodes it again and scales it.
     */
    private void initView(Context context) {
        this.context = context;
        // A clickable view keeps receiving the whole touch sequence, so onTouchEvent sees
        // ACTION_UP and super.onTouchEvent performs normal click handling.
        setClickable(true);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Read only here. onMeasure uses it as the minimum measured height.
        screenHeight = metrics.heightPixels;
        // Density divided by 3 gives the design-pixel factor used for text sizes, scaleY and the
        // avatar size.
        density = metrics.density;
        //初始底部文字坐标
        belowTextPoints = PositionMapPointData.getPositionSmallMapBelowTextPoints();

        paintBg = new Paint();

        // 岗位类型文字画笔
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        //设置文本的填充样式
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        //设置字体颜色
        textPaint.setColor(Color.parseColor("#8c4426"));
        //设置字体大小
        textPaint.setTextSize(30 * density / 3.0f);
        //设置文本中点居中
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 岗位名称文字画笔
        textPositionPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        //设置文本的填充样式
        textPositionPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        //设置字体颜色
        textPositionPaint.setColor(Color.parseColor("#333333"));
        //设置字体大小
        textPositionPaint.setTextSize(39 * density / 3.0f);
        //设置文本中点居中
        textPositionPaint.setTextAlign(Paint.Align.CENTER);

        if (bitmapBg != null && !bitmapBg.isRecycled()) {
            bitmapBg.recycle();
        }
        // Decoded without scaling so onMeasure can use its natural width and height.
        bitmapBg = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_bg_mt2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = 0, height = 0;

        // Width follows the parent's limit in both AT_MOST and EXACTLY, so a wrap_content view
        // still takes all the width offered.
        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        switch (modeW) {
            case MeasureSpec.AT_MOST:
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;

            case MeasureSpec.EXACTLY:
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;

            case MeasureSpec.UNSPECIFIED:
                // With no limit, the natural width of the decoded background is used.
                width = bitmapBg.getWidth();
                break;
        }


        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        switch (modeH) {
            case MeasureSpec.AT_MOST:
                break;

            case MeasureSpec.EXACTLY:
                break;

            case MeasureSpec.UNSPECIFIED:
                height = bitmapBg.getHeight();
                break;
        }

        // Whatever the height mode, the measured height always ends up as the larger of the screen
        // height and the unscaled background height, so the view can scroll past one screen.
        if (screenHeight > bitmapBg.getHeight()) {
            height = screenHeight;
        } else {
            height = bitmapBg.getHeight();
        }

        // For example, a 1920px screen and a 2400px-tall background measure 2400 high, and a
        // 1600px background measures 1920. The parent's height limit is not applied.
        setMeasuredDimension(width, height);

    }

    /**
     * Every size change re-decodes and rescales all icons from their resources. Doing this keeps
     * repeated scaling from compounding on bitmaps that were already scaled. Each old bitmap is
     * recycled first so its pixel memory is freed.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (bitmapBg != null && !bitmapBg.isRecycled()) {
            bitmapBg.recycle();
        }
        bitmapBg = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_bg_mt2);
        // The decoded size is recorded before the stretched copy replaces bitmapBg, so moveX and
        // createBitmap use the unscaled dimensions.
        bitmapBgWidth = bitmapBg.getWidth();
        bitmapBgHeight = bitmapBg.getHeight();
        // moveX stretches the background to the full view width, and the height is left unscaled.
        // For example, a 720px-wide image in a 1080px view gives moveX 1.5.
        float moveX = w / ((float) bitmapBgWidth);
        //此处是按照背景宽度缩放，底部文字是基于此背景图进行布局，故按图片比例缩放，1个dp是1/3个px，底部文字基于此布局，1个dp=1/3个px
        float scaleOrignX = 3f;
        float scaleOrignY = 3f;
        // With density 3 and moveX 1.5, scaleX is 1.5 and scaleY is 1. Design coordinates in x
        // follow the stretched background, while y follows density only.
        scaleX = moveX * (density / scaleOrignX);
        scaleY = 1 * (density / scaleOrignY);

        // One matrix is built per size change and reused for every stretched icon and for the
        // avatar, so they all widen by the same moveX. For example, a 60x60 icon becomes 90x60 at
        // moveX 1.5.
        matrix = new Matrix();
        //基于 x方向充满情况下的比例值
        matrix.postScale(moveX, 1);

        //创建一个缩放了的背景
        bitmapBg = Bitmap.createBitmap(bitmapBg, 0, 0, bitmapBgWidth, bitmapBgHeight, matrix, true);

        if (completeBitmap != null && !completeBitmap.isRecycled()) {
            completeBitmap.recycle();
        }
        completeBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_finish);
        completeBitmap = Bitmap.createBitmap(completeBitmap,
                0, 0, completeBitmap.getWidth(),
                completeBitmap.getHeight(), matrix, true);

        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            currentBitmap.recycle();
        }
        currentBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_current_position);
        currentBitmap = Bitmap.createBitmap(currentBitmap,
                0, 0, currentBitmap.getWidth(),
                currentBitmap.getHeight(), matrix, true);


        if (closedBitmap != null && !closedBitmap.isRecycled()) {
            closedBitmap.recycle();
        }
        closedBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_close);
        closedBitmap = Bitmap.createBitmap(closedBitmap,
                0, 0, closedBitmap.getWidth(),
                closedBitmap.getHeight(), matrix, true);

        if (positionMoreBitmap != null && !positionMoreBitmap.isRecycled()) {
            positionMoreBitmap.recycle();
        }
        positionMoreBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_more);
        positionMoreBitmap = Bitmap.createBitmap(positionMoreBitmap,
                0, 0, positionMoreBitmap.getWidth(),
                positionMoreBitmap.getHeight(), matrix, true);

        if (positionTypeBg != null && !positionTypeBg.isRecycled()) {
            positionTypeBg.recycle();
        }
        // The two label backgrounds come from shape drawables and keep their intrinsic size. No
        // matrix is applied, so they do not stretch with the width.
        Drawable drawableType = getResources().getDrawable(R.drawable.position_map_type_shape);
        positionTypeBg = drawableToBitmap(drawableType);

        if (positionNameBg != null && !positionNameBg.isRecycled()) {
            positionNameBg.recycle();
        }
        Drawable drawableName = getResources().getDrawable(R.drawable.position_map_name_shape);
        positionNameBg = drawableToBitmap(drawableName);

        if (outerHeadIconBitmap != null && !outerHeadIconBitmap.isRecycled()) {
            outerHeadIconBitmap.recycle();
        }
        outerHeadIconBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_cur_icon);
        outerHeadIconBitmap = Bitmap.createBitmap(outerHeadIconBitmap,
                0, 0, outerHeadIconBitmap.getWidth(),
                outerHeadIconBitmap.getHeight(), matrix, true);

        // The avatar is recycled only when it is a separate object from innerHeadRegionBitmap,
        // because the kept copy must stay usable for the rebuild below.
        if (innerHeadIconBitmap != null && innerHeadIconBitmap != innerHeadRegionBitmap && !innerHeadIconBitmap.isRecycled()) {
            innerHeadIconBitmap.recycle();
        }

        // The avatar is rebuilt from the copy kept before view scaling, so the new matrix is
        // applied once and not on top of an earlier scale.
        if (innerHeadRegionBitmap != null) {
            innerHeadIconBitmap = Bitmap.createBitmap(innerHeadRegionBitmap,
                    0, 0, innerHeadRegionBitmap.getWidth(),
                    innerHeadRegionBitmap.getHeight(), matrix, true);
        }

    }

    //convert to bitmap
    private Bitmap drawableToBitmap(Drawable drawable) {
        //得到 drawable 的宽高
        int w = drawable.getIntrinsicWidth();
        // A drawable without an intrinsic size reports -1 here, and createBitmap then throws, so
        // the shapes passed in must declare a size.
        int h = drawable.getIntrinsicHeight();
        //获取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        //建立 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        //建立对应的bitmap的画布
        Canvas canvas = new Canvas(bitmap);
        // Bounds start empty, so without this call the drawable would paint nothing into the
        // bitmap.
        drawable.setBounds(0, 0, w, h);
        //把drawable内容画到画布 就是bitmap
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn first at the origin so every icon and label paints over it.
        canvas.drawBitmap(bitmapBg, 0, 0, paintBg);

        // belowTextPoints is read with the same index as the status list, so it must hold at least
        // as many points as there are statuses.
        for (int i = 0; i < positionMapPointStatuses.size(); i++) {
            // Each entry's anchor is the top-left corner of its type background. For example, a
            // design point (200, 1600) with scaleX 1.5 and scaleY 1 lands at (300, 1600).
            float positionTypeWidth = belowTextPoints.get(i).getX() * scaleX;
            float positionTypeHeight = belowTextPoints.get(i).getY() * scaleY;

            // Type 1 means completed, type 2 means current, and any other value is drawn as
            // closed. drawPositionTypeText uses the same mapping.
            int type = positionMapPointStatuses.get(i).getPositionType();
            if (type == 1) {
                //画岗位图标-完成
                canvas.drawBitmap(completeBitmap,
                        getPositionIconWidth(positionTypeWidth, completeBitmap.getWidth()), getPositionIconHeight(positionTypeHeight, type),
                        paintBg);
            } else if (type == 2) {
                //画岗位图标-当前位置
                canvas.drawBitmap(currentBitmap,
                        getPositionIconWidth(positionTypeWidth, currentBitmap.getWidth()), getPositionIconHeight(positionTypeHeight, type),
                        paintBg);

                //画人物头像
                drawUserHead(canvas, getCurHeadX(positionTypeWidth), getCurHeadY(positionTypeHeight, type));
            } else {
                //画岗位图标-关闭
                canvas.drawBitmap(closedBitmap,
                        getPositionIconWidth(positionTypeWidth, closedBitmap.getWidth()), getPositionIconHeight(positionTypeHeight, type),
                        paintBg);
            }

            //画岗位类型背景及文字
            canvas.drawBitmap(positionTypeBg, positionTypeWidth, positionTypeHeight, paintBg);
            // The type background is painted after the icon and before its label, so the label is
            // always on top of it. The name background and text follow last.
            drawPositionTypeText(canvas, i, positionTypeWidth, positionTypeHeight);
            drawPositionNameText(canvas, i, positionTypeWidth, positionTypeHeight, type);


        }

    }

    /**
     * 画当前岗位的人物头像：外框居于(x, y)，头像居中于外框内
     */
    private void drawUserHead(Canvas canvas, float x, float y) {
        // The inner avatar is drawn first so the outer frame overlaps its edge. It is centred in
        // the frame and then lifted by 12 design pixels.
        if (innerHeadIconBitmap != null) {
            canvas.drawBitmap(innerHeadIconBitmap,
                    outerHeadIconBitmap.getWidth() / 2 + x - innerHeadIconBitmap.getWidth() / 2,
                    outerHeadIconBitmap.getHeight() / 2 + y - innerHeadIconBitmap.getHeight() / 2 - 12 * scaleY,
                    paintBg);
        }
        // The frame is drawn even when no avatar has been set yet.
        canvas.drawBitmap(outerHeadIconBitmap, x, y, paintBg);
    }

    /**
     * 岗位图片宽度
     *
     * @param x
     * @param positionIconWidth
     * @return
     */
    private float getPositionIconWidth(float x, int positionIconWidth) {
        // Centres the icon on the type background using integer halves. For example, x 300, a
        // 150px background and a 91px icon give 300 + 75 - 45 = 330.
        float positionIconWidthx = x + positionTypeBg.getWidth() / 2 - positionIconWidth / 2;
        return positionIconWidthx;
    }

    /**
     * 岗位图片高度
     *
     * @param y
     * @param type
     * @return
     */
    private float getPositionIconHeight(float y, int type) {
        float positionIconWidthy = 0;
        int height = 114 - 5;
        // The icon sits above the type label. Its offset is 109 + 21 design pixels times scaleY,
        // whatever the type.
        positionIconWidthy = y - (height) * scaleY - 21f * scaleY;
        return positionIconWidthy;
    }

    //region 岗位名称宽度 等于 岗位图标宽度
    private float getPositionNameWidth(float x, int positionNameWidth) {
        // Centres the name background on the type background. For example, a 300px name background
        // over a 150px type background starts 75px left of x.
        float positionNameWidthx = x - ((positionNameWidth / 2 - positionTypeBg.getWidth() / 2));
        return positionNameWidthx;
    }

    //岗位名称高度 = 岗位类型高 + 范围内岗位type头部偏移 + 岗位范围内名称头部偏移
    private float getPositionNameHeight(float y, int type) {
        //类型的背景高度 + 岗位头部偏移 + 岗位2头部偏移量
        float positionNameHeighty = y - (58f + (type == 3 ? 145 : 110)) * scaleY;
        // For example, y 1600 with scaleY 1 puts a type 3 name at 1397 and any other type at 1432,
        // so type 3 names sit 35 design pixels higher.
        return positionNameHeighty;
    }

    private float getPositionNameX(float x, float positionNameWidth) {
        float cx = x - (positionNameBg.getWidth() / 2 - positionTypeBg.getWidth() / 2) - 22f * scaleX;
        return cx;
    }
    //endregion

    /**
     * 当前岗位人物头像起点X
     * 与岗位类型背景水平居中
     *
     * @param x
     * @return
     */
    private float getCurHeadX(float x) {
        // For example, x 300, a 150px type background and a 120px frame give 300 + 75 - 60 = 315.
        float f = x + positionTypeBg.getWidth() / 2 - outerHeadIconBitmap.getWidth() / 2;
        return f;
    }

    /**
     * 当前岗位人物头像起点Y
     * y 位置区域 - 偏移量 - 自身Bitmap高度
     *
     * @param y
     * @return
     */
    private float getCurHeadY(float y, int type) {
        // Type 3 lifts the avatar by 211 design pixels and the other types by 182, then by the
        // frame's own height, so the given point is the frame's top-left corner.
        float f = y - ((type == 3 ? 216 - 5 : 182) * scaleY) - outerHeadIconBitmap.getHeight();
        return f;
    }

    private float getPositionWidth(String name) {
        //获取他字符串的长度
        float totalLength = textPaint.measureText(name.substring(0));
        float textLength = 0;
        // The measured width is capped at 339 design pixels, and isOverLength records whether the
        // cap was hit.
        if (totalLength < 339 * scaleX) {
            textLength = totalLength;
            isOverLength = false;
        } else {
            textLength = 339 * scaleX;
            isOverLength = true;
        }

        return textLength;
    }

    /**
     * Scales the bitmap to an exact target size, so the aspect ratio is not kept. It returns a new
     * bitmap and leaves the input as it is.
     */
    public Bitmap zoomImg(Bitmap bm, float newWidth, float newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = newWidth / width;
        // Each axis gets its own factor. For example, 100x50 zoomed to 300x57 scales by 3 and
        // 1.14.
        float scaleHeight = newHeight / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                true);
        return newbm;
    }

    //type text
    private void drawPositionTypeText(Canvas canvas, int position, float width, float height) {
        String phraseName = "";
        // Only the type chooses the label, using the same three-way split as the icons in onDraw.
        // The strings are looked up on every draw.
        if (positionMapPointStatuses.get(position).getPositionType() == 1) {
            phraseName = context.getResources().getString(R.string.position_label_previous);
        } else if (positionMapPointStatuses.get(position).getPositionType() == 2) {
            phraseName = context.getResources().getString(R.string.position_label_current);
        } else {
            phraseName = context.getResources().getString(R.string.position_label_promotion);
        }
        //text y = 该岗位Y + 背景高度的3/4
        canvas.drawText(phraseName,
                width + positionTypeBg.getWidth() / 2,
                (height + positionTypeBg.getHeight() * 3 / 4), textPaint);
    }

    //position name text
    private void drawPositionNameText(Canvas canvas, int i, float width, float height, int type) {
        String phraseName = "";
        // The text is the entry's position type name. maxLen starts at its full length and shrinks
        // only if the loop finds a prefix that does not fit.
        phraseName = positionMapPointStatuses.get(i).getPositionTypeName();
        String showText = "";
        int maxLen = phraseName.length();

        //名称背景宽度 = 文字宽度 + 更多图标宽度 + 边距，最大不超过339
        positionNameBgWidth = textPositionPaint.measureText(phraseName.substring(0)) + positionMoreBitmap.getWidth() + 47 * scaleX;

        // For example, at scaleX 1, text 320 wide plus a 30px icon and 47 of padding make 397,
        // which is cut to 339.
        if (positionNameBgWidth > 339 * scaleX) {
            positionNameBgWidth = 339 * scaleX;
        }

        // The name background is rescaled on every draw from the current bitmap to this name's
        // width and a height of 57 design pixels.
        positionNameBg = zoomImg(positionNameBg, positionNameBgWidth, 57 * scaleY);

        // This is the room left for text once the icon and padding are taken out. The loop below
        // shortens the name to fit it.
        float textSpacingWidth = (positionNameBg.getWidth() - positionMoreBitmap.getWidth() - 47 * scaleX);

        // If no prefix exceeds the room, maxLen keeps the full length and the whole name is shown.
        for (int len = 0; len < phraseName.length(); len++) {

            // Prefixes grow one character at a time, and when the prefix of len + 1 characters is
            // too wide, only len characters fit. For example, if a five-character name only fits
            // three, the fourth prefix fails at len 3 and three are kept.
            float measureTextWidth = textPositionPaint.measureText(phraseName.substring(0, len + 1));
            if (measureTextWidth > textSpacingWidth) {
                maxLen = len;
                break;
            }
        }

        // No ellipsis is added. If even the first character is too wide, maxLen is 0 and the name
        // is drawn empty.
        showText = phraseName.substring(0, maxLen);

        //画背景边框
        canvas.drawBitmap(positionNameBg,
                getPositionNameWidth(width, positionNameBg.getWidth()), getPositionNameHeight(height, type),
                paintBg);

        // Only type 3 entries flagged as having more get the icon. Their text is shifted left of
        // centre (3/7 of the width) to leave room for it.
        if (positionMapPointStatuses.get(i).getPositionType() == 3 && positionMapPointStatuses.get(i).isMore()) {
            // The icon starts at 4/5 of the background width and is centred vertically in it.
            canvas.drawBitmap(positionMoreBitmap,
                    getPositionNameWidth(width, positionNameBg.getWidth()) + positionNameBg.getWidth() * 4 / 5,
                    getPositionNameHeight(height, type) + positionNameBg.getHeight() / 2 - positionMoreBitmap.getHeight() / 2,
                    paintBg);
            //text y = 名称背景Y + 背景高度的4/5
            canvas.drawText(showText,
                    getPositionNameWidth(width, positionNameBg.getWidth()) + positionNameBg.getWidth() * 3 / 7,
                    (getPositionNameHeight(height, type) + positionNameBg.getHeight() * 4 / 5), textPositionPaint);
        } else {

            //text y = 名称背景Y + 背景高度的4/5
            canvas.drawText(showText,
                    getPositionNameWidth(width, positionNameBg.getWidth()) + positionNameBg.getWidth() / 2,
                    (getPositionNameHeight(height, type) + positionNameBg.getHeight() * 4 / 5), textPositionPaint);
        }


    }

    /**
     * 设置头像
     *
     * @param bitmap 头像
     */
    public void setInnerHeadIconBitmap(Bitmap bitmap) {
        // A null bitmap is ignored and any earlier avatar stays.
        if (bitmap != null) {
            // The avatar is cropped to a circle, then scaled to a fixed size of 80 design pixels.
            // At density 3 that is 80px square.
            innerHeadIconBitmap = getCircleBitmap(bitmap);

            // For example, a 240px-square crop at density 3 scales by 80 / 240, about 0.33, on
            // each axis.
            Matrix matrixCircle = new Matrix();
            //缩放到固定的头像尺寸
            matrixCircle.postScale(80 * density / 3.0f / innerHeadIconBitmap.getWidth(),
                    80 * density / 3.0f / innerHeadIconBitmap.getHeight());

            // This keeps the density-scaled copy without the view matrix, so onSizeChanged can
            // reapply a new horizontal stretch.
            innerHeadRegionBitmap = innerHeadIconBitmap = Bitmap.createBitmap(innerHeadIconBitmap,
                    0, 0,
                    innerHeadIconBitmap.getWidth(),
                    innerHeadIconBitmap.getHeight(),
                    matrixCircle, true);

            // The view matrix exists only after onSizeChanged, so this call relies on the view
            // having been laid out first.
            innerHeadIconBitmap = Bitmap.createBitmap(innerHeadIconBitmap,
                    0, 0,
                    innerHeadIconBitmap.getWidth(),
                    innerHeadIconBitmap.getHeight(),
                    matrix, true);

            // Redraws so the new avatar appears at the current entry.
            invalidate();
        }
    }

    /**
     * setData,根据传入的数据，配置所有岗位点数据画图
     *
     * @param viewStatus 所有岗位点的集合
     */
    public void setData(List<PositionMapPointStatus> viewStatus) {
        // The given list is copied into the view's own list, so later changes to the caller's list
        // do not affect drawing until setData is called again.
        positionMapPointStatuses.clear();
        // A null list makes addAll throw, after the old entries have already been cleared.
        positionMapPointStatuses.addAll(viewStatus);
        invalidate();
    }

    /**
     * 根据原图绘制圆形图片
     *
     * @param bitmap 原图
     * @return 绘制好的圆形图片
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        // Null gives null. setInnerHeadIconBitmap never passes null because it checks first.
        if (bitmap == null) {
            return null;
        }
        Bitmap output = null;

        try {
            // ARGB_8888 keeps an alpha channel, so the area outside the circle can stay
            // transparent.
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
            // A corner radius at least half the side turns the rounded rectangle into a circle for
            // square input and an ellipse otherwise. SRC_IN then keeps only the source pixels
            // inside that shape.
            final float roundPx = bitmap.getWidth();
            paint.setAntiAlias(true);
            // Clears the new bitmap to fully transparent before the mask is drawn.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // The source and destination rectangles are the same size, so the image is copied one
            // to one into the mask.
            canvas.drawBitmap(bitmap, src, rect, paint);
        } catch (Exception e) {
            // If creating or drawing the bitmap fails, the original uncropped bitmap is returned.
            output = bitmap;
        }

        return output;
    }

    //设置岗位点击回调
    public void setPositionItemClickListener(PositionMapItemClickListener positionItemClickListener) {
        // With no listener set, taps on a position are still hit-tested but nothing is reported.
        positionMapItemClickListener = positionItemClickListener;
    }

    /**
     * Down position of the current gesture, truncated to whole pixels. Only ACTION_UP reads it.
     */
    private int downX = 0;
    private int downY = 0;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is not masked, so pointer down and up events from extra fingers match none of
        // these cases and are only passed to super.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下屏幕的事件
                // The down position is stored as whole pixels and compared with the up position to
                // tell a tap from a drag.
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE://手指在屏幕上滑动
                // Moves are ignored. Only the distance between down and up decides between a tap
                // and a drag.
                break;
            case MotionEvent.ACTION_UP://离开屏幕的事件
                // The 60px drag limit below is in raw screen pixels and is not scaled by density
                // or scaleX.
                float upX = event.getX();
                float upY = event.getY();


                //防止用户误点击：移动超过60视为滑动，不作为点击
                if (Math.abs(downX - upX) > 60 || (Math.abs(downY - upY) > 60)) {
                    break;
                }

                // The five hit boxes are in design pixels scaled like the drawing. The first box
                // that matches wins, and its index 0 to 4 is passed along with the whole status
                // list.
                if (upX > (200 * scaleX) && upX < (539 * scaleX)
                        && upY > (1477 * scaleY) && upY < (1680 * scaleY)) {
                    // A matching box ends the checks even without a listener, so a tap never
                    // reports two indices.
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(0, positionMapPointStatuses);
                    }
                    break;
                }

                // Boxes 0 to 3 are each 339 design pixels wide and 203 tall. For example, at
                // scaleX 1.5 box 0 spans x 300 to 808.5.
                if (upX > (781 * scaleX) && upX < (1120 * scaleX)
                        && upY > (1296 * scaleY) && upY < (1499 * scaleY)) {
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(1, positionMapPointStatuses);
                    }
                    break;
                }

                if (upX > (483 * scaleX) && upX < (822 * scaleX)
                        && upY > (950 * scaleY) && upY < (1153 * scaleY)) {
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(2, positionMapPointStatuses);
                    }
                    break;
                }

                if (upX > (69 * scaleX) && upX < (408 * scaleX)
                        && upY > (613 * scaleY) && upY < (816 * scaleY)) {
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(3, positionMapPointStatuses);
                    }
                    break;
                }


                // Box 4 is wider than the others at 380 design pixels, with the same 203 height.
                if (upX > (641 * scaleX) && upX < (1021 * scaleX)
                        && upY > (354 * scaleY) && upY < (557 * scaleY)) {
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(4, positionMapPointStatuses);
                    }
                    break;
                }

                // A tap outside every box reports nothing.
                break;
        }

        // The super call always runs, so the view's normal click handling still happens after the
        // hit-test.
        return super.onTouchEvent(event);
    }
}
