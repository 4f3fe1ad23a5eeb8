// Stand-in for the RongCloud IM client (io.rong.imlib.RongIMClient), the chat service of the live
// classes. There is no IM service here: an empty token is refused as incorrect, and any other
// token gets "network unavailable", so the live chat stays offline while the rest runs.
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
}
