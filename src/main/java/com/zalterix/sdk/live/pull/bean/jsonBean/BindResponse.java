/*
 * Holds one number; largessPoint is a primitive int, so an answer without it reads as zero points.
 */
package com.zalterix.sdk.live.pull.bean.jsonBean;

import java.io.Serializable;

/**
 * The server's answer to binding WeChat or a phone: the points given for it.
 */
public class BindResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private int largessPoint;

    public int getLargessPoint() {
        return largessPoint;
    }
}
