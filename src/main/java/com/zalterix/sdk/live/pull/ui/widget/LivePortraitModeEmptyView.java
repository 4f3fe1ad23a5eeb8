/*
 * An empty frame with no children and only the code constructor, so it cannot be inflated from a
 * layout file.
 */
package com.zalterix.sdk.live.pull.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The empty first page of the portrait pager: swiping to it leaves the picture clear of the chat.
 */
public class LivePortraitModeEmptyView extends FrameLayout {
    public LivePortraitModeEmptyView(Context context) {
        super(context);
    }
}
