/*
 * Help screen that shows its layout, colours its title bar with AppContext.title_bar_color and
 * closes from its own back button. It reads no extras and returns no result.
 */
package com.zalterix.sdk.xuanke.activity;

import android.os.Bundle;
import android.view.View;

import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.data.AppContext;

/**
 * Help of the reprint screen ({@link NetWorkReprintActivity}, "copy address"): tells how to copy
 * the address of an article to reprint. Back closes it.
 */
public class NetWorkReprintAssistActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_reprint_assist_xk_yxtsdk);
        findViewById(R.id.reprint_assist_title_bar).setBackgroundColor(AppContext.title_bar_color);
        findViewById(R.id.reprint_assist_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
