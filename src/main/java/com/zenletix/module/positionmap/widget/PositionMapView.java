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

public class PositionMapView extends View {
    private Paint paintBg;
    //正文
    private TextPaint textPaint;
    private TextPaint textPositionPaint;
    private Bitmap bitmapBg;
    private Context context;
    private int bitmapBgWidth;
    private int bitmapBgHeight;
    private float density;
    private float scaleX;
    private float scaleY;
    private Bitmap completeBitmap;
    private Bitmap currentBitmap;
    private Bitmap closedBitmap;
    private List<Point> belowTextPoints;
    private int screenHeight;
    private Bitmap positionTypeBg;
    private Bitmap positionNameBg;
    private Bitmap positionMoreBitmap;

    private float positionNameBgWidth;

    private int downX = 0;
    private int downY = 0;
    private PositionMapItemClickListener positionMapItemClickListener;
    private List<PositionMapPointStatus> positionMapPointStatuses = new ArrayList<>();

    //外圈头像，当前发展位置
    private Bitmap outerHeadIconBitmap;
    //内圈头像,可以传头像数据更换头像
    private Bitmap innerHeadIconBitmap;
    private Bitmap innerHeadRegionBitmap;

    private Matrix matrix;

    //文字是否超出最大宽度
    private boolean isOverLength = false;


    public PositionMapView(Context context) {
        this(context, null);
    }

    public PositionMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PositionMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Being clickable makes View.onTouchEvent consume ACTION_DOWN. Without it this view would
        // not receive the ACTION_UP used for hit testing.
        setClickable(true);
        DisplayMetrics dm = getResources().getDisplayMetrics();

        screenHeight = dm.heightPixels;
        density = dm.density;
        belowTextPoints = PositionMapPointData.getPositionBigMapBelowTextPoints();
        paintBg = new Paint();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(Color.parseColor("#8c4426"));
        // Sizes are in design pixels at density 3. For example, 30 becomes 20 px at density 2.
        textPaint.setTextSize(30 * density / 3);
        textPaint.setTextAlign(Paint.Align.CENTER);

        textPositionPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPositionPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPositionPaint.setColor(Color.parseColor("#333333"));
        textPositionPaint.setTextSize(39 * density / 3);
        textPositionPaint.setTextAlign(Paint.Align.CENTER);

