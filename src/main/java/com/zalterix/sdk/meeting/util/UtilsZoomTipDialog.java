package com.zalterix.sdk.meeting.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.meeting.R;

public class UtilsZoomTipDialog {
    private static final String TAG =  UtilsZoomTipDialog.class.getName();
    private static Dialog loadingDialog;
    /**
     * Shared by every select dialog. 1 means radio_btn_1 is checked and 2 means any other choice.
     * Two select dialogs open at once would overwrite each other's value.
     */
    private  static int selectlabel = 1;

    private static void show(){
        try {
            // Shows only when not already visible, so repeated calls do nothing. An
            // IllegalArgumentException is logged instead of thrown.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (IllegalArgumentException e) {
            Log.w(TAG,"show progressdialog ",e);
        }
    }

    public static void dismissProgressDialog(){
        try {
            // Dismisses only a visible dialog. An IllegalArgumentException, as when the window is
            // already detached, is logged and swallowed.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            Log.w(TAG,"dismiss progressdialog", e);
        }
    }

    /**
     * position carries selectlabel, which is 1 or 2. This class always passes null for o.
     */
    public static interface DialogOnClickListenerCallBack{
        void clickBack(View v, int position,String o);
    }

    /**
     * 个人会议开始会议提醒弹出框
     * @param instance          上下文
     * @param leftListener      点击事件
     * @param rightListener     点击事件
     * @param leftButton        左边按钮文本
     * @param rightButotn       右边按钮文本
     * @param message           弹窗内容
     */
    public static void showPromptDialog(final Activity instance, final View.OnClickListener leftListener, final View.OnClickListener rightListener,String leftButton,String rightButotn, String message) {
        final AlertDialog dialogg = new AlertDialog.Builder(instance).create();
        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown, which would replace content set earlier.
        dialogg.show();
        Window window = dialogg.getWindow();
        window.setBackgroundDrawableResource(R.color.meeting_transparent);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.meeting_transparent);
        window.setGravity(Gravity.CENTER);
        // Neither back nor an outside touch closes this dialog, so it closes only through one of
        // its two buttons.
        dialogg.setCanceledOnTouchOutside(false);
        dialogg.setCancelable(false);
        window.setContentView(R.layout.huiyi_dialog);
        ((TextView)window.findViewById(R.id.message)).setText(message);
        ((TextView)window.findViewById(R.id.leftbutton)).setText(leftButton);
        ((TextView)window.findViewById(R.id.rightbutton)).setText(rightButotn);
        ((TextView)window.findViewById(R.id.leftbutton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the caller's listener runs. A null listener
                // throws here after the dialog has already closed.
                dialogg.dismiss();
                leftListener.onClick(v);
            }
        });
        ((TextView)window.findViewById(R.id.rightbutton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogg.dismiss();
                rightListener.onClick(v);
            }
        });
    }

    /**
     * 会议群成员绑定手机号提示框
     * @param instance          上下文
     * @param listener          点击事件
     * @param iiknow            点击事件按钮文字
     * @param message           弹窗内容
     */
    public static void showBindDialog(final Activity instance, final View.OnClickListener listener,String iiknow,String message) {
        final AlertDialog dialogg = new AlertDialog.Builder(instance).create();
        dialogg.show();
        // No size or gravity is set, so the window keeps its defaults. Back closes it without
        // calling listener.
        Window window = dialogg.getWindow();
        window.setBackgroundDrawableResource(R.color.meeting_transparent);
        window.setContentView(R.layout.huiyi_bindmobiel_dialog);
        ((TextView)window.findViewById(R.id.i_know)).setText(iiknow);
        ((TextView)window.findViewById(R.id.message1)).setText(message);
        ((TextView)window.findViewById(R.id.i_know)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogg.dismiss();
                listener.onClick(v);
            }
        });
    }

    /**
     * 群会议(会议管理)通知全员参会/关注会议提示框
     * @param instance          上下文
     * @param leftListener      点击事件
     * @param rightListener     点击事件
     * @param leftButton        左边按钮文字
     * @param rightButton       右边按钮文字
     * @param message           弹窗内容
     */
    public static void showCommonMeetingDialog(final Context instance, final View.OnClickListener leftListener,final View.OnClickListener rightListener,String leftButton,String rightButton, String message) {
        final AlertDialog dialogg = new AlertDialog.Builder(instance).create();
        dialogg.show();
        Window window = dialogg.getWindow();
        window.setBackgroundDrawableResource(R.color.meeting_transparent);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // Back and an outside touch both close this dialog without calling either listener.
        dialogg.setCanceledOnTouchOutside(true);
        dialogg.setCancelable(true);
        window.setContentView(R.layout.huiyi_dialog);
        ((TextView)window.findViewById(R.id.message)).setText(message);
        ((TextView)window.findViewById(R.id.leftbutton)).setText(leftButton);
        ((TextView)window.findViewById(R.id.rightbutton)).setText(rightButton);
        ((TextView)window.findViewById(R.id.leftbutton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogg.dismiss();
                leftListener.onClick(v);
            }
        });
        ((TextView)window.findViewById(R.id.rightbutton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogg.dismiss();
                rightListener.onClick(v);
            }
        });

    }

    /**
     * 通用提示弹窗
     * @param instance          上下文
     * @param leftListener      点击事件
     * @param rightListener     点击事件
     * @param leftButton        左边按钮文字
     * @param rightButton       右边按钮文字
     * @param message           弹窗内容
     */
    public static void showMyCommonMeetingDialog(final Context instance, final View.OnClickListener leftListener,final View.OnClickListener rightListener,String leftButton,String rightButton, String message) {
        final AlertDialog dialogg = new AlertDialog.Builder(instance).create();
        dialogg.show();
        Window window = dialogg.getWindow();
        window.setBackgroundDrawableResource(R.color.meeting_transparent);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // Back closes this dialog without calling a listener, but an outside touch does not.
        dialogg.setCanceledOnTouchOutside(false);
        dialogg.setCancelable(true);
        window.setContentView(R.layout.huiyi_dialog);
        ((TextView)window.findViewById(R.id.message)).setText(message);
        ((TextView)window.findViewById(R.id.leftbutton)).setText(leftButton);
        ((TextView)window.findViewById(R.id.rightbutton)).setText(rightButton);
        ((TextView)window.findViewById(R.id.leftbutton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogg.dismiss();
                leftListener.onClick(v);
            }
        });
        ((TextView)window.findViewById(R.id.rightbutton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogg.dismiss();
                rightListener.onClick(v);
            }
        });

    }

    /**
     * 只有1个按钮的提示弹窗
     * @param instance          上下文
     * @param listener          点击事件
     * @param buttonText        按钮文字
     * @param message           弹窗内容
     */
    public static void showCommonMeetingDialog2(final Context instance, final View.OnClickListener listener,String buttonText, String message) {
        final AlertDialog dialog = new AlertDialog.Builder(instance).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.meeting_transparent);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        window.setContentView(R.layout.huiyi_dialog);
        ((TextView)window.findViewById(R.id.message)).setText(message);
        ((TextView)window.findViewById(R.id.leftbutton)).setText(buttonText);
        ((TextView)window.findViewById(R.id.rightbutton)).setVisibility(View.GONE);
        ((TextView)window.findViewById(R.id.leftbutton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });

    }

    /**
     * 群会议通知人员选择弹窗
     * @param instance          上下文
     * @param leftListener      回调点击事件
     * @param rightListener     回调点击事件
     * @param leftButton        左边按钮文本
     * @param rightButotn       右边按钮文本
     * @param message           弹窗内容
     */
    public static void showCommonMeetingSelectDialog(final Context instance, final DialogOnClickListenerCallBack leftListener, final DialogOnClickListenerCallBack rightListener, String leftButton, String rightButotn, String message) {
        // The dialog cannot be cancelled. The radio choice made before a button press goes to that
        // button's callback.
        final AlertDialog dialog = new AlertDialog.Builder(instance).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.meeting_transparent);

        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        window.setContentView(R.layout.huiyi_select_dialog);
        TextView messageView = (TextView) window.findViewById(R.id.message);
        // Reset here because the radio listener is attached only after radio_btn_1 is checked, so
        // that first check never reaches it. Without this reset, the value left by an earlier
        // dialog would carry over.
        selectlabel =1;
        RadioGroup radioGroup = (RadioGroup) window.findViewById(R.id.radiogroup);
        RadioButton radioButton_1 = (RadioButton) window.findViewById(R.id.radio_btn_1);
        radioButton_1.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id counts as 2, including -1 when the group is cleared.
                if(checkedId== R.id.radio_btn_1){
                    selectlabel = 1;
                }else{
                    selectlabel = 2;
                }
            }
        });

        messageView.setText(message);
        ((TextView) window.findViewById(R.id.leftbutton)).setText(leftButton);
        ((TextView) window.findViewById(R.id.rightbutton)).setText(rightButotn);
        ((TextView) window.findViewById(R.id.leftbutton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                leftListener.clickBack(v,selectlabel,null);
            }
        });
        ((TextView) window.findViewById(R.id.rightbutton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                rightListener.clickBack(v,selectlabel,null);
                // Logging runs after the callback and reads the same selectlabel. 1 logs
                // modify_notify_concern; anything else logs modify_notify_all. The left button
                // logs nothing.
                if(selectlabel==1) {
                    UtilsCommon.logInfoUp(instance, MeetingLogActionEnum.modify_notify_concern.positionid, MeetingLogActionEnum.modify_notify_concern.positionid, "", MeetingLogActionEnum.modify_notify_concern.method, MeetingLogActionEnum.modify_notify_concern.logtitle, MeetingLogActionEnum.modify_notify_concern.logcontent,MeetingLogActionEnum.modify_notify_concern.description);
                }else {
                    UtilsCommon.logInfoUp(instance, MeetingLogActionEnum.modify_notify_all.positionid, MeetingLogActionEnum.modify_notify_all.positionid, "", MeetingLogActionEnum.modify_notify_all.method, MeetingLogActionEnum.modify_notify_all.logtitle, MeetingLogActionEnum.modify_notify_all.logcontent,MeetingLogActionEnum.modify_notify_all.description);
                }
            }
        });
    }
}
