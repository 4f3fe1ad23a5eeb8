package com.zenletix.ui.positionmap.view;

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
import com.zenletix.ui.positionmap.data.PositionMapPointStatus;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 岗位地图
 */
@NBSInstrumented
public class PositionMapView extends View {
    private Context context;
    private Paint paintBg;
    private TextPaint textPaint, textPositionPaint;
    private Bitmap bitmapBg;
    private int downX = 0, downY = 0;
    private float density;
    private int screenHeight;
    private int bitmapBgWidth, bitmapBgHeight;
    private Bitmap completeBitmap;
    private Bitmap closedBitmap;
    private Bitmap currentBitmap;
    private Bitmap positionTypeBg;
    private Bitmap positionNameBg;
    private Bitmap positionMoreBitmap;
    private Bitmap outerHeadIconBitmap;
    private Bitmap innerHeadIconBitmap;
    private float positionNameBgWidth;
    /**
     * scaleX and scaleY convert design coordinates into view pixels. Both carry a density / 3
     * factor, so design units are pixels at density 3. scaleX also carries the width stretch of
     * the background.
     */
    private float scaleX, scaleY;
    private Matrix matrix;
    private List<PositionMapPointStatus> positionMapPointStatuses = new ArrayList<>();

    /**
     * Anchor points in design units, read by index in onDraw. This list must hold at least as many
     * entries as setData supplies, or get(i) throws.
     */
    private List<com.zenletix.ui.mixtrain.data.Point> belowTextPoints;
    private PositionMapItemClickListener positionMapItemClickListener;
    private Bitmap innerHeadRegionBitmap;
    /**
     * Written by getPositionWidth and not read anywhere in this class.
     */
    private boolean isOverLength = false;

    public PositionMapView(Context context) {
        this(context, null);
    }

    public PositionMapView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PositionMapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setClickable(true);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        density = metrics.density;
        belowTextPoints = com.zenletix.ui.positionmap.data.PositionMapPointData.getPositionBigMapBelowTextPoints();
        paintBg = new Paint();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(Color.parseColor("#8c4426"));
        // Text sizes are given for density 3. At density 2, 30 * 2 / 3 gives 20 px.
        textPaint.setTextSize(30.0f * density / 3.0f);
        textPaint.setTextAlign(Paint.Align.CENTER);

        textPositionPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPositionPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPositionPaint.setColor(Color.parseColor("#333333"));
        textPositionPaint.setTextSize(39.0f * density / 3.0f);
        textPositionPaint.setTextAlign(Paint.Align.CENTER);

