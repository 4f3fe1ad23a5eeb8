/*
 * Shows the privacy layout as a dialog that the user can close only with its two buttons. Agreeing
 * writes the flag to local storage, dismisses, and only then calls the listener, so the listener
 * can rely on the flag being set. Disagreeing dismisses and finishes the activity behind the
 * dialog.
 */
package com.zenletix.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.zenletix.R;
import com.zalterix.base.frame.utils.LocalDataTool;

/**
 * The privacy agreement shown before the first start. Agreeing is remembered ("isShowPrivacy") and
 * lets the start go on ({@link PrivacyListener#privacyDismiss()}); disagreeing leaves the screen.
 */
public class PrivacyDialog extends Dialog {

    private PrivacyListener privacyListener;

    public interface PrivacyListener {
        void privacyDismiss();
    }

    public PrivacyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setPrivacyListener(PrivacyListener privacyListener) {
        this.privacyListener = privacyListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // The back key and outside taps are disabled, so only the agree and disagree buttons can
        // end the dialog.
        setCancelable(false);
        findViewById(R.id.tv_privacy_agree).setOnClickListener(v -> {
            LocalDataTool.getInstance().putBoolean("isShowPrivacy", true);
            dismiss();
            // The listener is optional; without one, agreeing only stores the flag and closes the
            // dialog.
            if (privacyListener != null) {
                privacyListener.privacyDismiss();
            }
        });
        findViewById(R.id.tv_privacy_disagree).setOnClickListener(v -> {
            dismiss();
            Context context = getContext();
            // The dialog's context may be a wrapper, such as a themed one, around the activity.
            // Base contexts are unwrapped until an Activity turns up or the chain ends, and if
            // none turns up nothing is finished.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
    }
}
