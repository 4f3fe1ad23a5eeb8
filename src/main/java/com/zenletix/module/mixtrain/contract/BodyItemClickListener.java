package com.zenletix.module.mixtrain.contract;

import com.zenletix.module.mixtrain.data.PeriodDetailBean;

/**
 * Called when a body image is tapped. bodyBean holds that period's display state.
 */
public interface BodyItemClickListener {
    void onBodyItemClickListener(int imgPosition, PeriodDetailBean bodyBean);
}
