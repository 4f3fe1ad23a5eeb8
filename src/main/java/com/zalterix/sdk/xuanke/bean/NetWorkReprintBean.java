/*
 * Wraps the reprint answer in two levels, each with its own status: the top-level one for the call
 * itself, and data.result.status for the job, alongside the work id, error code, wait time and
 * error message. Both statuses are ints, so an unset value reads as 0 rather than null.
 */
package com.zalterix.sdk.xuanke.bean;

import java.io.Serializable;

/**
 * Answer of reprinting a web article as a work: status, and under data.result the state of the job.
 */
public class NetWorkReprintBean implements Serializable {

    /**
     * An int here, where the other beans keep status as a string.
     */
    private int status;
    private String msg;
    private OneData data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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
             * This status is separate from the outer one, so both have to be checked.
             */
            private int status;
            private String workId;
            private String errCode;
            /**
             * waitTime and errCode are strings, so any number in them has to be parsed by the
             * reader.
             */
            private String waitTime;
            private String errMsg;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getWorkId() {
                return workId;
            }

            public void setWorkId(String workId) {
                this.workId = workId;
            }

            public String getErrCode() {
                return errCode;
            }

            public void setErrCode(String errCode) {
                this.errCode = errCode;
            }

            public String getWaitTime() {
                return waitTime;
            }

            public void setWaitTime(String waitTime) {
                this.waitTime = waitTime;
            }

            public String getErrMsg() {
                return errMsg;
            }

            public void setErrMsg(String errMsg) {
                this.errMsg = errMsg;
            }

        }

    }

}
