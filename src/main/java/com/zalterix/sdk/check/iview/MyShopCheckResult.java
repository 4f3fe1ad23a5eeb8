package com.zalterix.sdk.check.iview;

import android.content.Context;

import com.zalterix.sdk.check.model.MyShopCheckResultModel;

/**
 * Same shape as ICheckResult, but feeds a MyShopCheckResultModel.
 */
public interface MyShopCheckResult {
    void feedDatas(MyShopCheckResultModel result, boolean isRefresh);

    void noAuthority();

    public Context getContext();
}
