package com.zalterix.sdk.xuanke.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.xuanke.R;

/**
 * Three-button dialog. Each button calls the matching listener method and then dismisses the
 * dialog.
 */
public class SaveOrDeleteUtil extends Dialog implements View.OnClickListener {
    private Context context;
    private Button saveBtn, deleteBtn, cancelBtn;
    private CallBackListener callBackListener;
    private static SaveOrDeleteUtil dialog;
    private String title;
    private String content;
    private String[] btnName;
    private TextView titleTV, contentTV;
    private LinearLayout layout;

    public SaveOrDeleteUtil(Context context) {
        super(context, R.style.sdk_ui_dialog_mystyle);
        this.context = context;
    }

    private synchronized static void syncInit(Context context) {
        dialog = new SaveOrDeleteUtil(context);
    }

    /**
     * Builds a new dialog on every call and replaces the static reference.
     */
    public static SaveOrDeleteUtil getInstance(Context context) {
        syncInit(context);
        return dialog;
    }

    public void setParam(String title, String content, String[] btnName) {
        this.title = title;
        this.content = content;
        this.btnName = btnName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_delete_dialog_xk_yxtsdk);

        // The panel is three quarters of the screen width; for example, 1080 px gives 810. The
        // cast requires the layout's parent to be a FrameLayout.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;

        layout = (LinearLayout) findViewById(R.id.layout);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layout.getLayoutParams();
        lp.width=width*3/4;
        lp.height=FrameLayout.LayoutParams.WRAP_CONTENT;
        layout.setLayoutParams(lp);
        saveBtn = (Button) findViewById(R.id.save_btn);
        deleteBtn = (Button) findViewById(R.id.delete_btn);
        cancelBtn = (Button) findViewById(R.id.cancel_btn);

        titleTV = (TextView) findViewById(R.id.title_tv);
        contentTV = (TextView) findViewById(R.id.content_tv);

        saveBtn.setTextColor(0xFF1E90FF);
        deleteBtn.setTextColor(0xFF1E90FF);
        cancelBtn.setTextColor(0xFF1E90FF);

        // Title and content are applied only here, on first creation, so they must be set before
        // the first show.
        titleTV.setText(title);
        contentTV.setText(content);

        saveBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int viewId = v.getId();
        if (viewId == R.id.save_btn) {
            // A listener must already be set through showConfirm, or this click has nothing to
            // call.
            callBackListener.onSave();
            dismiss();
        } else if (viewId == R.id.delete_btn) {
            callBackListener.onDelete();
            dismiss();
        } else if (viewId == R.id.cancel_btn) {
            callBackListener.onCancel();
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void showConfirm(String title, String content, CallBackListener listener) {
        // Keeps the existing btnName. Only title and content change.
        setParam(title, content, btnName);
        this.callBackListener = listener;
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        show();
    }
}
