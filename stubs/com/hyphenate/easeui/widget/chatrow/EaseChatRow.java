package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMMessage;

/*
 * Stand-in for EaseUI's EaseChatRow (the Hyphenate UI kit, which no registry here serves): one
 * row of the chat's message list. A row inflates its layout and finds its views once; the list
 * sets it up again for each message it shows in that row.
 */
public abstract class EaseChatRow extends LinearLayout {
    protected final LayoutInflater inflater;
    protected final Context context;
    protected final BaseAdapter adapter;
    protected EMMessage message;
    protected int position;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(context);
        onInflateView();
        onFindViewById();
    }

    public void setUpView(EMMessage message, int position) {
        this.message = message;
        this.position = position;
        onSetUpView();
    }

    /** Inflates the row's layout into this row. */
    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    /** Shows this.message in the row's views. */
    protected abstract void onSetUpView();
}
