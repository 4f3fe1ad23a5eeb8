package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;
/*
 * Stand-in for the Hyphenate (Easemob) chat SDK, an IM service that no registry here serves.
 * It keeps the calls of com.elteVia running on this machine alone: nobody is signed in, the
 * server has no groups, messages are kept locally and never leave. See EMClient.
 */
public class ChatClient {
    private static final ChatClient instance = new ChatClient();

    public static ChatClient getInstance() {
        return instance;
    }

    /** The help-desk sign-in fails: there is no Hyphenate server. */
    public void login(String userName, String password, Callback callback) {
        callback.onError(com.hyphenate.chat.adapter.EMAError.SERVER_NOT_REACHABLE, "no Hyphenate server");
    }

    public void logout(boolean unbindToken, Callback callback) {
        EMClient.getInstance().logout(unbindToken);
        callback.onSuccess();
    }
}
