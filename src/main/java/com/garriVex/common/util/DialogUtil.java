package com.garriVex.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garriVex.R;
import com.privalio.ui.customize.AnnouncementDialog;
import com.privalio.ui.customize.LoadingDiaLog;
import io.bravitra.starfish.common.log.Logger;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Dialog生成工具类
 *
 */
public class DialogUtil {
    /**
     * Only one loading dialog exists at a time, shared by all callers. The lock guards its
     * creation and dismissal.
     */
    private static Lock loadingDialogLock;
    private volatile static LoadingDiaLog loadingDiaLog;

    static {
        loadingDialogLock = new ReentrantLock();
        loadingDiaLog = null;
    }

    private DialogUtil() {

    }

    /**
     * If a loading dialog is already showing, context and id are ignored and the existing dialog
     * is returned.
     */
    public static Dialog showLoadingDialog(Context context, int id) {
        loadingDialogLock.lock();
        try {
            if (loadingDiaLog == null) {
                loadingDiaLog = new LoadingDiaLog(context, R.style.my_dialog);
                // It cannot be cancelled by the user, so every show must be matched by
                // dismissLoadingDialog.
                loadingDiaLog.setCancelable(false);
                loadingDiaLog.setContentMsg(id);
                loadingDiaLog.show();
            }

        } finally {
            loadingDialogLock.unlock();
        }
        return loadingDiaLog;
    }

    public static void dismissLoadingDialog() {
        loadingDialogLock.lock();
        try {
            if (loadingDiaLog != null) {
                LoadingDiaLog dialog = loadingDiaLog;
                // Clearing the field lets the next show create a fresh dialog with the new
                // context.
                loadingDiaLog = null;
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            loadingDialogLock.unlock();
        }
    }

    /**
     * The left button defaults to the cancel label and the right button to the ok label.
     */
    public static void showTwoBtnDialog(Activity activity, String contentTxt, final View.OnClickListener leftBtnListener, final View.OnClickListener rightBtnListener) {
        if (activity == null) {
            return;
        }
        showTwoBtnDialog(activity, contentTxt, activity.getString(R.string.common_cancel), activity.getString(R.string.common_ok), leftBtnListener, rightBtnListener);
    }

    public static void showTwoBtnDialog(Context context, String contentTxt, String leftBtnTxt, String rightBtnTxt, final View.OnClickListener leftBtnListener, final View.OnClickListener rightBtnListener) {
        if (context == null) {
            return;
        }
        // The left text and listener map to the positive action and the right ones to the negative
        // action. Listeners receive a null view.
        new MaterialDialog.Builder(context)
                .title(contentTxt)
                .positiveText(leftBtnTxt)
                .negativeText(rightBtnTxt)
                .cancelable(false)
                .onPositive((MaterialDialog dialog, DialogAction which) -> {
                    if (leftBtnListener != null) {
                        leftBtnListener.onClick(null);
                    }
                })
                .onNegative((MaterialDialog dialog, DialogAction which) -> {
                    if (rightBtnListener != null) {
                        rightBtnListener.onClick(null);
                    }
                })
                .show();
    }

    public static void showOneButtonDialog(Activity activity, String contentTxt, final View.OnClickListener singleBtnListener) {
        if (activity == null) {
            return;
        }
        showOneButtonDialog(activity, contentTxt, activity.getString(R.string.common_ok), singleBtnListener);
    }

    public static void showOneButtonDialog(Activity activity, String contentTxt, String btnTxt, final View.OnClickListener singleBtnListener) {
        if (activity == null) {
            return;
        }
        // A single button uses the neutral action. The dialog closes only through that button.
        new MaterialDialog.Builder(activity)
                .title(contentTxt)
                .neutralText(btnTxt)
                .cancelable(false)
                .onNeutral((MaterialDialog dialog, DialogAction which) -> {
                    if (singleBtnListener != null) {
                        singleBtnListener.onClick(null);
                    }
                })
                .show();
    }

    /**
     * Unlike the other helpers, this one does not check the context for null.
     */
    public static Dialog showAnnounementDialog(Context context, String announcementName, String announcementContent) {
        AnnouncementDialog announcementDialog = new AnnouncementDialog(context);
        announcementDialog.setAnnouncementName(announcementName);
        announcementDialog.setAnnouncementContext(announcementContent);
        announcementDialog.show();
        return announcementDialog;
    }
}
