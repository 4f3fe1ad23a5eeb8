package com.zalterix.sdk.check.iview;

import com.zalterix.sdk.check.model.MyShopReviewBean;
import com.zalterix.sdk.check.model.MyShopReviewThirdBean;

/**
 * A separate listener.IReviewCheck shares this simple name, so the import decides which one is
 * meant.
 */
public interface IReviewCheck {

    void ReviewInfo(MyShopReviewBean myShopReviewBean);

    void ReviewInfoFinish();

    void ReviewCheckInfo(MyShopReviewThirdBean myShopReviewThirdBean);

    void ReviewCheckFinish();

    void OwnInfo();

    void OwnInfoFinish();
}
