package com.zalterix.sdk.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A header of one line of status text.
 */
public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {

    private View mHeader;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    public View getRefreshHeaderView() {
        if (mHeader == null) {
            TextView tv = new TextView(mContext);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.GRAY);
            int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            tv.setText(getPullDownRefreshText());
            mHeaderStatusTv = tv;
            mHeader = tv;
        }
        return mHeader;
    }
}
