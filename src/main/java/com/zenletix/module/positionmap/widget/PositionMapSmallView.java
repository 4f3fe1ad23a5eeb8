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
 * 岗位地图
 */

public class PositionMapSmallView extends View {

    private List<Point> belowTextPoints;
    private int bitmapBgWidth;
    private int bitmapBgHeight;
    private float scaleX;
    private float scaleY;
    private float density;
    private Context context;
    private TextPaint textPaint;
    private TextPaint textPositionPaint;
    private Bitmap bitmapBg;
    private Bitmap currentBitmap;
    private Bitmap completeBitmap;
    private Bitmap closedBitmap;
    private Bitmap positionTypeBg;
    private Bitmap positionNameBg;
    private Bitmap positionMoreBitmap;
    private PositionMapItemClickListener positionMapItemClickListener;
    private Paint paintBg;
    private Bitmap innerHeadIconBitmap;
    private Bitmap outerHeadIconBitmap;
    private Bitmap innerHeadRegionBitmap;
    private Matrix matrix;
    private int screenHeight;
    private int downX=0;
    private int downY=0;
    private float positionNameBgWidth;

    private List<PositionMapPointStatus> positionMapPointStatuses = new ArrayList<PositionMapPointStatus>();
    private boolean isOverLength = false;
    public PositionMapSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PositionMapSmallView(Context context) {
        this(context, null);
    }

    public PositionMapSmallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void initView(Context context) {
        this.context = context;
        this.setClickable(true);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenHeight=dm.heightPixels;
        density = dm.density;

        belowTextPoints = PositionMapPointData.getPositionSmallMapBelowTextPoints();
        paintBg = new Paint();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(Color.parseColor("#8c4426"));
        // Text sizes are given in pixels at density 3 and scaled by density/3, so 30 becomes 20 px
        // at density 2.
        textPaint.setTextSize(30 *density/3);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPositionPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPositionPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPositionPaint.setColor(Color.parseColor("#333333"));
        textPositionPaint.setTextSize(39 *density/3);
        textPositionPaint.setTextAlign(Paint.Align.CENTER);
        //获取资源图片
        if (bitmapBg != null && !bitmapBg.isRecycled()) {
            bitmapBg.recycle();
        }

        // Decoded here so onMeasure already has a background height before the first size change.
        bitmapBg = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_bg_at2);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int realWidth = 0;

        int realHeight = 0;

