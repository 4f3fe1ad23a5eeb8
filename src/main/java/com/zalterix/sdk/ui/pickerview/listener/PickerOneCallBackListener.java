package com.zalterix.sdk.ui.pickerview.listener;

import com.zalterix.sdk.ui.pickerview.bean.Children;

/**
 * Told the option chosen in a one-level picker, or that it was closed without a choice.
 */
public interface PickerOneCallBackListener {

    void onSuccess(Children children);

    default void onFailure() {
    }
}
