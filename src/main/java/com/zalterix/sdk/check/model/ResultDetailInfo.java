package com.zalterix.sdk.check.model;

/**
 * passPercent is text, as in MyShopCheckResultModel, so parse it before any arithmetic.
 */
public class ResultDetailInfo {

    private String name;
    private String passPercent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassPercent() {
        return passPercent;
    }

    public void setPassPercent(String passPercent) {
        this.passPercent = passPercent;
    }
}
