package com.zalterix.sdk.check.model;

import android.content.Context;

/**
 * A separate type from iview.MyShopCheckResult despite the identical methods; the two are not
 * interchangeable.
 */
public interface MyShopCheckResult {
    void feedDatas(MyShopCheckResultModel result, boolean isRefresh);

    void noAuthority();

    public Context getContext();
}
