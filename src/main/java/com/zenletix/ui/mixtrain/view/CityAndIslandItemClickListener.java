package com.zenletix.ui.mixtrain.view;

import com.zenletix.ui.mixtrain.data.ViewStatus;

import java.util.List;

/**
 * Callback for a tap on a city or island item.
 */
public interface CityAndIslandItemClickListener {
    /**
     * Receives the tapped position and the full list of view states.
     */
    void onItemClickListener(int position, List<ViewStatus> viewStatuses);
}
