package com.zenletix.module.mixtrain.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.zenletix.module.mixtrain.contract.BodyItemClickListener;
import com.zenletix.module.mixtrain.data.PeriodDetailBean;
import com.zenletix.module.mixtrain.data.Point;
import com.zenletix.module.mixtrain.data.SmartCityData;
import com.zenletix.module.mixtrain.data.SmartCityListResource;

import java.util.ArrayList;
import java.util.List;

public class SmartCityDetailViewBody extends View {
    private List<PeriodDetailBean> periods;
    private Bitmap bitmapBg2;
    private int bitmapBgWidth;
    private int bitmapBgHeight;

    List<Point> detailPoint;
    List<Point> textPoint;

    private Bitmap ongoingBitmap;
    private Bitmap ongoingTextBitmap;
    private Bitmap undoBitmap;
    private Bitmap undoTextBitmap;
    private Bitmap completeBitmap;
    private Bitmap completeTextBitmap;
    private Paint paintBg;

    private TextPaint textPaint;
    private int phrase;//是第几phrase
    private BodyItemClickListener clickListener;

    private int downX = 0;
    private int downY = 0;

    private float density;
    private float scaleX;
    private float scaleY;
    private int screenHeight;

    public SmartCityDetailViewBody(Context context) {
        this(context,null);
    }

