package com.zenletix.mentoring.operation.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.homework.bean.PracticeContent;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.util.List;

/**
 * Draws a vertical timeline to the left of each visible row. A status icon is centred at x = 90
 * px, and grey line segments join it to the rows above and below.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private List<PracticeContent> practiceContents;
    private int circle_radius;
    private int itemView_topinterval;
    private int itemView_leftinterval;
    private Paint mPaint = new Paint();

    private Bitmap unStartIcon;
    private Bitmap progressingIcon;
    private Bitmap completedIcon;

    /**
     * The three status bitmaps are decoded once, here. practiceContents is held by reference, so
     * status changes in that list appear on the next redraw.
     */
    public DividerItemDecoration(Context context,List<PracticeContent> practiceContents) {
        mPaint.setColor(Color.parseColor("#e5e5e5"));
        mPaint.setStrokeWidth(2);
        itemView_leftinterval = (int)(69*2f);
        itemView_topinterval = 0;
        unStartIcon = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.mentoring_icon_ufinish);
        progressingIcon = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.mentoring_icon_doing);
        completedIcon = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.mentoring_icon_finish);


        // The icon height is reused as the offset from circle_y to the icon's top edge. This is
        // where the upper line segment stops.
        circle_radius = unStartIcon.getHeight();
        this.practiceContents = practiceContents;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every row is pushed right by 138 px (69 * 2) to make room for the timeline. There is no
        // top, right or bottom gap.
        outRect.set(itemView_leftinterval, itemView_topinterval, 0, 0);
    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int itemCount = parent.getChildCount();
        for (int i=0; i<itemCount; i++){
            View childView = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(childView);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }

            // circle_y is the icon's bottom edge: row top + 58 + icon height. For example, a row
            // at top 100 with a 40 px icon gives 198.
            float circle_y = childView.getTop()+58+completedIcon.getHeight();

            if (practiceContents.get(position).getStatus()==1 ){
                // All three icons are placed using completedIcon's size, so the bitmaps are
                // expected to share one size.
                c.drawBitmap(completedIcon,90-completedIcon.getWidth()/2,circle_y-completedIcon.getHeight(), mPaint);
            }else if (position>0&&practiceContents.get(position-1).getStatus()==1&&practiceContents.get(position).getStatus()==0){
                c.drawBitmap(progressingIcon,90-completedIcon.getWidth()/2,circle_y-completedIcon.getHeight(), mPaint);
            }else {
                c.drawBitmap(unStartIcon,90-completedIcon.getWidth()/2,circle_y-completedIcon.getHeight(), mPaint);
            }

            // The first row gets no line above its icon, and the last row gets none below.
            if (i!=0){
                c.drawLine(90, childView.getTop(), 90, circle_y-circle_radius, mPaint);
            }
            if (i!=itemCount-1){
                c.drawLine(90, circle_y , 90, childView.getBottom(), mPaint);
            }

        }
    }
}
