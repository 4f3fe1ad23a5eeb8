package com.ixranix.justmoment.view;

import com.ixranix.justmoment.entity.MomentListModule;

import java.util.List;

/**
 * @Description 朋友圈列表页面视图
 */
public interface IMomentListView {

    /**
     * Receives the list entries rather than fetching them; the caller defines what each type value
     * means.
     */
    void getMomentList(List<MomentListModule.DatasBean> datasBeans, int type);
}
