/*
 * Gives an Activity a coloured status bar: it sets the window's translucent-status flag on KitKat
 * and later, then has SystemBarTintManager paint the status bar area with a colour resource.
 * offStatus clears the flag and turns the tint off again. Each call makes its own
 * SystemBarTintManager, so nothing is shared between calls except the Activity held by the
 * instance.
 */
package com.zalterix.base.frame.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉进页面的步骤     1.先设置沉进 setStatusbars()    2.在oncreaterview中给paddingtop设置状态栏高度
 */

public class ChenJinModule {
    private Activity mContext;

    public ChenJinModule(Activity activity) {
        mContext = activity;
    }

    /**
     * backgroud is a resource id passed to setStatusBarTintResource; on versions before KitKat the
     * flag step is skipped, but tinting is still requested.
     */
    public void setStatusbars(int backgroud) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(mContext);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(backgroud); // 自定义颜色
        tintManager.setStatusBarDarkMode(false, mContext);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = mContext.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void offStatus() {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(false);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(mContext);
        tintManager.setStatusBarTintEnabled(false);
    }
}
