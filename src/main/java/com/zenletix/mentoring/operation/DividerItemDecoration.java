package com.zenletix.mentoring.operation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.homework.bean.PracticeContent;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private List<PracticeContent> practiceContents;

    private Paint mPaint;
    private int itemView_topinterval;
    private int itemView_leftinterval;
    private Bitmap unStartIcon;
    private Bitmap progressingIcon;
    private Bitmap completedIcon;
    private int circle_radius;

    public DividerItemDecoration(Context context, List<PracticeContent> practiceContents) {

        mPaint = new Paint();

        mPaint.setColor(Color.parseColor("#e5e5e5"));

        mPaint.setStrokeWidth(2);

        // Left inset of 138 px keeps the gutter free; the icon centre sits at x = 90, inside it.
        itemView_leftinterval = 138;
        itemView_topinterval = 0;

        unStartIcon = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.mentoring_icon_ufinish);
        progressingIcon = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.mentoring_icon_doing);
        completedIcon = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.mentoring_icon_finish);
        // Used as the gap between the upper line's end and the icon centre, so lines stop short of
        // the icon.
        circle_radius = unStartIcon.getHeight();

        this.practiceContents = practiceContents;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Only left and top insets; with top at 0 the rows touch.
        outRect.set(itemView_leftinterval, itemView_topinterval, 0, 0);

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        // Each child's adapter position is the index into practiceContents.
        for (int i = 0; i < childCount; i++) {
            //获取每个position的view
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            //图片or圆圈 中心点
            float centerx = 90;
            // Centre y is 58 px plus one icon height below the row top; the icon is drawn with its
            // bottom edge on centery.
            float centery = view.getTop() + 58 + completedIcon.getHeight();

            //position 的操作结状态，判断画 完成 or 正在做 or 没有做 的标识
            if (practiceContents.get(position).getStatus() == 1) {//完成

                // All three icons are placed using completedIcon's size, so they line up only if
                // the drawables share its dimensions.
                c.drawBitmap(completedIcon, centerx - completedIcon.getWidth() / 2, centery - completedIcon.getHeight(), mPaint);

            } else if (position > 0 && practiceContents.get(position - 1).getStatus() == 1 && practiceContents.get(position).getStatus() == 0) {//正在做
                c.drawBitmap(progressingIcon, centerx - completedIcon.getWidth() / 2, centery - completedIcon.getHeight(), mPaint);

            } else {//没做
                c.drawBitmap(unStartIcon, centerx - completedIcon.getWidth() / 2, centery - completedIcon.getHeight(), mPaint);
            }

            //2 画每个 item view 上下两边的 线段
            if (i != 0) {
                float upLine_up_x = centerx;
                float upLine_up_y = view.getTop();
                float upLine_bottom_x = centerx;
                float upLine_bottom_y = centery - circle_radius;
                c.drawLine(upLine_up_x, upLine_up_y, upLine_bottom_x, upLine_bottom_y, mPaint);
            }

            // The last visible row has no line below it.
            if (i != childCount - 1) {
                float bottomLine_up_x = centerx;
                float bottom_up_y = centery;
                float bottomLine_bottom_x = centerx;
                float bottomLine_bottom_y = view.getBottom();
                c.drawLine(bottomLine_up_x, bottom_up_y, bottomLine_bottom_x, bottomLine_bottom_y, mPaint);
            }
        }
    }


}
