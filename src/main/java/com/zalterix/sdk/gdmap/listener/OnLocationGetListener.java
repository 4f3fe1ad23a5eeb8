package com.zalterix.sdk.gdmap.listener;

import com.amap.api.services.core.PoiItem;
import com.zalterix.sdk.gdmap.model.PositionEntity;

import java.util.List;

/**
 * Three separate callbacks, two passing a PositionEntity and one a POI list.
 */
public interface OnLocationGetListener {
     void onLocationGet(PositionEntity positionEntity);
     void onRegecodeGet(PositionEntity positionEntity);
     void onRegecodeCallback(List<PoiItem> items);
}
