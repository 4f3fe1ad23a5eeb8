package com.zalterix.sdk.check.model;

/**
 * Same simple name as iview.IAllCheck but a separate type; implementing one does not satisfy the
 * other.
 */
public interface IAllCheck {
    void ICheck();
}
