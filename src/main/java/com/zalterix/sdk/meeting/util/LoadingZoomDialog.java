/*
 * Dialog built from the meeting_dialog_loading layout in a themed style; setText is the only way
 * to show a message on it.
 */
package com.zalterix.sdk.meeting.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalterix.sdk.meeting.R;

/**
 * The meeting screens' waiting dialog: a spinner and an optional message.
 */
public class LoadingZoomDialog extends Dialog {
    private final TextView mTextView;

    public LoadingZoomDialog(Context context) {
        super(context, R.style.meeting_loading_dialog);
        // setContentView must run before findViewById, or the message view would not be found.
        setContentView(R.layout.meeting_dialog_loading);
        mTextView = (TextView) findViewById(R.id.tv_meeting_loading_message);
    }

    public void setText(String text) {
        mTextView.setText(text);
        mTextView.setVisibility(View.VISIBLE);
    }
}
