/*
 * Reads and writes per-user flags in LocalDataTool, each key being a fixed prefix plus the
 * signed-in user's id, so users on one device keep separate settings. The switch writes voiceOpen
 * on every change. The guide stays visible until xiaolesetting is true, and its click is handled
 * by VoiceSettingActivityOnCreateListener.
 */
package com.zenletix.module.voicehelper;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.zenletix.R;
import com.zenletix.activity.VoiceSettingActivityOnCreateListener;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;

/**
 * The voice assistant's settings, opened from its pop-up: voice wake-up on or off for the signed-in
 * user (the main screen listens for the wake word while it is on), and a guide shown on the first
 * visit until it is tapped away.
 */
public class VoiceSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_setting);
        setToolbarTitle(getString(R.string.voice_setting_title));
        showBackImg();
        // Read once and used by both keys below: user id 42 gives voiceOpen42 and xiaolesetting42.
        final String userId = ZenletixDbUtils.getInstance().getUserId();

        CompoundButton wakeup = findViewById(R.id.voice_wakeup_switch);
        // The stored state is set before the listener is attached, so loading it does not write it
        // back.
        wakeup.setChecked(LocalDataTool.getInstance().getBoolean("voiceOpen" + userId));
        wakeup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LocalDataTool.getInstance().putBoolean("voiceOpen" + userId, isChecked);
            }
        });

        final View guide = findViewById(R.id.xiaolexiaoleguide);
        guide.setVisibility(LocalDataTool.getInstance().getBoolean("xiaolesetting" + userId) ? View.GONE : View.VISIBLE);
        guide.setOnClickListener(new VoiceSettingActivityOnCreateListener(this));
    }

    @Override
    public void backImgClick(String tag) {
        finish();
    }
}
