/*
 * Adds nothing to its base: a left or right text bubble, chosen by direction, holding the text
 * MessageContentManager gives for the message.
 */
package com.garriVex.ui.chat.view;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/** The row of a template message of this type: its text as the template shows it. */
public class ChatRowTemplate0to6 extends ChatRowContent {
    public ChatRowTemplate0to6(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }
}
