package com.zenletix.module.exams.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenletix.R;

/**
 * TextView drawn rotated by mDegree around its center, centered on both axes.
 */
public class WaterMarkText extends AppCompatTextView {

    private int mDegree;

    public WaterMarkText(Context context) {
        this(context, null);
    }

    public WaterMarkText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterMarkText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //居中
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        //自定义属性旋转角度
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaterMarkText, defStyle, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                // 0 is the position in R.styleable.WaterMarkText, so this reads the first declared
                // attribute. It defaults to 0 degrees.
                case 0:
                    mDegree = a.getInt(attr, 0);
                    break;
            }
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //增加高度
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + 80);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        //按内边距平移坐标原点
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        //旋转画布
        canvas.rotate(mDegree, getWidth() / 2.0F, getHeight() / 2.0F);
        super.onDraw(canvas);
        canvas.restore();
    }

    /**
     * Neither invalidates nor relayouts, so the new angle shows on the next draw.
     */
    public void setDegree(int degree) {
        mDegree = degree;
    }
}
