/*
 * Builds the header once, on the first request, as a horizontal row and reuses it afterwards. The
 * arrow is a stock platform drawable and is never turned or swapped here. The ids let other code
 * find the arrow and the status text with findViewById to recolour them.
 */
package com.zalterix.sdk.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.sdk.chat.R;

/**
 * A header of an arrow (id iv_normal_refresh_header_arrow) and a line of status text (id
 * tv_normal_refresh_header_status), which callers may recolour.
 */
public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {

    private View mHeader;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    public View getRefreshHeaderView() {
        if (mHeader == null) {
            LinearLayout header = new LinearLayout(mContext);
            header.setOrientation(LinearLayout.HORIZONTAL);
            header.setGravity(Gravity.CENTER);
            // 16 dp in pixels; e.g. density 2 gives 32 px around the row and a 16 px gap before
            // the text.
            int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            header.setPadding(pad, pad, pad, pad);
            ImageView arrow = new ImageView(mContext);
            arrow.setId(R.id.iv_normal_refresh_header_arrow);
            arrow.setImageResource(android.R.drawable.arrow_down_float);
            header.addView(arrow);
            TextView tv = new TextView(mContext);
            tv.setId(R.id.tv_normal_refresh_header_status);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.GRAY);
            tv.setPadding(pad / 2, 0, 0, 0);
            tv.setText(getPullDownRefreshText());
            header.addView(tv);
            // Hands the status line to the inherited mHeaderStatusTv field.
            mHeaderStatusTv = tv;
            mHeader = header;
        }
        return mHeader;
    }
}