        if (null != bitmapBg && !bitmapBg.isRecycled()) {
            bitmapBg.recycle();
        }
        bitmapBg = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_bg_at);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = 0, measureHeight = 0;
        // 获取设定宽度的模式和尺寸
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // 获取设定高度的模式和尺寸
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                measureWidth = widthSize;
                break;
            case MeasureSpec.EXACTLY:
                measureWidth = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                measureWidth = bitmapBg.getWidth();
                break;
        }
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                measureHeight = heightSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                measureHeight = bitmapBg.getHeight();
                break;
        }
        // This overrides both switch results above. The height is always the larger of the screen
        // height and the background bitmap height, so the map can be taller than the screen and
        // scroll.
        measureHeight = screenHeight > bitmapBg.getHeight() ? screenHeight : bitmapBg.getHeight();
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (null != bitmapBg && !bitmapBg.isRecycled()) {
            bitmapBg.recycle();
        }
        bitmapBg = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_bg_at);
        bitmapBgWidth = bitmapBg.getWidth();
        bitmapBgHeight = bitmapBg.getHeight();
        // Horizontal design units follow the stretched background width. Vertical units follow
        // density only, because the background keeps its natural height (matrix y scale is 1).
        scaleX = w / (float) bitmapBgWidth * (density / 3.0f);
        scaleY = 1.0f * (density / 3.0f);
        matrix = new Matrix();
        // Every marker bitmap below reuses this matrix. Icons stretch horizontally with the
        // background but are never scaled vertically.
        matrix.postScale(w / (float) bitmapBgWidth, 1);
        // createBitmap returns a new bitmap here. The decoded source is not recycled and is left
        // to the garbage collector.
        bitmapBg = Bitmap.createBitmap(bitmapBg, 0, 0, bitmapBgWidth, bitmapBgHeight, matrix, true);

        if (null != completeBitmap && !completeBitmap.isRecycled()) {
            completeBitmap.recycle();
        }
        completeBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_finish);
        completeBitmap = Bitmap.createBitmap(completeBitmap, 0, 0, completeBitmap.getWidth(), completeBitmap.getHeight(), matrix, true);

        if (null != currentBitmap && !currentBitmap.isRecycled()) {
            currentBitmap.recycle();
        }
        currentBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_current_position);
        currentBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), matrix, true);

        if (null != closedBitmap && !closedBitmap.isRecycled()) {
            closedBitmap.recycle();
        }
        closedBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_close);
        closedBitmap = Bitmap.createBitmap(closedBitmap, 0, 0, closedBitmap.getWidth(), closedBitmap.getHeight(), matrix, true);

        if (null != positionMoreBitmap && !positionMoreBitmap.isRecycled()) {
            positionMoreBitmap.recycle();
        }
        positionMoreBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_more);
        positionMoreBitmap = Bitmap.createBitmap(positionMoreBitmap, 0, 0, positionMoreBitmap.getWidth(), positionMoreBitmap.getHeight(), matrix, true);

        if (null != positionTypeBg && !positionTypeBg.isRecycled()) {
            positionTypeBg.recycle();
        }
        Drawable drawableType = getResources().getDrawable(R.drawable.position_map_type_shape);
        positionTypeBg = drawableToBitmap(drawableType);

        if (null != positionNameBg && !positionNameBg.isRecycled()) {
            positionNameBg.recycle();
        }
        Drawable drawableName = getResources().getDrawable(R.drawable.position_map_name_shape);
        positionNameBg = drawableToBitmap(drawableName);

        if (null != outerHeadIconBitmap && !outerHeadIconBitmap.isRecycled()) {
            outerHeadIconBitmap.recycle();
        }
        outerHeadIconBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_cur_icon);
        outerHeadIconBitmap = Bitmap.createBitmap(outerHeadIconBitmap, 0, 0, outerHeadIconBitmap.getWidth(), outerHeadIconBitmap.getHeight(), matrix, true);

        if (null != innerHeadIconBitmap && innerHeadIconBitmap != innerHeadRegionBitmap && !innerHeadIconBitmap.isRecycled()) {
            innerHeadIconBitmap.recycle();
        }
        // innerHeadRegionBitmap is the circular avatar before the width stretch. It is rescaled on
        // every size change so the stretch is never applied twice. Before setInnerHeadIconBitmap
        // has run, there is no avatar.
        if (null != innerHeadRegionBitmap) {
            innerHeadIconBitmap = Bitmap.createBitmap(innerHeadRegionBitmap, 0, 0, innerHeadRegionBitmap.getWidth(), innerHeadRegionBitmap.getHeight(), matrix, true);
        }
    }

    //  Drawable转化为Bitmap
    private Bitmap drawableToBitmap(Drawable drawable) {
        //取drawable的 宽高
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        //取drawable的 颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        //建立对应的bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        //建立对应的canvas
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        //把drwable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmapBg, 0, 0, paintBg);
        // The loop runs over the data list and indexes belowTextPoints with the same i. The data
        // must not be longer than the point list.
        for (int i = 0; i < positionMapPointStatuses.size(); i++) {
            float positionTypeWidth = belowTextPoints.get(i).getX() * scaleX;
            float positionTypeHeight = belowTextPoints.get(i).getY() * scaleY;
            int positionType = positionMapPointStatuses.get(i).getPositionType();
            // 1 means reached, 2 means current (the icon plus the user avatar), and any other
            // value means not yet reached.
            if (positionType == 1) {
                canvas.drawBitmap(completeBitmap, getPositionIconWidth(positionTypeWidth, completeBitmap.getWidth()),
                        getPositionIconHeight(positionTypeHeight, positionType), paintBg);//已晋升
                canvas.drawBitmap(positionTypeBg, positionTypeWidth, positionTypeHeight, paintBg);
            } else if (positionType == 2) {
                canvas.drawBitmap(currentBitmap, getPositionIconWidth(positionTypeWidth, currentBitmap.getWidth()),
                        getPositionIconHeight(positionTypeHeight, positionType), paintBg);//当前头像
                drawUserHead(canvas, getCurHeadX(positionTypeWidth), getCurHeadY(positionTypeHeight, positionType));
                canvas.drawBitmap(positionTypeBg, positionTypeWidth, positionTypeHeight, paintBg);
            } else {
                canvas.drawBitmap(closedBitmap, getPositionIconWidth(positionTypeWidth, closedBitmap.getWidth()),
                        getPositionIconHeight(positionTypeHeight, positionType), paintBg);//未晋升
            }
            // For types 1 and 2 the label background has already been drawn above. Drawing it
            // again here paints it twice at the same spot.
            canvas.drawBitmap(positionTypeBg, positionTypeWidth, positionTypeHeight, paintBg);
            drawPositionTypeText(canvas, i, positionTypeWidth, positionTypeHeight);
            drawPositionNameText(canvas, i, positionTypeWidth, positionTypeHeight, positionType);
        }
    }

    private void drawUserHead(Canvas canvas, float width, float height) {//头像
        if (null != innerHeadIconBitmap) {
            // Centres the inner avatar on the outer frame, then lifts it by 12 design units to sit
            // in the frame's circle. Integer halves truncate, so odd sizes shift the avatar by up
            // to one pixel.
            canvas.drawBitmap(innerHeadIconBitmap,
                    width + (outerHeadIconBitmap.getWidth() / 2 - innerHeadIconBitmap.getWidth() / 2),
                    height + (outerHeadIconBitmap.getHeight() / 2 - innerHeadIconBitmap.getHeight() / 2 - 12 * scaleY), paintBg);
        }
        canvas.drawBitmap(outerHeadIconBitmap, width, height, paintBg);
    }

    private float getPositionIconWidth(float width, int positionIconWidth) {
        // Centres an icon of the given width over the type label. The halves use integer division,
        // as in the other placement helpers.
        float positionIconWidthx = width + (positionTypeBg.getWidth() / 2 - positionIconWidth / 2);
        return positionIconWidthx;
    }

    private float getPositionIconHeight(float height, int positionType) {
        // The icon's top sits 130 design units (109 + 21) above the label anchor. positionType is
        // ignored here.
        float positionIconWidthy = height - 109 * scaleY - 21 * scaleY;
        return positionIconWidthy;
    }

    private float getPositionNameWidth(float width, int positionNameWidth) {
        float positionMapNamex = width - (positionNameWidth / 2 - positionTypeBg.getWidth() / 2);
        return positionMapNamex;
    }

    private float getPositionNameHeight(float height, int positionType) {
        // The name plate sits 168 design units above the anchor for type 3 and 145 + 58 = 203 for
        // other types. onDraw only passes 1, 2 or other values, so with type 3 the plate is lifted
        // more.
        float positionMapNamey = height - ((positionType == 3 ? 145 : 110) + 58) * scaleY;
        return positionMapNamey;
    }

    private float getPositionNameX(float width, float positionNameBgWidth) {
        float positionNamex = width - (positionNameBg.getWidth() / 2 - positionTypeBg.getWidth() / 2) - 22 * scaleX;
        return positionNamex;
    }


    private float getCurHeadX(float width) {
        float curHeadx = width + (positionTypeBg.getWidth() / 2 - outerHeadIconBitmap.getWidth() / 2);
        return curHeadx;
    }

    private float getCurHeadY(float height, int positionType) {
        // Avatar bottom edge offset in design units. The avatar's own height is then subtracted so
        // its bottom lands at that offset.
        float offsetY = positionType == 3 ? 211 : 182;
        float curHeady = height - offsetY * scaleY - outerHeadIconBitmap.getHeight();
        return curHeady;
    }

    /**
     * Caps a text width at 339 design units and records in isOverLength whether the cap was hit.
     */
    private float getPositionWidth(String positionTypeName) {

        float totalLength = textPaint.measureText(positionTypeName.substring(0));
        float width = 0;
        // 339 design units is the same cap used for the name plate width in drawPositionNameText.
        if (totalLength < 339 * scaleX) {
            width = totalLength;
            isOverLength = false;
        } else {
            width = 339 * scaleX;
            isOverLength = true;
        }
        return width;
    }

    /**
     * 缩放图片
     */
    public Bitmap zoomImg(Bitmap bm, float newWidth, float newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeight / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    private void drawPositionTypeText(Canvas canvas, int position, float width, float height) {
        String phraseName;
        if (positionMapPointStatuses.get(position).getPositionType() == 1) {
            phraseName = context.getResources().getString(R.string.position_label_previous);
        } else if (positionMapPointStatuses.get(position).getPositionType() == 2) {
            phraseName = context.getResources().getString(R.string.position_label_current);
        } else {
            phraseName = context.getResources().getString(R.string.position_label_promotion);
        }
        canvas.drawText(phraseName, (width + positionTypeBg.getWidth() / 2),
                (height + positionTypeBg.getHeight() * 3 / 4), textPaint);
    }

    private void drawPositionNameText(Canvas canvas, int i, float width, float height, int positionType) {
        String phraseName = positionMapPointStatuses.get(i).getPositionTypeName();
        int maxLen = phraseName.length();

        // Plate width equals the text width plus the "more" icon plus 47 units of padding, capped
        // at 339 units. Example: 200 px text, a 20 px icon and scaleX 1 give 267 px.
        positionNameBgWidth = textPositionPaint.measureText(phraseName.substring(0)) + positionMoreBitmap.getWidth() + 47 * scaleX;
        positionNameBgWidth = positionNameBgWidth > 339 * scaleX ? 339 * scaleX : positionNameBgWidth;
        // positionNameBg is overwritten with its own rescaled copy on every draw of every item.
        // Each pass resamples the previous result rather than the original drawable bitmap.
        positionNameBg = zoomImg(positionNameBg, positionNameBgWidth, 57 * scaleY);

        // Finds the first prefix wider than the space left for text, then keeps the characters
        // before it. Names that fit keep their full length.
        for (int len = 0; len < phraseName.length(); len++) {
            if (textPositionPaint.measureText(phraseName.substring(0, len + 1)) > positionNameBg.getWidth() - positionMoreBitmap.getWidth() - 47 * scaleX) {
                maxLen = len;
                break;
            }
        }
        String showText = phraseName.substring(0, maxLen);
        canvas.drawBitmap(positionNameBg, getPositionNameWidth(width, positionNameBg.getWidth()),
                getPositionNameHeight(height, positionType), paintBg);
        // With the "more" icon, the text is centred at 4/9 of the plate width to leave room for
        // the icon at 4/5. Otherwise the text is centred at 1/2.
        if (positionMapPointStatuses.get(i).isMore()) {//加入更多后处理
            canvas.drawBitmap(positionMoreBitmap, (getPositionNameWidth(width, positionNameBg.getWidth())
                    + (positionNameBg.getWidth() * 4 / 5)),
                    (getPositionNameHeight(height, positionType)
                            + positionNameBg.getHeight() / 2 - positionMoreBitmap.getHeight() / 2), paintBg);

            canvas.drawText(showText, getPositionNameWidth(width, positionNameBg.getWidth())
                            + positionNameBg.getWidth() * 4 / 9,
                    (getPositionNameHeight(height, positionType) + positionNameBg.getHeight() * 4 / 5), textPositionPaint);//位置名称

        } else {
            canvas.drawText(showText, getPositionNameWidth(width, positionNameBg.getWidth())
                            + positionNameBg.getWidth() / 2,
                    (getPositionNameHeight(height, positionType) + positionNameBg.getHeight() * 4 / 5), textPositionPaint);//位置名称
        }
    }

    public void setInnerHeadIconBitmap(Bitmap innerHeadIconBitmap) {
        if (null != innerHeadIconBitmap) {

            this.innerHeadIconBitmap = getCircleBitmap(innerHeadIconBitmap);
            Matrix matrixCircle = new Matrix();
            // Scales the circular avatar to 80 design units square, for example 53.3 px at density
            // 2.
            matrixCircle.postScale(80.0f * density / 3.0f / this.innerHeadIconBitmap.getWidth(), 80.0f * density / 3.0f / this.innerHeadIconBitmap.getHeight());
            // Keeps the unstretched circle so onSizeChanged can reapply the current matrix later.
            this.innerHeadRegionBitmap = this.innerHeadIconBitmap = Bitmap.
                    createBitmap(this.innerHeadIconBitmap, 0, 0, this.innerHeadIconBitmap.getWidth(), this.innerHeadIconBitmap.getHeight(), matrixCircle, true);


            // matrix is only created in onSizeChanged. If this is called before the first layout,
            // matrix is null, and Bitmap.createBitmap then applies no scaling.
            this.innerHeadIconBitmap = Bitmap.createBitmap(this.innerHeadIconBitmap, 0, 0, this.innerHeadIconBitmap.getWidth(), this.innerHeadIconBitmap.getHeight(), matrix, true);
            invalidate();
        }
    }

    public void setData(List<PositionMapPointStatus> viewStatus) {
        // The list is copied, so later changes to the caller's list do not affect drawing.
        positionMapPointStatuses.clear();
        positionMapPointStatuses.addAll(viewStatus);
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
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight());
            final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight()));
            // A corner radius equal to the width makes a square bitmap into a full circle. A
            // non-square bitmap becomes a rounded shape.
            float roundPx = bitmap.getWidth();
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(-1);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            // SRC_IN keeps source pixels only where the white mask was drawn, which clips the
            // image to the circle.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            final Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

            canvas.drawBitmap(bitmap, src, rect, paint);
            return output;
        } catch (Exception e) {
            // On any failure the original, unclipped bitmap is returned instead.
            return bitmap;
        }
    }

    public void setPositionItemClickListener(PositionMapItemClickListener positionItemClickListener) {
        this.positionMapItemClickListener = positionItemClickListener;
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
                float upX = event.getX();
                float upY = event.getY();
                // A movement of more than 60 raw pixels on either axis counts as a drag, not a
                // tap. This threshold is not density-scaled.
                if (Math.abs(downX - upX) > 60 || Math.abs(downY - upY) > 60) {
                    break;
                }
                // Hit boxes are in the same design units as the drawing, and each box is 339 units
                // wide. They are tested in index order, and the first match wins. The index passed
                // along is the box number, whatever the size of the data list.
                if (upX > 200 * scaleX && upX < 539 * scaleX && upY > 2724 * scaleY && upY < 2927 * scaleY) {
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(0, positionMapPointStatuses);
                    }
                    break;
                }
                if (upX > 781 * scaleX && upX < 1120 * scaleX && upY > 2543 * scaleY && upY < 2746 * scaleY) {
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(1, positionMapPointStatuses);
                    }
                    break;
                }
                if (upX > 483 * scaleX && upX < 822 * scaleX && upY > 2197 * scaleY && upY < 2400 * scaleY) {
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(2, positionMapPointStatuses);
                    }
                    break;
                }
                if (upX > 69 * scaleX && upX < 408 * scaleX && upY > 1860 * scaleY && upY < 2063 * scaleY) {
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(3, positionMapPointStatuses);
                    }
                    break;
                }
                if (upX > 641 * scaleX && upX < 1021 * scaleX && upY > 1601 * scaleY && upY < 1804 * scaleY) {
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(4, positionMapPointStatuses);
                    }
                    break;
                }
                if (upX > 338 * scaleX && upX < 677 * scaleX && upY > 1376 * scaleY && upY < 1579 * scaleY) {
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(5, positionMapPointStatuses);
                    }
                    break;
                }
                if (upX > 131 * scaleX && upX < 470 * scaleX && upY > 986 * scaleY && upY < 1189 * scaleY) {
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(6, positionMapPointStatuses);
                    }
                    break;
                }
                if (upX > 694 * scaleX && upX < 1033 * scaleX && upY > 688 * scaleY && upY < 871 * scaleY) {
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(7, positionMapPointStatuses);
                    }
                    break;
                }
                if (upX > 146 * scaleX && upX < 485 * scaleX && upY > 351 * scaleY && upY < 554 * scaleY) {
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(8, positionMapPointStatuses);
                    }
                    break;
                }
                break;
        }
        // Returns the super result. Because the view is clickable, it keeps receiving the rest of
        // the gesture after ACTION_DOWN.
        return super.onTouchEvent(event);
    }
}
