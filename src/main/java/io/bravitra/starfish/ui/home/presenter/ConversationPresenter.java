/*
 * Registers with EventDelegate so that conversation updates reload the list and owner
 * online-status changes recheck the PC login tip. Loading the list runs as a Job on
 * DataThreadPool. Server operations go through ConversationManager with the organization id
 * current at call time and a fresh ResultCallback. On success the callback reloads the list, on
 * failure it passes the error code to the view, and in onFinish it hides the processing dialog.
 * After onDestroy the listener is null and each of these becomes a no-op, though a submitted job
 * or a pending server call still runs.
 */
package io.bravitra.starfish.ui.home.presenter;

import com.elteVia.common.util.task.DataThreadPool;
import com.elteVia.common.util.task.Job;

import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.message.EventConversationUpdate;
import io.bravitra.starfish.logic.eventbus.user.EventOwnerOnlineStatus;
import io.bravitra.starfish.logic.manager.server.ConversationManager;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import io.bravitra.starfish.logic.receiver.ImPCStateReceiver;

import java.util.List;

/**
 * Backs the conversation list: reads the conversations from the pool (again whenever the pool
 * reports a change), deletes a conversation or clears its unread count on the server, and tells
 * whether the owner is also signed in on a PC.
 */
public class ConversationPresenter {

    public interface IViewListener {
        void updateConversation(List<Conversation> conversationList);

        void showErrorCode(int resultCode);

        void hideProcessingDialog();

        void showPCLoginTip();

        void hidePCLoginTip();
    }

    private IViewListener viewListener;

    public ConversationPresenter(IViewListener listener) {
        this.viewListener = listener;
        EventDelegate.register(this);
    }

    public void onDestroy() {
        EventDelegate.unregister(this);
        viewListener = null;
    }

    public void updateConversation() {
        // The pool read and the view call both happen inside the job, so the view's
        // updateConversation is called from the thread the job runs on, not necessarily the
        // caller's.
        DataThreadPool.submit(new Job() {
            @Override
            protected void run() {
                List<Conversation> list = ConversationPool.getInstance().getConversationList();
                // The listener is read after the list, inside the job, so a view destroyed while
                // the job waited receives nothing.
                IViewListener listener = viewListener;
                if (listener != null) {
                    listener.updateConversation(list);
                }
            }
        });
    }

    public void getUserAgent() {
        IViewListener listener = viewListener;
        if (listener == null) {
            return;
        }
        // PC login state comes only from ImPCStateReceiver. The tip is explicitly shown or hidden
        // on every call, so repeated status events keep the view matching the current state.
        if (ImPCStateReceiver.getInstance().isPCLogin()) {
            listener.showPCLoginTip();
        } else {
            listener.hidePCLoginTip();
        }
    }

    public void deleteConversation(String cvsKey) {
        // Uses whichever organization is current at the moment of the call. The outcome returns
        // through ResultCallback, which reloads the list from the pool on success.
        ConversationManager.deleteConversation(OrgPool.getInstance().getCurrentOrgID(), cvsKey, new ResultCallback());
    }

    /**
     * Ignoring a conversation marks everything in it read, up to its last message.
     */
    public void ignoreConversation(String cvsKey) {
        // Same callback path as deleteConversation: success triggers a fresh read of the
        // conversation list from the pool.
        ConversationManager.updateConversationLastMsgID(OrgPool.getInstance().getCurrentOrgID(), cvsKey, new ResultCallback());
    }

    public void onEvent(EventConversationUpdate event) {
        updateConversation();
    }

    public void onEvent(EventOwnerOnlineStatus event) {
        getUserAgent();
    }

    /**
     * An inner, non-static class, so it reads viewListener when the result arrives rather than
     * when the request was sent. A new instance is made per request.
     */
    private class ResultCallback extends AsyncCallback {
        @Override
        public void onSuccess(String strJsonData) {
            updateConversation();
        }

        @Override
        public void onFailure(int errorCode) {
            IViewListener listener = viewListener;
            if (listener != null) {
                listener.showErrorCode(errorCode);
            }
        }

        @Override
        public void onFinish() {
            IViewListener listener = viewListener;
            if (listener != null) {
                listener.hideProcessingDialog();
            }
        }
    }
}
