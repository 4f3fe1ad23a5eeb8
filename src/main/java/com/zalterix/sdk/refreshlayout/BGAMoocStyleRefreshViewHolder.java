/*
 * Builds its header once and reuses it. BGARefreshLayout asks for it when the holder is set, calls
 * handleScale while the user pulls, and calls changeToRefreshing and onEndRefreshing around a
 * refresh. The picture's size and tint are the only things this class changes; the status line
 * goes to the inherited mHeaderStatusTv field.
 */
package com.zalterix.sdk.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A header with a picture that grows as it is pulled, tinted with the ultimate colour while
 * refreshing, over the status text.
 */
public class BGAMoocStyleRefreshViewHolder extends BGARefreshViewHolder {

    /**
     * Drawable resource id; 0 means none is set and the image stays empty.
     */
    private int mOriginalImageRes;
    /**
     * Colour resource id; 0 means no tint while refreshing.
     */
    private int mUltimateColorRes;
    private LinearLayout mHeader;
    private ImageView mImage;

    public BGAMoocStyleRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    /**
     * Works before or after the header exists: the saved id is used when the header is built
     * later.
     */
    public void setOriginalImage(int drawableRes) {
        mOriginalImageRes = drawableRes;
        if (mImage != null) {
            mImage.setImageResource(drawableRes);
        }
    }

    public void setUltimateColor(int colorRes) {
        mUltimateColorRes = colorRes;
    }

    @Override
    public View getRefreshHeaderView() {
        // Built on the first call only; later calls return the same view.
        if (mHeader == null) {
            mHeader = new LinearLayout(mContext);
            mHeader.setOrientation(LinearLayout.VERTICAL);
            mHeader.setGravity(Gravity.CENTER);
            int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
            mHeader.setPadding(pad, pad, pad, pad);
            mImage = new ImageView(mContext);
            if (mOriginalImageRes != 0) {
                mImage.setImageResource(mOriginalImageRes);
            }
            mHeader.addView(mImage);
            TextView tv = new TextView(mContext);
            tv.setTextColor(Color.GRAY);
            tv.setGravity(Gravity.CENTER);
            tv.setText(getPullDownRefreshText());
            mHeaderStatusTv = tv;
            mHeader.addView(tv);
        }
        return mHeader;
    }

    @Override
    public void handleScale(float scale) {
        if (mImage != null) {
            // Maps the pull fraction to a size: 0 gives 0.5, 0.5 gives 0.75, and 1 or more gives 1
            // (clamped).
            float s = 0.5f + Math.min(1f, scale) * 0.5f;
            mImage.setScaleX(s);
            mImage.setScaleY(s);
        }
    }

    @Override
    public void changeToRefreshing() {
        // The base class changes state first, then the picture takes the colour.
        super.changeToRefreshing();
        if (mImage != null && mUltimateColorRes != 0) {
            mImage.setColorFilter(mContext.getResources().getColor(mUltimateColorRes));
        }
    }

    @Override
    public void onEndRefreshing() {
        super.onEndRefreshing();
        if (mImage != null) {
            // Removes the tint, so the next pull shows the picture in its own colours.
            mImage.clearColorFilter();
        }
    }
}
