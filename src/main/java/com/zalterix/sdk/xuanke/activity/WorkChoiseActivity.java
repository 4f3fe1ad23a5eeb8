package com.zalterix.sdk.xuanke.activity;

import android.app.Activity;

import com.zalterix.sdk.xuanke.bean.DaXueWorkInterface;
import com.zalterix.sdk.xuanke.data.AppContext;

/**
 * Where the host hooks into the making of works: the callback set here hears of each work the
 * xuanke editors publish (see AppContext.daXueWorkInterface).
 */
public class WorkChoiseActivity extends Activity {

    private static WorkChoiseActivity instance;

    public static synchronized WorkChoiseActivity getInstance() {
        if (instance == null) {
            instance = new WorkChoiseActivity();
        }
        return instance;
    }

    public void setInterface(DaXueWorkInterface daXueWorkInterface) {
        AppContext.daXueWorkInterface = daXueWorkInterface;
    }
}
