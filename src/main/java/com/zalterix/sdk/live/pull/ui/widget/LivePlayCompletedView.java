/*
 * A centred end-of-class message over the player that sizes its text for the orientation. show
 * makes it visible and applies the size for the current orientation. The IRotateView methods let
 * rotation code change the size while it stays on screen, and isShow tells that code whether it is
 * showing.
 */
package com.zalterix.sdk.live.pull.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.zalterix.sdk.live.lib.utils.DisplayUtil;
import com.zalterix.sdk.live.pull.R;
import com.zalterix.sdk.live.pull.business.lottery.ui.IRotateView;

/**
 * Over the player once the live class has ended; its text is larger in landscape.
 */
public class LivePlayCompletedView extends TextView implements IRotateView {
    private static final float PORTRAIT_TEXT_SP = 16f;
    private static final float LAND_TEXT_SP = 20f;

    public LivePlayCompletedView(Context context) {
        this(context, null);
    }

    public LivePlayCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.live_pull_ui_completed);
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
        // Checked at each show, so the size is right even if the screen turned while the view was
        // hidden.
        if (DisplayUtil.isPortrait(getContext())) {
            showPortraitView();
        } else {
            showLandView();
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void showPortraitView() {
        // setTextSize(float) takes sp, so the size follows the user's font scale.
        setTextSize(PORTRAIT_TEXT_SP);
    }

    @Override
    public void showLandView() {
        setTextSize(LAND_TEXT_SP);
    }
}
