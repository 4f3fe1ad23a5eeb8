package com.ixranix.justmoment.view;

import com.ixranix.justmoment.entity.MomentModule;

/**
 * @Description 获取朋友圈详情视图
 */
public interface IMomentDetailView {

    /**
     * Despite the get prefix, this receives the loaded moment and returns nothing.
     */
    void getMomentDetail(MomentModule.DatasBean datasBean);
}
