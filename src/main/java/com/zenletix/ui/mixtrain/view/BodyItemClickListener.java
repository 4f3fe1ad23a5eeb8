package com.zenletix.ui.mixtrain.view;

import com.zenletix.ui.mixtrain.data.PeriodDetailBean;

/**
 * Callback for a tap on one of the four body stations.
 */
public interface BodyItemClickListener {
    /**
     * Position is the phrase offset plus the station index 0 to 3.
     */
    void onBodyItemClickListener(int position, PeriodDetailBean periodDetailBean);
}
