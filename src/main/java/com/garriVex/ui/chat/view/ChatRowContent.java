/*
 * Picks one of three layouts from isTip and the message direction, finds the matching text view
 * and fills it with getShowText. Subclasses change the layout, the view or only the text by
 * overriding these steps. Any subclass that swaps the layout must also set contentTv or replace
 * onSetUpView.
 */
package com.garriVex.ui.chat.view;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elteVia.manager.message.MessageContentManager;
import com.garriVex.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * A chat row that shows one line of text for its message: in a bubble on the left for a received
 * message and on the right for a sent one, or centred as a tip for group notices.
 */
public abstract class ChatRowContent extends EaseChatRow {
    protected TextView contentTv;

    public ChatRowContent(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    /** True for notices shown in the middle of the list rather than as someone's bubble. */
    protected boolean isTip() {
        return false;
    }

    @Override
    protected void onInflateView() {
        // Tip takes priority over direction, and anything not received, including sent messages,
        // gets the right-hand layout.
        int layout = isTip() ? R.layout.im_chat_item_tip
                : message.direct() == EMMessage.Direct.RECEIVE ? R.layout.im_chat_item_left_text : R.layout.im_chat_item_right_text;
        inflater.inflate(layout, this);
    }

    @Override
    protected void onFindViewById() {
        // The tip layout has its own view ID, while both bubble layouts share one.
        contentTv = findViewById(isTip() ? R.id.chat_item_tip_tv : R.id.chat_item_content);
    }

    @Override
    protected void onSetUpView() {
        contentTv.setText(getShowText());
    }

    /** The message's text as the program shows it in lists and copies. */
    protected String getShowText() {
        return MessageContentManager.getTextMessageContent(message);
    }
}
