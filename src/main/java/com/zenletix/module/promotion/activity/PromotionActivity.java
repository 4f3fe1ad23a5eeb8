/*
 * Shows a promotion notice built only from the starting Intent's extras orgName, levelName and
 * shareUrl. The level name is formatted into the promotion_level string. The share button hands
 * shareUrl to OpenMedia.loadOut when it isn't empty. Both buttons then finish the activity.
 */
package com.zenletix.module.promotion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zalterix.base.frame.utils.Utils;

/**
 * Congratulates the user on a promotion (NewMainPresenter.getPromotionDetailInfo): the new level
 * ("levelName") in the organisation ("orgName"); "share" opens the promotion's share page
 * ("shareUrl"), "close" leaves.
 */
public class PromotionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_promotion_org)).setText(intent.getStringExtra("orgName"));
        ((TextView) findViewById(R.id.tv_promotion_level)).setText(getString(R.string.promotion_level, intent.getStringExtra("levelName")));
        // Read once here and captured by the click lambda below.
        String shareUrl = intent.getStringExtra("shareUrl");
        findViewById(R.id.tv_promotion_share).setOnClickListener(v -> {
            if (!Utils.isEmpty(shareUrl)) {
                OpenMedia.loadOut(shareUrl, getString(R.string.promotion_share));
            }
            // Runs whether or not there was a link, so tapping share without a shareUrl acts the
            // same as close.
            finish();
        });
        findViewById(R.id.tv_promotion_close).setOnClickListener(v -> finish());
    }
}
