package com.zenletix.module.play.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendListBean implements Serializable {
    private static final long serialVersionUID = 1905155551950254607L;
    /**
     * Null until setDatas is called, so callers must check before iterating.
     */
    private List<RecommendVideoBean> datas;

    public List<RecommendVideoBean> getDatas() {
        return datas;
    }

    public void setDatas(List<RecommendVideoBean> datas) {
        this.datas = datas;
    }
}
