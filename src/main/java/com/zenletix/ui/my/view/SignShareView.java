package com.zenletix.ui.my.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.base.frame.utils.Utils;

/**
 * Draws a share card: a background image, a 240-degree double arc with 49 tick marks, the sign
 * time at the arc centre, a description line, and two word blocks on either side of the time.
 */
@NBSInstrumented
public class SignShareView extends View {
    private int height;
    private int width;
    private int largeCirclePaddingTop;
    private int largeCirclePaddingLeft;
    private int smallCirclePaddingTop;
    private int smallCirclePaddingLeft;
    private int signDescWordPadding;
    /**
     * 刻度线长度，共画49根线，每根间隔5度
     */
    private int lineOffset;
    private int rawLargeCirclePaddingTop, rawLargeCirclePaddingLeft, rawSignDescWordPadding, rawLineOffset;
    private int rawSignTimeTextSize, rawSignDescTextSize, rawSignWordTextSize;

    private Paint largeCirclePaint;
    private Paint smallCirclePaint;
    private Paint bgPaint;

    private int signTimeTextSize;
    private int signDescTextSize;
    private int signWordTextSize;
    @IdRes
    private int signBg;
    private boolean signNeedScale;

    private Paint numPaint;
    private Paint tipPaint;
    private TextPaint signPaint;

    /**
     * Reference design size. With scaling on, the width is derived from the height at a 690:980
     * ratio.
     */
    private static final int DEF_VIEW_SIZE_HEIGHT = 980;
    private static final int DEF_VIEW_SIZE_WIDTH = 690;

    private String signTime;

    private Bitmap bitmap;
    private String signDesc;
    private String signWordLeft;
    private String signWordRight;

    private RectF smallRectF;
    private RectF largeRectF;

    public SignShareView(Context context) {
        this(context, null);
    }

