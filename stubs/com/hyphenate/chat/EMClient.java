package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
/*
 * Stand-in for the Hyphenate (Easemob) chat SDK, an IM service that no registry here serves.
 * It keeps the calls of com.elteVia running on this machine alone: the account that the app's IM
 * backend hands out signs in here, groups live on this device, messages are kept locally and
 * never leave. See EMClient.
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

    /**
     * The signed-in user lives only in this object, so after a restart this is false until login
     * runs again. The SDK remembers the last sign-in across launches.
     */
    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** The service is on this device: a signed-in user is connected. */
    public boolean isConnected() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser == null ? "" : currentUser;
    }

    /**
     * Signs in an account that the app's IM backend made and handed out: this device keeps no
     * account store, so any user name and password given sign that user in, and the connection
     * listeners hear onConnected. An empty user name or password is refused.
     */
    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.isEmpty()) {
            callback.onError(com.hyphenate.EMError.INVALID_USER_NAME, "the user name is empty");
            return;
        }
        if (password == null || password.isEmpty()) {
            callback.onError(com.hyphenate.EMError.INVALID_PASSWORD, "the password is empty");
            return;
        }
        // The connection listeners and then the callback run on the calling thread before login
        // returns. setDebugMode above only stores its flag.
        currentUser = userName;
        for (com.hyphenate.EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    /** Listeners hear the connect of a sign-in. */
    public void addConnectionListener(com.hyphenate.EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(com.hyphenate.EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public int logout(boolean unbindToken) {
        // Always returns 0 and ignores unbindToken; the connection listeners hear nothing on
        // sign-out.
        currentUser = null;
        return 0;
    }
}
