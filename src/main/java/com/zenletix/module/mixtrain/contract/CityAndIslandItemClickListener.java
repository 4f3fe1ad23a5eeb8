package com.zenletix.module.mixtrain.contract;

import com.zenletix.module.mixtrain.data.ViewStatus;

import java.util.List;

/**
 * Receives the tapped position together with the whole status list it indexes.
 */
public interface CityAndIslandItemClickListener {
    void onItemClickListener(int position, List<ViewStatus> list);
}
