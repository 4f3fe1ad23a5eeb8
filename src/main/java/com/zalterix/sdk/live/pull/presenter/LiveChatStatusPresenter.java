/*
 * Passes LiveKit's chat status changes to the debug log under the tag "chat". onStart and
 * onDestroy must be called as a pair; otherwise LiveKit keeps a reference to this presenter and
 * keeps logging through it.
 */
package com.zalterix.sdk.live.pull.presenter;

import com.zalterix.sdk.live.chat.LiveChatStatusListener;
import com.zalterix.sdk.live.chat.LiveKit;
import com.zalterix.sdk.live.lib.log.LiveLog;
import com.zalterix.sdk.live.lib.ui.presenter.IPresenter;

/**
 * Follows the live chat's connection once the chat room is set up, writing each status to the
 * log; it stops listening when the screen goes.
 */
public class LiveChatStatusPresenter implements IPresenter, LiveChatStatusListener {
    public void onStart() {
        LiveKit.registerLiveChatStatusListener(this);
    }

    @Override
    public void onChatStatusChanged(String status) {
        LiveLog.d("chat", "chat status: " + status);
    }

    @Override
    public void onDestroy() {
        LiveKit.unregisterLiveChatStatusListener(this);
    }
}
