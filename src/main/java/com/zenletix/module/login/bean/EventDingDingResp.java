/*
 * Carries a single code string, read-only here and null until filled.
 */
package com.zenletix.module.login.bean;

import java.io.Serializable;

/** What the server sends for this module: EventDingDingResp. */
public class EventDingDingResp implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }

}
