package com.zalterix.sdk.ui.navigation;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The title bar of the tablet layouts; it works as NavigationView.
 */
public class NavigationIPadView extends NavigationView {

    public NavigationIPadView(Context context) {
        super(context);
    }

    public NavigationIPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
