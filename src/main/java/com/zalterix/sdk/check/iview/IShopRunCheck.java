package com.zalterix.sdk.check.iview;

import android.content.Context;

import com.zalterix.sdk.check.model.CheckShopRunModel;

/**
 * Quick submit reports success and failure through separate callbacks, not one with a flag.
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
