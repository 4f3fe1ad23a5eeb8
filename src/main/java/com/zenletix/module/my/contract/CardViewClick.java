package com.zenletix.module.my.contract;

import android.view.View;

/**
 * Single-method callback that hands the clicked card view to its listener.
 */
public interface CardViewClick {
    void onCardViewClick(View view);
}
