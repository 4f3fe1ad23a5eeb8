package com.zalterix.log.alert;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalterix.base.frame.R;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ThreadUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.toast.YXTToast;
import com.zalterix.log.views.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class Alert {


    private static Alert ourInstance;
    private MaterialDialog alert, coverAlert, alterTwoDialog, foldAlert;
    private AlertBackLinstener alertBackLinstener;
    private Context mContext;

    /**
     * Lazily created, thread-safe singleton. The constructor is public, though, so other instances
     * have their own dialogs and listener.
     */
    public static synchronized Alert getInstance() {
        if (ourInstance == null) {
            ourInstance = new Alert();
        }
        return ourInstance;
    }

    /**
     * Resolved once and cached: first the current activity, then the application context. It is
     * replaced only by init.
     */
    public Context getmContext() {
        if (mContext == null) {
            mContext = AppManager.getAppManager().currentActivity();
            if (mContext == null) {
                mContext = AppManager.getAppManager().getAppContext();
            }
        }
        return mContext;
    }


    /**
     * Rebinds the instance to a new context. The old loading dialog is closed first because it was
     * created on the previous context. The new one is built on the given context. Until this has
     * run, showDialog, hideDialog and setDialogText do nothing.
     */
    public void init(Context context) {
        this.mContext = context;
        // A failure while dismissing is only logged, so init always goes on to create the new
        // dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                Log.e(e.getMessage());
            }
        }
        loadingDialog = null;
        Log.e("!!!!!!!!!!!!!!!" + mContext.getClass().getName());
        loadingDialog = new LoadingDialog(mContext);
    }

    public Alert() {

    }

    private int handlerTime = 50;
    /**
     * Bound to the looper of the thread that constructs Alert, so the first getInstance call must
     * come from a thread with a looper, and every callback below runs on that thread. Codes: 1
     * oneBtn, 2 leftBtn, 3 rightBtn, 4 middleBtn, 5 rightBtn(text), 6 leftBtn(text).
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The listener is read when the message is handled, not when the button is
                    // pressed. Any show call within the 50 ms delay replaces it, so the queued
                    // code then goes to the newer listener.
                    if (alertBackLinstener != null) {
                        alertBackLinstener.oneBtn();
                    }

                    break;
                case 2:
                    if (alertBackLinstener != null) {
                        alertBackLinstener.leftBtn();
                    }
                    break;
                case 3://右侧按钮
                    if (alertBackLinstener != null) {
                        alertBackLinstener.rightBtn();
                    }
                    break;
                case 4://中间按钮
                    if (alertBackLinstener != null) {
                        alertBackLinstener.middleBtn();
                    }
                    break;
                case 5:
                    if (alertBackLinstener != null) {
                        Bundle bundle = msg.getData();
                        // A missing bundle, a missing "s" key or empty text all give "", so the
                        // listener never receives null.
                        if (bundle != null && !bundle.getString("s", "").isEmpty()) {
                            alertBackLinstener.rightBtn(bundle.getString("s", ""));
                        } else {
                            alertBackLinstener.rightBtn("");
                        }
                    }
                    break;
                case 6:
                    if (alertBackLinstener != null) {
                        Bundle bundle = msg.getData();
                        if (bundle != null && !bundle.getString("s", "").isEmpty()) {
                            alertBackLinstener.leftBtn(bundle.getString("s", ""));
                        } else {
                            alertBackLinstener.leftBtn("");
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * 显示短时间的toast
     *
     * @param resId
     */
    public void showToast(int resId) {

        // Uses mContext directly rather than getmContext, so init or getmContext must already have
        // set it.
        showToast(mContext.getString(resId), false);

    }

    /**
     * 显示短时间的toast
     *
     * @param msg
     */
    public void showToast(String msg) {
        showToast(msg, false);

    }

    public void showToast(String msg, boolean isLong) {

        // Nothing is shown while the app is in the background. Empty messages are dropped. The
        // toast is posted to the UI thread, so this may be called from any thread, and it uses the
        // app manager's current context rather than mContext.
        if (ConstantsData.isAppBackground)
            return;
        if (!Utils.isEmpty(msg)) {
            ThreadUtils.runOnUIThread(() -> YXTToast.showSingleToast(AppManager.getAppManager().getNowContext(), msg));
        }
    }

    /**
     * 显示alter框
     *
     * @param msg
     */
    public void showOne(String msg) {

        // Uses mContext directly, so init or getmContext must have run first.
        showOne(msg, "", mContext.getString(R.string.common_btn_ok), null);
    }

    /**
     * 显示alter框
     *
     * @param msg
     */
    public void showOne(String msg, String title) {

        showOne(msg, title, mContext.getString(R.string.common_btn_ok), null);
    }

    /**
     * 显示alter框
     *
     * @param msg         内容
     * @param title       标题
     * @param textGravity 内容对齐方式
     */
    public void showOne(String msg, String title, GravityEnum textGravity) {
        showOne(msg, title, textGravity, mContext.getString(R.string.common_btn_ok), null);
    }

    /**
     * 显示alter框
     *
     * @param msg   内容
     * @param title 标题
     * @param Ok
     */
    public void showOne(String msg, String title, String Ok) {
        showOne(msg, title, Ok, null);
    }

    /**
     * 显示alter框
     *
     * @param msg
     * @param alertBackLinstener
     */
    public void showOne(String msg, AlertBackLinstener alertBackLinstener) {
        showOne(msg, "", mContext.getString(R.string.common_btn_ok), alertBackLinstener);
    }

    /**
     * 显示alter框
     *
     * @param msg                内容
     * @param title              标题
     * @param alertBackLinstener
     */
    public void showOne(String msg, String title, AlertBackLinstener alertBackLinstener) {
        showOne(msg, title, mContext.getString(R.string.common_btn_ok), alertBackLinstener);
    }

    /**
     * 显示alter框
     *
     * @param msg                内容
     * @param title              标题
     * @param ok                 内容
     * @param alertBackLinstener
     */
    public void showOne(String msg, String title, String ok, AlertBackLinstener alertBackLinstener) {
        // Every showOne variant keeps at most one dialog in the alert field. A dialog still
        // showing is closed without its callback firing. msg must not be null.
        this.alertBackLinstener = alertBackLinstener;
        if (null != alert && alert.isShowing()) {
            alert.hide();
            alert.dismiss();
        }
        // Html.fromHtml turns raw line breaks into spaces, so CRLF pairs become <br> to keep them.
        // A lone "\n" is not converted.
        msg = msg.replace("\r\n", "<br>");
        alert = new MaterialDialog.Builder(getmContext())
                .title(title)
                .contentLineSpacing(2.0f)
                .content(Html.fromHtml(msg))
                .positiveText(ok)
                .onPositive((dialog, which) -> {
                    // Posted with a 50 ms delay, so the listener runs after this click handler has
                    // returned, never inside it.
                    mHandler.sendEmptyMessageDelayed(1, handlerTime);
                })
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .show();


    }

    /**
     * 显示alter框
     *
     * @param msg                内容
     * @param title              标题
     * @param ok                 内容
     * @param alertBackLinstener
     * @param textGravity        内容对齐方式
     */
    public void showOne(String msg, String title, String ok, AlertBackLinstener alertBackLinstener, GravityEnum textGravity) {
        this.alertBackLinstener = alertBackLinstener;
        if (null != alert && alert.isShowing()) {
            alert.hide();
            alert.dismiss();
        }
        msg = msg.replace("\r\n", "<br>");
        alert = new MaterialDialog.Builder(getmContext())
                .title(title)
                .contentLineSpacing(2.0f)
                .content(Html.fromHtml(msg))
                .positiveText(ok)
                .contentGravity(textGravity)
                .onPositive((dialog, which) -> {
                    mHandler.sendEmptyMessageDelayed(1, handlerTime);
                })
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .show();
    }


    /**
     * 显示alter框 网页显示，不过于打
     *
     * @param context
     * @param canceledOnTouchOutside
     * @param alertBackLinstener
     * @param onDismissListener
     * @return
     */
    public MaterialDialog showHtmlDialog(Context context, boolean canceledOnTouchOutside, AlertBackLinstener alertBackLinstener, DialogInterface.OnDismissListener onDismissListener, DialogInterface.OnKeyListener onKeyListener) {
        // The body starts empty, so any text has to be set on the returned dialog. Content taller
        // than 300dp is capped. A previous dialog of this kind is closed first.
        this.alertBackLinstener = alertBackLinstener;
        if (null != coverAlert && coverAlert.isShowing()) {
            coverAlert.hide();
            coverAlert.dismiss();
        }
        coverAlert = new MaterialDialog.Builder(context)
                .title(context.getResources().getString(R.string.common_tips))
                .canceledOnTouchOutside(canceledOnTouchOutside)
                .keyListener(onKeyListener)
                .dismissListener(onDismissListener)
                .contentLineSpacing(1.5f)
                .content("")
                .positiveText(getmContext().getResources().getString(R.string.common_btn_ok))
                .contentGravity(GravityEnum.START)
                .onPositive((dialog, which) -> {
                    mHandler.sendEmptyMessageDelayed(1, handlerTime);
                })
                .show();

        return capContent(coverAlert);

    }

    public MaterialDialog showHtmlCoverDialog(Context context, boolean canceledOnTouchOutside, AlertBackLinstener alertBackLinstener, DialogInterface.OnDismissListener onDismissListener) {
        this.alertBackLinstener = alertBackLinstener;
        // Not stored in a field, so a second call does not close the first. Closing is left to
        // whoever holds the returned dialog.
        return capContent(new MaterialDialog.Builder(context)
                .title(context.getResources().getString(R.string.common_tips))
                .canceledOnTouchOutside(canceledOnTouchOutside)
                .dismissListener(onDismissListener)
                .contentLineSpacing(1.5f)
                .content("")
                .positiveText(getmContext().getResources().getString(R.string.common_btn_ok))
                .contentGravity(GravityEnum.START)
                .onPositive((dialog, which) -> {
                    mHandler.sendEmptyMessageDelayed(1, handlerTime);
                })
                .show());

    }

    /** Caps the dialog's content at 300dp; longer content scrolls inside it. */
    private static MaterialDialog capContent(MaterialDialog dialog) {
        dialog.getContentView().setMaxHeight(Utils.dip2px(300));
        dialog.getContentView().setMovementMethod(ScrollingMovementMethod.getInstance());
        return dialog;
    }

    /**
     * 显示折叠alert框 网页显示，不过于打
     * canceledOnTouchOutside   点击外部是否取消
     */
    public MaterialDialog showHtmlFoldDialog(Context context, boolean canceledOnTouchOutside, AlertBackLinstener alertBackLinstener, DialogInterface.OnDismissListener onDismissListener) {
        // Same layout as showHtmlDialog, but kept in its own field, so it replaces only an earlier
        // fold dialog.
        this.alertBackLinstener = alertBackLinstener;
        if (null != foldAlert && foldAlert.isShowing()) {
            foldAlert.hide();
            foldAlert.dismiss();
        }
        foldAlert = new MaterialDialog.Builder(context)
                .title(context.getResources().getString(R.string.common_tips))
                .dismissListener(onDismissListener)
                .canceledOnTouchOutside(canceledOnTouchOutside)
                .contentLineSpacing(1.5f)
                .content("")
                .positiveText(getmContext().getResources().getString(R.string.common_btn_ok))
                .contentGravity(GravityEnum.START)
                .onPositive((dialog, which) -> {
                    mHandler.sendEmptyMessageDelayed(1, handlerTime);
                })
                .show();
        return capContent(foldAlert);

    }


    /**
     * 显示alter框
     *
     * @param msg                内容
     * @param title              标题
     * @param textGravity        内容对齐方式
     * @param ok                 内容
     * @param alertBackLinstener
     */
    public void showOne(String msg, String title, GravityEnum textGravity, String ok, AlertBackLinstener alertBackLinstener) {
        this.alertBackLinstener = alertBackLinstener;
        if (null != alert && alert.isShowing()) {
            alert.hide();
            alert.dismiss();
        }
        msg = msg.replace("\r\n", "<br>");
        alert = new MaterialDialog.Builder(getmContext())
                .title(title)
                .contentGravity(textGravity)
                .contentLineSpacing(2.0f)
                .content(Html.fromHtml(msg))
                .positiveText(ok)
                .onPositive((dialog, which) -> {
                    mHandler.sendEmptyMessageDelayed(1, handlerTime);
                })
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .show();
    }


    /**
     * 删除一个按钮的alter框
     */
    public void dismissOneAlert() {
        // The field is cleared only when the dialog was still showing.
        if (null != alert && alert.isShowing()) {
            alert.dismiss();
            alert = null;
        }
    }


    /*------------------------------------------ showTwo-----------------------------------------------*/

    /**
     * 显示alter框(两个按钮）
     *
     * @param msg
     */
    public void showTwo(String msg) {
        showTwo(msg, "", getmContext().getString(R.string.common_btn_ok), getmContext().getString(R.string.common_btn_cancel), true, null);
    }

    /**
     * 显示alter框(两个按钮)
     *
     * @param msg   内容
     * @param title 标题
     */
    public void showTwo(String msg, String title) {
        showTwo(msg, title, getmContext().getString(R.string.common_btn_ok), getmContext().getString(R.string.common_btn_cancel), true, null);
    }

    /**
     * 显示alter框(两个按钮)
     *
     * @param msg
     */
    public void showTwo(String msg, AlertBackLinstener alertBackLinstener) {
        showTwo(msg, "", getmContext().getString(R.string.common_btn_ok), getmContext().getString(R.string.common_btn_cancel), true, alertBackLinstener);
    }

    /**
     * 显示alter框(两个按钮)
     *
     * @param msg
     */
    public void showTwo(String msg, boolean cancelable, AlertBackLinstener alertBackLinstener) {
        showTwo(msg, "", getmContext().getString(R.string.common_btn_ok), getmContext().getString(R.string.common_btn_cancel), cancelable, alertBackLinstener);
    }

    /**
     * 显示alter框(两个按钮)
     *
     * @param msg   内容
     * @param title 标题
     */
    public void showTwo(String msg, String title, AlertBackLinstener alertBackLinstener) {
        showTwo(msg, title, getmContext().getString(R.string.common_btn_ok), getmContext().getString(R.string.common_btn_cancel), true, alertBackLinstener);
    }

    /**
     * 显示alter框(两个按钮）
     *
     * @param msg    内容
     * @param Ok
     * @param cancel
     */
    public void showTwo(String msg, String Ok, String cancel, AlertBackLinstener alertBackLinstener) {
        showTwo(msg, "", Ok, cancel, true, alertBackLinstener);
    }

    /**
     * 显示alter框(两个按钮）
     *
     * @param msg    内容
     * @param title  标题
     * @param Ok
     * @param cancel
     */
    public void showTwo(String msg, String title, String Ok, String cancel, AlertBackLinstener alertBackLinstener) {
        showTwo(msg, title, Ok, cancel, true, alertBackLinstener);
    }

    /**
     * 显示alter框(两个按钮）
     *
     * @param msg    内容
     * @param title  标题
     * @param Ok
     * @param cancel
     */
    public void showTwo(String msg, String title, String Ok, String cancel, boolean cancelable, AlertBackLinstener alertBackLinstener) {
        // Only one two-button dialog is kept. The positive button goes to leftBtn (code 2) and the
        // neutral button to rightBtn (code 3).
        this.alertBackLinstener = alertBackLinstener;
        if (alterTwoDialog != null && alterTwoDialog.isShowing()) {
            alterTwoDialog.hide();
            alterTwoDialog.dismiss();
        }
        try {
            alterTwoDialog = new MaterialDialog.Builder(getmContext())
                    .canceledOnTouchOutside(false)
                    .content(msg)
                    .title(title)
                    .cancelable(cancelable)
                    .positiveText(Ok)
                    .neutralText(cancel)
                    .titleColor(getmContext().getResources().getColor(R.color.c_333333))
                    .contentColor(getmContext().getResources().getColor(R.color.c_999999))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            mHandler.sendEmptyMessageDelayed(2, handlerTime);
                        }
                    }).onNeutral(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            mHandler.sendEmptyMessageDelayed(3, handlerTime);
                        }
                    }).show();
        } catch (Exception e) {
            // Any failure while building or showing posts the string event "needInitAlert" instead
            // of throwing, and no dialog is shown.
            EventBus.getDefault().post("needInitAlert");
        }
    }


    /**
     * 删除two alter
     */
    public void dismissTwoAlert() {
        // The field is cleared only when the dialog was still showing.
        if (null != alterTwoDialog && alterTwoDialog.isShowing()) {
            alterTwoDialog.dismiss();
            alterTwoDialog = null;
        }
    }
   /*------------------------------------------ showTwo  end-----------------------------------------------*/

    /**
     * 显示alter框(三个按钮,不支持title)
     *
     * @param msg           内容
     * @param OK            确定
     * @param middle        中间
     * @param cancel        取消
     * @param alterLinstner 回调
     */
    public void showThree(String msg, String OK, String middle, String cancel, AlertBackLinstener alterLinstner) {
        // Not stored in a field, so later calls never close it. Positive goes to leftBtn (2),
        // negative to middleBtn (4), neutral to rightBtn (3). No title is set.
        this.alertBackLinstener = alterLinstner;
        new MaterialDialog.Builder(getmContext())
                .canceledOnTouchOutside(false)
                .content(msg)
                .positiveText(OK)
                .negativeText(cancel)
                .neutralText(middle)
                .titleColor(getmContext().getResources().getColor(R.color.c_333333))
                .contentColor(getmContext().getResources().getColor(R.color.c_999999))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mHandler.sendEmptyMessageDelayed(2, handlerTime);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mHandler.sendEmptyMessageDelayed(4, handlerTime);
                    }
                }).onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mHandler.sendEmptyMessageDelayed(3, handlerTime);
                    }
                }).show();

    }

    /**
     * 显示alter框 输入框 回车可换行
     */
    public void showEdit(String msg, AlertBackLinstener alterLinstner) {
        showEdit(msg, "", getmContext().getString(R.string.common_btn_ok), getmContext().getString(R.string.common_btn_cancel), alterLinstner, -1, false, "");
    }


    /**
     * 显示alter框 输入框 回车可换行
     *
     * @param msg
     * @param title
     */
    public void showEdit(String msg, String title, AlertBackLinstener alterLinstner) {
        showEdit(msg, title, getmContext().getString(R.string.common_btn_ok), getmContext().getString(R.string.common_btn_cancel), alterLinstner, -1, false, "");
    }

    /**
     * 显示alter框 输入框 回车可换行
     *
     * @param msg
     * @param title
     */
    public void showEdit(String msg, String title, AlertBackLinstener alterLinstner, boolean isMultiLine) {
        showEdit(msg, title, getmContext().getString(R.string.common_btn_ok), getmContext().getString(R.string.common_btn_cancel), alterLinstner, -1, isMultiLine, "");
    }

    /**
     * 显示alter框 输入框 回车可换行
     *
     * @param msg
     * @param title
     */
    public void showEdit(String msg, String title, AlertBackLinstener alterLinstner, int length, boolean isMultiLine, String hint) {
        showEdit(msg, title, getmContext().getString(R.string.common_btn_ok), getmContext().getString(R.string.common_btn_cancel), alterLinstner, length, isMultiLine, hint);
    }

    private MaterialDialog editDialog = null;

    /**
     * 显示alter框 输入框 回车可换行
     *
     * @param msg
     * @param title
     */
    public void showEdit(String msg, String title, String ok, String cancel, AlertBackLinstener alterLinstner, int length, boolean isMultiLine, String hint) {
        this.alertBackLinstener = alterLinstner;
        // The editDialog field holds the most recent edit dialog from either showEdit or
        // showEditMini.
        this.alertBackLinstener = alterLinstner;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getmContext())
                .title(title)
                .content(msg)
                .inputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_PERSON_NAME |
                        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // Example: length 50 gives a limit of 50; -1 gives the default of 200. The minimum of 0
        // means empty input is also accepted.
        editDialog = builder.inputRange(0, length == -1 ? 200 : length, getmContext().getResources().getColor(R.color.color_cacaca))//长度限制
                .widgetColor(getmContext().getResources().getColor(R.color.color_cacaca))
                .contentColor(getmContext().getResources().getColor(R.color.c_333333))
                .canceledOnTouchOutside(false)
                .positiveText(cancel)
                .negativeText(ok)
                .alwaysCallInputCallback()
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        editDialog.dismiss();
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        Message message = new Message();
                        message.what = 5;
                        Bundle bundle = new Bundle();
                        bundle.putString("s", dialog.getInputEditText().getText().toString());
                        message.setData(bundle);
                        mHandler.sendMessageDelayed(message, handlerTime);
                    }
                })
                .input(hint, "", true, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // alwaysCallInputCallback makes this run on every change, so with no
                        // explicit length the counter is hidden again each time.
                        if (length == -1) {
                            dialog.findViewById(R.id.md_minMax).setVisibility(View.INVISIBLE);
                        }
                    }
                }).build();
        // With no explicit length the field gets 6 lines, top alignment and 18sp text, and the
        // counter starts hidden.
        if (length == -1) {
            View minMax = editDialog.findViewById(R.id.md_minMax);
            editDialog.getInputEditText().setLines(6);
            editDialog.getInputEditText().setGravity(Gravity.TOP);
            editDialog.getInputEditText().setTextSize(18);
            minMax.setVisibility(View.INVISIBLE);
        }
        // setFilters replaces the whole filter array. The input is hard-capped at the same number
        // as inputRange, so more than the limit can never be typed.
        editDialog.getInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(length == -1 ? 200 : length)});
        editDialog.show();

    }


    public void showEditMini(String msg, AlertBackLinstener alterLinstner) {
        showEditMini(msg, "", getmContext().getString(R.string.common_btn_ok), getmContext().getString(R.string.common_btn_cancel), alterLinstner, -1, false, "");
    }


    /**
     * 显示alter框 输入框
     *
     * @param msg
     * @param title
     */
    public void showEditMini(String msg, String title, AlertBackLinstener alterLinstner) {
        showEditMini(msg, title, getmContext().getString(R.string.common_btn_ok), getmContext().getString(R.string.common_btn_cancel), alterLinstner, -1, false, "");
    }

    /**
     * 显示alter框 输入框
     *
     * @param msg
     * @param title
     */
    public void showEditMini(String msg, String title, AlertBackLinstener alterLinstner, boolean isMultiLine) {
        showEditMini(msg, title, getmContext().getString(R.string.common_btn_ok), getmContext().getString(R.string.common_btn_cancel), alterLinstner, -1, isMultiLine, "");
    }

    /**
     * 显示alter框 输入框
     *
     * @param msg
     * @param title
     */
    public void showEditMini(String msg, String title, AlertBackLinstener alterLinstner, int length, boolean isMultiLine, String hint) {
        showEditMini(msg, title, getmContext().getString(R.string.common_btn_ok), getmContext().getString(R.string.common_btn_cancel), alterLinstner, length, isMultiLine, hint);
    }

    /**
     * 显示alter框 输入框
     *
     * @param msg
     * @param title
     */
    public void showEditMini(String msg, String title, String ok, String cancel, AlertBackLinstener alterLinstner, int length, boolean isMultiLine, String hint) {
        this.alertBackLinstener = alterLinstner;
        editDialog = new MaterialDialog.Builder(getmContext())
                .title(title)
                .content(msg)
                .inputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_PERSON_NAME |
                        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)

                .inputRange(0, length == -1 ? 200 : length, getmContext().getResources().getColor(R.color.color_cacaca))//长度限制
                .widgetColor(getmContext().getResources().getColor(R.color.color_cacaca))
                .contentColor(getmContext().getResources().getColor(R.color.c_333333))
                .canceledOnTouchOutside(false)
                .positiveText(cancel)
                .negativeText(ok)
                .alwaysCallInputCallback()
                .onPositive(((dialog, which) -> dialog.dismiss()))
                .onNegative(((dialog, which) -> {
                    Message message = new Message();
                    message.what = 5;
                    Bundle bundle = new Bundle();
                    bundle.putString("s", dialog.getInputEditText().getText().toString());
                    message.setData(bundle);
                    mHandler.sendMessageDelayed(message, handlerTime);
                    // Dismissed here explicitly after the text has been copied into the message
                    // bundle, so the text is read before the dialog closes.
                    dialog.dismiss();
                }))
                .input(hint, "", true, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (length == -1) {
                            dialog.findViewById(R.id.md_minMax).setVisibility(View.INVISIBLE);
                        }
                    }
                })
                .build();
        // The cap matches the inputRange maximum above, for example 200 when length is -1.
        editDialog.getInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(length != -1 ? length : 200)});
        if (length == -1) {
            editDialog.findViewById(R.id.md_minMax).setVisibility(View.INVISIBLE);
        }
        editDialog.getInputEditText().setTextSize(18);
        editDialog.show();

    }


    public static final int res = 0x00FFFF;
    private LoadingDialog loadingDialog = null;

    /**
     * 加载数据显示的dialog
     */
    public void showDialog() {
        // On cancel, a cancel event is posted that identifies the context by its toString() value.
        showDialog(dialog -> {
            Log.w("取消请求:" + mContext.toString());
            EventBus.getDefault().post(new EventCancelHttp(mContext.toString()));
        });
    }


    /**
     * 显示全局loading
     */
    public void showDialog(DialogInterface.OnCancelListener onCancelListener) {
        try {
            // Does nothing before init, or while the dialog is already showing, and in that case
            // the earlier cancel listener stays in place.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.setOnCancelListener(onCancelListener);
                loadingDialog.show();
            }
        } catch (Exception e) {
            Log.e(e.getMessage());
        }
    }

    /**
     * 隐藏dialog
     */
    public void hideDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                // dismiss does not trigger the cancel listener, so hiding never posts a cancel
                // event. The listener is cleared so the closed dialog no longer refers to it.
                loadingDialog.setOnCancelListener(null);
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e(e.getMessage());
        }
    }


    /**
     * 设置加载框文字
     */
    public void setDialogText(String msg) {
        // Ignored until init has created the loading dialog.
        if (loadingDialog != null) {
            loadingDialog.setText(msg);
        }
    }


}
