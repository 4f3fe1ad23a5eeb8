/*
 * A ListView preset for chat: it scrolls to the newest row, grows from the bottom and draws no
 * dividers between rows.
 */
package com.zalterix.sdk.live.chat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The live room's chat list: it keeps the newest message in sight as messages come.
 */
public class ChatListView extends ListView {
    public ChatListView(Context context) {
        this(context, null);
    }

    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In always-scroll mode the list jumps to the last row on every data change, even when the
        // user has scrolled up.
        setTranscriptMode(TRANSCRIPT_MODE_ALWAYS_SCROLL);
        // With only a few messages, the rows sit at the bottom of the list rather than at the top.
        setStackFromBottom(true);
        setDivider(null);
    }
}
