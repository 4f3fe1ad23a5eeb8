package com.zalterix.sdk.check.model;

import android.content.Context;

/**
 * A separate type from iview.IShopRunCheck despite the identical methods; the two are not
 * interchangeable.
 */
public interface IShopRunCheck {
    void getDataFail();

    void backInfoList(CheckShopRunModel checkShopRunModel);

    void getTemplateInfo(CheckShopRunModel checkShopRunModel);

    void quickSubSuccess();

    void quickSubFailure();

    Context getContext();

    void collectResultSubSucess();

}
