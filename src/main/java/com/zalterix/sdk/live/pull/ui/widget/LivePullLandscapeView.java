/*
 * Shares its whole layout, chat filling and gift binding with the portrait view through that
 * class's static helpers, and differs only in hiding the rate button. onExitLandscapeMode detaches
 * this view from the chat and its popups, then runs the back action.
 */
package com.zalterix.sdk.live.pull.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The landscape push's chat page: under the player in small screen, and as the bullet chat over
 * a corner of the picture in full screen. Its rate choice is on the player's overlay, so its bar
 * has no rate button.
 */
public class LivePullLandscapeView extends BasePullView {
    public LivePullLandscapeView(Context context) {
        super(context);
    }

    public LivePullLandscapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initConfig() {
        setOrientation(VERTICAL);
    }

    @Override
    public void initView() {
        LivePullPortraitView.buildPullView(this);
        // Hidden rather than removed, so callers that read the rate view get a gone view, not
        // null.
        bottomPanel.getRateView().setVisibility(GONE);
    }

    @Override
    public void initListViewAdapter() {
        LivePullPortraitView.fillChatList(this);
    }

    @Override
    public void initGiftData(String userName, int userPoints) {
        LivePullPortraitView.setGiftData(this, userName, userPoints);
    }

    /** The push turned portrait: this view stops taking the chat and closes its menus. */
    public void onExitLandscapeMode() {
        unregisterChatHandler();
        bottomPanel.dismissPopWindow();
        onBackAction();
    }
}
