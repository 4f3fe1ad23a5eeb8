package com.zalterix.sdk.ui.pickerview.listener;

import com.zalterix.sdk.ui.pickerview.bean.Children;

/**
 * Told the two options chosen in a two-level picker, or that it was closed without a choice.
 */
public interface PickerTwoCallBackListener {

    void onSuccess(Children firstOption, Children secondOption);

    default void onFailure() {
    }
}
