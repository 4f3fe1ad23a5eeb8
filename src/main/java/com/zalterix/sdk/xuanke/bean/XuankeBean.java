/*
 * Holds only a user id as a serializable string, null until setUserId is called.
 */
package com.zalterix.sdk.xuanke.bean;

import java.io.Serializable;

/**
 * A xuanke user kept on the device.
 */
public class XuankeBean implements Serializable {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
