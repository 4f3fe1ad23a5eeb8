package com.zalterix.sdk.ui.pickerview.listener;

/**
 * Told the answer of a dialog: onSuccess for the confirm button, onFailure for cancel.
 * isCanKeyBack says whether the back key may close the dialog.
 */
public abstract class CallBackListener {

    public void onSuccess() {
    }

    public void onSuccess(String data) {
    }

    public void onFailure() {
    }

    public boolean isCanKeyBack() {
        return false;
    }
}
