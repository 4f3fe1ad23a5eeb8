/*
 * Shows a shared location's address in a left or right location layout chosen by direction.
 */
package com.garriVex.ui.chat.view;

import android.content.Context;
import android.widget.BaseAdapter;

import com.garriVex.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/** The row of a shared location: the address it carries. */
public class ChatRowLocation extends ChatRowContent {
    public ChatRowLocation(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.im_chat_item_left_location_share : R.layout.im_chat_item_right_location_share, this);
    }

    @Override
    protected void onFindViewById() {
        // Binding the address view as contentTv lets the base's onSetUpView fill it.
        contentTv = findViewById(R.id.location_address);
    }

    @Override
    protected String getShowText() {
        // Reads the body text directly instead of using the shared formatter; a non-text body
        // shows an empty address.
        return message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
    }
}
