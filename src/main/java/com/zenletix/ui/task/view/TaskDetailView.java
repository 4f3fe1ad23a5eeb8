package com.zenletix.ui.task.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Circular progress dial with a fixed size: an outer ring, a progress arc, a percentage label and
 * a pointer rotated by progress.
 */
@NBSInstrumented
public class TaskDetailView extends View {
    private Context context;
    /**
     * 大圆的半径
     */
    private float circleRadius = 203.50f;
    /**
     * 进度条的半径
     */
    private float progressRadius = 174.75f;
    /**
     * 大圆的画笔
     */
    private Paint circlePaint;
    /**
     * 控件宽
     */
    private float width;
    /**
     * 控件高
     */
    private float height;
    /**
     * 进度条的画笔
     */
    private Paint progressPaint;
    /**
     * 总共的进度值
     */
    private int max = 100;
    /**
     * 进度值
     */
    private int progress = 30;
    /**
     * 进度值的画笔
     */
    private Paint progressTextPaint;
    /**
     * 起始角度
     */
    private int startAngle = -90;
    /**
     * 百分比字体的大小
     */
    private float largeTextSize = 87f;
    /**
     * “任务进度”字体的大小
     */
    private float smallTextSize = 33f;
    /**
     * 两个字体之间的间距
     */
    private float textPaddingTop = 20f;
    /**
     * 指针的位置 y轴
     */
    private float pointerY = -158f;
    /**
     * 指针2的位置 y轴
     */
    private float pointer2Y = -216.5f;
    /**
     * 指针2的位置 x轴
     */
    private float pointer2X = -8f;

    public TaskDetailView(Context context) {
        this(context, null);
    }

    public TaskDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The fixed 411 by 420 sizes are divided by 3 and then scaled by density, so at density 3
        // the view is 411 by 420 px whatever the parent allows.
        int rw = MeasureSpec.makeMeasureSpec((int) (411.0f * getResources().getDisplayMetrics().density / 3), MeasureSpec.EXACTLY);
        int rh = MeasureSpec.makeMeasureSpec((int) (420.0f * getResources().getDisplayMetrics().density / 3), MeasureSpec.EXACTLY);
        super.onMeasure(rw, rh);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = h;
        initView();
    }

    private void initView() {
        // Same density/3 factor as onMeasure; at density 3 the factor is 1 and the defaults are
        // used unchanged.
        float density = getResources().getDisplayMetrics().density / 3;
        //控件大小相关的值设置
        circleRadius = circleRadius * density;
        progressRadius = progressRadius * density;
        largeTextSize = largeTextSize * density;
        smallTextSize = smallTextSize * density;
        textPaddingTop = textPaddingTop * density;
        pointerY = pointerY * density;
        pointer2Y = pointer2Y * density;
        pointer2X = pointer2X * density;

        //大圆的画笔
        circlePaint = new Paint();
        circlePaint.setColor(Color.parseColor("#4cffffff"));
        circlePaint.setStrokeWidth(4 * density);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setStrokeWidth(22.5f * density);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        //百分比
        progressTextPaint = new Paint();
        progressTextPaint.setAntiAlias(true);
        progressTextPaint.setTextAlign(Paint.Align.CENTER);//文本居中,
        progressTextPaint.setColor(Color.WHITE);
        progressTextPaint.setTextSize(largeTextSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every later coordinate is relative to the centre, so negative y values are above it.
        canvas.translate(width / 2, height / 2);//将坐标原点移到控件中心
        drawCircle(canvas);
        drawProgressbar(canvas);
        drawTexts(canvas);
        drawPointer(canvas);
    }

    private void drawCircle(Canvas canvas) {
        canvas.drawCircle(0, 0, circleRadius, circlePaint);
    }

    private void drawProgressbar(Canvas canvas) {
        RectF oval = new RectF(-progressRadius, -progressRadius, progressRadius, progressRadius);
        //底部进度条
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.parseColor("#19000000"));
        // Integer maths: at progress 30 and max 100 the sweep is 108°, so the grey track starts at
        // 18° and runs 252°. A max of 0 divides by zero here.
        canvas.drawArc(oval, (float) (360 * progress / max + startAngle), 360 - (float) (360 * progress / max), false, progressPaint);
        //顶部进度条
        progressPaint.setColor(Color.WHITE);
        // The white arc starts at startAngle, -90 by default, which is 12 o'clock, and grows
        // clockwise.
        canvas.drawArc(oval, (float) (startAngle), (float) (360 * progress / max), false, progressPaint);
    }

    private void drawTexts(Canvas canvas) {
        String progressStr = progress + "%";//获取当前文字
        progressTextPaint.setTextSize(largeTextSize);
        Paint.FontMetrics fontMetrics = progressTextPaint.getFontMetrics();
        // Moving the baseline by minus half of (top + bottom) centres the glyphs vertically on y =
        // 0.
        int textBaseLineY = (int) (0 - fontMetrics.top / 2 - fontMetrics.bottom / 2);//文字baseline的y点
        canvas.drawText(progressStr, 0, textBaseLineY - textPaddingTop, progressTextPaint);
        progressTextPaint.setTextSize(smallTextSize);
        // The smaller label sits 1.5 × textPaddingTop below the centred baseline, while the
        // percentage sits one padding above it.
        canvas.drawText(context.getString(R.string.common_label_taskprogress), 0, textBaseLineY + 3 * textPaddingTop / 2, progressTextPaint);

    }

    private void drawPointer(Canvas canvas) {
        // Both bitmaps are decoded and rotated on every draw.
        Bitmap bit = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.common_task_arrow);
        Bitmap bit2 = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.common_task_point);
        Matrix matrix = new Matrix();
        matrix.postRotate(180);
        bit = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);
        bit2 = Bitmap.createBitmap(bit2, 0, 0, bit2.getWidth(), bit2.getHeight(), matrix, true);
        // 按进度旋转画布，指针随之转动
        canvas.rotate(360 * progress / max);
        canvas.drawBitmap(bit, 0, pointerY, circlePaint);
        canvas.drawBitmap(bit2, pointer2X, pointer2Y, circlePaint);

    }

    /**
     * Values outside the range are clamped to 0..max. postInvalidate lets this be called from a
     * thread other than the UI thread.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }

        if (progress > max) {
            progress = max;
        }

        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    /**
     * A max of 0 is accepted but makes drawing divide by zero. The progress value is not reclamped
     * and the view is not redrawn.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }
}
