package com.zalterix.sdk.check.model;

/**
 * A separate type from iview.IWaitForCheck despite the identical methods; the two are not
 * interchangeable.
 */
public interface IWaitForCheck {
    void getDataFail();

    void backShopInfos(CheckShopModel checkShopModel);

    void backShopNum(ShopNumModel shopNumModel);

    void backShopInfosFinish();
}
