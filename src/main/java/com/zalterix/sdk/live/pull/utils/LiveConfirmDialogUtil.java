package com.zalterix.sdk.live.pull.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.sdk.live.pull.R;
import com.zalterix.sdk.ui.pickerview.listener.CallBackListener;

/**
 * A confirm dialog with a title, a content text and up to two buttons. getInstance builds a new
 * one on every call and overwrites the static reference, so the deprecated showConfirm acts on
 * the newest instance, not always on this one.
 */
@NBSInstrumented
public class LiveConfirmDialogUtil extends Dialog implements View.OnClickListener {
    private LinearLayout layout_5;
    private Button confirmBtn;
    private Button cancelBtn;
    private TextView titleTV;
    private TextView contentTV;
    private static LiveConfirmDialogUtil dialog = null;
    private Context context;
    private String title;
    private String content;
    private String[] btnName;
    private CallBackListener callBackListener;

    /**
     * 构造函数
     */
    public LiveConfirmDialogUtil(Context context) {
        super(context, R.style.sdk_live_dialog_style);
        this.context = context;
    }

    /**
     * Synchronizing only guards the assignment. Each call still replaces the shared instance, so a
     * later getInstance makes earlier references stale.
     */
    private synchronized static void syncInit(Context context) {
        dialog = new LiveConfirmDialogUtil(context);
    }

    public static LiveConfirmDialogUtil getInstance(Context context) {
        syncInit(context);
        return dialog;
    }

    /**
     * Values are read only in onCreate, which runs once on the first show. Calling this after the
     * dialog was first shown does not update the visible texts.
     */
    public void setParam(String title, String content, String[] btnName) {
        this.title = title;
        this.content = content;
        this.btnName = btnName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zalterix.sdk.ui.R.layout.confirm_dialog);
        // On a portrait screen the dialog is three quarters of the width. On landscape it is three
        // quarters of the height, so it keeps a similar size. For example, 1080x1920 gives 810 in
        // portrait, and 1920x1080 gives 810 in landscape.
        int widit = context.getResources().getDisplayMetrics().widthPixels;
        layout_5 = (LinearLayout) findViewById(R.id.layout);
        // The cast assumes the layout root's parent is a FrameLayout. Another parent type throws
        // ClassCastException.
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) layout_5.getLayoutParams();
        int height = context.getResources().getDisplayMetrics().heightPixels;
        int mCurrentOrientation = getContext().getResources().getConfiguration().orientation;
        if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            linearParams.width = widit * 3 / 4;
        } else if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            linearParams.width = height * 3 / 4;
        }
        linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layout_5.setLayoutParams(linearParams);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
        cancelBtn = (Button) findViewById(R.id.cancel_btn);
        titleTV = (TextView) findViewById(R.id.title_tv);
        contentTV = (TextView) findViewById(R.id.content_tv);
        confirmBtn.setTextColor(Color.parseColor("#1e90ff"));
        cancelBtn.setTextColor(Color.parseColor("#1e90ff"));

        // TextUtils.isEmpty treats both null and "" as absent, and the view is then hidden.
        if (TextUtils.isEmpty(title)) {
            titleTV.setVisibility(View.GONE);
        } else {
            titleTV.setVisibility(View.VISIBLE);
            titleTV.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            contentTV.setVisibility(View.GONE);
        } else {
            contentTV.setVisibility(View.VISIBLE);
            contentTV.setText(content);
        }

        // One name shows only the cancel button, labeled with it. Two names label cancel then
        // confirm. Null or empty hides both. Three or more keep the layout's default labels.
        if (btnName != null && btnName.length > 0) {
            if (btnName.length == 1) {
                cancelBtn.setText(btnName[0]);
                confirmBtn.setVisibility(View.GONE);
            } else if (btnName.length == 2) {
                cancelBtn.setText(btnName[0]);
                confirmBtn.setText(btnName[1]);
            }
        } else {
            cancelBtn.setVisibility(View.GONE);
            confirmBtn.setVisibility(View.GONE);
        }

        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();
        // The callback is set by showConfirm before any button appears. A null listener is
        // skipped and the dialog is only dismissed.
        if (i == R.id.confirm_btn) {
            if (callBackListener != null) {
                callBackListener.onSuccess();
            }
            dismiss();

        } else if (i == R.id.cancel_btn) {
            if (callBackListener != null) {
                callBackListener.onFailure();
            }
            dismiss();

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Deprecated
    public Dialog showConfirm(String title, String content, String[] btnName, final CallBackListener callBackListener) {
        setParam(title, content, btnName);
        this.callBackListener = callBackListener;
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * setCanceledOnTouchOutside is applied before the visible check, so it affects a dialog that
     * is already showing too.
     */
    public Dialog showConfirm(String title, String content, String[] btnName, boolean OutsideCancel, final CallBackListener callBackListener) {
        setParam(title, content, btnName);
        this.callBackListener = callBackListener;
        setCanceledOnTouchOutside(OutsideCancel);
        if (isShowing()) {
            dismiss();
        }
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // The back key (and every other key) is consumed unless the listener allows going
                // back. With a null listener, keys are always swallowed.
                if ((callBackListener != null) && callBackListener.isCanKeyBack()) {
                    return false;
                } else {
                    return true;
                }
            }
        });
        show();
        return this;
    }

}
