/*
 * Holds the sign-in answer three levels deep: status, msg and mode at the top, then data, then
 * data.result with the user's id, tokens and profile strings. WorkEditorActivity.token() walks
 * getData().getResult().getToken() and treats a null at any level as signed out, so that chain of
 * accessors must stay intact. The token read there is sent as the token parameter of both
 * WORK_CREATE and WORK_PUSH.
 */
package com.zalterix.sdk.xuanke.bean;

import java.io.Serializable;

/**
 * Answer of the xuanke sign-in: status and message, and under data.result the signed-in user with the tokens.
 */
public class LoginBean implements Serializable {

    /**
     * A string here, unlike the int status of NetWorkReprintBean.
     */
    private String status;
    private String msg;
    private String mode;
    private OneData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public OneData getData() {
        return data;
    }

    public void setData(OneData data) {
        this.data = data;
    }

    public static class OneData implements Serializable {

        /**
         * Null here means no signed-in user, as token() reads it.
         */
        private TwoData result;

        public TwoData getResult() {
            return result;
        }

        public void setResult(TwoData result) {
            this.result = result;
        }

        public static class TwoData implements Serializable {

            private String id;
            /**
             * Sent with every work request. A null value makes token() return null, the same as a
             * missing user, so nothing is requested.
             */
            private String token;
            private String kToken;
            private String userName;
            private String nickName;
            private String logoURL;
            private String content;
            private String action;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            /**
             * The accessor names keep the lowercase k, as getkToken and setkToken.
             */
            public String getkToken() {
                return kToken;
            }

            public void setkToken(String kToken) {
                this.kToken = kToken;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getLogoURL() {
                return logoURL;
            }

            public void setLogoURL(String logoURL) {
                this.logoURL = logoURL;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

        }

    }

}
