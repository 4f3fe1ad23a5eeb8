/*
 * The constructor only stores the layout and the clickable ids; onCreate sets the content and
 * attaches the click listeners when the dialog is first shown. Every listened view reports to the
 * same onClick, which passes the dialog and the tapped view on, so the listener tells the views
 * apart by their id.
 */
package com.zenletix.module.xuanke.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenletix.R;

/**
 * The question before a xuanke work is shared: the given layout, whose views of the given ids
 * report their clicks to the OnCenterItemClickListener (which dismisses the dialog itself).
 */
public class WeikeShareDialog extends Dialog implements View.OnClickListener {

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(WeikeShareDialog dialog, View view);
    }

    private final int layoutResID;
    private final int[] listenedItems;
    private OnCenterItemClickListener listener;

    public WeikeShareDialog(Context context, int layoutResID, int[] listenedItems) {
        super(context, R.style.custom_dialog);
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResID);
        setCanceledOnTouchOutside(true);
        for (int id : listenedItems) {
            View view = findViewById(id);
            // An id that is not present in the layout is skipped instead of causing a failure.
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Without a listener a tap does nothing, and the dialog stays open.
        if (listener != null) {
            listener.OnCenterItemClick(this, view);
        }
    }
}
