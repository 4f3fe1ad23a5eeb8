package com.zenletix.ui.positionmap.view;

import com.zenletix.ui.positionmap.data.PositionMapPointStatus;

import java.util.List;

/**
 * Callback from the map views when a point is tapped.
 */
public interface PositionMapItemClickListener {

     /**
      * index points into viewStatus, the list the view was given.
      */
     void onItemClickListener(int index, List<PositionMapPointStatus> viewStatus);
}
