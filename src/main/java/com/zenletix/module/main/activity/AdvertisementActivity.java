/*
 * Shows the ad picture with Glide, arms a main-thread timer that closes the screen, and wires up
 * the skip button and the tap. Every exit goes through finish, so onDestroy is the one place that
 * clears the timer and posts the closing event.
 */
package com.zenletix.module.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zalterix.base.frame.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The organisation's start-up advertisement over the main screen: its picture ("url", a cached
 * file or the remote address) for "showTime" seconds (3 when not given), a skip button, and a tap
 * that opens its link ("linkurl", titled "title"). When it closes it tells the main screen, which
 * holds its tips back meanwhile.
 */
public class AdvertisementActivity extends AppCompatActivity {

    /**
     * Bound to the main looper so the delayed finish runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        Intent intent = getIntent();
        ImageView image = findViewById(R.id.iv_advertisement);
        Glide.with(this).load(intent.getStringExtra("url")).into(image);
        String linkUrl = intent.getStringExtra("linkurl");
        image.setOnClickListener(v -> {
            // Without a link the tap does nothing and the ad stays until skip or the timer.
            if (!Utils.isEmpty(linkUrl)) {
                OpenMedia.loadOut(linkUrl, intent.getStringExtra("title"));
                finish();
            }
        });
        findViewById(R.id.tv_advertisement_skip).setOnClickListener(v -> finish());
        int seconds = Utils.isInteger(intent.getStringExtra("showTime")) ? Integer.parseInt(intent.getStringExtra("showTime").trim()) : 3;
        // The long multiplication avoids int overflow; showTime "5" gives 5000 ms, and a missing
        // or non-numeric value gives 3000 ms.
        handler.postDelayed(this::finish, seconds * 1000L);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Posted as a plain String after super.onDestroy; EventBus delivers it to every String
        // subscriber, which must compare this exact text.
        EventBus.getDefault().post("Intent广告销毁完了");
    }
}
