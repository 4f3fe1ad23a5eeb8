package com.zalterix.base.frame.pulltorefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zalterix.base.frame.R;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.pulltorefresh.PtrUIHandler;
import com.zalterix.base.frame.pulltorefresh.indicator.PtrIndicator;

/**
 * Refresh header that scales a Lottie animation as the header is pulled and replays it when the
 * refresh offset is crossed.
 */
public class LottieHeader extends FrameLayout implements PtrUIHandler {

    private LottieAnimationView lottieAnimationView;

    private TextView statusTextView;

    public LottieHeader(Context context) {
        this(context, null);
    }

    public LottieHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without a parent, so layout_ attributes on the XML root are dropped and addView
        // applies default FrameLayout params.
        View view = LayoutInflater.from(context).inflate(R.layout.base_refresh_header_layout, null);
        lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.base_refresh_head_animation);
        statusTextView = (TextView) view.findViewById(R.id.base_refresh_head_text);
        addView(view);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Playback started here runs until onUIRefreshComplete cancels it.
        lottieAnimationView.playAnimation();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        lottieAnimationView.cancelAnimation();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        lottieAnimationView.setScale(ptrIndicator.getCurrentPercent());
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // replay the animation when the header is pulled past the refresh offset
        if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            // Replays only while the finger is down and the status is still prepare, not after
            // release or during refresh.
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                lottieAnimationView.playAnimation();
            }
        }
    }

    private void crossRotateLineFromTopUnderTouch(PtrFrameLayout frame) {
        if (!frame.isPullToRefresh()) {
            statusTextView.setText(R.string.cube_ptr_release_to_refresh);
        }
    }

    private void crossRotateLineFromBottomUnderTouch(PtrFrameLayout frame) {
        if (frame.isPullToRefresh()) {
            statusTextView.setText(getResources().getString(R.string.cube_ptr_pull_down_to_refresh));
        } else {
        statusTextView.setText(getResources().getString(R.string.cube_ptr_pull_down));

        }
    }
}
