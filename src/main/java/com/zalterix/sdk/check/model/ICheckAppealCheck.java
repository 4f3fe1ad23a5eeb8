package com.zalterix.sdk.check.model;

/**
 * A separate type from iview.ICheckAppealCheck despite the identical methods; the two are not
 * interchangeable.
 */
public interface ICheckAppealCheck {

    void CheckAppeal(CheckAppealBean checkAppealBean);

    void CheckAppealFinish();

    void OwnerSubmit();

    void OwnerSubmitFinish();
}
