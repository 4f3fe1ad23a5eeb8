/*
 * Holds the account-binding answer as two int flags and two point amounts, all with getters only.
 * Fields never filled read as 0, which means not bound and no points.
 */
package com.zalterix.sdk.live.lib.business.bean;

import java.io.Serializable;

/**
 * Whether the user's account is bound to WeChat and to a phone (1 bound, 0 not), and the points
 * each binding gives.
 */
public class UserBindInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int isBindingWeixin;
    private int isBindingMobile;
    private int largessPointWx;
    private int largessPointMobile;

    public int getIsBindingWeixin() {
        return isBindingWeixin;
    }

    public int getIsBindingMobile() {
        return isBindingMobile;
    }

    public int getLargessPointWx() {
        return largessPointWx;
    }

    public int getLargessPointMobile() {
        return largessPointMobile;
    }
}
