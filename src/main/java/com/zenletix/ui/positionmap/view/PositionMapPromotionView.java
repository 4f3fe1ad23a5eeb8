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
import com.zenletix.ui.mixtrain.data.Point;
import com.zenletix.ui.positionmap.data.PositionMapPointData;
import com.zenletix.ui.positionmap.data.PositionMapPointStatus;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位地图升迁路径底部资源信息图
 */
@NBSInstrumented
public class PositionMapPromotionView extends View {

    private Context context;

    private Bitmap bitmapBg, completeBitmap, currentBitmap, closedBitmap, positionTypeBg, positionNameBg, outerHeadIconBitmap, innerHeadIconBitmap, innerHeadRegionBitmap, positionMoreBitmap;

    private Paint paintBg;
    private TextPaint textPaint, textPositionPaint;
    private int bitmapBgWidth, bitmapBgHeight;
    private float scaleX, scaleY;//宽和高图片展示比例(相较于3w的规范图片)
    private Matrix matrix;

    private float density;
    private int screenHeight;

    private List<Point> belowTextPoints;

    private List<PositionMapPointStatus> positionMapPointStatuses = new ArrayList<>();
    private PositionMapItemClickListener positionMapItemClickListener;
    private int downX = 0, downY = 0;
    private float positionNameBgWidth;
    private boolean isOverLength = false;//职位名称是否超长

    public PositionMapPromotionView(Context context) {
        this(context, null);
    }

    public PositionMapPromotionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PositionMapPromotionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setClickable(true);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        density = dm.density;
        belowTextPoints = PositionMapPointData.getPositionBigMapBelowTextPoints();
        paintBg = new Paint();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(Color.parseColor("#8c4426"));
        textPaint.setTextSize(density * 30 / 3);
        textPaint.setTextAlign(Paint.Align.CENTER);

        textPositionPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPositionPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPositionPaint.setColor(Color.parseColor("#333333"));
        textPositionPaint.setTextSize(density * 39 / 3);
        textPositionPaint.setTextAlign(Paint.Align.CENTER);

