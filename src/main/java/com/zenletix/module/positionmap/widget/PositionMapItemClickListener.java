package com.zenletix.module.positionmap.widget;

import com.zenletix.module.positionmap.data.PositionMapPointStatus;

import java.util.List;

/**
 * Map views report a tapped point as an index into the list they were given.
 */
public interface PositionMapItemClickListener {
    void onItemClickListener(int position, List<PositionMapPointStatus> list );
}
