/*
 * Nests the parsed answer as data, then result, then action, and each level is null when the
 * response lacks it, so a reader has to check every step before comparing action.
 */
package com.zenletix.module.xuanke.bean;

import java.io.Serializable;

/** What the xuanke maker sends back when a work is made: data.result.action ("1" means nothing was made). */
public class XuankeZenleTixBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }
    }

    public static class ResultBean implements Serializable {
        private String action;

        public String getAction() {
            return action;
        }
    }
}
