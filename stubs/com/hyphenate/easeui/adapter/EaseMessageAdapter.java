package com.hyphenate.easeui.adapter;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/*
 * Stand-in for EaseUI's EaseMessageAdapter (the Hyphenate UI kit, which no registry here
 * serves): the adapter of a chat's message list, which hands out the messages it shows.
 */
public abstract class EaseMessageAdapter extends BaseAdapter {
    public abstract EMMessage[] getMessages();
}
