package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;
/*
 * Stand-in for the Hyphenate (Easemob) chat SDK, an IM service that no registry here serves.
 * It keeps the calls of com.elteVia running on this machine alone: the account that the app's IM
 * backend hands out signs in here, groups live on this device, messages are kept locally and
 * never leave. See EMClient.
 */
public class ChatClient {
    private static final ChatClient instance = new ChatClient();

    private Options options;

    public static ChatClient getInstance() {
        return instance;
    }

    /** Keeps the settings; there is no server to reach, so the local client is ready at once. */
    public boolean init(android.content.Context context, Options options) {
        this.options = options;
        return true;
    }

    /** The help-desk client's settings: stored only. */
    public static class Options {
        private String appkey;
        private String tenantId;
        private boolean agentInputState;
        private boolean visitorWaitCount;
        private boolean messagePredict;
        private com.hyphenate.push.EMPushConfig pushConfig;
        private boolean consoleLog;

        public void setAppkey(String appkey) {
            this.appkey = appkey;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public Options showAgentInputState() {
            agentInputState = true;
            return this;
        }

        public Options showVisitorWaitCount() {
            visitorWaitCount = true;
            return this;
        }

        public Options showMessagePredict() {
            messagePredict = true;
            return this;
        }

        public void setPushConfig(com.hyphenate.push.EMPushConfig pushConfig) {
            this.pushConfig = pushConfig;
        }

        public void setConsoleLog(boolean consoleLog) {
            this.consoleLog = consoleLog;
        }
    }

    /** The help-desk sign-in is the chat client's (EMClient.login). */
    public void login(String userName, String password, Callback callback) {
        // The callback runs on the calling thread and finishes before login returns. The SDK
        // answers later, from its own thread.
        EMClient.getInstance().login(userName, password, new com.hyphenate.EMCallBack() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String error) {
                callback.onError(code, error);
            }

            @Override
            public void onProgress(int progress, String status) {
                callback.onProgress(progress, status);
            }
        });
    }

    public void logout(boolean unbindToken, Callback callback) {
        // Signs out at once, and onSuccess fires on the calling thread and never onError.
        // EMClient.logout here ignores the unbindToken flag.
        EMClient.getInstance().logout(unbindToken);
        callback.onSuccess();
    }
}
