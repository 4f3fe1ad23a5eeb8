package com.zalterix.sdk.check.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.model.MyShopReviewBean;
import com.zalterix.sdk.utils.StringUtil;

/**
 * Draws a status timeline in a left gutter: one icon per row plus vertical line segments at x =
 * 90.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private int itemView_leftinterval;//ItemView左侧扩展长度
    private int itemView_topinterval;//ItemView上方扩展长度
    private int circle_radius;//图标高度

    private Bitmap unStartIcon;

    private Bitmap completedIcon;

    private Bitmap progressingIcon;

    private MyShopReviewBean.ItemsBean.ChildItemsBeanX childItemsBeanX;

    public DividerItemDecoration(Context context, MyShopReviewBean.ItemsBean.ChildItemsBeanX childItemsBeanX) {
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#e5e5e5"));
        mPaint.setStrokeWidth(2);
        // A 138 px left inset reserves the gutter that onDraw paints at x = 90.
        itemView_leftinterval = 138;
        itemView_topinterval = 0;
        this.unStartIcon = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.check_audit_dai);
        this.progressingIcon = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.check_audit_qualified);
        this.completedIcon = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.check_audit_noproject);
        // The icon height is used as the gap, so the upper line ends at the icon's top.
        circle_radius = this.unStartIcon.getHeight();
        this.childItemsBeanX = childItemsBeanX;
    }

    //覆写getItemOffsets制造出自己的偏移
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //设置宽度与上方高度
        outRect.set(itemView_leftinterval, itemView_topinterval, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //调用制造出的偏移量进行图案绘制
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            // Icon bottom = child top + 58 + icon height; a top of 100 and an icon of 40 give 198,
            // so the icon is drawn from 158.
            int currentpoint_y = view.getTop() + 58 + completedIcon.getHeight();//图标底部坐标
            //画图标
            if (!StringUtil.isEmpty(childItemsBeanX.getIsQualified())) {
                if (childItemsBeanX.getIsQualified().equals("1")) {
                    c.drawBitmap(completedIcon, 90 - completedIcon.getWidth() / 2, currentpoint_y - completedIcon.getHeight(), mPaint);
                } else if (i > 0 && childItemsBeanX.getIsQualified().equals("2")) {
                    c.drawBitmap(progressingIcon, 90 - completedIcon.getWidth() / 2, currentpoint_y - completedIcon.getHeight(), mPaint);
                } else {
                    c.drawBitmap(unStartIcon, 90 - completedIcon.getWidth() / 2, currentpoint_y - completedIcon.getHeight(), mPaint);
                }
            }
            //画线
            if (i != 0)
                c.drawLine(90, view.getTop(), 90, currentpoint_y - circle_radius, mPaint);
            // The segment above the icon is skipped on the first attached child and the one below
            // on the last, so lines only join visible rows.
            if (i != childCount - 1)
                c.drawLine(90, currentpoint_y, 90, view.getBottom(), mPaint);
        }
    }

}
