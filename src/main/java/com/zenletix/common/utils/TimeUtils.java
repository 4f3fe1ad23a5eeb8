package com.zenletix.common.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 倒计时
 */

public class TimeUtils extends CountDownTimer {

    private View view;
    private String content;

    /**
     * Makes view unclickable for totalTime ms. On a Button it shows the remaining whole seconds,
     * truncated: 59500 ms left shows "(59s)". onFinish puts content back and makes the view
     * clickable again. view may be null.
     */
    public TimeUtils(long totalTime, long secondTime, View view, String content) {
        super(totalTime, secondTime);
        this.view = view;
        this.content = content;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (view != null) {
            view.setClickable(false);
            if (view instanceof Button) {
                TextView textView = (TextView) view;
                textView.setText("(" + millisUntilFinished / 1000 + "s)");
            }
        }
    }

    @Override
    public void onFinish() {
        if (view != null) {
            if (view instanceof Button) {
                TextView textView = (TextView) view;
                textView.setText(content);
            }
            view.setClickable(true);
        }

    }
}
