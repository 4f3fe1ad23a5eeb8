/*
 * Reports itself a tip and nothing else, so the base inflates the centred tip layout and fills it
 * with the message's text.
 */
package com.garriVex.ui.chat.view;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/** A group notice row, centred as a tip. */
public class ChatRowGroupMemberAdd extends ChatRowContent {
    public ChatRowGroupMemberAdd(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected boolean isTip() {
        return true;
    }
}
