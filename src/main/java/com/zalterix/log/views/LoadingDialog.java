package com.zalterix.log.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.zalterix.log.R;

/**
 * The modal "loading" box: a spinner and, once set, a message.
 */
public class LoadingDialog extends Dialog {

    private final TextView mTextView;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.log_loading_dialog);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
        mTextView = findViewById(R.id.log_loading_msg);
    }

    public void setText(String text) {
        mTextView.setText(text);
        mTextView.setVisibility(View.VISIBLE);
    }

    /** Shows how far a long task (an upload) has come, in percent. */
    public void setProgress(int percent) {
        setText(percent + "%");
    }

    public void setText(int res) {
        mTextView.setText(res);
        mTextView.setVisibility(View.VISIBLE);
    }
}
