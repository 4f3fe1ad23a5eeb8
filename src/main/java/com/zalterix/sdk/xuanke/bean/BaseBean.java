/*
 * Holds a xuanke answer as plain fields, with status kept as text and the payload under
 * data.result as a single string. Its OneData is a nested type of its own, separate from the
 * OneData classes of the other beans.
 */
package com.zalterix.sdk.xuanke.bean;

import java.io.Serializable;

/**
 * The plain answer of a xuanke call: status, message and mode.
 */
public class BaseBean implements Serializable {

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
         * The result is a plain string, not an object, so a structured result needs a different
         * bean.
         */
        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

    }

}
