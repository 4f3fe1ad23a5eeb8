/*
 * Inflates the menu layout, wires its three entries to onClick and shows itself under the anchor
 * inside the constructor, so creating an instance is all a caller has to do. A click opens the
 * publish screen that matches the entry and then dismisses the menu.
 */
package com.ixranix.community.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixranix.community.R;
import com.ixranix.community.activity.CommunityPublishArticleActivity;
import com.ixranix.community.activity.CommunityPublishAskActivity;
import com.ixranix.community.activity.CommunityPublishWordAndPicActivity;

/**
 * The "more" menu of the trends: what to publish (a post with pictures, an article or a question).
 * It shows below its button as soon as it is made.
 */
public class PublishCommunityPopuWindow extends PopupWindow implements View.OnClickListener {

    private final Activity activity;

    public PublishCommunityPopuWindow(Activity activity, View anchor) {
        // Made focusable at wrap-content size, so the menu takes the back key and touches while it
        // is shown.
        super(LayoutInflater.from(activity).inflate(R.layout.popu_community_publish, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        View content = getContentView();
        content.findViewById(R.id.ll_publish_post).setOnClickListener(this);
        content.findViewById(R.id.ll_publish_article).setOnClickListener(this);
        content.findViewById(R.id.ll_publish_ask).setOnClickListener(this);
        // A transparent background together with setOutsideTouchable lets a touch outside the menu
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        showAsDropDown(anchor);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Class<?> screen;
        if (id == R.id.ll_publish_article) {
            screen = CommunityPublishArticleActivity.class;
        } else if (id == R.id.ll_publish_ask) {
            screen = CommunityPublishAskActivity.class;
        } else {
            // Any other view, which here is the post entry, opens the word-and-picture screen.
            screen = CommunityPublishWordAndPicActivity.class;
        }
        activity.startActivity(new Intent(activity, screen));
        dismiss();
    }
}
