package com.zenletix.ui.mixtrain.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 混合式培训-详情-阶段信息-父项
 */
public class MixTrainDetailPeriodItem extends AbstractExpandableItem<MixTrainDetailPeriodDetailItem> implements MultiItemEntity {
    /**
     * The task children are added through the inherited expandable-item list, not taken from this
     * bean.
     */
    private MixTrainDetailBean mixTrainDetailBean;

    public MixTrainDetailPeriodItem(MixTrainDetailBean mixTrainDetailBean) {
        this.mixTrainDetailBean = mixTrainDetailBean;
    }

    public MixTrainDetailBean getMixTrainDetailBean() {
        return mixTrainDetailBean;
    }

    @Override
    public int getItemType() {
        // Type 0 is the parent phase row, distinct from child type 1.
        return 0;
    }

    @Override
    public int getLevel() {
        // Level 0 makes this a top-level node for expand and collapse.
        return 0;
    }
}
