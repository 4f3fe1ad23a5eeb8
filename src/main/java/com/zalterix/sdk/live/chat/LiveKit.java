/*
 * Keeps the chat's process-wide state in statics: status listeners, message handlers, the current
 * user and the joined room. connect and logout report each connection change to every status
 * listener before the caller's callback runs. joinChatRoom remembers the room only on success, and
 * sendMessage needs a joined room, echoing each sent text to every handler when a current user is
 * set. Listeners and handlers sit in copy-on-write lists, so they can be added or removed during a
 * notification loop without disturbing it.
 */
package com.zalterix.sdk.live.chat;

import com.zalterix.sdk.live.chat.chatMessage.UserIdentity;

import android.os.Handler;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live chat's entry: connects the chat with the user's token and tells the host's chat
 * status listeners each change of the connection.
 */
public class LiveKit {
    private static final List<LiveChatStatusListener> STATUS_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<Handler> EVENT_HANDLERS = new CopyOnWriteArrayList<>();

    private static UserInfo currentUser;
    private static int userLevel;
    private static UserIdentity userIdentity;
    private static String currentChatRoomId;

    private LiveKit() {
    }

    public static void registerLiveChatStatusListener(LiveChatStatusListener listener) {
        // The contains check keeps a listener from being told twice; a null listener is ignored.
        if (listener != null && !STATUS_LISTENERS.contains(listener)) {
            STATUS_LISTENERS.add(listener);
        }
    }

    public static void unregisterLiveChatStatusListener(LiveChatStatusListener listener) {
        // Removing a listener that was never registered does nothing.
        STATUS_LISTENERS.remove(listener);
    }

    /** Connects the chat; the listeners hear CONNECTED, TOKEN_INCORRECT or the error's name. */
    public static void connect(String token, final RongIMClient.ConnectCallback callback) {
        // The callback must not be null, since each outcome calls it right after the listeners.
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                notifyChatStatus("CONNECTED");
                callback.onSuccess(userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // The listeners get the name of the error code's enum constant.
                notifyChatStatus(errorCode.name());
                callback.onError(errorCode);
            }

            @Override
            public void onTokenIncorrect() {
                notifyChatStatus("TOKEN_INCORRECT");
                callback.onTokenIncorrect();
            }
        });
    }

    public static void setCurrentUser(UserInfo user) {
        currentUser = user;
    }

    public static UserInfo getCurrentUser() {
        return currentUser;
    }

    public static void setUserLevel(int level) {
        userLevel = level;
    }

    public static void setUserIdentity(UserIdentity identity) {
        userIdentity = identity;
    }

    /** Joins the chat room; the room is kept as the one messages go to once joined. */
    public static void joinChatRoom(final String chatRoomId, int defMessageCount, final RongIMClient.OperationCallback callback) {
        // The room id is stored only after the join succeeds, so a failed join leaves the previous
        // room, if any, as the send target.
        RongIMClient.joinChatRoom(chatRoomId, defMessageCount, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                currentChatRoomId = chatRoomId;
                callback.onSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError(errorCode);
            }
        });
    }

    /** Sends a text to the joined chat room; false when no room is joined or it was not sent. */
    public static boolean sendMessage(String content) {
        // Short-circuits: with no joined room nothing is sent and the client is not called.
        boolean sent = currentChatRoomId != null && RongIMClient.sendChatRoomMessage(currentChatRoomId, content);
        if (sent && currentUser != null) {
            // The sender's own message is shown at once, as the room's others see it.
            dispatchMessage(new io.rong.imlib.model.Message(currentUser.getUserId(), currentUser.getName(), content));
        }
        return sent;
    }

    /**
     * Package-private so other classes of the chat package can report status; listeners run in
     * registration order on the calling thread.
     */
    static void notifyChatStatus(String status) {
        for (LiveChatStatusListener listener : STATUS_LISTENERS) {
            listener.onChatStatusChanged(status);
        }
    }

    /** A handler of the screen that is given each message of the room (as Message.obj). */
    public static void addEventHandler(Handler handler) {
        if (handler != null && !EVENT_HANDLERS.contains(handler)) {
            EVENT_HANDLERS.add(handler);
        }
    }

    public static void removeEventHandler(Handler handler) {
        EVENT_HANDLERS.remove(handler);
    }

    /**
     * Drops every handler at once, including those added by other screens.
     */
    public static void clearEventHandler() {
        EVENT_HANDLERS.clear();
    }

    /** Hands a message of the room to every handler. */
    static void dispatchMessage(io.rong.imlib.model.Message message) {
        for (Handler handler : EVENT_HANDLERS) {
            // Each handler gets its own Message, with what 0 and the chat message as obj, queued
            // to that handler's thread.
            handler.sendMessage(handler.obtainMessage(0, message));
        }
    }

    /** Leaves the joined chat room; messages no longer go to it. */
    public static void quitChatRoom(final RongIMClient.OperationCallback callback) {
        // The room is forgotten before the quit is sent, so sendMessage refuses at once even if
        // the quit later fails.
        String roomId = currentChatRoomId;
        currentChatRoomId = null;
        RongIMClient.quitChatRoom(roomId, callback);
    }

    /** Disconnects the chat and forgets the user. */
    public static void logout() {
        // Listeners hear LOGOUT only after the client call and after the user has been cleared.
        RongIMClient.logout();
        currentUser = null;
        notifyChatStatus("LOGOUT");
    }
}
