/*
 * Holds the FAQ unread-count answer: a status and a nested data object with the count.
 */
package com.zalterix.sdk.chat.db;

/**
 * The answer of the FAQ unread query: data.newCount answers not read yet.
 */
public class FaqReadBean {

    private int status;
    private DataBean data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Stays 0 when never set, the same as nothing unread.
         */
        private int newCount;

        public int getNewCount() { return newCount; }
        public void setNewCount(int newCount) { this.newCount = newCount; }
    }
}
