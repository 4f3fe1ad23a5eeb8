/*
 * Keeps status, msg and mode as strings, with a list of tags under data.result, each tag holding
 * an id, a name and a tagName. The list is null, not empty, when unset, so callers must check
 * before iterating.
 */
package com.zalterix.sdk.xuanke.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Hot search words under data.result.
 */
public class SearchTagListBean implements Serializable {

    /**
     * status is text here; compare it as a string or parse it.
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

        private List<TwoData> result;

        public List<TwoData> getResult() {
            return result;
        }

        public void setResult(List<TwoData> result) {
            this.result = result;
        }

        public static class TwoData implements Serializable {

            /**
             * name and tagName are separate strings, and nothing here fills one from the other.
             */
            private String id;
            private String name;
            private String tagName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

        }

    }

}
