/*
 * Builds in code a vertical stack of two white text views, the room's name above the viewer count.
 * The setters only replace text, so the caller formats the count as a string before passing it.
 */
package com.zalterix.sdk.live.lib.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.sdk.live.lib.utils.DisplayUtil;
import com.zalterix.sdk.live.pull.R;

/**
 * The live room's name and how many are watching.
 */
public class LiveInfoView extends LinearLayout {
    private final TextView nameView;
    private final TextView membersView;

    public LiveInfoView(Context context) {
        this(context, null);
    }

    public LiveInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setPadding(DisplayUtil.dp2px(context, 8), 0, 0, 0); // apart from the host's name
        nameView = new TextView(context);
        // Fixed ids on both text views let other code find them by id.
        nameView.setId(R.id.live_info_name);
        membersView = new TextView(context);
        membersView.setId(R.id.live_info_members);
        // the room shows over the dark player
        nameView.setTextColor(Color.WHITE);
        membersView.setTextColor(Color.WHITE);
        // The order of adding sets the stacking: the name on top, the count below.
        addView(nameView);
        addView(membersView);
    }

    public void setLiveName(String name) {
        nameView.setText(name);
    }

    public void setLiveMembers(String members) {
        membersView.setText(members);
    }
}
