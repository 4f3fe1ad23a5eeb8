package com.zenletix.module.mixtrain.adapter;

import android.widget.RelativeLayout;

/**
 * Card source for a pager; CardPagerAdapter returns null for pages not currently instantiated.
 */
public interface CardAdapter {

	RelativeLayout getCardViewAt(int position);

    int getCount();
}
