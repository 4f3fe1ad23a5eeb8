package com.zalterix.sdk.check.model;

/**
 * A separate type from iview.IShopCheck despite the identical methods; the two are not
 * interchangeable.
 */
public interface IShopCheck {

    void ShopInfo(MyShopBean myShopBean);

    void ShopInfoFinish();
}
