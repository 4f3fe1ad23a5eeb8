package com.privalio.common.util;

import android.content.Context;

import com.privalio.R;
import com.privalio.ui.customize.AnnouncementDialog;
import com.privalio.ui.customize.CommonDialog;
import com.privalio.ui.customize.LoadingDiaLog;

import io.bravitra.starfish.common.log.Logger;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds at most one loading dialog for the whole process; show and dismiss both go through the
 * same lock so a dialog is never built twice or left without a dismiss.
 */
public class DialogUtil
{

    private static Lock loadingDialogLock = new ReentrantLock();

    /**
     * Non-null only while a loading dialog is on screen; dismissLoadingDialog sets it back to null
     * so the next show builds a fresh one.
     */
    private static volatile LoadingDiaLog loadingDiaLog = null;

    private DialogUtil()
    {
    }

    /**
     * 显示加载框，如果存在，则不显示
     */
    public static void showLoadingDialog(Context context, int content)
    {
        // A second call while a dialog is already showing does nothing, so the content of that
        // call is not shown and the first dialog stays until dismissed.
        loadingDialogLock.lock();
        try {
            if (loadingDiaLog == null) {
                loadingDiaLog = new LoadingDiaLog(context, R.style.my_dialog);
                // Not cancelable, so the dialog only goes away through dismissLoadingDialog; every
                // show needs a matching dismiss on success and failure paths.
                loadingDiaLog.setCancelable(false);
                loadingDiaLog.setContentMsg(content);
                loadingDiaLog.show();
            }
        } finally {
            loadingDialogLock.unlock();
        }
    }

    /**
     * 关闭加载框
     */
    public static void dismissLoadingDialog()
    {
        loadingDialogLock.lock();
        try {
            if (loadingDiaLog != null) {
                LoadingDiaLog dialog = loadingDiaLog;
                // Cleared before dismiss, so a dismiss that throws does not keep the reference set
                // and later show calls still build a fresh dialog.
                loadingDiaLog = null;
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            loadingDialogLock.unlock();
        }
    }

    public static void showTwoBtnDialog(Context context, String title, String body, String leftBtnStr, String rightBtnStr, CommonDialog.IDialogTwoClick onDialogTwoClick)
    {
        CommonDialog dialog = new CommonDialog.Builder(context)
                .showTitle(true).showBody(true).showTwoButton(true).setTitle(title)
                .setBody(body).setLeftBtnStr(leftBtnStr)
                .setRightBtnStr(rightBtnStr).setDialogTwoClick(onDialogTwoClick)
                .build();
        dialog.show();
    }

    public static void showTwoBtnDialog(Context context, String body, CommonDialog.IDialogTwoClick onDialogTwoClick)
    {
        // Passes null for both button labels, leaving the builder's own defaults.
        showTwoBtnDialog(context, body, null, null, onDialogTwoClick);
    }

    public static void showTwoBtnDialog(Context context, String body, String leftBtnStr, String rightBtnStr, CommonDialog.IDialogTwoClick onDialogTwoClick)
    {
        CommonDialog dialog = new CommonDialog.Builder(context)
                .showBody(true).showTwoButton(true)
                .setBody(body).setLeftBtnStr(leftBtnStr)
                .setRightBtnStr(rightBtnStr).setDialogTwoClick(onDialogTwoClick)
                .build();
        dialog.show();
    }

    public static void showOneButtonDialog(Context context, String body, CommonDialog.IDialogOneClick dialogOneClick)
    {
        // Null button text leaves the builder's default label.
        showOneButtonDialog(context, body, null, dialogOneClick);
    }

    public static void showOneButtonDialog(Context context, String body, String buttonTip, CommonDialog.IDialogOneClick dialogOneClick)
    {
        CommonDialog dialog = new CommonDialog.Builder(context)
                .showBody(true).showOneButton(true)
                .setBody(body).setOneBtnStr(buttonTip)
                .setDialogOneClick(dialogOneClick)
                .build();
        dialog.show();
    }

    public static void showAnnounementDialog(Context context, String announceMentname, String announceMentcontext)
    {
        AnnouncementDialog dialog = new AnnouncementDialog(context);
        dialog.setAnnouncementName(announceMentname);
        dialog.setAnnouncementContext(announceMentcontext);
        dialog.show();
    }
}
