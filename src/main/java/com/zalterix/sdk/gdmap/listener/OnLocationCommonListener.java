package com.zalterix.sdk.gdmap.listener;

import com.zalterix.sdk.gdmap.model.PositionEntity;

/**
 * Single callback delivering a position as a PositionEntity.
 */
public interface OnLocationCommonListener {
    void onLocationDataBack(PositionEntity positionEntity);
}
