package com.ixranix.justmoment.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ixranix.justmoment.R;
import com.zalterix.sdk.logger.Log;

/**
 * Static helpers that keep one progress dialog and one loading dialog in static fields.
 */
public class Utils_Dialog {
    private static Utils_Dialog instance;
    private String shareUrl;

    private static final String TAG = Utils_Dialog.class.getName();


    /**
     * 提交信息提示提示框
     * 提示框参数可参考
     * {@link #showCommitProgressDialog(Context, String, boolean) showCommitProgressDialog}
     */
    private static ProgressDialog mProgressDialog;

    /**
     * 提示框
     *
     * @param context
     * @param message
     */
    public static void showCommitProgressDialog(final Context context, final String message) {
        // Each call replaces the field, so dissmisCommitProgressDialog reaches only the most
        // recent dialog.
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(message);
        // The back key cancels the dialog but touching outside does not.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setIcon(R.drawable.progress_black);
        mProgressDialog.show();
    }

    /**
     * 提示框
     *
     * @param context
     * @param message
     * @param cancelable 是否可取消
     */
    public static void showCommitProgressDialog(final Context context, final String message, final boolean cancelable) {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setIcon(R.drawable.progress_black);
        mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {
                // Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one, normally the main thread.
                Handler handler = new Handler();
                // Calls dismiss again on this dialog 5000 ms after it is dismissed.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 5000);
            }
        });
        mProgressDialog.show();
    }

    /**
     * 显示后隐藏进度框
     */
    public static void dissmisCommitProgressDialog() {
        try {
            // Exceptions such as a dismiss after the window is gone are logged, not thrown.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    private static Dialog loadingDialog;

    //Activity可以在onDestroy方法中调用它试试
    public static void dismissProgressDialog() {
        try {
            // Dismisses only a dialog that is showing.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            Log.w(TAG, "dismiss progressdialog when activity was desdoryed", e);
        }

    }


    /**
     * 弹出对话框
     *
     * @param context
     * @param onLeftListener
     * @param onRightListener
     * @param LeftText
     * @param RightText
     * @param m
     * @param c1
     * @param c2
     */
    public static void showCommonDialog(final Context context, View.OnClickListener onLeftListener, final View.OnClickListener onRightListener, final String LeftText, final String RightText, String m, int c1, int c2) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog_style).create();
        // AlertDialog installs its own layout when shown, so the window content is replaced after
        // show(); otherwise it would be overwritten.
        dialog.show();

        Window window = dialog.getWindow();
        // Full screen width, height sized to the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        window.setContentView(R.layout.common_moment_dialog);

        TextView message = (TextView) window.findViewById(R.id.message);
        message.setText(m);

        TextView leftbutton = (TextView) window.findViewById(R.id.leftbutton);
        leftbutton.setText(LeftText);
        // c1 and c2 are color resource ids, not color values.
        leftbutton.setTextColor(context.getResources().getColor(c1));

        TextView rightbutton = (TextView) window.findViewById(R.id.rightbutton);
        rightbutton.setText(RightText);
        rightbutton.setTextColor(context.getResources().getColor(c2));


        window.findViewById(R.id.leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The dialog closes before the listener runs; both listeners must be non-null.
                dialog.dismiss();
                onLeftListener.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        window.findViewById(R.id.rightbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                onRightListener.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

}
