package com.elteVia.ui.home;

import com.elteVia.common.util.task.DataThreadPool;
import com.elteVia.common.util.task.Job;
import com.elteVia.eventbus.message.EventMessageReceive;
import com.elteVia.manager.server.ConversationManager;
import com.hyphenate.chat.EMConversation;

import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;

/**
 * The unread count of all conversations for the app's tabs and badges: counted on
 * updateBottomUnreadNum and again whenever messages come in or go out (EventMessageReceive).
 * The listener may be called off the main thread.
 */
public class HomePresenter {

    public interface IViewListener {
        void updateUnreadNum(int unreadNum);
    }

    private IViewListener viewListener;

    public HomePresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
        EventDelegate.register(this);
    }

    public void updateBottomUnreadNum() {
        DataThreadPool.submit(new Job() {
            @Override
            protected void run() {
                int unread = getUnreadNum();
                IViewListener listener = viewListener;
                if (listener != null) {
                    listener.updateUnreadNum(unread);
                }
            }
        });
    }

    /** Unread messages of the conversations that are shown (ConversationManager's list). */
    public static int getUnreadNum() {
        int unread = 0;
        for (EMConversation conversation : ConversationManager.getAllConversations().values()) {
            unread += conversation.getUnreadMsgCount();
        }
        return unread;
    }

    public void onEvent(EventMessageReceive event) {
        updateBottomUnreadNum();
    }

    public void onDestroy() {
        EventDelegate.unregister(this);
        viewListener = null;
    }
}
