package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
/*
 * Stand-in for the Hyphenate (Easemob) chat SDK, an IM service that no registry here serves.
 * It keeps the calls of com.elteVia running on this machine alone: nobody is signed in, the
 * server has no groups, messages are kept locally and never leave. See EMClient.
 */
public class EMClient {
    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMPushManager pushManager = new EMPushManager();
    private boolean debugMode;
    private String currentUser;
    private final java.util.List<com.hyphenate.EMConnectionListener> connectionListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static EMClient getInstance() {
        return instance;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** Nobody signs in without the Hyphenate server. */
    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return false;
    }

    public String getCurrentUser() {
        return currentUser == null ? "" : currentUser;
    }

    public void login(String userName, String password, EMCallBack callback) {
        callback.onError(com.hyphenate.chat.adapter.EMAError.SERVER_NOT_REACHABLE, "no Hyphenate server");
    }

    /** Listeners hear connects and disconnects; without a server there are none. */
    public void addConnectionListener(com.hyphenate.EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(com.hyphenate.EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }
}
