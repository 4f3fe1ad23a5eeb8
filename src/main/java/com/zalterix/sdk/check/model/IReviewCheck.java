package com.zalterix.sdk.check.model;

/**
 * Mirrors iview.IReviewCheck rather than listener.IReviewCheck, yet it is still a distinct type.
 */
public interface IReviewCheck {

    void ReviewInfo(MyShopReviewBean myShopReviewBean);

    void ReviewInfoFinish();

    void ReviewCheckInfo(MyShopReviewThirdBean myShopReviewThirdBean);

    void ReviewCheckFinish();

    void OwnInfo();

    void OwnInfoFinish();
}