        if (null != bitmapBg && !bitmapBg.isRecycled()) {
            bitmapBg.recycle();
        }
        bitmapBg = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_bg_at);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int width = 0;
        switch (widthSpecMode) {
            case MeasureSpec.AT_MOST:
                width = widthSpecSize;
                break;
            case MeasureSpec.EXACTLY:
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                width = bitmapBg.getWidth();
                break;
            default:
                break;
        }
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = 0;
        switch (heightSpecMode) {
            case MeasureSpec.AT_MOST:

            case MeasureSpec.EXACTLY:
                height = heightSpecSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                height = bitmapBg.getHeight();
                break;
            default:
                break;
        }

        // The measured height is always the larger of the screen height and the background height,
        // whatever the spec mode. The map can therefore extend past the screen.
        setMeasuredDimension(width, Math.max(screenHeight, bitmapBg.getHeight()));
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
        // Design coordinates are multiplied by this to get pixels. It includes the background's
        // horizontal stretch, and density / 3 is 1 at density 3. Example: w 720, background 1080
        // wide, density 2: 720 / 1080 * 2 / 3 ≈ 0.444.
        scaleX = w / (float) bitmapBgWidth * density / 3;
        // The background is never stretched vertically, so vertical design units depend on density
        // alone. At density 2 this is 0.667.
        scaleY = 1 * density / 3;
        matrix = new Matrix();
        // Only the width is stretched, to fill the view. This same matrix is applied to every icon
        // so they keep the background's horizontal proportion.
        matrix.postScale(w / (float) bitmapBgWidth, 1f);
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
        positionTypeBg = drawableToBitmap(getResources().getDrawable(R.drawable.position_map_type_shape));

        if (positionNameBg != null && !positionNameBg.isRecycled()) {
            positionNameBg.recycle();
        }
        positionNameBg = drawableToBitmap(getResources().getDrawable(R.drawable.position_map_name_shape));

        if (outerHeadIconBitmap != null && !outerHeadIconBitmap.isRecycled()) {
            outerHeadIconBitmap.recycle();
        }
        outerHeadIconBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_cur_icon);
        outerHeadIconBitmap = Bitmap.createBitmap(outerHeadIconBitmap, 0, 0, outerHeadIconBitmap.getWidth(), outerHeadIconBitmap.getHeight(), matrix, true);

        if (innerHeadIconBitmap != null && innerHeadIconBitmap != innerHeadRegionBitmap && !innerHeadIconBitmap.isRecycled()) {
            innerHeadIconBitmap.recycle();
        }
        // Keeps the unstretched circle so each size change applies only the new horizontal
        // stretch. Stretching the already stretched icon again would compound the scale.
        if (innerHeadRegionBitmap != null) {
            innerHeadIconBitmap = Bitmap.createBitmap(innerHeadRegionBitmap, 0, 0, innerHeadRegionBitmap.getWidth(), innerHeadRegionBitmap.getHeight(), matrix, true);
        }

    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        // The drawable must declare an intrinsic size. Shapes without a size report -1, which
        // createBitmap rejects.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables use RGB_565, which takes half the memory. Anything with alpha keeps
        // ARGB_8888.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;

        Bitmap bitmap = Bitmap.createBitmap(width, height, config);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);

        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmapBg, 0, 0, paintBg);
        // Statuses are matched to belowTextPoints by index, so the data list must not be longer
        // than the point list.
        for (int i = 0; i < positionMapPointStatuses.size(); i++) {
            // (x, y) is the top-left of the status badge. The icon, head and name label are all
            // placed relative to it.
            float x = belowTextPoints.get(i).getX() * scaleX;
            float y = belowTextPoints.get(i).getY() * scaleY;
            int positionType = positionMapPointStatuses.get(i).getPositionType();
            // Type 1 draws the completed icon, type 2 the current icon with the user head, and any
            // other value the closed icon.
            if (positionType == 1) {
                canvas.drawBitmap(completeBitmap, getPositionIconWidth(x, completeBitmap.getWidth()), getPositionIconHeight(y, positionType), paintBg);
                //画完成背景
                canvas.drawBitmap(positionTypeBg, x, y, paintBg);
            } else if (positionType == 2) {
                canvas.drawBitmap(currentBitmap, getPositionIconWidth(x, currentBitmap.getWidth()), getPositionIconHeight(y, positionType), paintBg);
                //画头像
                drawUserHead(canvas, getCurHeadX(x), getCurHeadY(y, positionType));
                canvas.drawBitmap(positionTypeBg, x, y, paintBg);
            } else {
                canvas.drawBitmap(closedBitmap, getPositionIconWidth(x, closedBitmap.getWidth()), getPositionIconHeight(y, positionType), paintBg);
            }
            canvas.drawBitmap(positionTypeBg, x, y, paintBg);
            //画岗位状态
            drawPositionTypeText(canvas, i, x, y);
            drawPositionNameText(canvas, i, x, y, positionType);
        }
    }

    private void drawUserHead(Canvas canvas, float curHeadX, float curHeadY) {
        if (innerHeadIconBitmap != null) {
            // Centers the inner avatar inside the outer ring, then lifts it 12 design units.
            canvas.drawBitmap(innerHeadIconBitmap, curHeadX + outerHeadIconBitmap.getWidth() / 2 - innerHeadIconBitmap.getWidth() / 2, curHeadY + outerHeadIconBitmap.getHeight() / 2 - innerHeadIconBitmap.getHeight() / 2 - 12 * scaleY,
                    paintBg);
        }
        canvas.drawBitmap(outerHeadIconBitmap, curHeadX, curHeadY, paintBg);
    }

    private float getPositionIconWidth(float x, int bitmapWidth) {
        // Centers the icon horizontally over the badge. Example: x 200, badge 100 wide, icon 60
        // wide gives 220.
        return x + positionTypeBg.getWidth() / 2 - bitmapWidth / 2;
    }

    private float getPositionIconHeight(float y, int positionType) {
        // Puts the icon top 130 design units above the badge, since 90 + 19 + 21 = 130.
        return y - (90 + 19) * scaleY - 21 * scaleY;
    }

    private float getPositionNameWidth(float x, int bitmapWidth) {
        return x - (bitmapWidth / 2 - positionTypeBg.getWidth() / 2);
    }

    private float getPositionNameHeight(float y, int positionType) {
        // Type 3 labels sit 203 design units above the badge, and all others sit 168 units above.
        return y - ((positionType == 3 ? 145 : 110) + 58) * scaleY;
    }

    private float getPositionNameX(float x, float y) {
        return x - (positionNameBg.getWidth() / 2 - positionTypeBg.getWidth() / 2) - 22 * scaleX;
    }

    private float getCurHeadX(float x) {
        return  x + positionTypeBg.getWidth() / 2 - outerHeadIconBitmap.getWidth() / 2 ;
    }

    private float getCurHeadY(float y, int positionType) {
        // Subtracting the head height makes its bottom edge land 211 units above the badge for
        // type 3, or 182 units for other types.
        return y - (positionType == 3 ? 211 : 182) * scaleY - outerHeadIconBitmap.getHeight();
    }

    private float getPositionWidth(String text) {
        float width = textPaint.measureText(text.substring(0));
        if (width < 339 * scaleX) {
            isOverLength = false;
            return width;
        }
        isOverLength = true;
        return 339 * scaleX;
    }

    /**
     * Width and height are scaled independently, so the aspect ratio is not kept. Example: 100x50
     * zoomed to 200x57 gives x2 and x1.14.
     */
    public Bitmap zoomImg(Bitmap bm, float newWidth, float newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(newWidth / width, newHeight / height);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    private void drawPositionTypeText(Canvas canvas, int i, float x, float y) {
        int positionType = positionMapPointStatuses.get(i).getPositionType();
        // Type 1 shows the previous-post string, type 2 the current-post string, and every other
        // value the promotion string.
        canvas.drawText(positionType == 1 ? context.getResources().getString(R.string
                        .position_main_prepost) : positionMapPointStatuses.get
                        (i).getPositionType() == 2 ? context.getResources().getString(R.string
                        .position_main_currentpost) : context.getResources().getString(R.string.position_main_promotion),
                x + positionTypeBg.getWidth() / 2, y + positionTypeBg.getHeight() * 3 / 4, textPaint);
    }

    private void drawPositionNameText(Canvas canvas, int i, float x, float y, int positionType) {
        String positionNameText = positionMapPointStatuses.get(i).getPositionTypeName();
        //超长处理
        int num = positionNameText.length();
        // The label is as wide as the text plus the "more" icon plus 47 units of padding, capped
        // at 339 units.
        positionNameBgWidth = textPositionPaint.measureText(positionNameText.substring(0)) + positionMoreBitmap.getWidth()
                + 47 * scaleX;
        if (positionNameBgWidth > 339 * scaleX) {
            positionNameBgWidth = 339 * scaleX;
        }

        // The resized copy replaces the field, so the next point resizes from this result. The
        // height is reset to 57 units each time.
        positionNameBg = zoomImg(positionNameBg, positionNameBgWidth, 57 * scaleY);
        // Looks for the first prefix that no longer fits beside the icon and padding. If none is
        // found, num stays the full length.
        for (int j = 0; j < positionNameText.length(); j++) {
            if (textPositionPaint.measureText(positionNameText.substring(0, j + 1)) >
                    positionNameBg.getWidth() - positionMoreBitmap.getWidth() - 47 * scaleX) {
                num = j;
                break;
            }
        }
        String str1 = positionNameText.substring(0, num);
        canvas.drawBitmap(positionNameBg, getPositionNameWidth(x, positionNameBg.getWidth()), getPositionNameHeight(y, positionType), paintBg);
        // Without "more", the text is centered. With it, the icon sits at 4/5 of the width and the
        // text center moves left to 4/9.
        if (!positionMapPointStatuses.get(i).isMore()) {
            canvas.drawText(str1, getPositionNameWidth(x, positionNameBg.getWidth()) + positionNameBg.getWidth() / 2, getPositionNameHeight(y, positionType) + positionNameBg.getHeight() * 4 / 5, textPositionPaint);
        } else {
            canvas.drawBitmap(positionMoreBitmap, getPositionNameWidth(x, positionNameBg.getWidth()) + positionNameBg.getWidth() * 4 / 5, getPositionNameHeight(y, positionType) + positionNameBg.getHeight() / 2 - positionMoreBitmap.getHeight() / 2, paintBg);
            canvas.drawText(str1, getPositionNameWidth(x, positionNameBg.getWidth()) + positionNameBg.getWidth() * 4 / 9, getPositionNameHeight(y, positionType) + positionNameBg.getHeight() * 4 / 5, textPositionPaint);
        }
    }

    public void setInnerHeadIconBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        innerHeadIconBitmap = getCircleBitmap(bitmap);
        Matrix matrix = new Matrix();
        // Scales the circle to an 80 design-unit square, which is 80 px at density 3.
        matrix.postScale(80 * density / 3 / innerHeadIconBitmap.getWidth(), 80 * density / 3 / innerHeadIconBitmap.getHeight());
        innerHeadIconBitmap = Bitmap.createBitmap(innerHeadIconBitmap, 0, 0, innerHeadIconBitmap.getWidth(), innerHeadIconBitmap.getHeight(), matrix, true);
        // Saved before the horizontal stretch below, so onSizeChanged can rebuild the drawn head
        // from this copy with its new matrix.
        innerHeadRegionBitmap = innerHeadIconBitmap;
        innerHeadIconBitmap = Bitmap.createBitmap(innerHeadIconBitmap, 0, 0, innerHeadIconBitmap.getWidth(), innerHeadIconBitmap.getHeight(), this.matrix, true);
        invalidate();
    }

    public void setData(List<PositionMapPointStatus> data) {
        positionMapPointStatuses.clear();
        // Copies into the view's own list, so later edits to the caller's list do not change
        // drawing until setData is called again. A null list throws.
        positionMapPointStatuses.addAll(data);
        invalidate();
    }

    /**
     * 圆形图片
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        if (null == bitmap) {
            return null;
        }
        try {
            final Bitmap output =
                    Bitmap.createBitmap(
                            bitmap.getWidth(),
                            bitmap.getHeight(),
                            Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF =
                    new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));

            // A radius of at least half of each side turns the rectangle into an ellipse. For a
            // square input this is a circle.
            final float roundPx = bitmap.getWidth();
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            // SRC_IN keeps the photo's pixels only where the white mask was painted, and leaves
            // the rest transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, paint);
            return output;
        } catch (Exception e) {
            // On an exception, the original unmasked bitmap is returned.
            return bitmap;
        }
    }

    public void setPositionItemClickListener(PositionMapItemClickListener positionItemClickListener) {
        this.positionMapItemClickListener = positionItemClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                float moveEndX = event.getX();
                float moveEndY = event.getY();
                boolean isClickFlag = true;
                // A tap counts only if the finger moved at most 60 raw pixels on each axis. This
                // threshold is not scaled by density.
                if (Math.abs(downX - moveEndX) > 60 || Math.abs(downY - moveEndY) > 60) {
                    isClickFlag = false;
                }
                if (isClickFlag) {
                    // Hit boxes are given in the same design units as the points and scaled the
                    // same way. Each is 339 units wide, matching the name label's width cap. The
                    // slot number goes to the listener together with the whole status list.
                    if ((moveEndX > 200 * scaleX && moveEndX < 539 * scaleX) && (moveEndY > 2724 * scaleY && moveEndY < 2927 * scaleY)) {
                        if (positionMapItemClickListener != null) {
                            positionMapItemClickListener.onItemClickListener(0, positionMapPointStatuses);
                        }
                    } else if ((moveEndX > 781 * scaleX && moveEndX < 1120 * scaleX) && (moveEndY > 2543 * scaleY && moveEndY < 2746 * scaleY)) {
                        if (positionMapItemClickListener != null) {
                            positionMapItemClickListener.onItemClickListener(1, positionMapPointStatuses);
                        }
                    } else if ((moveEndX > 483 * scaleX && moveEndX < 822 * scaleX) && (moveEndY > 2197 * scaleY && moveEndY < 2400 * scaleY)) {
                        if (positionMapItemClickListener != null) {
                            positionMapItemClickListener.onItemClickListener(2, positionMapPointStatuses);
                        }
                    } else if ((moveEndX > 69 * scaleX && moveEndX < 408 * scaleX) && (moveEndY > 1860 * scaleY && moveEndY < 2063 * scaleY)) {
                        if (positionMapItemClickListener != null) {
                            positionMapItemClickListener.onItemClickListener(3, positionMapPointStatuses);
                        }
                    } else if ((moveEndX > 641 * scaleX && moveEndX < 1021 * scaleX) && (moveEndY > 1601 * scaleY && moveEndY < 1804 * scaleY)) {
                        if (positionMapItemClickListener != null) {
                            positionMapItemClickListener.onItemClickListener(4, positionMapPointStatuses);
                        }
                    } else if ((moveEndX > 338 * scaleX && moveEndX < 677 * scaleX) && (moveEndY > 1376 * scaleY && moveEndY < 1579 * scaleY)) {
                        if (positionMapItemClickListener != null) {
                            positionMapItemClickListener.onItemClickListener(5, positionMapPointStatuses);
                        }
                    } else if ((moveEndX > 131 * scaleX && moveEndX < 470 * scaleX) && (moveEndY > 986 * scaleY && moveEndY < 1189 * scaleY)) {
                        if (positionMapItemClickListener != null) {
                            positionMapItemClickListener.onItemClickListener(6, positionMapPointStatuses);
                        }
                    } else if ((moveEndX > 694 * scaleX && moveEndX < 1033 * scaleX) && (moveEndY > 688 * scaleY && moveEndY < 871 * scaleY)) {
                        if (positionMapItemClickListener != null) {
                            positionMapItemClickListener.onItemClickListener(7, positionMapPointStatuses);
                        }
                    } else if ((moveEndX > 146 * scaleX && moveEndX < 485 * scaleX) && (moveEndY > 351 * scaleY && moveEndY < 554 * scaleY)) {
                        if (positionMapItemClickListener != null) {
                            positionMapItemClickListener.onItemClickListener(8, positionMapPointStatuses);
                        }
                    }
                }
                break;
            }
        }

        return super.onTouchEvent(event);
    }

}
