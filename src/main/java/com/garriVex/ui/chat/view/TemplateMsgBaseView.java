/*
 * Template message views subclass this, binding widgets in initView and filling them from a
 * message in updateView. A tap on their content goes through gotoDetail to one click listener
 * registered for all of them.
 */
package com.garriVex.ui.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.hyphenate.chat.EMMessage;

import org.json.JSONObject;

/**
 * Base for the chat views of template messages; subclasses bind their widgets in initView, which
 * must run before updateView.
 */
public abstract class TemplateMsgBaseView extends RelativeLayout {
    public interface IMsgClickListener {
        void onClick(JSONObject content);
    }

    /** One listener shared by every instance; registering replaces the previous one. */
    private static volatile IMsgClickListener clickListener = null;

    public static void registerClickEvent(final IMsgClickListener listener) {
        // Replaces any earlier listener for every view at once, and passing null turns taps off.
        // The static field keeps the listener reachable until it is replaced.
        clickListener = listener;
    }

    public TemplateMsgBaseView(Context context) {
        super(context);
    }

    public TemplateMsgBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateMsgBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void initView();

    public abstract void updateView(EMMessage message);

    /** Does nothing while no listener is registered. */
    public void gotoDetail(final JSONObject content) {
        if (clickListener != null) {
            clickListener.onClick(content);
        }
    }
}
