/*
 * Backs the live room's chat list. addMessage appends io.rong Message objects in arrival order,
 * and getView draws each one as a single white TextView, reusing convertView when it is already a
 * TextView.
 */
package com.zalterix.sdk.live.chat.controller;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Message;

/**
 * The live room's chat messages, oldest first, each a line "sender: text".
 */
public class ChatListAdapter extends BaseAdapter {
    private final List<Message> messages = new ArrayList<>();

    public void addMessage(Message message) {
        // Null messages are dropped here, so getItem and getView can read sender fields without a
        // null check.
        if (message != null) {
            messages.add(message);
        }
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Message getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Messages are only ever appended, so a message keeps its position, and the position can
        // serve as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        textView.setTextColor(Color.WHITE); // the chat shows over the dark player
        Message message = getItem(position);
        // The sender name wins, with the user id as fallback. When both are null the row shows
        // only the content, so it reads "hi" rather than "null: hi".
        String sender = message.getSenderName() != null ? message.getSenderName() : message.getSenderUserId();
        textView.setText(sender == null ? message.getContent() : sender + ": " + message.getContent());
        return textView;
    }
}
