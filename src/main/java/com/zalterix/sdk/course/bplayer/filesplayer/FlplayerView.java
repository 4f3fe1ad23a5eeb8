package com.zalterix.sdk.course.bplayer.filesplayer;

import android.content.Context;
import android.widget.LinearLayout;

public class FlplayerView extends LinearLayout {
    public FlplayerView(Context context) {
        super(context);
        // Children are stacked top to bottom.
        setOrientation(LinearLayout.VERTICAL);
    }
    private void initViews(){

    }
}
