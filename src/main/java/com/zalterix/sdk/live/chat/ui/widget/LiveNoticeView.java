/*
 * A TextView for the host notice: white text that starts hidden, shown only while setNoticeInfo
 * receives non-empty content.
 */
package com.zalterix.sdk.live.chat.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalterix.sdk.live.chat.model.NoticeInfo;

/**
 * The host's notice over the chat; hidden while there is none.
 */
public class LiveNoticeView extends TextView {
    public LiveNoticeView(Context context) {
        this(context, null);
    }

    public LiveNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE); // over the dark player
        setVisibility(GONE);
    }

    public void setNoticeInfo(NoticeInfo noticeInfo) {
        // A null notice, or one whose content is null or "", clears and hides the view;
        // NoticeInfo("", t) hides it just like null.
        if (noticeInfo == null || TextUtils.isEmpty(noticeInfo.getContent())) {
            // The text is cleared as well as hidden, so stale notice text can't reappear if
            // something else makes the view visible.
            setText(null);
            setVisibility(GONE);
        } else {
            setText(noticeInfo.getContent());
            setVisibility(VISIBLE);
        }
    }
}
