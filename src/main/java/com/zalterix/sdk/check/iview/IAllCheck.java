package com.zalterix.sdk.check.iview;

/**
 * One callback with no arguments; implementers receive no data through it.
 */
public interface IAllCheck {
    void ICheck();
}
