/*
 * Models a user profile answer as status fields over data.result, where TwoData carries the
 * profile itself. All profile values, workCount and gender included, are strings that setters copy
 * in with no checks. A reader goes through getData().getResult() and must handle null at each step
 * when the answer lacked a level.
 */
package com.zalterix.sdk.xuanke.bean;

import java.io.Serializable;

/**
 * The xuanke profile of a user under data.result.
 */
public class UserInfoBean implements Serializable {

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

        private TwoData result;

        public TwoData getResult() {
            return result;
        }

        public void setResult(TwoData result) {
            this.result = result;
        }

        public static class TwoData implements Serializable {

            /**
             * Profile fields keep the answer's text unchanged. An unset field stays null, so a
             * screen showing nickName or logoURL must check for it.
             */
            private String id;
            private String nickName;
            private String logoURL;
            /**
             * It is serialized along with the other fields whenever this bean is, so it travels
             * wherever the bean is passed or stored.
             */
            private String phoneNumber;
            private String selfSign;
            /**
             * A string, not a number: parse it before any arithmetic, and guard against null or
             * empty values, which Integer.parseInt rejects.
             */
            private String workCount;
            /**
             * Raw text; no mapping of its values is done here.
             */
            private String gender;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public void setPhoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
            }

            public String getSelfSign() {
                return selfSign;
            }

            public void setSelfSign(String selfSign) {
                this.selfSign = selfSign;
            }

            public String getWorkCount() {
                return workCount;
            }

            public void setWorkCount(String workCount) {
                this.workCount = workCount;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

        }

    }

}
