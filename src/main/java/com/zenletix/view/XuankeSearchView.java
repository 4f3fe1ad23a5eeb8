package com.zenletix.view;

import com.zenletix.module.xuanke.bean.XuankeSquareBean;

import org.json.JSONObject;

public interface XuankeSearchView {

    void getSearchInfoSuccess(XuankeSquareBean xuankeSquareBean);

    void getSearchInfoFailure();

    /**
     * Passes the JSON of the selected item.
     */
    void openXuanke(JSONObject jsonBase);
}
