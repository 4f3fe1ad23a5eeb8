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
 * @description 小地图
 */

@NBSInstrumented
public class PositionMapSmallView extends View {
    //背景图片
    private Bitmap bitmapBg;
    private Paint paintBg;

    private int bitmapBgWidth, bitmapBgHeight;

    //内容文字画笔
    private TextPaint textPositionPaint;

    //小地图已完成
    private Bitmap completeBitmap;
    //小地图当前position
    private Bitmap currentBitmap;
    //小地图已关闭
    private Bitmap closedBitmap;
    //名称背景
    private Bitmap positionNameBg;
    //类型背景
    private Bitmap positionTypeBg;
    //更多
    private Bitmap positionMoreBitmap;

    //item 位置信息
    private List<PositionMapPointStatus> positionMapPointStatuses = new ArrayList<>();

    private Context context;

    private List<Point> belowTextPoints;

    //点击位置
    private int downX = 0;
    private int downY = 0;

    //图片的放缩
    private Matrix matrix;

    private float scaleX;
    private float scaleY;

    private int screenHeight;
    private float density;

    //外环框
    private Bitmap outerHeadIconBitmap;
    //当前头像
    private Bitmap innerHeadIconBitmap;
    //当前head
    private Bitmap innerHeadRegionBitmap;

    //文字画笔
    private TextPaint textPaint;


    private float positionNameBgWidth;

    private boolean isOverLength = false;

    public PositionMapSmallView(Context context) {
        this(context, (AttributeSet) null);
    }

    public PositionMapSmallView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PositionMapSmallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        this.context = context;
        // The view must be clickable so that ACTION_UP reaches onTouchEvent after ACTION_DOWN.
        setClickable(true);

        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        density = dm.density;

        //文字content
        belowTextPoints = PositionMapPointData.getPositionSmallMapBelowTextPoints();

        paintBg = new Paint();

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(Color.parseColor("#8c4426"));
        // The text sizes are given as pixels at density 3. For example, 30 gives 30 px there and
        // 20 px at density 2.
        textPaint.setTextSize(30 * density / 3);
        textPaint.setTextAlign(Paint.Align.CENTER);

        textPositionPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPositionPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPositionPaint.setColor(Color.parseColor("#333333"));
        textPositionPaint.setTextSize(39 * density / 3);
        textPositionPaint.setTextAlign(Paint.Align.CENTER);
        //初始化背景
        if (bitmapBg != null && !bitmapBg.isRecycled()) {
            bitmapBg.recycle();
        }
        // The background is decoded here so that onMeasure can read its height before the first
        // onSizeChanged call.
        bitmapBg = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_bg_at2);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // viewHeight starts from the raw spec but is always replaced below.
        int viewWidth = 0, viewHeight = heightMeasureSpec;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);

        switch (widthModel) {
            case MeasureSpec.UNSPECIFIED:
                viewWidth = bitmapBg.getWidth();
                break;
            case MeasureSpec.AT_MOST:
                viewWidth = widthSize;
                break;
            case MeasureSpec.EXACTLY:
                viewWidth = MeasureSpec.getSize(widthMeasureSpec);
                break;
        }

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        switch (heightModel) {
            case MeasureSpec.UNSPECIFIED:
                viewHeight = bitmapBg.getHeight();
                break;
            case MeasureSpec.AT_MOST:
                viewHeight = heightSize;
                break;
            case MeasureSpec.EXACTLY:
                break;
        }

        // 高度取屏幕高度与背景图高度中的较大者
        if (screenHeight > bitmapBg.getHeight()) {
            viewHeight = screenHeight;
        } else {
            viewHeight = bitmapBg.getHeight();
        }

        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (bitmapBg != null && !bitmapBg.isRecycled()) {
            bitmapBg.recycle();
        }
        bitmapBg = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_bg_at2);
        bitmapBgWidth = bitmapBg.getWidth();
        bitmapBgHeight = bitmapBg.getHeight();

        //图片的放缩
        float scaleWidth = (float) w / (float) bitmapBgWidth;
        // The background is stretched only in width, and its height keeps the decoded pixel
        // height.
        float scaleHeight = 1;

        // Design coordinates are in pixels at density 3, so density / 3 maps them to this screen
        // and scaleWidth then stretches them to the view width. For example, density 3 with a 1080
        // px view and a 1080 px background gives scaleX = 1.0, while density 2 with a 720 px view
        // gives 2/3 * (720 / 1080) ≈ 0.444.
        scaleX = density / 3 * scaleWidth;
        scaleY = density / 3 * scaleHeight;

        matrix = new Matrix();
        // This same width-only matrix is reused for every marker icon and the avatar ring, so they
        // keep their horizontal proportion to the background.
        matrix.postScale(scaleWidth, scaleHeight);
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
        outerHeadIconBitmap = Bitmap.createBitmap(outerHeadIconBitmap, 0, 0, outerHeadIconBitmap.getWidth(), outerHeadIconBitmap.getHeight(), matrix, true);

        if (innerHeadIconBitmap != null && innerHeadIconBitmap != innerHeadRegionBitmap && !innerHeadIconBitmap.isRecycled()) {
            innerHeadIconBitmap.recycle();
        }

        // The avatar is rebuilt from innerHeadRegionBitmap, the copy taken before the width
        // scaling. This way repeated size changes apply the current matrix once and do not
        // compound on an already scaled image.
        if (innerHeadRegionBitmap != null) {
            innerHeadIconBitmap = Bitmap.createBitmap(innerHeadRegionBitmap, 0, 0, innerHeadRegionBitmap.getWidth(), innerHeadRegionBitmap.getHeight(), matrix, true);
        }
    }

    // 将 Drawable 绘制到同尺寸的 Bitmap 上
    private Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        Bitmap.Config config = Bitmap.Config.ARGB_8888;// 这里可以选择ARGB_8888还是RGB_565
        // A fully opaque drawable can use RGB_565, which takes half the memory. Anything with
        // transparency needs ARGB_8888 so the transparent areas are kept.
        if (drawable.getOpacity() != PixelFormat.OPAQUE) {
            config = Bitmap.Config.ARGB_8888;
        } else {
            config = Bitmap.Config.RGB_565;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        return bitmap;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmapBg, 0, 0, paintBg);
        float positionTypeWidth, positionTypeHeight;
        // belowTextPoints is indexed with the same i as the statuses, so it must hold at least as
        // many points as setData received.
        for (int i = 0; i < positionMapPointStatuses.size(); i++) {
            positionTypeWidth = belowTextPoints.get(i).getX() * scaleX;
            positionTypeHeight = belowTextPoints.get(i).getY() * scaleY;

            int type = positionMapPointStatuses.get(i).getPositionType();
            // Type 1 draws the finished marker and type 2 draws the current marker plus the
            // avatar. Every other value draws the closed marker.
            if (type == 1)//完成position
            {
                canvas.drawBitmap(completeBitmap, getPositionIconWidth(positionTypeWidth, completeBitmap.getWidth()), getPositionIconHeight(positionTypeHeight, type), paintBg);
            } else if (type == 2)//当前position
            {
                canvas.drawBitmap(currentBitmap, getPositionIconWidth(positionTypeWidth, currentBitmap.getWidth()), getPositionIconHeight(positionTypeHeight, type), paintBg);
                //绘制头像背景 外层
                drawUserHead(canvas, getCurHeadX(positionTypeWidth), getCurHeadY(positionTypeHeight, type));

            } else {
                canvas.drawBitmap(closedBitmap, getPositionIconWidth(positionTypeWidth, closedBitmap.getWidth()), getPositionIconHeight(positionTypeHeight, type), paintBg);
            }
            // The type label is drawn after the marker, so it sits on top where the two overlap.
            canvas.drawBitmap(positionTypeBg, positionTypeWidth, positionTypeHeight, paintBg);
            drawPositionTypeText(canvas, i, positionTypeWidth, positionTypeHeight);
            drawPositionNameText(canvas, i, positionTypeWidth, positionTypeHeight, type);
        }
    }

    // 绘制头像：先画居中的头像，再画外环框
    private void drawUserHead(Canvas canvas, float curHeadX, float curHeadY) {
        if (innerHeadIconBitmap != null) {
            // The avatar is centred inside the ring and raised by 12 design units. It is drawn
            // before the ring so the ring frame covers its edge.
            canvas.drawBitmap(innerHeadIconBitmap, curHeadX + outerHeadIconBitmap.getWidth() / 2 - innerHeadIconBitmap.getWidth() / 2, curHeadY + outerHeadIconBitmap.getHeight() / 2 - innerHeadIconBitmap.getHeight() / 2-12 * scaleY, paintBg);
        }
        canvas.drawBitmap(outerHeadIconBitmap, curHeadX, curHeadY, paintBg);
    }


    /**
     * 设置小地图标记的位置
     */
    private float getPositionIconWidth(float x, int positionIconWidth) {
        // This centres an icon of the given width horizontally on the type label.
        x = x + positionTypeBg.getWidth() / 2 - positionIconWidth / 2;
        return x;
    }

    //positionTypeHeight
    private float getPositionIconHeight(float y, int type) {
        int height = 109;
        // The marker sits 130 design units (109 + 21) above the type label's top edge, and this
        // does not depend on type.
        y = y - height * scaleY-21* scaleY;
        return y;
    }

    //positionNameBg 设置位置
    private float getPositionNameWidth(float x, int positionNameWidth) {
        // This centres a banner of the given width horizontally on the type label.
        x = x - (positionNameWidth / 2 - positionTypeBg.getWidth() / 2);
        return x;
    }

    //positionTypeHeight
    private float getPositionNameHeight(float y, int type) {
        // The name banner sits 168 design units above the label, or 203 for type 3, which leaves
        // room for the taller closed marker.
        y = y - (58 + (type == 3 ? 145 : 110)) * scaleY;
        return y;
    }

    private float getPositionNameX(float x, float positionNameWidth) {
        x = x - (positionNameBg.getWidth() / 2 - positionTypeBg.getWidth() / 2) - 22 * scaleX;
        return x;
    }


    private float getCurHeadX(float curHeadX) {
        curHeadX = curHeadX + positionTypeBg.getWidth() / 2 - outerHeadIconBitmap.getWidth() / 2;
        return curHeadX;
    }

    private float getCurHeadY(float curHeadY, int type) {
        // The ring is placed 182 design units plus its own height above the label, or 211 for type
        // 3, so it stays clear of the name banner.
        float offset = type == 3 ? 211 : 182;
        curHeadY = curHeadY - scaleY * offset - outerHeadIconBitmap.getHeight();
        return curHeadY;
    }

    private float getPositionWidth(String name) {
        // The string is measured in full. Anything at or above 339 design units is capped, and
        // isOverLength records that the cap was hit.
        String subString = name.substring(0);
        float length = textPaint.measureText(subString);

        float maxWidth;
        if (length < 339 * scaleX) {
            maxWidth = length;
            isOverLength = false;
        } else {
            maxWidth = 339 * scaleX;
            isOverLength = true;
        }
        return maxWidth;
    }

    /**
     * 图片拉伸压缩
     */
    public Bitmap zoomImg(Bitmap bm, float newWidth, float newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = newWidth / width;
        // The scale factors are stretched separately per axis, so the aspect ratio is not kept.
        float scaleHeight = newHeight / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    /**
     * 绘制文本类型
     */
    private void drawPositionTypeText(Canvas canvas, int position, float positionTypeWidth, float positionTypeHeight) {
        String phraseName;

        if (positionMapPointStatuses.get(position).getPositionType() == 1) {
            phraseName = context.getResources().getString(R.string.position_label_previous);
        } else if (positionMapPointStatuses.get(position).getPositionType() == 2) {
            phraseName = context.getResources().getString(R.string.position_label_current);
        } else {
            phraseName = context.getResources().getString(R.string.position_label_promotion);
        }
        // The label text is centred horizontally and its baseline is put at three quarters of the
        // label height.
        canvas.drawText(phraseName, positionTypeWidth + positionTypeBg.getWidth() / 2, positionTypeHeight + positionTypeBg.getHeight() * 3 / 4, textPaint);
    }

    /**
     * 绘制strName类型
     */
    private void drawPositionNameText(Canvas canvas, int position, float positionTypeWidth, float positionTypeHeight, int type) {
        String showText;
        String phraseName = positionMapPointStatuses.get(position).getPositionTypeName();
        int maxLen = phraseName.length();

        // The banner width is the name width plus the "more" icon and 47 units of padding, capped
        // at 339 design units. That cap matches the 339-unit width of each tap area.
        positionNameBgWidth = textPositionPaint.measureText(phraseName.substring(0)) + positionMoreBitmap.getWidth() + 47 * scaleX;
        if (positionNameBgWidth > 339 * scaleX) {
            positionNameBgWidth = 339 * scaleX;
        }
        // The banner bitmap is resized on every draw to the width just computed and a height of 57
        // design units.
        positionNameBg = zoomImg(positionNameBg, positionNameBgWidth, 57 * scaleY);
        // This finds the first prefix wider than the text room in the banner and keeps the
        // characters before it. Names that fit keep their full length.
        for (int len = 0; len < phraseName.length(); len++) {
            if (textPositionPaint.measureText(phraseName.substring(0, len + 1)) > positionNameBg.getWidth() - positionMoreBitmap.getWidth() - 47 * scaleX) {
                maxLen = len;
                break;
            }
        }
        showText = phraseName.substring(0, maxLen);
        //string baner
        canvas.drawBitmap(positionNameBg, getPositionNameWidth(positionTypeWidth, positionNameBg.getWidth()), getPositionNameHeight(positionTypeHeight, type), paintBg);
        if (positionMapPointStatuses.get(position).isMore()) {
            // With the "more" icon, the icon sits at 4/5 of the banner width and the text is
            // centred at 3/7, so the two do not overlap.
            canvas.drawBitmap(positionMoreBitmap, getPositionNameWidth(positionTypeWidth, positionNameBg.getWidth()) + positionNameBg.getWidth() * 4 / 5,
                    getPositionNameHeight(positionTypeHeight, type) + positionNameBg.getHeight() / 2 - positionMoreBitmap.getHeight() / 2, paintBg);
            canvas.drawText(showText, getPositionNameWidth(positionTypeWidth, positionNameBg.getWidth()) + positionNameBg.getWidth() * 3 / 7, getPositionNameHeight(positionTypeHeight, type) + positionNameBg.getHeight() * 4 / 5, textPositionPaint);
        } else {
            canvas.drawText(showText, getPositionNameWidth(positionTypeWidth, positionNameBg.getWidth()) + positionNameBg.getWidth() / 2, getPositionNameHeight(positionTypeHeight, type) + positionNameBg.getHeight() * 4 / 5, textPositionPaint);
        }
    }

    // 设置当前头像
    public void setInnerHeadIconBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            innerHeadIconBitmap = getCircleBitmap(bitmap);
            Matrix matrixCircle = new Matrix();
            // This scales the avatar to 80 design units, so it is 80 px at density 3 and about 53
            // px at density 2.
            matrixCircle.postScale((density * 80 / 3) / (innerHeadIconBitmap.getWidth()), (density * 80 / 3) / (innerHeadIconBitmap.getHeight()));
            innerHeadIconBitmap = Bitmap.createBitmap(innerHeadIconBitmap, 0, 0, innerHeadIconBitmap.getWidth(), innerHeadIconBitmap.getHeight(), matrixCircle, true);
            // This keeps the circular avatar at its fixed size, before the view-width matrix is
            // applied, as the source for later size changes.
            innerHeadRegionBitmap = innerHeadIconBitmap;
            innerHeadIconBitmap = Bitmap.createBitmap(innerHeadIconBitmap, 0, 0, innerHeadIconBitmap.getWidth(), innerHeadIconBitmap.getHeight(), matrix, true);
            invalidate();
        }
    }

    public void setData(List<PositionMapPointStatus> viewStatus) {
        // The statuses are copied into the view's own list, so later changes to the caller's list
        // are not shown until setData is called again.
        positionMapPointStatuses.clear();
        positionMapPointStatuses.addAll(viewStatus);
        invalidate();
    }

    /**
     * 将头像裁剪为圆形
     *
     * @param bitmap
     * @return 裁剪了bitmap的大小；同时也为图像添加了圆角；
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        Bitmap output = null;
        if (bitmap == null) {
            output = null;
        } else {
            try {
                // ARGB_8888 is needed so the corners outside the circle can stay transparent.
                output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);

                final int color = 0xffffffff;
                final Paint paint = new Paint();
                final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));

                // A corner radius equal to the full width clamps to half of each side, which gives
                // a circle for a square input and an ellipse otherwise.
                float roundPx = bitmap.getWidth();

                paint.setAntiAlias(true);
                canvas.drawARGB(0, 0, 0, 0);
                paint.setColor(color);
                canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

                // With SRC_IN, avatar pixels are kept only where the white shape was drawn, and
                // everything outside it stays transparent.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                final Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                canvas.drawBitmap(bitmap, src, rect, paint);
            } catch (Exception e) {
                // If cropping fails, the uncropped input is returned so the caller still has an
                // image.
                output = bitmap;
            }
        }
        return output;
    }


    private PositionMapItemClickListener positionMapItemClickListener;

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
                float eventX = event.getX();
                float eventY = event.getY();

                // If the finger moved more than 60 px on either axis between down and up, the
                // touch counts as a drag and no item is reported.
                if (( Math.abs(downX - eventX) > 60) || (Math.abs(downY - eventY) > 60)) {
                    //按下和松开的手指区域大,手势
                    break;
                } else if (eventX > 200 * scaleX && eventX < 539 * scaleX && eventY > 1477 * scaleY && eventY < 1680 * scaleY) {
                    //position1
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(0, positionMapPointStatuses);
                    }
                } else if (eventX > 781 * scaleX && eventX < 1120 * scaleX && eventY > 1296 * scaleY && eventY < 1499 * scaleY) {
                    //position2
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(1, positionMapPointStatuses);
                    }
                } else if (eventX > 483 * scaleX && eventX < 822 * scaleX && eventY > 950 * scaleY && eventY < 1153 * scaleY) {
                    //position3
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(2, positionMapPointStatuses);
                    }
                } else if (eventX > 69 * scaleX && eventX < 408 * scaleX && eventY > 613 * scaleY && eventY < 816 * scaleY) {
                    //position4
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(3, positionMapPointStatuses);
                    }
                } else if (eventX > 641 * scaleX && eventX < 1021 * scaleX && eventY > 354 * scaleY && eventY < 557 * scaleY) {
                    //position5
                    if (positionMapItemClickListener != null) {
                        positionMapItemClickListener.onItemClickListener(4, positionMapPointStatuses);
                    }
                }

                break;
        }
        // Because the view is clickable, super consumes the event stream. That keeps ACTION_UP
        // arriving here after ACTION_DOWN.
        return super.onTouchEvent(event);
    }
}
