package com.zenletix.view;

import com.zenletix.module.xuanke.bean.XuankeSquareBean;

/**
 * The xuanke square screen as XuankeSquarePresenter sees it.
 */
public interface IXuankeSquare {
    /** The square's list came. */
    void squareDataSuccess(XuankeSquareBean squareBean);

    /** The user's own list came. */
    void squareMineDataSuccess(XuankeSquareBean squareBean);
}
