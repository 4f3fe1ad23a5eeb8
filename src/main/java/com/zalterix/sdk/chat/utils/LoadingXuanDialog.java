package com.zalterix.sdk.chat.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalterix.sdk.chat.R;

public class LoadingXuanDialog extends Dialog {

    private TextView mTextView;
    private ProgressBar progressBar;

    public LoadingXuanDialog(Context context) {

        // The dialog style and layout must define message_xk and progress_xk, which are looked up
        // right after.
        super(context, R.style.DialogXuanKe);

        setContentView(R.layout.dialog_loading_xk_yxtsdk);

        mTextView = ((TextView) findViewById(R.id.message_xk));

        progressBar = (ProgressBar) findViewById(R.id.progress_xk);

        // Values passed to setProgress are read against this 0 to 100 range.
        progressBar.setMax(100);
    }

    public void setText(String text) {

        // The message view becomes visible only once text is set.
        if (mTextView != null) {

            mTextView.setText(text);

            mTextView.setVisibility(View.VISIBLE);
        }
    }

    public void setText(int resId) {

        if (mTextView != null) {

            mTextView.setText(resId);
            mTextView.setVisibility(View.VISIBLE);
        }
    }

    public void setProgress(int progress) {

        // Unlike setText, this has no null check on the view.
        progressBar.setProgress(progress);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // ACTION_DOWN is consumed here without reaching Dialog's default handling; other actions
        // still go to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            return false;
        }

        return super.onTouchEvent(event);
    }
}
