/*
 * Shows the meeting module's list layout and takes its title from the launching intent.
 */
package com.zenletix.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.zenletix.R;

/**
 * The meetings screen opened from a menu entry: the meeting list of the meeting module, under
 * the entry's name ("title") or the default meetings title.
 */
public class MeetingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_main);
        String title = getIntent().getStringExtra("title");
        // A missing or an empty "title" extra both fall back to the default meetings title.
        if (TextUtils.isEmpty(title)) {
            setTitle(R.string.common_title_zoom);
        } else {
            setTitle(title);
        }
    }
}
