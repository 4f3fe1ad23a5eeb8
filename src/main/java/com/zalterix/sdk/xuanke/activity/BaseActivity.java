/*
 * Base screen for xuanke activities that only colours the status bar with
 * AppContext.status_bar_color when each one is created.
 */
package com.zalterix.sdk.xuanke.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.zalterix.sdk.xuanke.data.AppContext;

/**
 * Plain base of xuanke screens that draw their own title bar (unlike BaseFragmentActivity, which
 * adds the toolbar): it only tints the status bar with the host's colour.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from Lollipop on; older systems keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Without this flag the window would not draw the status bar background, so the colour
            // would not show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(AppContext.status_bar_color);
        }
    }
}
