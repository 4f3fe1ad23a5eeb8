package com.zenletix.module.mixtrain.contract;

import com.zenletix.module.mixtrain.data.PeriodDetailBean;

/**
 * Called when a head item is tapped, with its position and period state.
 */
public interface HeadItemClickListener {
    void onHeadItemClickListener(int position, PeriodDetailBean periodBean);
}