        //防止resource内存泄漏，在new一个resource前进行一次回收
        if (bitmapBg != null && !bitmapBg.isRecycled()){
            bitmapBg.recycle();
        }
        bitmapBg = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_bg_mt);
    }

    /**
     * measureSpecModel：UNSPECIFIED = 0;即父容器不约束View大小，一般用于系统内部。
     * 通过MeasureSpec拿到的size是view想要的大小。这是一般是系统用的，应用不用考虑。
     *
     * EXACTLY = 1 << SIZE_SHIFT;即父容器已经确切的指定了View的大小。
     * 系统会按父View给出具体的值，即setMeasuredDimension() 设置 的值 来展示。
     *
     * AT_MOST = 2 << SIZE_SHIFT;即父容器指定了可用大小。
     * view不能大于这个值。一般View是wrap_content的时候，width就会是AT_MOST
     * 一般对应：layout_width（MATCH_PARENT, WRAP_CONTENT, DP, PX）
     * 最大为父类布局大小 若自定义使用AT_MOST，要通过getSize(measureSpec)获取剩余可用大小，可以得宽高。
     * setMeasuredDimension(widthSize, heightSize)方法为测量完成后设置最终的宽高。
     * 高度取屏幕高度与背景图高度中的较大值。
     *
     * */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        switch (modeW) {
            case MeasureSpec.EXACTLY:
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;
            case MeasureSpec.AT_MOST:
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                // bitmapBg is decoded in initView, so its width is known before the first
                // onSizeChanged.
                width = bitmapBg.getWidth();
                break;
            default:
                break;
        }
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        switch (modeH) {
            case MeasureSpec.EXACTLY:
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
        // Height ignores the parent spec and is always the larger of screen height and background
        // height. This keeps the whole map scrollable inside a parent that scrolls.
        if (screenHeight > bitmapBg.getHeight()) {
            height = screenHeight;
        } else {
            height = bitmapBg.getHeight();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmapBg != null && !bitmapBg.isRecycled()){
            bitmapBg.recycle();
        }
        bitmapBg = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_bg_mt);
        bitmapBgWidth = bitmapBg.getWidth();
        bitmapBgHeight = bitmapBg.getHeight();
        float scaleWidth = (float) w / bitmapBgWidth;
        float scaleHeight = 1.0F;
        // scaleX and scaleY turn 3x reference coordinates into pixels. The density / 3 factor maps
        // a 3x asset onto the device density. The width factor then stretches that to the view
        // width, while height is not stretched. Example: density 2, w 720 and a 1080-wide
        // background give scaleX = 2/3 * 0.667 ≈ 0.444 and scaleY ≈ 0.667.
        scaleX = density / 3 * scaleWidth;
        scaleY = density / 3 * scaleHeight;
        matrix = new Matrix();
        // This matrix scales only horizontally to the view width. Every icon decoded below reuses
        // it, so icons widen with the background but keep their native height.
        matrix.postScale(scaleWidth, scaleHeight);
        // The bitmap returned here replaces the freshly decoded one.
        bitmapBg = Bitmap.createBitmap(bitmapBg, 0, 0, bitmapBgWidth, bitmapBgHeight, matrix, true);

        if (completeBitmap != null && !completeBitmap.isRecycled()){
            completeBitmap.recycle();
        }
        completeBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_finish);
        completeBitmap = Bitmap.createBitmap(completeBitmap, 0, 0, completeBitmap.getWidth(), completeBitmap.getHeight(), matrix, true);

        if (currentBitmap != null && !currentBitmap.isRecycled()){
            currentBitmap.recycle();
        }
        currentBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_current_position);
        currentBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), matrix, true);

        if (closedBitmap != null && !closedBitmap.isRecycled()){
            closedBitmap.recycle();
        }
        closedBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_close);
        closedBitmap = Bitmap.createBitmap(closedBitmap, 0, 0, closedBitmap.getWidth(), closedBitmap.getHeight(), matrix, true);

        if (positionMoreBitmap != null && !positionMoreBitmap.isRecycled()){
            positionMoreBitmap.recycle();
        }
        positionMoreBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_more);
        positionMoreBitmap = Bitmap.createBitmap(positionMoreBitmap, 0, 0, positionMoreBitmap.getWidth(), positionMoreBitmap.getHeight(), matrix, true);

        if (positionTypeBg != null && !positionTypeBg.isRecycled()){
            positionTypeBg.recycle();
        }
        Drawable drawableType = getResources().getDrawable(R.drawable.position_map_type_shape);
        positionTypeBg = drawableToBitmap(drawableType);

        if (positionNameBg != null && !positionNameBg.isRecycled()){
            positionNameBg.recycle();
        }
        Drawable drawableName = getResources().getDrawable(R.drawable.position_map_name_shape);
        positionNameBg = drawableToBitmap(drawableName);

        if (outerHeadIconBitmap != null && !outerHeadIconBitmap.isRecycled()){
            outerHeadIconBitmap.recycle();
        }
        outerHeadIconBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_cur_icon);
        outerHeadIconBitmap = Bitmap.createBitmap(outerHeadIconBitmap, 0, 0, outerHeadIconBitmap.getWidth(), outerHeadIconBitmap.getHeight(), matrix, true);

        if (innerHeadIconBitmap != null && innerHeadIconBitmap != innerHeadRegionBitmap && !innerHeadIconBitmap.isRecycled()){
            innerHeadIconBitmap.recycle();
        }
        // innerHeadRegionBitmap keeps the head image before the width matrix is applied. This lets
        // a resize rescale it from that copy instead of compounding the previous scale. The head
        // stays absent until setInnerHeadIconBitmap has run.
        if (innerHeadRegionBitmap != null){
            innerHeadIconBitmap = Bitmap.createBitmap(innerHeadRegionBitmap, 0, 0, innerHeadRegionBitmap.getWidth(), innerHeadRegionBitmap.getHeight(), matrix, true);
        }
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        Bitmap.Config config1 = null;
        // Translucent drawables need an alpha channel. Opaque ones can use the smaller 16-bit
        // RGB_565 format.
        if (drawable.getOpacity() != PixelFormat.OPAQUE) {
            config1 = Bitmap.Config.ARGB_8888;
        } else {
            config1 = Bitmap.Config.RGB_565;
        }
        // Drawables without an intrinsic size report -1, and createBitmap then throws.
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, config1);
        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmapBg, 0, 0, paintBg);
        //绘制资源点图标
        for (int i = 0; i < positionMapPointStatuses.size(); i++) {
            // belowTextPoints is indexed by status position, so setData must not pass more entries
            // than there are predefined points.
            float positionTypeWidth = belowTextPoints.get(i).getX() * scaleX;
            float positionTypeHeight = belowTextPoints.get(i).getY() * scaleY;
            int type = positionMapPointStatuses.get(i).getPositionType();
            // Type 1 draws the completed icon, type 2 draws the current icon plus the user head,
            // and any other value draws the closed icon.
            if (type == 1) {
                canvas.drawBitmap(completeBitmap, getPositionIconWidth(positionTypeWidth, completeBitmap.getWidth()), getPositionIconHeight(positionTypeHeight, type), paintBg);
            } else if (type == 2) {
                canvas.drawBitmap(currentBitmap, getPositionIconWidth(positionTypeWidth, currentBitmap.getWidth()), getPositionIconHeight(positionTypeHeight, type), paintBg);
                drawUserHead(canvas, getCurHeadX(positionTypeWidth), getCurHeadY(positionTypeHeight, type));
            } else {
                canvas.drawBitmap(closedBitmap, getPositionIconWidth(positionTypeWidth, closedBitmap.getWidth()), getPositionIconHeight(positionTypeHeight, type), paintBg);
            }
            canvas.drawBitmap(positionTypeBg, positionTypeWidth, positionTypeHeight, paintBg);
            //图标上的字----(已完成，当前职位，未来)
            drawPositionTypeText(canvas, i, positionTypeWidth, positionTypeHeight);
            drawPositionNameText(canvas, i, positionTypeWidth, positionTypeHeight, type);
        }
    }

    private void drawUserHead(Canvas canvas, float x, float y) {
        if (innerHeadIconBitmap != null) {
            // The inner avatar is centred on the outer frame and raised by 12 reference units.
            canvas.drawBitmap(innerHeadIconBitmap, outerHeadIconBitmap.getWidth() / 2 + x - innerHeadIconBitmap.getWidth() / 2,
                    outerHeadIconBitmap.getHeight() / 2 + y - innerHeadIconBitmap.getHeight() / 2 - 12 * scaleY, paintBg);
        }
        canvas.drawBitmap(outerHeadIconBitmap, x, y, paintBg);
    }

    //当前职位头像X
    private float getCurHeadX(float x){
        float curHeadX = x + positionTypeBg.getWidth() / 2 - outerHeadIconBitmap.getWidth() / 2;
        return curHeadX;
    }

    //当前职位头像Y
    private float getCurHeadY(float y, int type){
        float curHeadY;
        if (type == 3) {
            // Type 3 points sit higher, so the head needs a 211-unit offset instead of 182.
            curHeadY = y - 211 * scaleY - outerHeadIconBitmap.getHeight();
        } else {
            curHeadY = y - 182 * scaleY - outerHeadIconBitmap.getHeight();
        }
        return curHeadY;
    }

    //资源点图标X
    private float getPositionIconWidth(float x, int positonIconWidth) {
        float positionIconWidthX = x + positionTypeBg.getWidth() / 2 - positonIconWidth / 2;
        return positionIconWidthX;
    }

    //资源点图标Y
    private float getPositionIconHeight(float y, int type) {
        float positionIconWidthY = 0;
        if (type == 3) {
            // Both branches give the same offset of 130 units above the label.
            positionIconWidthY = y - 109 * scaleY - 21 * scaleY;
        } else {
            positionIconWidthY = y - 109 * scaleY - 21 * scaleY;
        }
        return positionIconWidthY;
    }

    //资源点背景X
    private float getPositionNameWidth(float x, int positionNameWidth) {
        float positionNameWidthX = x - (positionNameWidth / 2 - positionTypeBg.getWidth() / 2);
        return positionNameWidthX;
    }

    //资源点背景Y
    private float getPositionNameHeight(float y, int type) {
        float positionNameHeightY = 0;
        if (type == 3) {
            // Future-position plates sit 145 units above the label, while others sit 110 units
            // above.
            positionNameHeightY = y - (58 + 145) * scaleY;
        } else {
            positionNameHeightY = y - (58 + 110) * scaleY;
        }
        return positionNameHeightY;
    }

    //资源点文本X
    private float getPositionNameX(float x, float positionNameBgWidth) {
        // The positionNameBgWidth parameter is not used. The X position comes from the current
        // plate bitmap.
        float positionNameX = x - (positionNameBg.getWidth() / 2 - positionTypeBg.getWidth() / 2) - 22 * scaleX;
        return positionNameX;
    }

    //测量文本长度:普通字体占用宽度
    private float getPositionWidth(String positionName) {
        // This sets isOverLength as a side effect, and the returned width is capped at 339 units.
        float positionLen = textPaint.measureText(positionName.substring(0));
        if (positionLen < 339 * scaleX) {
            isOverLength = false;
        } else {
            //超出规定长度
            isOverLength = true;
            positionLen = 339 * scaleX;
        }
        return positionLen;
    }

    /**
     * 缩放图片
     *
     * @param bm 要缩放的bitmap
     * @param newWidth
     * @param newHeight
     * @return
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

    private void drawPositionTypeText(Canvas canvas, int i, float x, float y) {
        String text = "";
        if (positionMapPointStatuses.get(i).getPositionType() == 1) {
            text = context.getResources().getString(R.string.position_label_previous);
        } else if (positionMapPointStatuses.get(i).getPositionType() == 2) {
            text = context.getResources().getString(R.string.position_label_current);
        } else {
            text = context.getResources().getString(R.string.position_label_promotion);
        }
        canvas.drawText(text, x + positionTypeBg.getWidth() / 2, y + positionTypeBg.getHeight() * 3 / 4, textPaint);
    }

    //绘制底部资源点的描述
    private void drawPositionNameText(Canvas canvas, int i, float x, float y, int type) {
        String text = positionMapPointStatuses.get(i).getPositionTypeName();
        int maxLen = text.length();//maxLen:最多可显示文字长度

        //计算后的尺寸
        positionNameBgWidth = textPositionPaint.measureText(text.substring(0)) + positionMoreBitmap.getWidth() + 47 * scaleX;
        if (positionNameBgWidth > 339 * scaleX) {
            positionNameBgWidth = 339 * scaleX;
        }

        // The plate is rescaled from its current bitmap on every draw of every point, so its size
        // always comes from the last call. Height is fixed at 57 reference units.
        positionNameBg = zoomImg(positionNameBg, positionNameBgWidth, 57 * scaleY);
        String showText = "";

        //获取可显示文字长度
        for (int j = 0; j < text.length(); j++) {
            if (textPositionPaint.measureText(text.substring(0, j+1)) > positionNameBg.getWidth()-positionMoreBitmap.getWidth() - 47 * scaleX) {
                maxLen = j;
                break;
            }
        }
        showText = text.substring(0, maxLen);
        //绘制白底底板
        canvas.drawBitmap(positionNameBg, getPositionNameWidth(x, positionNameBg.getWidth()), getPositionNameHeight(y, type), paintBg);

        //绘制文字，未来职位且有更多时同时绘制"更多"图标

        if (positionMapPointStatuses.get(i).getPositionType() == 3){
            if (positionMapPointStatuses.get(i).isMore()){
                // The "more" icon sits at 4/5 of the plate width. The text centre then shifts left
                // to 3/7 so the two do not overlap.
                canvas.drawBitmap(positionMoreBitmap, getPositionNameWidth(x, positionNameBg.getWidth())+ positionNameBg.getWidth() * 4 / 5,
                        getPositionNameHeight(y, type)+ positionNameBg.getHeight() / 2 - positionMoreBitmap.getHeight() / 2, paintBg);
                canvas.drawText(showText, getPositionNameWidth(x, positionNameBg.getWidth()) + positionNameBg.getWidth() * 3/7,
                        getPositionNameHeight(y, type) + positionNameBg.getHeight() * 4 / 5, textPositionPaint);
            }else{
                canvas.drawText(showText, getPositionNameWidth(x, positionNameBg.getWidth()) + positionNameBg.getWidth() / 2,
                        getPositionNameHeight(y, type) + positionNameBg.getHeight() * 4 / 5, textPositionPaint);

            }
        }else{
            canvas.drawText(showText, getPositionNameWidth(x, positionNameBg.getWidth()) + positionNameBg.getWidth() / 2,
                    getPositionNameHeight(y, type) + positionNameBg.getHeight() * 4 / 5, textPositionPaint);
        }
    }

    //绘制用户头像
    public void setInnerHeadIconBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            innerHeadIconBitmap = getCircleBitmap(bitmap);
            Matrix matrixCircle = new Matrix();
            // The avatar is first scaled to 80 reference units. Example: density 3 and a 240-px
            // source give 80 * 3 / 3 / 240 = 0.333.
            float scaleCircleX = 80 * density / 3 / innerHeadIconBitmap.getWidth();
            float scaleCircleY = 80 * density / 3 / innerHeadIconBitmap.getHeight();
            matrixCircle.postScale(scaleCircleX, scaleCircleY);
            innerHeadIconBitmap = Bitmap.createBitmap(innerHeadIconBitmap, 0, 0, innerHeadIconBitmap.getWidth(), innerHeadIconBitmap.getHeight(), matrixCircle, true);
            innerHeadRegionBitmap = innerHeadIconBitmap;
            // The width matrix exists only after onSizeChanged has run. innerHeadRegionBitmap is
            // kept so that onSizeChanged can rebuild this scaled copy when the size changes.
            innerHeadIconBitmap = Bitmap.createBitmap(innerHeadIconBitmap, 0, 0, innerHeadIconBitmap.getWidth(), innerHeadIconBitmap.getHeight(), matrix, true);
            invalidate();
        }
    }

    public void setData(List<PositionMapPointStatus> viewStatus) {
        // The list is copied, so later changes to the caller's list do not affect drawing until
        // setData is called again.
        positionMapPointStatuses.clear();
        positionMapPointStatuses.addAll(viewStatus);
        invalidate();
    }

    /**
     * 转换图片成圆形
     *
     * @param bitmap 传入Bitmap对象
     * @return
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            final Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(outBitmap);
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight()));
            // A corner radius equal to the width makes a square image into a circle. A non-square
            // image becomes a rounded rectangle instead.
            final float roundPx = bitmap.getWidth();// 设置为宽度
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            // SRC_IN keeps source pixels only where the white shape was drawn, which clips the
            // image to that shape.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            final Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

            canvas.drawBitmap(bitmap, src, rect, paint);
            return outBitmap;
        } catch (Exception e) {
            // On failure, the original unclipped bitmap is returned.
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
                // A tap counts only if the finger moved at most 60 px on each axis between down
                // and up. A larger move is treated as a drag or scroll and selects nothing.
                if (Math.abs(downX - upX) > 60 || Math.abs(downY - upY) > 60) {
                } else if (upX > 200 * scaleX && upX < 539 * scaleX && upY > 2724 * scaleY && upY < 2927 * scaleY) {
                    if (positionMapItemClickListener != null) positionMapItemClickListener.onItemClickListener(0, positionMapPointStatuses);
                } else if (upX > 781 * scaleX && upX < 1120 * scaleX && upY > 2543 * scaleY && upY < 2746 * scaleY) {
                    if (positionMapItemClickListener != null) positionMapItemClickListener.onItemClickListener(1, positionMapPointStatuses);
                } else if (upX > 483 * scaleX && upX < 822 * scaleX && upY > 2197 * scaleY && upY < 2400 * scaleY) {
                    if (positionMapItemClickListener != null) positionMapItemClickListener.onItemClickListener(2, positionMapPointStatuses);
                } else if (upX > 69 * scaleX && upX < 408 * scaleX && upY > 1860 * scaleY && upY < 2063 * scaleY) {
                    if (positionMapItemClickListener != null) positionMapItemClickListener.onItemClickListener(3, positionMapPointStatuses);
                } else if (upX > 641 * scaleX && upX < 1021 * scaleX && upY > 1601 * scaleY && upY < 1804 * scaleY) {
                    if (positionMapItemClickListener != null) positionMapItemClickListener.onItemClickListener(4, positionMapPointStatuses);
                } else if (upX > 338 * scaleX && upX < 677 * scaleX && upY > 1376 * scaleY && upY < 1579 * scaleY) {
                    if (positionMapItemClickListener != null) positionMapItemClickListener.onItemClickListener(5, positionMapPointStatuses);
                } else if (upX > 131 * scaleX && upX < 470 * scaleX && upY > 986 * scaleY && upY < 1189 * scaleY) {
                    if (positionMapItemClickListener != null) positionMapItemClickListener.onItemClickListener(6, positionMapPointStatuses);
                } else if (upX > 694 * scaleX && upX < 1033 * scaleX && upY > 688 * scaleY && upY < 871 * scaleY) {
                    if (positionMapItemClickListener != null) positionMapItemClickListener.onItemClickListener(7, positionMapPointStatuses);
                } else if (upX > 146 * scaleX && upX < 485 * scaleX && upY > 351 * scaleY && upY < 554 * scaleY) {
                    if (positionMapItemClickListener != null) positionMapItemClickListener.onItemClickListener(8, positionMapPointStatuses);
                }
                break;
        }
        // The super call keeps the standard click handling that setClickable enables.
        return super.onTouchEvent(event);
    }
}
