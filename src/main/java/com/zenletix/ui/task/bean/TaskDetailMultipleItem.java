package com.zenletix.ui.task.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * List entry that pairs a DetailBean with the view type the adapter uses to pick its layout.
 */
public class TaskDetailMultipleItem implements MultiItemEntity {
    public static final int TASK_DETAIL_TYPE=1;//任务阶段标题
    public static final int TASK_DETAIL_LIST=2;//任务考核内容列表


    private DetailBean detailBean;
    private int type;

    /**
     * The type should be TASK_DETAIL_TYPE or TASK_DETAIL_LIST, the only types with a layout in the
     * adapter.
     */
    public TaskDetailMultipleItem(DetailBean item, int type) {
        this.type = type;
        this.detailBean =item;

    }
    public DetailBean getDetailBean() {
        return detailBean;

    }

    public int getType() {
        return type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
