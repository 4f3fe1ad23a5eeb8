package com.zalterix.sdk.xuanke.bean;

import java.io.Serializable;

public class UpgradeBean implements Serializable {
    /**
     * Changing this value makes previously serialized UpgradeBean instances fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String status;
    private String msg;
    private String mode;
    /**
     * This is typed as WorkResBean.OneData, not the OneData nested below, so anything read through
     * getData has WorkResBean's shape, and the nested classes here are never reached through this
     * field.
     */
    private WorkResBean.OneData data;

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

    public WorkResBean.OneData getData() {
        return data;
    }

    public void setData(WorkResBean.OneData data) {
        this.data = data;
    }

    /**
     * Being a non-static inner class, each instance holds a reference to an enclosing UpgradeBean,
     * needs one to be constructed, and serializes that outer object along with itself.
     */
    public class OneData implements Serializable {
        private static final long serialVersionUID = 2L;

        /**
         * Row and page counts are kept as strings, so callers must parse them and handle null or
         * non-numeric text themselves.
         */
        private String total_rows;
        private String curr_rows;
        private String curr_page;

        private String page_rows;
        private String runtime;
        private WorkResBean.OneData.TwoData result;

        public String getTotal_rows() {
            return total_rows;
        }

        public void setTotal_rows(String total_rows) {
            this.total_rows = total_rows;
        }

        public String getCurr_rows() {
            return curr_rows;
        }

        public void setCurr_rows(String curr_rows) {
            this.curr_rows = curr_rows;
        }

        public String getCurr_page() {
            return curr_page;
        }

        public void setCurr_page(String curr_page) {
            this.curr_page = curr_page;
        }

        public String getPage_rows() {
            return page_rows;
        }

        public void setPage_rows(String page_rows) {
            this.page_rows = page_rows;
        }

        public String getRuntime() {
            return runtime;
        }

        public void setRuntime(String runtime) {
            this.runtime = runtime;
        }

        public WorkResBean.OneData.TwoData getResult() {
            return result;
        }

        public void setResult(WorkResBean.OneData.TwoData result) {
            this.result = result;
        }

        /**
         * This is also non-static, so serializing a TwoData pulls in its enclosing OneData and,
         * through that, the outer UpgradeBean.
         */
        public class TwoData implements Serializable{
            private static final long serialVersionUID = 3L;

            private String desc;
            /**
             * This is a primitive int, so a missing value reads as 0 rather than null.
             */
            private int mustUpdate;
            private String installUrl;
            private String memo;
            private int value;

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getMustUpdate() {
                return mustUpdate;
            }

            public void setMustUpdate(int mustUpdate) {
                this.mustUpdate = mustUpdate;
            }

            public String getInstallUrl() {
                return installUrl;
            }

            public void setInstallUrl(String installUrl) {
                this.installUrl = installUrl;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }
        }
    }
}
