/*
 * The presenter reports a search page either as a parsed XuankeSquareBean or as a failure, and it
 * hands over a JSONObject for the item to open.
 */
package com.zenletix.module.xuanke.view;

import com.zenletix.module.xuanke.bean.XuankeSquareBean;

import org.json.JSONObject;

/**
 * What the xuanke square search screen hears from XuankeSearchPresenter.
 */
public interface XuankeSearchView {

    void getSearchInfoSuccess(XuankeSquareBean xuankeSquareBean);

    void getSearchInfoFailure();

    /**
     * Passes the JSON of the selected item.
     */
    void openXuanke(JSONObject jsonBase);
}
