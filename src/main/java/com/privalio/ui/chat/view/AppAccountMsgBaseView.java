package com.privalio.ui.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import io.bravitra.starfish.logic.model.greendao.ConversationMessage;

import org.json.JSONObject;

/**
 * Base for chat views of app account messages; subclasses bind their widgets in initView and must
 * call it before updateView, since updateView uses those fields without null checks.
 */
public abstract class AppAccountMsgBaseView extends RelativeLayout {
    public interface IMsgClickListener {
        void onClick(JSONObject content);
    }

    /**
     * One listener shared by every instance and subclass; registering replaces the previous one,
     * and volatile makes the latest registration visible to the UI thread.
     */
    private static volatile IMsgClickListener clickListener = null;

    public static void registerClickEvent(final IMsgClickListener listener) {
        clickListener = listener;
    }

    public AppAccountMsgBaseView(Context context) {
        super(context);
    }

    public AppAccountMsgBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppAccountMsgBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void initView();

    public abstract void updateView(final ConversationMessage message);

    /**
     * Does nothing while no listener is registered, so a tap is then silently ignored.
     */
    public void gotoDetail(final JSONObject content) {
        if (clickListener != null) {
            clickListener.onClick(content);
        }
    }
}