    public SmartCityDetailViewBody(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public SmartCityDetailViewBody(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    private void initView() {
        // Clickable is needed so super.onTouchEvent consumes ACTION_DOWN; otherwise ACTION_UP
        // never reaches this view and no item click fires.
        setClickable(true);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.density;
        periods = new ArrayList<>();
        detailPoint = SmartCityData.getSmartCityDetailPoint();
        textPoint = SmartCityData.getSmartCityDetailTextPoint();
        paintBg = new Paint();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        // 30 px at density 3, scaled in proportion, so 20 px at density 2.
        textPaint.setTextSize(30*density/3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width;
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                width = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                width = bitmapBgWidth;
                break;
            case MeasureSpec.EXACTLY:
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;
            default:
                width = 0;
                break;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                height = heightSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                height = bitmapBgHeight;
                break;
            case MeasureSpec.EXACTLY:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
            default:
                height = 0;
                break;
        }
        // Height becomes the full screen height whenever the screen is taller than the background.
        // Before the first onSizeChanged, bitmapBgHeight is 0, so this branch always wins.
        setMeasuredDimension(width,
                screenHeight>bitmapBgHeight?screenHeight:height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Drops the previous scaled copy before a new one is made from the shared source in
        // SmartCityListResource.
        if (bitmapBg2 != null && !bitmapBg2.isRecycled()
                && bitmapBg2 != SmartCityListResource.getInstance().bitmapBg2) {
            bitmapBg2.recycle();
        }
        bitmapBg2 = SmartCityListResource.getInstance().bitmapBg2;
        bitmapBgWidth = bitmapBg2.getWidth();
        bitmapBgHeight = bitmapBg2.getHeight();
        float scaleW = (float) w / bitmapBgWidth;
        float scaleH = (float) h / bitmapBgHeight;
        // Point coordinates are in design units at density 3, so the view scale is combined with
        // density/3. For example, density 2 with a 720 px wide view and a 720 px background gives
        // a scaleX of about 0.667.
        scaleX = density/3*scaleW;
        scaleY = density/3*scaleH;
        // One matrix scales the background and every icon, so they keep their relative size.
        Matrix matrix = new Matrix();
        matrix.postScale(scaleW,scaleH);
        bitmapBg2 = Bitmap.createBitmap(bitmapBg2, 0, 0, bitmapBgWidth, bitmapBgHeight,
                matrix, true);

        if (completeTextBitmap != null && !completeTextBitmap.isRecycled()
                && completeTextBitmap != SmartCityListResource.getInstance().completeTextBitmap) {
            completeTextBitmap.recycle();
        }
        completeTextBitmap = SmartCityListResource.getInstance().completeTextBitmap;
        completeTextBitmap=Bitmap.createBitmap(completeTextBitmap,0,0,completeTextBitmap.getWidth(),
                completeTextBitmap.getHeight(),matrix,true);

        if(ongoingTextBitmap!=null&& !ongoingTextBitmap.isRecycled()
                && ongoingTextBitmap!=SmartCityListResource.getInstance().ongoingTextBitmap){
            ongoingTextBitmap.recycle();
        }
        ongoingTextBitmap=SmartCityListResource.getInstance().ongoingTextBitmap;
        ongoingTextBitmap=Bitmap.createBitmap(ongoingTextBitmap,0,0,ongoingTextBitmap.getWidth(),
                ongoingTextBitmap.getHeight(),matrix,true);

        if(undoTextBitmap!=null&& !undoTextBitmap.isRecycled()
                && undoTextBitmap!=SmartCityListResource.getInstance().undoTextBitmap){
            undoTextBitmap.recycle();
        }
        undoTextBitmap=SmartCityListResource.getInstance().undoTextBitmap;
        undoTextBitmap=Bitmap.createBitmap(undoTextBitmap,0,0,undoTextBitmap.getWidth(),
                undoTextBitmap.getHeight(),matrix,true);

        if(completeBitmap!=null&&!completeBitmap.isRecycled()
                &&completeBitmap!=SmartCityListResource.getInstance().completeBitmap){
            completeBitmap.recycle();
        }
        completeBitmap=SmartCityListResource.getInstance().completeBitmap;
        completeBitmap=Bitmap.createBitmap(completeBitmap,0,0,completeBitmap.getWidth(),
                completeBitmap.getHeight(),matrix,true);

        if(ongoingBitmap!=null&&!ongoingBitmap.isRecycled()
                &&ongoingBitmap!=SmartCityListResource.getInstance().ongoingBitmap){
            ongoingBitmap.recycle();
        }
        ongoingBitmap=SmartCityListResource.getInstance().ongoingBitmap;
        ongoingBitmap=Bitmap.createBitmap(ongoingBitmap,0,0,ongoingBitmap.getWidth(),
                ongoingBitmap.getHeight(),matrix,true);

        if(undoBitmap!=null&&!undoBitmap.isRecycled()
                &&undoBitmap!=SmartCityListResource.getInstance().undoBitmap){
            undoBitmap.recycle();
        }
        undoBitmap=SmartCityListResource.getInstance().undoBitmap;
        undoBitmap=Bitmap.createBitmap(undoBitmap,0,0,undoBitmap.getWidth(),
                undoBitmap.getHeight(),matrix,true);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmapBg2,0,0,paintBg);
        // Item i also indexes detailPoint and textPoint, so the list must not hold more items than
        // there are points.
        for(int i=0;i<periods.size();i++){
            float drawHeight;
            float drawWidth;
            PeriodDetailBean periodDetailBean=periods.get(i);

            // Checks run in order. Clickable and ongoing, then clickable, then not clickable, all
            // for unfinished items. Any complete item falls to the last branch, whatever canClick
            // says.
            if(periodDetailBean.isCanClick()&&!periodDetailBean.isComplete()&&periodDetailBean.isOnGoing()){
                drawHeight=(textPoint.get(i).getY()+25)*scaleY;
                canvas.drawBitmap(ongoingBitmap,detailPoint.get(i).getX()*scaleX,
                        detailPoint.get(i).getY()*scaleY,paintBg);
                canvas.drawBitmap(ongoingTextBitmap,textPoint.get(i).getX()*scaleX,drawHeight,paintBg);
                // The text box is the scaled label width less 40 scaled units.
                drawWidth=ongoingTextBitmap.getWidth()-40*scaleX;
            }else if(periodDetailBean.isCanClick()&&!periodDetailBean.isComplete()){
                drawHeight=(textPoint.get(i).getY()+25)*scaleY;
                canvas.drawBitmap(ongoingBitmap,detailPoint.get(i).getX()*scaleX,
                        detailPoint.get(i).getY()*scaleY,paintBg);
                canvas.drawBitmap(undoTextBitmap,textPoint.get(i).getX()*scaleX,drawHeight,paintBg);
                drawWidth=undoTextBitmap.getWidth()-40*scaleX;
            }else if(!periodDetailBean.isCanClick()&&!periodDetailBean.isComplete()){
                // Only this state leaves out the 25-unit downward shift of the label.
                drawHeight=(textPoint.get(i).getY())*scaleY;
                canvas.drawBitmap(undoBitmap,detailPoint.get(i).getX()*scaleX,
                        detailPoint.get(i).getY()*scaleY,paintBg);
                canvas.drawBitmap(undoTextBitmap,textPoint.get(i).getX()*scaleX,drawHeight,paintBg);
                drawWidth=undoTextBitmap.getWidth()-40*scaleX;
            }else{
                drawHeight=(textPoint.get(i).getY()+25)*scaleY;
                canvas.drawBitmap(completeBitmap,detailPoint.get(i).getX()*scaleX,
                        detailPoint.get(i).getY()*scaleY,paintBg);
                canvas.drawBitmap(completeTextBitmap,textPoint.get(i).getX()*scaleX,drawHeight,paintBg);
                drawWidth=completeTextBitmap.getWidth()-40*scaleX;
            }
            // StaticLayout takes a whole-pixel width.
            drawWidth= (int) (drawWidth);
            String title;
            // Titles of one or two characters skip the estimate. Longer ones get a character
            // budget from the width of the first glyph and the gap measured between the first two.
            if(periodDetailBean.getTitle().length()>2) {
                Rect rectLabel = new Rect();
                textPaint.getTextBounds(periodDetailBean.getTitle(), 0, 1, rectLabel);
                int width = rectLabel.width();
                textPaint.getTextBounds(periodDetailBean.getTitle(), 0, 2, rectLabel);
                int kern = rectLabel.width() - width * 2;
                float spacing = textPaint.getFontSpacing();
                // Allows as many lines as fit in 110 scaled units of height.
                int maxline = (int) (110 * scaleY / spacing);
                // Integer division runs before the multiply. For example, drawWidth 200, a char
                // width of 30 and kern -2 give 200/32 = 6 chars per line, which is 18 chars over 3
                // lines.
                int wMax = (int) drawWidth / (width + Math.abs(kern)) * maxline;
                if (periodDetailBean.getTitle().length() > wMax) {
                    // Keeps wMax-1 characters and appends "...", so the result is wMax+2
                    // characters long.
                    title = periodDetailBean.getTitle().substring(0, wMax - 1) + "...";
                } else {
                    title = periodDetailBean.getTitle();
                }
            }else{
                title=periodDetailBean.getTitle();
            }
            StaticLayout textLayout = new StaticLayout(title, 0, title.length(), textPaint, (int)drawWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            // save/restore keeps each item's translation from shifting the next one.
            canvas.save();
            // Text starts 20 units right of and 13 units below the label's top-left corner.
            canvas.translate((textPoint.get(i).getX()+20)*scaleX, drawHeight+13*scaleY);
            textLayout.draw(canvas);
            canvas.restore();
        }

    }

    /**
     * Copies the items, so later changes to the caller's list are not seen. Passing null throws
     * from addAll.
     */
    public void setData(List<PeriodDetailBean>periodDetailBeans){
        periods.clear();
        periods.addAll(periodDetailBeans);
        invalidate();
    }

    /**
     * Added to each item index passed to the listener. It does not trigger a redraw.
     */
    public void setPhrase(int phrase) {
        this.phrase = phrase;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int moveX, moveY;
                moveX = (int) event.getX();
                moveY = (int) event.getY();
                // A move of more than 60 px on either axis counts as a drag and fires no click.
                if (Math.abs(downX - moveX) > 60 || Math.abs(downY - moveY) > 60) {
                    break;
                }
                // Hit boxes are fixed design rectangles scaled like the drawing, with edges
                // excluded. The listener gets phrase plus the item index.
                if (moveX > 548 * scaleX && moveX < 788 * scaleX && moveY > 115 * scaleY && moveY < 340 * scaleY) {//1
                    if (clickListener != null && !periods.isEmpty()) {
                        clickListener.onBodyItemClickListener(phrase + 0, periods.get(0));
                    }
                    break;
                }
                if (moveX > 148 * scaleX && moveX < 388 * scaleX && moveY > 269 * scaleY && moveY < 500 * scaleY) {
                    //2
                    if (clickListener != null) {
                        if (periods.size() - 1 >= 1) {
                            clickListener.onBodyItemClickListener(phrase + 1, periods.get(1));
                        }
                    }
                    break;
                }
                if (moveX > 323 * scaleX && moveX < 563 * scaleX && moveY > 662 * scaleY && moveY < 900 * scaleY) {
                    //3
                    if (clickListener != null) {
                        if (periods.size() - 1 >= 2) {
                            clickListener.onBodyItemClickListener(phrase + 2, periods.get(2));
                        }
                    }
                    break;
                }
                if (moveX > 421 * scaleX && moveX < 661 * scaleX && moveY > 1046 * scaleY && moveY < 1292 * scaleY) {//4
                    if (clickListener != null) {
                        if (periods.size() - 1 >= 3) {
                            clickListener.onBodyItemClickListener(phrase + 3, periods.get(3));
                        }
                    }
                    break;
                }
                if (moveX > 310 * scaleX && moveX < 550 * scaleX && moveY > 1438 * scaleY && moveY < 1684 * scaleY) {//5
                    if (clickListener != null) {
                        // Item 5 fires only when the list holds exactly five items.
                        if (periods.size() - 1 == 4) {
                            clickListener.onBodyItemClickListener(phrase + 4, periods.get(4));
                        }
                    }
                    break;

                }
                break;
        }
        // Returns what super returns, which stays true while the view is clickable.
        return super.onTouchEvent(event);
    }

    public void setClickListener(BodyItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
