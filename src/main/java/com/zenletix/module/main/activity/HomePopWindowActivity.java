/*
 * show packs the pop-up's picture, link and knowledge fields into intent extras and starts the
 * screen; onCreate reads them back, loads the picture and wires the close and picture taps. Every
 * tap on the picture closes the pop-up, whether or not anything was opened.
 */
package com.zenletix.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.databinding.ActivityHomePopWindowBinding;
import com.zalterix.base.frame.utils.Utils;

/**
 * The organisation's home pop-up (NewMainPresenter decides when): its picture, a close button; a
 * tap on the picture opens the knowledge item it names, else its link, and closes the pop-up.
 */
public class HomePopWindowActivity extends AppCompatActivity {

    public static void show(Context context, String imgUrl, String linkUrl, String linkTargetId, String knowledgeType, String fileType) {
        Intent intent = new Intent(context, HomePopWindowActivity.class);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("linkUrl", linkUrl);
        intent.putExtra("linkTargetId", linkTargetId);
        intent.putExtra("knowledgeType", knowledgeType);
        intent.putExtra("fileType", fileType);
        // Starting an activity from a non-Activity context requires a new task, and Android throws
        // otherwise.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHomePopWindowBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_home_pop_window);
        Intent intent = getIntent();
        Glide.with(this).load(intent.getStringExtra("imgUrl")).into(binding.imgPopWindow);
        binding.imgClose.setOnClickListener(v -> finish());
        binding.imgPopWindow.setOnClickListener(v -> {
            String linkTargetId = intent.getStringExtra("linkTargetId");
            String linkUrl = intent.getStringExtra("linkUrl");
            // A target id wins over a link: with both set, only the knowledge item opens, using
            // the passed fileType and knowledgeType.
            if (!Utils.isEmpty(linkTargetId)) {
                OpenMedia.openKnowledge(this, intent.getStringExtra("fileType"), intent.getStringExtra("knowledgeType"), linkTargetId, "", "", 0);
            } else if (!Utils.isEmpty(linkUrl)) {
                // Links starting with "#/" go to loadInner; any other link goes to loadOut with an
                // empty title.
                if (linkUrl.startsWith("#/")) {
                    OpenMedia.loadInner(linkUrl, true);
                } else {
                    OpenMedia.loadOut(linkUrl, "");
                }
            }
            // Also reached when neither id nor link is set, so such a tap only closes the pop-up.
            finish();
        });
    }
}
