/*
 * Keeps one loading indicator, a Dialog holding a ProgressBar that is made on first use and then
 * shown and dismissed again on every call. The dialog is hidden when the activity is destroyed.
 * The toast and one-button dialog helpers pass this activity to the module's utilities.
 */
package com.zalterix.sdk.live.lib.ui.activity;

import android.app.Dialog;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.zalterix.sdk.live.lib.helper.SingleButtonDialogBuilder;
import com.zalterix.sdk.live.lib.utils.LiveDialogUtil;
import com.zalterix.sdk.live.lib.utils.LiveToastUtil;

/**
 * Base of the live screens: a loading indicator that the screen and its views (through the
 * activity) show while a request runs.
 */
public class LiveBaseActivity extends AppCompatActivity {
    /**
     * Null until the first showLoading that runs while the activity is not finishing.
     */
    private Dialog loadingDialog;

    public void showLoading() {
        // Skipped while finishing; hideLoading and onDestroy still act on a dialog made earlier.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            // Back presses and outside touches don't close the dialog, so only hideLoading or
            // onDestroy do.
            loadingDialog.setCancelable(false);
        }
        // Calling again while the dialog is up does nothing, so overlapping requests share the one
        // dialog.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /** The loading indicator with a line of text under it. */
    public void showLoading(int textResId) {
        showLoading();
        // Still null when the activity was already finishing before any dialog was made, so the
        // title is skipped.
        if (loadingDialog != null) {
            loadingDialog.setTitle(textResId);
        }
    }

    public void showLongToast(int textResId) {
        LiveToastUtil.showLongToast(this, textResId);
    }

    public void showShortToast(int textResId) {
        LiveToastUtil.showShortToast(this, textResId);
    }

    /** A one-button dialog with the text; the button only closes it. */
    public void showConfirmDialog(int textResId) {
        // With a null listener, the button only dismisses the dialog.
        LiveDialogUtil.showSingleButtonDialog(new SingleButtonDialogBuilder(this).setContent(textResId), null);
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity's window goes, so the dialog is not left attached to a
        // destroyed activity.
        hideLoading();
        super.onDestroy();
    }
}
