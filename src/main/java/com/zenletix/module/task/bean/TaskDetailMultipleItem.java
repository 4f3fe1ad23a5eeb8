package com.zenletix.module.task.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Wraps one DetailBean for a multi-type list. getItemType returns the constructor's type
 * unchecked; callers should pass TASK_DETAIL_TYPE or TASK_DETAIL_LIST.
 */
public class TaskDetailMultipleItem implements MultiItemEntity {

    private DetailBean detailBean;


    public TaskDetailMultipleItem(DetailBean detailBean, int type) {
        this.type = type;
        this.detailBean = detailBean;
    }

    public DetailBean getDetailBean(){
        return detailBean;
    }
    public static final int TASK_DETAIL_TYPE = 1;   //任务详情名称

    public static final int TASK_DETAIL_LIST = 2;   //任务详情列表内容

    private int type;

    public int getType() {
        return type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
