package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/*
 * Stand-in for EaseUI's EaseCustomChatRowProvider (the Hyphenate UI kit, which no registry here
 * serves): the app's own rows for the messages it draws itself. A type above 0 asks for a custom
 * row, 0 leaves the message to the kit's own row.
 */
public interface EaseCustomChatRowProvider {
    int getCustomChatRowTypeCount();

    int getCustomChatRowType(EMMessage message);

    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