    public SignShareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
    }

    /**
     * 读取自定义属性
     */
    private void initAttr(Context context, AttributeSet attrs) {
        // Unset attributes fall back to def_sign_view_style, so fields set only in the loop below
        // still get that style's values.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SignShareView, 0, R.style
                .def_sign_view_style);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            switch (typedArray.getIndex(i)) {
                case R.styleable.SignShareView_about_time:
                    signTime = typedArray.getString(typedArray.getIndex(i));
                    break;
                case R.styleable.SignShareView_about_time_textSize:
                    signTimeTextSize = typedArray.getInt(typedArray.getIndex(i), 0);
                    break;
                case R.styleable.SignShareView_aboutword:
                    signDesc = typedArray.getString(typedArray.getIndex(i));
                    break;
                case R.styleable.SignShareView_aboutword_textSize:
                    signDescTextSize = typedArray.getInt(typedArray.getIndex(i), 0);
                    break;
                case R.styleable.SignShareView_about_desc_padding:
                    signDescWordPadding = typedArray.getInt(typedArray.getIndex(i), 0);
                    break;
                case R.styleable.SignShareView_large_circle_paddingLeft:
                    largeCirclePaddingLeft = typedArray.getInt(typedArray.getIndex(i), 0);
                    break;
                case R.styleable.SignShareView_large_circle_paddingTop:
                    largeCirclePaddingTop = typedArray.getInt(typedArray.getIndex(i), 0);
                    break;
                case R.styleable.SignShareView_about_word_textSize:
                    signWordTextSize = typedArray.getInt(typedArray.getIndex(i), 0);
                    break;
                case R.styleable.SignShareView_sign_signleft_word:
                    signWordLeft = typedArray.getString(typedArray.getIndex(i));
                    break;
                case R.styleable.SignShareView_sign_signright_word:
                    signWordRight = typedArray.getString(typedArray.getIndex(i));
                    break;
                case R.styleable.SignShareView_sign_scale:
                    // Defaults to true when read, so the 690:980 aspect ratio applies unless the
                    // attribute turns it off.
                    signNeedScale = typedArray.getBoolean(typedArray.getIndex(i), true);
                    break;
                case R.styleable.SignShareView_signbg:
                    signBg = typedArray.getResourceId(typedArray.getIndex(i), R.drawable.welcome);
                    break;
                case R.styleable.SignShareView_line_offfset:
                    lineOffset = typedArray.getInt(typedArray.getIndex(i), 0);
                    break;


                default:
                    break;
            }

        }
        typedArray.recycle();
        rawLargeCirclePaddingTop = largeCirclePaddingTop;
        rawLargeCirclePaddingLeft = largeCirclePaddingLeft;
        rawSignDescWordPadding = signDescWordPadding;
        rawLineOffset = lineOffset;
        rawSignTimeTextSize = signTimeTextSize;
        rawSignDescTextSize = signDescTextSize;
        rawSignWordTextSize = signWordTextSize;
    }

    /**
     * 初始化画笔
     */
    private void initView() {
        // The inner circle is inset 6dp from the outer one on the top and left. The rects below
        // mirror the inset on the right.
        smallCirclePaddingTop = largeCirclePaddingTop + Utils.dip2px(6.0f);
        smallCirclePaddingLeft = largeCirclePaddingLeft + Utils.dip2px(6.0f);
        largeCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        largeCirclePaint.setStyle(Paint.Style.STROKE);
        largeCirclePaint.setColor(Color.WHITE);
        largeCirclePaint.setStrokeWidth(Utils.dip2px(2.0f));

        smallCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallCirclePaint.setStyle(Paint.Style.STROKE);
        smallCirclePaint.setColor(Color.WHITE);
        smallCirclePaint.setStrokeWidth(Utils.dip2px(1f));


        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.STROKE);

        numPaint = new Paint();
        numPaint.setAntiAlias(true);
        numPaint.setStyle(Paint.Style.FILL_AND_STROKE);//设置填充并描边
        numPaint.setTextAlign(Paint.Align.CENTER);//字体在中间显示
        numPaint.setTextSize(signTimeTextSize);
        numPaint.setColor(Color.WHITE);
        numPaint.setShadowLayer(0.2f, 0f, 0f, Color.BLACK);//画字阴影

        tipPaint = new Paint();
        tipPaint.setAntiAlias(true);
        tipPaint.setColor(Color.WHITE);
        tipPaint.setTextAlign(Paint.Align.CENTER);//字体在中间显示
        tipPaint.setTextSize(signDescTextSize);
        tipPaint.setShadowLayer(0.2f, 0f, 0f, Color.BLACK);

        signPaint = new TextPaint();
        signPaint.setAntiAlias(true);
        signPaint.setTextSize(signWordTextSize);
        signPaint.setColor(Color.WHITE);
        signPaint.setShadowLayer(0.2f, 0f, 0f, Color.BLACK);

        // A square of side width - 2 * paddingLeft, starting at paddingTop. For example, width 690
        // and left 45 give a side of 600, so bottom = top + 600.
        largeRectF = new RectF(largeCirclePaddingLeft, largeCirclePaddingTop, width - largeCirclePaddingLeft, width
                - largeCirclePaddingLeft * 2 + largeCirclePaddingTop);
        smallRectF = new RectF(smallCirclePaddingLeft, smallCirclePaddingTop, width - smallCirclePaddingLeft, width -
                smallCirclePaddingLeft * 2 + smallCirclePaddingTop);
    }

    /**
     * Sizes, paddings and text sizes are stored in fields and rescaled here from the attribute
     * values. initView must run last, because the paints read the scaled text sizes and the rects
     * read the new width.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        if (signNeedScale) {
            // For example, h = 1470 gives width = 1470 * 690 / 980 = 1035, whatever w is.
            width = height * DEF_VIEW_SIZE_WIDTH / DEF_VIEW_SIZE_HEIGHT;
        } else {
            width = w;
        }
        float scale = height / (float) DEF_VIEW_SIZE_HEIGHT;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float densityScale = displayMetrics.density;
        // Attribute values are treated as if designed for density 3. At density 2 a value of 30
        // becomes 20; at density 3 it is unchanged.
        largeCirclePaddingTop = (int) (rawLargeCirclePaddingTop * densityScale / 3.0f);
        largeCirclePaddingLeft = (int) (rawLargeCirclePaddingLeft * densityScale / 3.0f);
        smallCirclePaddingTop = (int) (smallCirclePaddingTop * densityScale / 3.0f);
        smallCirclePaddingLeft = (int) (smallCirclePaddingLeft * densityScale / 3.0f);
        // Only at density 3 or below is the padding also scaled by height / 980.
        if (densityScale <= 3) {
            signDescWordPadding = (int) (rawSignDescWordPadding * densityScale / 3.0f * scale);
        } else {
            signDescWordPadding = (int) (rawSignDescWordPadding * densityScale / 3.0f);
        }
        signTimeTextSize = (int) (rawSignTimeTextSize * densityScale / 3.0f);
        signDescTextSize = (int) (rawSignDescTextSize * densityScale / 3.0f);
        signWordTextSize = (int) (rawSignWordTextSize * densityScale / 3.0f);


        lineOffset = (int) (rawLineOffset * densityScale / 3f);
        Log.e("SignShareView", "onSizeChanged" + "scale" + densityScale + "\n" + "largeCirclePaddingTop" +
                largeCirclePaddingTop + "\n" + "largeCirclePaddingTop" + largeCirclePaddingTop + "\n" + "width" + width
                + "\n" + "height" + height);
        Log.e("SignShareView", "signDescWordPadding" + signDescWordPadding + "\n" + "signTimeTextSize" + signTimeTextSize + "\n"
                + "signDescTextSize" + signDescTextSize + "\n" + "signWordTextSize" + signWordTextSize);
        initView();
    }

    /**
     * The order is the layer order: background, arcs, text, ticks. drawLines translates the canvas
     * without restoring it, so it has to stay last.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawTwoCircle(canvas);
        drawTexts(canvas);
        drawLines(canvas);

    }

    /**
     * 画背景
     */
    private void drawBackground(Canvas canvas) {
        // The resource is decoded and scaled to the view size on every draw.
        bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), signBg);
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        canvas.drawBitmap(bitmap, 0, 0, bgPaint);
    }

    /**
     * 写字
     */
    private void drawTexts(Canvas canvas) {

        Paint.FontMetrics fm = numPaint.getFontMetrics();
        //测量字体高度 baseline
        float top = fm.top;
        float bottom = fm.bottom;
        // Subtracting (top + bottom) / 2 from the centre Y puts the visual middle of the glyphs on
        // the circle centre, not the baseline.
        int textBaseLineY = (int) ((largeRectF.centerY() - top / 2 - bottom / 2));

        canvas.drawText(signTime, largeRectF.centerX(), textBaseLineY - largeCirclePaddingTop / 3,
                numPaint);
        // The description sits three quarters of the way down the outer circle's diameter.
        canvas.drawText(signDesc, largeRectF.centerX(), (width - largeCirclePaddingLeft * 2) * 3 /
                4 + largeCirclePaddingTop, tipPaint);
        float scalT = 1.0f;
        // Longer right-hand words shrink both word blocks: 9 characters gives 95%, 10 to 11 give
        // 90%, 12 to 13 give 80%. Any other length stays at full size.
        switch (signWordRight.length()) {
            case 9:
                scalT = 0.95f;
                break;
            case 10:
                scalT = 0.9f;
                break;
            case 11:
                scalT = 0.9f;
                break;
            case 12:
                scalT = 0.8f;
                break;
            case 13:
                scalT = 0.8f;
                break;
            default:
                break;
        }
        signPaint.setTextSize(signWordTextSize * scalT);
        float timeWith = numPaint.measureText(signTime);
        // Only the first character of the left word is measured, or nothing if signWordLeft is
        // empty.
        float wordLeftWith = signPaint.measureText(signWordLeft, 0, Math.min(1, signWordLeft.length()));

        // A layout width of 600 px is the wrap limit for each word block.
        StaticLayout staticLayout = new StaticLayout(signWordLeft, signPaint, 600, Layout.Alignment.ALIGN_NORMAL,
                1.0F, 0.0F, true);
        int startY = ((width - largeCirclePaddingLeft * 2) * 3 / 4 + largeCirclePaddingTop);
        // Vertically centres the word blocks in the space between the description line and the
        // bottom edge.
        startY += (height - startY - staticLayout.getHeight()) / 2;
        canvas.save();
        // The left block starts half the time width plus one character width to the left of
        // centre. The right block starts at the time's right edge.
        canvas.translate(width / 2 - timeWith / 2F - wordLeftWith, (float) (startY));
        staticLayout.draw(canvas);
        canvas.restore();
        StaticLayout staticLayout1 = new StaticLayout(signWordRight, signPaint, 600, Layout.Alignment
                .ALIGN_NORMAL, 1.0F, 0.0F, true);
        canvas.save();

        canvas.translate(width / 2 + timeWith / 2F, (float) (startY));
        staticLayout1.draw(canvas);
        canvas.restore();
    }

    /**
     * 画两个大小圆
     */
    private void drawTwoCircle(Canvas canvas) {
        // Starts at 150 degrees and sweeps 240 degrees clockwise to 390 degrees. This leaves a
        // 120-degree gap centred at the bottom.
        canvas.drawArc(largeRectF, 150, 240, false, largeCirclePaint);
        canvas.drawArc(smallRectF, 150, 240, false, smallCirclePaint);

    }

    /**
     * 画所有线条
     */
    private void drawLines(Canvas canvas) {
        int averageAngle = 5;
        // Moves the origin to the centre of the outer circle, which is paddingTop plus half its
        // side.
        canvas.translate(width / 2, largeCirclePaddingTop + (width - largeCirclePaddingLeft * 2) / 2);
        canvas.save();
        // Straight up minus 120 degrees. Forty-nine ticks 5 degrees apart then cover -120 to +120
        // degrees, the same span as the arcs.
        canvas.rotate(-120);
        for (int i = 0; i < 49; i++) {
            canvas.save();
            canvas.rotate(averageAngle * i);

            // Each tick runs from the inner circle's radius lineOffset pixels toward the centre.
            canvas.drawLine(0, -(width - smallCirclePaddingLeft * 2) / 2, 0, -(width -
                    smallCirclePaddingLeft * 2) / 2 + lineOffset, smallCirclePaint);
            canvas.restore();
        }
        canvas.restore();
    }


    /**
     * 设置签到时间
     */
    public void setSignTime(String signTime) {
        this.signTime = signTime;
        invalidate();
    }

    /**
     * signBg is a drawable resource ID. It is decoded on the next draw.
     */
    public void setSignBg(@IdRes int signBg, String left, String right) {
        this.signWordLeft = left;
        this.signWordRight = right;
        this.signBg = signBg;
        invalidate();
    }

    public void setSignWord(String left, String right) {
        this.signWordLeft = left;
        this.signWordRight = right;
        invalidate();
    }


}
