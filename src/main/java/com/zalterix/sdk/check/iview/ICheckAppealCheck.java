package com.zalterix.sdk.check.iview;

import com.zalterix.sdk.check.model.CheckAppealBean;

/**
 * Each data callback has a matching Finish callback, but nothing here enforces their order.
 */
public interface ICheckAppealCheck {

    void CheckAppeal(CheckAppealBean checkAppealBean);

    void CheckAppealFinish();

    void OwnerSubmit();

    void OwnerSubmitFinish();
}
