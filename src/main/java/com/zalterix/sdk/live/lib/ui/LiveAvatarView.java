/*
 * Each refreshAvatar call throws the row away and rebuilds it: one 28dp circle-cropped picture for
 * each of the first addresses in the list, up to maxCount.
 */
package com.zalterix.sdk.live.lib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalterix.sdk.live.lib.utils.DisplayUtil;
import com.zalterix.sdk.live.lib.utils.ImageLoaderUtil;
import com.zalterix.sdk.live.pull.R;

import java.util.List;

/**
 * The round pictures of the latest viewers, in a row, at most the count asked for.
 */
public class LiveAvatarView extends LinearLayout {
    public LiveAvatarView(Context context) {
        this(context, null);
    }

    public LiveAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void refreshAvatar(List<String> headers, int maxCount) {
        // Old pictures are removed first, so a null list leaves the row empty rather than showing
        // the previous pictures.
        removeAllViews();
        if (headers == null) {
            return;
        }
        int size = DisplayUtil.dp2px(getContext(), 28);
        // Stops at whichever limit comes first: five addresses with maxCount 3 show three
        // pictures, and a maxCount of 0 or less shows none.
        for (int i = 0; i < headers.size() && i < maxCount; i++) {
            ImageView avatar = new ImageView(getContext());
            addView(avatar, new LayoutParams(size, size));
            ImageLoaderUtil.displayCircleImage(avatar, headers.get(i), R.drawable.live_avatar_placeholder);
        }
    }
}
