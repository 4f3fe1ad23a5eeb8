package com.zenletix.ui.mixtrain.view;

import com.zenletix.ui.mixtrain.data.PeriodDetailBean;

/**
 * Callback for a tap on a head item of the period view.
 */
public interface HeadItemClickListener {
    /**
     * Receives the tapped position and that item's period detail.
     */
    void onHeadItemClickListener(int position, PeriodDetailBean periodDetailBean);
}
