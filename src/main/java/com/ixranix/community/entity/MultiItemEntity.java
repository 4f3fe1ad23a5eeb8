package com.ixranix.community.entity;

/**
 * Implementers report an int view type; CommunityPlateSecondBean returns its viewType.
 */
public interface MultiItemEntity {
    /**
     * @return 子项的View类型
     */
    int getItemType();
}
