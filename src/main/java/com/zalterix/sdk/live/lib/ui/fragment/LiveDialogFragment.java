/*
 * Adds a check of whether the dialog is showing, and a hide that dismisses while allowing state
 * loss, so hiding after the host has saved its state doesn't throw.
 */
package com.zalterix.sdk.live.lib.ui.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the live screens' dialog fragments: whether the dialog is showing, and hiding it (the
 * fragment leaves its manager, so the next showDialog makes a new one).
 */
public class LiveDialogFragment extends DialogFragment {

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void hide() {
        // A fragment that is not added has nothing to dismiss.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
