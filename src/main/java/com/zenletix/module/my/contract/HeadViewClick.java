package com.zenletix.module.my.contract;

import android.view.View;

/**
 * Single-method callback that hands the clicked head view to its listener.
 */
public interface HeadViewClick {
    void onHeadViewClick(View view);
}
