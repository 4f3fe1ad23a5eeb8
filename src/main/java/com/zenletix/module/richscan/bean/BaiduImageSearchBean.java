/*
 * Holds an image search reply: result_num, and a list of ResultItem, each with a brief string, a
 * score and a cont_sign. ResultItem.brief is a plain String. No field here refers to the Brief
 * type or its orgID.
 */
package com.zenletix.module.richscan.bean;

import java.io.Serializable;

/** What the server sends for this module: BaiduImageSearchBean. */
public class BaiduImageSearchBean implements Serializable {
    private int result_num;

    public int getResult_num() {
        return result_num;
    }

    private java.util.List<ResultItem> result;

    public java.util.List<ResultItem> getResult() {
        return result;
    }


    public static class ResultItem implements java.io.Serializable {
        private String brief;

        public String getBrief() {
            return brief;
        }

        private double score;

        public double getScore() {
            return score;
        }

        private String cont_sign;

        public String getCont_sign() {
            return cont_sign;
        }

    }

    public static class Brief implements java.io.Serializable {
        private String orgID;

        public String getOrgID() {
            return orgID;
        }

    }
}
