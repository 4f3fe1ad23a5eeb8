package com.zalterix.sdk.check.iview;

import com.zalterix.sdk.check.model.MyShopBean;

/**
 * Pairs a data callback with a Finish callback that carries no data.
 */
public interface IShopCheck {

    void ShopInfo(MyShopBean myShopBean);

    void ShopInfoFinish();
}
