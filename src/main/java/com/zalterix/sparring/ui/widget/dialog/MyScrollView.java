package com.zalterix.sparring.ui.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    /**
     * A zero or negative value means no cap, and the parent's height spec is used unchanged.
     */
    int maxHeight=-1;
    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxHeight(int maxHeight){
        this.maxHeight=maxHeight;
        requestLayout();
    }
    //这里只对高度做了修改，宽度没有进行处理
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        try{
            if (maxHeight>0){
                // AT_MOST replaces the parent's spec. Shorter content keeps its own height, and
                // taller content is capped at maxHeight and scrolls.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight,MeasureSpec.AT_MOST);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
