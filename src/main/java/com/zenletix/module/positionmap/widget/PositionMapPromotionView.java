package com.zenletix.module.positionmap.widget;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a vertical promotion map. Coordinates are kept in design units for a 3x density screen and
 * turned into pixels with scaleX and scaleY.
 */
public class PositionMapPromotionView extends View {

    /**
     * Used to load resources and strings in onSizeChanged and while drawing.
     */
    private Context context;
    private Matrix matrix;
    private Bitmap bitmapBg;
    private Bitmap completeBitmap;
    private Bitmap currentBitmap;
    private Bitmap closedBitmap;
    private Bitmap positionMoreBitmap;
    private int bitmapBgWidth;
    private int bitmapBgHeight;

    //屏幕高度
    private int screenHeight;
    //设备密度
    private float density;

    private float scaleX, scaleY;

    private Bitmap positionTypeBg;
    private Bitmap positionNameBg;
    private Bitmap outerHeadIconBitmap;
    private Bitmap innerHeadIconBitmap;
    private Bitmap innerHeadRegionBitmap;

    private Paint paintBg;
    private TextPaint textPaint;
    private TextPaint textPositionPaint;

    private List<Point> belowTextPoints;

    private List<PositionMapPointStatus> positionMapPointStatuses = new ArrayList<>();

    private PositionMapItemClickListener positionMapItemClickListener;

    private float positionNameBgWidth;

    public PositionMapPromotionView(Context context) {
        this(context, null);
    }

    public PositionMapPromotionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PositionMapPromotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setClickable(true);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.density;

        // Each status passed to setData is drawn at the point with the same index here, so the
        // status list must not be longer than this list, or onDraw throws
        // IndexOutOfBoundsException.
        belowTextPoints = PositionMapPointData.getPositionBigMapBelowTextPoints();
        paintBg = new Paint();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(Color.parseColor("#8c4426"));
        // Design sizes are given for density 3: at density 3 this is 30 px, at density 2 it is 20
        // px.
        textPaint.setTextSize(30 * density / 3);
        textPaint.setTextAlign(Paint.Align.CENTER);

        textPositionPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPositionPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPositionPaint.setColor(Color.parseColor("#333333"));
        textPositionPaint.setTextSize(39 * density / 3);
        textPositionPaint.setTextAlign(Paint.Align.CENTER);
        if (bitmapBg != null && !bitmapBg.isRecycled()) {
            bitmapBg.recycle();
        }
        // Decoded here so that onMeasure can read the background height before the first
        // onSizeChanged.
        bitmapBg = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_bg_mt);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;
            case MeasureSpec.AT_MOST:
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                width = bitmapBg.getWidth();
                break;
            default:
                break;
        }
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.AT_MOST:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                height = bitmapBg.getHeight();
                break;
            default:
                break;
        }
        // The measured height is at least the screen height, whatever the height mode. A
        // background taller than the screen makes the view taller too.
        int minHeight = screenHeight > bitmapBg.getHeight() ? screenHeight : bitmapBg.getHeight();
        setMeasuredDimension(width, minHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // All bitmaps are decoded again on every size change, and the previous copies are recycled
        // first.
        if (bitmapBg != null && !bitmapBg.isRecycled()) {
            bitmapBg.recycle();
        }
        bitmapBg = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_bg_mt);
        bitmapBgWidth = bitmapBg.getWidth();
        bitmapBgHeight = bitmapBg.getHeight();
        // Converts design units to pixels. For example, density 2.0, w = 720 and a 720 px
        // background give scaleWidthRatio 1, so scaleX = scaleY ≈ 0.667. Only x follows the view
        // width; y depends only on density.
        float scaleWidthRatio = (float) w / bitmapBgWidth;
        scaleX = density / 3 * scaleWidthRatio;
        scaleY = 1 * density / 3;

        matrix = new Matrix();
        // Stretches horizontally only, so the background and every icon below widen with the view
        // but keep their decoded height.
        matrix.postScale(scaleWidthRatio, 1);
        bitmapBg = Bitmap.createBitmap(bitmapBg, 0, 0, bitmapBgWidth, bitmapBgHeight, matrix, true);

        if (completeBitmap != null && !completeBitmap.isRecycled()) {
            completeBitmap.recycle();
        }
        completeBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_finish);
        completeBitmap = Bitmap.createBitmap(completeBitmap, 0, 0, completeBitmap.getWidth(), completeBitmap.getHeight(), matrix, true);

        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            currentBitmap.recycle();
        }
        currentBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_current_position);
        currentBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), matrix, true);

        if (closedBitmap != null && !closedBitmap.isRecycled()) {
            closedBitmap.recycle();
        }
        closedBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_close);
        closedBitmap = Bitmap.createBitmap(closedBitmap, 0, 0, closedBitmap.getWidth(), closedBitmap.getHeight(), matrix, true);

        if (positionMoreBitmap != null && !positionMoreBitmap.isRecycled()) {
            positionMoreBitmap.recycle();
        }
        positionMoreBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_more);
        positionMoreBitmap = Bitmap.createBitmap(positionMoreBitmap, 0, 0, positionMoreBitmap.getWidth(), positionMoreBitmap.getHeight(), matrix, true);

        if (positionTypeBg != null && !positionTypeBg.isRecycled()) {
            positionTypeBg.recycle();
        }
        // drawableToBitmap needs a drawable with an intrinsic size. A shape without a declared
        // size reports -1, and Bitmap.createBitmap throws for that.
        positionTypeBg = drawableToBitmap(getResources().getDrawable(R.drawable.position_map_type_shape));

        if (positionNameBg != null && !positionNameBg.isRecycled()) {
            positionNameBg.recycle();
        }
        positionNameBg = drawableToBitmap(getResources().getDrawable(R.drawable.position_map_name_shape));
        if (null != outerHeadIconBitmap && !outerHeadIconBitmap.isRecycled()) {
            outerHeadIconBitmap.recycle();
        }
        outerHeadIconBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_cur_icon);
        outerHeadIconBitmap = Bitmap.createBitmap(outerHeadIconBitmap, 0, 0, outerHeadIconBitmap.getWidth(), outerHeadIconBitmap.getHeight(), matrix, true);
        if (null != innerHeadIconBitmap && innerHeadIconBitmap != innerHeadRegionBitmap && !innerHeadIconBitmap.isRecycled()) {
            innerHeadIconBitmap.recycle();
        }
        // Rescales the unstretched avatar kept by setInnerHeadIconBitmap, so the stretch is not
        // applied on top of an earlier one. Until an avatar is set, nothing is drawn inside the
        // head frame.
        if (null != innerHeadRegionBitmap) {
            innerHeadIconBitmap = Bitmap.createBitmap(innerHeadRegionBitmap, 0, 0, innerHeadRegionBitmap.getWidth(), innerHeadRegionBitmap.getHeight(), matrix, true);
        }
    }

    /**
     * Renders a drawable at its intrinsic size. Drawables that are not opaque get ARGB_8888 so
     * their transparency is kept.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(
                width,
                height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    private boolean isOverLength = false;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawBitmap(bitmapBg, 0, 0, paintBg);

        for (int i = 0; i < positionMapPointStatuses.size(); i++) {

            float x = belowTextPoints.get(i).getX() * scaleX;
            float y = belowTextPoints.get(i).getY() * scaleY;

            int positionType = positionMapPointStatuses.get(i).getPositionType();
            // Type 1 gets the finished icon, type 2 gets the current icon plus the user head, and
            // any other value gets the closed icon.
            if (positionType == 1) {
                canvas.drawBitmap(completeBitmap, getPositionIconWidth(x, completeBitmap.getWidth()), getPositionIconHeight(y, positionType), paintBg);
            } else if (positionType == 2) {
                canvas.drawBitmap(currentBitmap, getPositionIconWidth(x, currentBitmap.getWidth()), getPositionIconHeight(y, positionType), paintBg);
                //头像
                drawUserHead(canvas, getCurHeadX(x), getCurHeadY(y, positionType));
            } else {
                canvas.drawBitmap(closedBitmap, getPositionIconWidth(x, closedBitmap.getWidth()), getPositionIconHeight(y, positionType), paintBg);
            }

            //中间小人框
            canvas.drawBitmap(positionTypeBg, x, y, paintBg);

            //小人框中间文字
            drawPositionTypeText(canvas, i, x, y);

            //岗位
            drawPositionNameText(canvas, i, x, y, positionType);
        }
    }

    private void drawUserHead(Canvas canvas, float x, float y) {
        if (null != innerHeadIconBitmap) {
            // Centers the avatar inside the outer frame and lifts it 12 design units. It is drawn
            // first so the frame overlaps its edge.
            canvas.drawBitmap(innerHeadIconBitmap, x + outerHeadIconBitmap.getWidth() / 2 - innerHeadIconBitmap.getWidth() / 2,
                    y + outerHeadIconBitmap.getHeight() / 2 - innerHeadIconBitmap.getHeight() / 2 - scaleY * 12
                    , paintBg);
        }
        canvas.drawBitmap(outerHeadIconBitmap, x, y, paintBg);
    }

    private float getPositionIconWidth(float boneHeadX, int width) {
        // Centers an icon horizontally over the type frame. Both widths are ints and are halved
        // with integer division.
        return boneHeadX + positionTypeBg.getWidth() / 2 - width / 2;
    }

    private float getPositionIconHeight(float boneHeadY, int positionType) {
        // The offset is 130 design units (109 + 21) above the frame for every type.
        return boneHeadY - 109 * scaleY - (21) * scaleY;
    }

    private float getPositionNameWidth(float boneHeadX, int positionNameWidth) {
        float width = boneHeadX - (positionNameWidth / 2 - positionTypeBg.getWidth() / 2);
        return width;
    }

    private float getPositionNameHeight(float boneHeadY, int positionType) {
        // Type 3 labels sit 203 design units above the frame (145 + 58). All other types sit 168
        // units above it (110 + 58).
        return boneHeadY - ((positionType == 3 ? 145 : 110) + 58) * scaleY;
    }

    private float getPositionNameX(float boneHeadX, float positionNameWidth) {
        return boneHeadX - (positionNameBg.getWidth() / 2 - positionTypeBg.getWidth() / 2) - (22) * scaleX;
    }

    private float getCurHeadX(float boneHeadX) {
        return boneHeadX + (positionTypeBg.getWidth() / 2) - outerHeadIconBitmap.getWidth() / 2;
    }

    private float getCurHeadY(float boneHeadY, int positionType) {
        // The head's bottom edge sits 182 design units above the frame for non-type-3 points.
        // Subtracting the head height puts its top edge there.
        return boneHeadY - (positionType == 3 ? 211 : 182) * scaleY - outerHeadIconBitmap.getHeight();
    }

    private float getPositionWidth(String positionName) {
        float positionBg;
        float positionWidth = textPaint.measureText(positionName.substring(0));
        if (positionWidth < 339 * scaleX) {
            positionBg = positionWidth;
            isOverLength = false;
        } else {
            positionBg = 339 * scaleX;
            isOverLength = true;
        }
        return positionBg;
    }

    public Bitmap zoomImg(Bitmap bm, float newWidth, float newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();//获取图片的宽和高
        float scaleWidth = newWidth / (float) width;//计算缩放比例
        float scaleHeight = newHeight / (float) height;

        Matrix matrix = new Matrix();//取得想要缩放的matrix参数
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);//得到新的图片
        return newbm;
    }

    // 小人框中间的岗位类型文字
    private void drawPositionTypeText(Canvas canvas, int i, float x, float y) {
        String positionTypeString;
        if (positionMapPointStatuses.get(i).getPositionType() == 1) {
            positionTypeString = context.getResources().getString(R.string.position_main_prepost);
        } else if (positionMapPointStatuses.get(i).getPositionType() == 2) {
            positionTypeString = context.getResources().getString(R.string.position_main_currentpost);
        } else {
            positionTypeString = context.getResources().getString(R.string.position_main_promotion);
        }

        // Text align is CENTER, so x is the frame's horizontal midpoint. The baseline is placed at
        // three quarters of the frame height.
        canvas.drawText(positionTypeString, x + positionTypeBg.getWidth() / 2, y + positionTypeBg.getHeight() * 3 / 4, textPaint);
    }


    private void drawPositionNameText(Canvas canvas, int i, float x, float y, int positionType) {
        //岗位
        String positionName = positionMapPointStatuses.get(i).getPositionTypeName();
        //最后要显示的string 是这个length
        int len = positionName.length();
        // The label width is the text width plus the arrow width plus 47 design units of padding,
        // capped at 339 design units.
        positionNameBgWidth = textPositionPaint.measureText(positionName.substring(0)) + positionMoreBitmap.getWidth() + 47 * scaleX;
        if (positionNameBgWidth > 339 * scaleX) {
            positionNameBgWidth = 339 * scaleX;
        }
        positionNameBg = zoomImg(positionNameBg, positionNameBgWidth, 57 * scaleY);
        String text;
        // Finds the first prefix that no longer fits beside the arrow and padding. If none
        // overflows, len stays the full length.
        for (int j = 0; j < positionName.length(); j++) {
            if (textPositionPaint.measureText(positionName.substring(0, j + 1)) >
                    positionNameBg.getWidth() - positionMoreBitmap.getWidth() - 47 * scaleX) {
                len = j;
                break;
            }
        }
        text = positionName.substring(0, len);

        canvas.drawBitmap(positionNameBg, getPositionNameWidth(x, positionNameBg.getWidth()), getPositionNameHeight(y, positionType), paintBg);
        // Only type 3 points flagged isMore show the arrow. It sits at 4/5 of the label width, so
        // the text is centered at 3/7 of the width instead of 1/2.
        if (positionMapPointStatuses.get(i).getPositionType() == 3 &&
                positionMapPointStatuses.get(i).isMore()) {

            canvas.drawBitmap(positionMoreBitmap, getPositionNameWidth(x, positionNameBg.getWidth()) +
                            positionNameBg.getWidth() * 4 / 5,
                    getPositionNameHeight(y, positionType) + positionNameBg.getHeight() / 2 - positionMoreBitmap.getHeight() / 2, paintBg);
            canvas.drawText(text, getPositionNameWidth(x, positionNameBg.getWidth()) + positionNameBg.getWidth() * 3 / 7,
                    getPositionNameHeight(y, positionType) + positionNameBg.getHeight() * 4 / 5, textPositionPaint);
        } else {
            canvas.drawText(text, getPositionNameWidth(x, positionNameBg.getWidth()) + positionNameBg.getWidth() / 2,
                    getPositionNameHeight(y, positionType) + positionNameBg.getHeight() * 4 / 5, textPositionPaint);
        }

    }

    /**
     * A null bitmap is ignored and the current avatar is kept.
     */
    public void setInnerHeadIconBitmap(Bitmap bitmap) {
        if (null == bitmap) {
            return;
        }
        innerHeadIconBitmap = getCircleBitmap(bitmap);
        Matrix tempMatrix = new Matrix();
        // Scales the circle to 80 design units square. At density 3 that is 80 px.
        tempMatrix.postScale(80 * density / 3 / innerHeadIconBitmap.getWidth(), 80 * density / 3 / innerHeadIconBitmap.getHeight());
        Bitmap tempBitmap = innerHeadIconBitmap;
        innerHeadIconBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), tempMatrix, true);
        // Keeps the unstretched circle so that onSizeChanged can apply a new width ratio to it.
        innerHeadRegionBitmap = innerHeadIconBitmap;
        innerHeadIconBitmap = Bitmap.createBitmap(innerHeadRegionBitmap, 0, 0, innerHeadRegionBitmap.getWidth(), innerHeadRegionBitmap.getHeight(), matrix, true);
        invalidate();
    }

    public void setData(List<PositionMapPointStatus> mPointStatusList) {
        positionMapPointStatuses.clear();
        positionMapPointStatuses.addAll(mPointStatusList);
        invalidate();
    }

    /**
     * Returns null for null input. If anything throws, the input is returned uncropped.
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        if (null == bitmap) {
            return null;
        }
        Bitmap output = null;
        try {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            final int color = Color.WHITE;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(new Rect(0, 0,
                    bitmap.getWidth(),
                    bitmap.getHeight()));
            // A corner radius equal to the full width is more than half of either side, so a
            // square input becomes a circle and a non-square input becomes an oval.
            final float roundPx = bitmap.getWidth();
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            // SRC_IN keeps the photo only where the white rounded mask was drawn. Everything else
            // stays transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight()), rect, paint);
        } catch (Exception e) {
            output = bitmap;
        }
        return output;
    }

    public void setPositionItemClickListener(PositionMapItemClickListener positionItemClickListener) {
        positionMapItemClickListener = positionItemClickListener;
    }

    private int downX = 0;
    private int downY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float curX = event.getX();
                float curY = event.getY();
                // A move of more than 60 px on either axis between down and up counts as a drag,
                // not a tap.
                if (Math.abs(downX - curX) > 60 || Math.abs(downY - curY) > 60) {
                    return super.onTouchEvent(event);
                }
                // The hit boxes are fixed design-unit rectangles and do not read belowTextPoints.
                // Index 0 is the lowest box and 8 the highest. If the point layout moves, these
                // boxes must be moved to match.
                if (curX > 200 * scaleX && curX < 539 * scaleX && curY > 2724 * scaleY && curY < 2927 * scaleY) {
                    if (positionMapItemClickListener != null) {
                        // The listener gets the box index and the whole status list. An index past
                        // the end of that list is not checked here.
                        positionMapItemClickListener.onItemClickListener(0, positionMapPointStatuses);
                    }
                } else if (curX > 781 * scaleX && curX < 1120 * scaleX && curY > 2543 * scaleY && curY < 2746 * scaleY) {
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(1, positionMapPointStatuses);
                    }
                } else if (curX > 483 * scaleX && curX < 822 * scaleX && curY > 2197 * scaleY && curY < 2400 * scaleY) {
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(2, positionMapPointStatuses);
                    }
                } else if (curX > 69 * scaleX && curX < 408 * scaleX && curY > 1860 * scaleY && curY < 2063 * scaleY) {
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(3, positionMapPointStatuses);
                    }
                } else if (curX > 641 * scaleX && curX < 1021 * scaleX && curY > 1601 * scaleY && curY < 1804 * scaleY) {
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(4, positionMapPointStatuses);
                    }
                } else if (curX > 338 * scaleX && curX < 677 * scaleX && curY > 1376 * scaleY && curY < 1579 * scaleY) {
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(5, positionMapPointStatuses);
                    }
                } else if (curX > 131 * scaleX && curX < 470 * scaleX && curY > 986 * scaleY && curY < 1189 * scaleY) {
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(6, positionMapPointStatuses);
                    }
                } else if (curX > 694 * scaleX && curX < 1033 * scaleX && curY > 688 * scaleY && curY < 871 * scaleY) {
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(7, positionMapPointStatuses);
                    }
                } else if (curX > 146 * scaleX && curX < 485 * scaleX && curY > 351 * scaleY && curY < 554 * scaleY) {
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(8, positionMapPointStatuses);
                    }
                }
                break;
        }
        // The event is always passed on to View so its own click and press handling still runs.
        return super.onTouchEvent(event);
    }

}
