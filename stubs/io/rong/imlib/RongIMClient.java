// Stand-in for the RongCloud IM client (io.rong.imlib.RongIMClient), the chat service of the live
// classes. There is no IM service here: an empty token is refused as incorrect, and any other
// token gets "network unavailable", so the live chat stays offline while the rest runs; joining a
// chat room and sending a message fail the same way; leaving one and logging out always succeed.
package io.rong.imlib;

public class RongIMClient {

    public enum ErrorCode {
        RC_NET_UNAVAILABLE
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public static void connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            callback.onTokenIncorrect();
        } else {
            callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
        }
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static void joinChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
    }

    /** @return false: nothing is sent */
    public static boolean sendChatRoomMessage(String chatRoomId, String content) {
        return false;
    }

    /** Leaving a chat room always succeeds: nothing was joined. */
    public static void quitChatRoom(String chatRoomId, OperationCallback callback) {
        callback.onSuccess();
    }

    public static void logout() {
    }
}
