package com.hyphenate.chat.adapter;
/*
 * Stand-in for the Hyphenate (Easemob) chat SDK, an IM service that no registry here serves.
 * It keeps the calls of com.elteVia running on this machine alone: the account that the app's IM
 * backend hands out signs in here, groups live on this device, messages are kept locally and
 * never leave. See EMClient.
 */
public class EMAError {
    /** Error code of the Hyphenate service stand-in: the service is not reachable. */
    public static final int SERVER_NOT_REACHABLE = 300;

    private int errCode;
    private String errMsg = "";

    public int errCode() {
        return errCode;
    }

    public String errMsg() {
        return errMsg;
    }

    public void setErrCode(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }
}
