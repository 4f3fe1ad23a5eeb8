package com.zalterix.sdk.check.iview;

import com.zalterix.sdk.check.model.CheckShopModel;
import com.zalterix.sdk.check.model.ShopNumModel;

/**
 * The shop list and the shop count arrive through separate callbacks, each with its own model.
 */
public interface IWaitForCheck {
    void getDataFail();

    void backShopInfos(CheckShopModel checkShopModel);

    void backShopNum(ShopNumModel shopNumModel);

    void backShopInfosFinish();
}