        switch (specModeWidth) {
            case MeasureSpec.AT_MOST:
                realWidth = MeasureSpec.getSize(widthMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                // bitmapBg is decoded in initView, so its width is known before the first onSizeChanged.
                realWidth = bitmapBg.getWidth();

                break;
            case MeasureSpec.EXACTLY:
                realWidth = MeasureSpec.getSize(widthMeasureSpec);
                break;
        }
        // The final height is always the larger of the screen height and the background height,
        // whatever the spec mode, so the view can be taller than the space offered.
        switch (specModeHeight) {
            case MeasureSpec.AT_MOST:
                realHeight = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                realHeight = bitmapBg.getHeight();
                break;
        }
        // 高度固定取屏幕高度与背景图高度中的较大者
        setMeasuredDimension(realWidth, screenHeight>bitmapBg.getHeight()?screenHeight:bitmapBg.getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Every asset is decoded again from resources on each size change, so scaling always
        // starts from the unscaled image and never compounds on an earlier result.
        if (bitmapBg != null && !bitmapBg.isRecycled()) {
            bitmapBg.recycle();
        }

        bitmapBg = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_bg_at2);
        bitmapBgWidth = bitmapBg.getWidth();
        bitmapBgHeight = bitmapBg.getHeight();

        // scaleX maps design coordinates, laid out at density 3, to view pixels. It is the
        // background's horizontal stretch times density/3. Example: w=1080 with a 540-wide
        // background at density 3 gives 2.0, and at density 2 it gives about 1.33.
        scaleX = ((float)w/bitmapBgWidth)*(density/3);
        // scaleY carries only the density factor, because the background is not stretched
        // vertically. The 2.7f/2.7f term equals 1.
        scaleY = (2.7f/2.7f) *(density/3);
        matrix = new Matrix();
        // The stretch is horizontal only, so the background fills the view width. The same matrix
        // is reused for every icon below, so icons widen with the background but keep their
        // height.
        matrix.postScale(((float)w/bitmapBgWidth), 1f);
        bitmapBg = Bitmap.createBitmap(bitmapBg, 0, 0, bitmapBgWidth, bitmapBgHeight, matrix, true);

        if (completeBitmap != null && !completeBitmap.isRecycled()) {
            completeBitmap.recycle();
        }
        completeBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_finish);
        completeBitmap = Bitmap.createBitmap(completeBitmap,0,0,completeBitmap.getWidth(),completeBitmap.getHeight(),matrix,true);

        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            currentBitmap.recycle();
        }
        currentBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_current_position);
        currentBitmap = Bitmap.createBitmap(currentBitmap,0,0,currentBitmap.getWidth(),currentBitmap.getHeight(),matrix,true);

        if (closedBitmap != null && !closedBitmap.isRecycled()) {
            closedBitmap.recycle();
        }
        closedBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_close);
        closedBitmap = Bitmap.createBitmap(closedBitmap,0,0,closedBitmap.getWidth(),closedBitmap.getHeight(),matrix,true);

        if (positionMoreBitmap != null && !positionMoreBitmap.isRecycled()) {
            positionMoreBitmap.recycle();
        }
        positionMoreBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_more);
        positionMoreBitmap = Bitmap.createBitmap(positionMoreBitmap,0,0,positionMoreBitmap.getWidth(),positionMoreBitmap.getHeight(),matrix,true);

        if (positionTypeBg != null && !positionTypeBg.isRecycled()) {
            positionTypeBg.recycle();
        }
        positionTypeBg=drawableToBitmap(getResources().getDrawable(R.drawable.position_map_type_shape));

        if (positionNameBg != null && !positionNameBg.isRecycled()) {
            positionNameBg.recycle();
        }
        positionNameBg=drawableToBitmap(getResources().getDrawable(R.drawable.position_map_name_shape));

        if (outerHeadIconBitmap != null && !outerHeadIconBitmap.isRecycled()) {
            outerHeadIconBitmap.recycle();
        }
        outerHeadIconBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.position_cur_icon);
        outerHeadIconBitmap = Bitmap.createBitmap(outerHeadIconBitmap,0,0,outerHeadIconBitmap.getWidth(),outerHeadIconBitmap.getHeight(),matrix,true);

        if (innerHeadIconBitmap != null && innerHeadIconBitmap != innerHeadRegionBitmap && !innerHeadIconBitmap.isRecycled()) {
            innerHeadIconBitmap.recycle();
        }
        // innerHeadRegionBitmap holds the head at 80 design units without the width stretch, so
        // each size change reapplies the current matrix to it.
        if(innerHeadRegionBitmap != null) { //已设置头像时按当前比例重新缩放
            innerHeadIconBitmap = Bitmap.createBitmap(innerHeadRegionBitmap, 0, 0, innerHeadRegionBitmap.getWidth(), innerHeadRegionBitmap.getHeight(), matrix, true);
        }
    }


    /**
     * Drawable转换成Bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // The drawable needs a positive intrinsic size, because createBitmap throws for a width or
        // height of zero or less.
        int width = drawable.getIntrinsicWidth();   //获取drawable长宽
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables get RGB_565 at 2 bytes per pixel instead of ARGB_8888 at 4, halving
        // memory. Translucent shapes keep their alpha.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);//建立对应bitmap
        Canvas canvas = new Canvas(bitmap);//建立对应bitmap的画布
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);//把drawable内容画到画布中
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawBitmap(bitmapBg, 0, 0, paintBg);

        // belowTextPoints is indexed with the same i, so the data list must not be longer than the
        // point list.
        for (int i = 0; i < positionMapPointStatuses.size(); i++) {

            float toX = belowTextPoints.get(i).getX()*scaleX;
            float toY = belowTextPoints.get(i).getY()*scaleY;
            int positionType = positionMapPointStatuses.get(i).getPositionType();

            // Type 1 draws the completed icon, type 2 the current icon plus the user's head, and
            // any other type the closed icon.
            if (positionType == 1) {
                canvas.drawBitmap(completeBitmap, getPositionIconWidth(toX, completeBitmap.getWidth()), getPositionIconHeight(toY, positionType), paintBg);
            } else if(positionType == 2) {
                canvas.drawBitmap(currentBitmap, getPositionIconWidth(toX, currentBitmap.getWidth()), getPositionIconHeight(toY, positionType), paintBg);
                drawUserHead(canvas,getCurHeadX(toX),getCurHeadY(toY,positionType));
            }else{
                canvas.drawBitmap(closedBitmap, getPositionIconWidth(toX, closedBitmap.getWidth()), getPositionIconHeight(toY, positionType), paintBg);
            }
            canvas.drawBitmap(positionTypeBg,toX,toY,paintBg);
            drawPositionTypeText(canvas, i, toX, toY);
            drawPositionNameText(canvas, i, toX, toY, positionType);

        }

    }

    private void drawUserHead(Canvas canvas,float toX,float toY) {
        if(innerHeadIconBitmap != null){
            // The inner head is centred in the outer frame and lifted 12 design units. It is drawn
            // first so the frame covers its edge.
            canvas.drawBitmap(innerHeadIconBitmap, toX + outerHeadIconBitmap.getWidth() / 2 - innerHeadIconBitmap.getWidth() / 2,toY + outerHeadIconBitmap.getHeight()/2 - innerHeadIconBitmap.getHeight()/2-12*scaleY, paintBg);

        }
        canvas.drawBitmap(outerHeadIconBitmap, toX,  toY , paintBg);
    }

    private float getPositionIconWidth(float left, int w ) {
        // Centres an icon of width w over the type label. Integer division applies: a label 100
        // wide and an icon 51 wide give left + 50 - 25.
        return left + positionTypeBg.getWidth() / 2 - w / 2;
    }

    private float getPositionIconHeight( float top, int positionType) {
        // positionType does not affect the result here; every icon sits 130 design units above the
        // label.
        return top -  109 * scaleY - 21*scaleY;

    }

    private float getPositionNameWidth( float x, int w ) {
        return x-(w/2 - positionTypeBg.getWidth()/2);

    }

    private float getPositionNameHeight( float y, int positionType) {
        // The name box sits 168 design units above the label, or 203 for type 3.
        return y - (58 + (positionType==3?145:110 )*1f )*scaleY;

    }

    private float getPositionNameX( float x, float y) {
        return x-(positionNameBg.getWidth()/2 - positionTypeBg.getWidth()/2)-(22)*scaleX;

    }

    private float getCurHeadX(float x) {
        return x+positionTypeBg.getWidth()/2-outerHeadIconBitmap.getWidth()/2;

    }

    private float getCurHeadY(float y,int positionType) {
        // The head frame's bottom edge sits 182 design units above the label, or 211 for type 3.
        // Subtracting the frame height gives its top.
        return y-((positionType==3?211:182)*1f)*scaleY-outerHeadIconBitmap.getHeight();

    }

    private float getPositionWidth(String text) {
        float dis = textPaint.measureText(text.substring(0,text.length()));
        if(dis < 339*scaleX){
            isOverLength = false;
            return dis;
        }else{
            isOverLength = true;
            return 339f * scaleX;
        }
    }

    /**
     * 按照尺寸缩放图片
     * @param bitmap 原图
     * @param newWidth 新的宽
     * @param newHeight 新的高
     * @return 新的bitmap
     */
    public Bitmap zoomImg(Bitmap bitmap, float newWidth, float newHeight) {
        // 获得图片的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = newWidth / width;
        // The factors are target size over current size. For example, 200x50 scaled to 339x57
        // gives 1.695 by 1.14.
        float scaleHeight = newHeight / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    private void drawPositionTypeText(Canvas canvas, int position, float toX, float toY) {
        // Types 1 and 2 have their own labels, and every other type gets the promotion label. x is
        // the label centre because textPaint aligns to centre, and the baseline is at 3/4 of the
        // label height.
        canvas.drawText(
                positionMapPointStatuses.get(position).getPositionType() == 1 ?
                        context.getResources().getString(R.string.position_main_prepost)
                        :
                        (positionMapPointStatuses.get(position).getPositionType() == 2 ?
                                context.getResources().getString(R.string.position_main_currentpost)
                                :context.getResources().getString(R.string.position_main_promotion))
                , toX + positionTypeBg.getWidth()/2, toY + positionTypeBg.getHeight() * 3 / 4, textPaint);
    }

    private void drawPositionNameText(Canvas canvas, int position, float toX, float toY, int positionType) {
        String text = positionMapPointStatuses.get(position).getPositionTypeName();

        int charCount=text.length();
        float
                nameWidth=textPositionPaint.measureText(text.substring(0, charCount))+positionMoreBitmap.getWidth()+47*scaleX;
        // Box width is the text width plus the "more" icon plus 47 design units of padding, capped
        // at 339 design units.
        positionNameBgWidth=nameWidth;

        //名字背景宽度最大为339*scaleX
        if(positionNameBgWidth>339*scaleX){
            positionNameBgWidth=339*scaleX;
        }
        // positionNameBg is replaced on every call, so each item resizes the previous item's box
        // rather than the original shape. Height stays at 57 design units.
        positionNameBg=zoomImg(positionNameBg,positionNameBgWidth,57*scaleY);

        // On the first prefix of length i+1 that does not fit beside the icon and padding,
        // charCount becomes i-1. For example, if 6 characters overflow, 4 are shown. If no prefix
        // overflows, the whole text is kept.
        for(int i=0;i<text.length()-1;i++){
            if(textPositionPaint.measureText(text.substring(0, i+1))>positionNameBg.getWidth()-positionMoreBitmap.getWidth()-47*scaleX){
                charCount=i-1;
                break;
            }
        }

        String otherText = text.substring(0, charCount);

        canvas.drawBitmap(positionNameBg,getPositionNameWidth(
                toX,
                positionNameBg.getWidth()),
                getPositionNameHeight(
                        toY,
                        positionType),
                paintBg);
        // With "more", the text is centred at 3/7 of the box width and the icon placed at 4/5 of
        // it. Otherwise the text is centred at 1/2. The baseline is at 4/5 of the box height.
        if(positionMapPointStatuses.get(position).isMore()){
            canvas.drawBitmap(positionMoreBitmap,getPositionNameWidth(
                    toX,
                    positionNameBg.getWidth())+positionNameBg.getWidth()*4/5,
                    getPositionNameHeight(
                            toY,
                            positionType)+positionNameBg.getHeight()/2-positionMoreBitmap.getHeight()/2,
                    paintBg);

            canvas.drawText(otherText, getPositionNameWidth(
                    toX,
                    positionNameBg.getWidth())+positionNameBg.getWidth()*3/7,
                    getPositionNameHeight(
                            toY,
                            positionType)+positionNameBg.getHeight()*4/5, textPositionPaint);
        }else {
            canvas.drawText(otherText, getPositionNameWidth(
                    toX,
                    positionNameBg.getWidth())+positionNameBg.getWidth()/2,
                    getPositionNameHeight(
                            toY,
                            positionType)+positionNameBg.getHeight()*4/5, textPositionPaint);
        }

    }

    /**
     * 设置头像
     *
     * @param headBp 头像图片
     */
    public void setInnerHeadIconBitmap(Bitmap headBp) {
        // A null bitmap leaves the current head unchanged.
        if(headBp==null)return;//防止空指针
        innerHeadIconBitmap = getCircleBitmap(headBp);
        Matrix headMatrix = new Matrix();
        // The head is forced to 80x80 design pixels whatever its aspect ratio: 80 px at density 3,
        // about 53 px at density 2.
        headMatrix.postScale(80f*density/3/innerHeadIconBitmap.getWidth(), 80f*density/3/innerHeadIconBitmap.getHeight());
        innerHeadIconBitmap = Bitmap.createBitmap(innerHeadIconBitmap,0,0,innerHeadIconBitmap.getWidth(),innerHeadIconBitmap.getHeight(),headMatrix,true);
        // Keep the unstretched copy so a later onSizeChanged can scale it with a new matrix.
        innerHeadRegionBitmap = innerHeadIconBitmap;
        // matrix is created only in onSizeChanged. Before the first layout it is null, which
        // createBitmap treats as identity, so the head stays unstretched until a size is known.
        innerHeadIconBitmap = Bitmap.createBitmap(innerHeadIconBitmap,0,0,innerHeadIconBitmap.getWidth(),innerHeadIconBitmap.getHeight(),matrix,true);
        invalidate();
    }

    /**
     * 传递数据
     *
     * @param mapDataList 岗位数据
     */
    public void setData(List<PositionMapPointStatus> mapDataList) {
        // The caller's items are copied into the view's own list, so later changes to that list
        // show only after another setData. mapDataList must not be null.
        positionMapPointStatuses.clear();
        positionMapPointStatuses.addAll(mapDataList);
        invalidate();
    }

    public static Bitmap getCircleBitmap(Bitmap bm) {
        if(bm == null) {
            return null;
        }

        try {
            Bitmap roundBitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(roundBitmap);
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bm.getWidth(), bm.getHeight());

            RectF rectF = new RectF(new Rect(0, 0, bm.getWidth(), bm.getHeight()));
            // A corner radius equal to the width turns a square image into a circle. Non-square
            // images get fully rounded ends.
            float roundPx = bm.getWidth();
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xFFFFFFFF);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            // SRC_IN keeps image pixels only where the white shape was drawn and leaves the rest
            // transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bm, new Rect(0, 0, bm.getWidth(), bm.getHeight()), rect, paint);

            return roundBitmap;
        }catch (Exception e){
            // Any failure returns the original, unclipped bitmap.
            return bm;
        }
    }

    public void setPositionItemClickListener(PositionMapItemClickListener positionItemClickListener) {
        positionMapItemClickListener = positionItemClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN://按下
                // Down coordinates are truncated to whole pixels.
                downX=(int) event.getX();
                downY=(int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                    //抬起
                float upX=event.getX();
                // This counts as a tap only if the finger moved at most 60 raw pixels on both axes
                // since the down event. Larger moves get no item callback.
                float upY=event.getY();
                //判断是否是“点击”事件
                if(((Math.abs(downX-upX)>60)||(Math.abs(downY-upY)>60))){
                    return super.onTouchEvent(event);
                }
                // Hit areas are fixed rectangles in design coordinates, scaled like the drawing
                // and tested with strict bounds. The first match wins. The event still goes to
                // super so the normal click handling runs.
                if(upX>200*scaleX&&upX<539*scaleX&&upY>1477*scaleY&&upY<1680*scaleY){//第0个岗位区域
                    if(positionMapItemClickListener != null){
                        positionMapItemClickListener.onItemClickListener(0,positionMapPointStatuses);
                    }
                    return super.onTouchEvent(event);
                }
                if(upX>781*scaleX&&upX<1120*scaleX&&upY>1296*scaleY&&upY<1499*scaleY){//第1个岗位区域
                    if(positionMapItemClickListener != null){
                        positionMapItemClickListener.onItemClickListener(1,positionMapPointStatuses);
                    }
                    return super.onTouchEvent(event);
                }
                if(upX>483*scaleX&&upX<822*scaleX&&upY>950*scaleY&&upY<1153*scaleY){//第2个岗位区域
                    if(positionMapItemClickListener != null){
                        positionMapItemClickListener.onItemClickListener(2,positionMapPointStatuses);
                    }
                    return super.onTouchEvent(event);
                }
                if(upX>69*scaleX&&upX<408*scaleX&&upY>613*scaleY&&upY<816*scaleY){//第3个岗位区域
                    if(positionMapItemClickListener != null){
                        positionMapItemClickListener.onItemClickListener(3,positionMapPointStatuses);
                    }
                    return super.onTouchEvent(event);
                }
                if(upX>641*scaleX&&upX<1021*scaleX&&upY>354*scaleY&&upY<557*scaleY){//第4个岗位区域
                    if(positionMapItemClickListener != null){
                        positionMapItemClickListener.onItemClickListener(4,positionMapPointStatuses);
                    }
                    return super.onTouchEvent(event);
                }
                break;
        }
        return super.onTouchEvent(event);
    }


}
