package com.zenletix.util;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

/**
 * Countdown for a button: it stays unclickable while ticking and shows the remaining seconds.
 */
public class TimeUtils extends CountDownTimer {

    /**
     * Shared holder; this class never assigns it.
     */
    public static TimeUtils timeUtils = null;
    private View view;
    private String content;

    public TimeUtils(long millisInFuture, long countDownInterval, View v,String content) {
        super(millisInFuture, countDownInterval);
        this.view=v;
        this.content=content;
    }

    @Override
    public void onFinish() {
        if (view instanceof Button) {
            Button tv= (Button) view;
            // Only a Button gets its label restored; other views are just re-enabled.
            tv.setText(content);
        }
        view.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setClickable(false);
        if (view instanceof Button) {
            Button tv= (Button) view;
            // Integer division rounds down, e.g. 59500 ms shows "(59s)".
            tv.setText("(" +millisUntilFinished  /1000+"s" +")");
        }
    }
}
