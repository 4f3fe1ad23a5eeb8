package com.zalterix.sdk.check.listener;

import android.content.Context;

import com.zalterix.sdk.check.model.CheckShopModel;
import com.zalterix.sdk.check.model.CheckShopRunModel;

/**
 * This type is not iview.IReviewCheck, and the two share no methods, so the import must name the
 * intended package.
 */
public interface IReviewCheck {

    void onSuccess();

    void onSubmitSuccess();

    void onFinish();

    void onFailure();

    void backSaveReviewItem(CheckShopModel checkShopModel);

    void backReviewList(CheckShopRunModel checkShopRunModel);

    void backUpdateCheckResult(String s);

    void backReviewListFinish();

    void backRefuseReview(String s,String t);

    void backKeepCheck(String s);

    public Context getContext();
}
