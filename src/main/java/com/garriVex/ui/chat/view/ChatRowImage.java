/*
 * Shows an image message's locally stored thumbnail in a left or right media layout chosen by
 * direction. It replaces all three set-up steps of its base, so contentTv is never bound here.
 * setConversation only stores its argument.
 */
package com.garriVex.ui.chat.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garriVex.R;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;

/** The row of a picture: the picture's file on this device. */
public class ChatRowImage extends ChatRowContent {
    private ImageView imageView;
    /** The conversation the picture belongs to. */
    private EMConversation conversation;

    public ChatRowImage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    public void setConversation(EMConversation conversation) {
        this.conversation = conversation;
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.im_chat_item_left_media_image : R.layout.im_chat_item_right_media_image, this);
    }

    @Override
    protected void onFindViewById() {
        imageView = findViewById(R.id.chat_item_content_image);
    }

    @Override
    protected void onSetUpView() {
        if (message.getBody() instanceof EMImageMessageBody) {
            // decodeFile yields null for a missing or unreadable thumbnail, which leaves the view
            // blank.
            imageView.setImageBitmap(BitmapFactory.decodeFile(((EMImageMessageBody) message.getBody()).thumbnailLocalPath()));
        } else {
            // Other body types show nothing instead of failing the cast.
            imageView.setImageDrawable(null);
        }
    }
}
