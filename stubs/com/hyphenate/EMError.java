package com.hyphenate;
/*
 * Stand-in for the Hyphenate (Easemob) chat SDK, an IM service that no registry here serves.
 * It keeps the calls of com.elteVia running on this machine alone: the account that the app's IM
 * backend hands out signs in here, groups live on this device, messages are kept locally and
 * never leave. See EMClient.
 */
public class EMError {
    /** The same codes as com.elteVia.manager.huanxin.EMErrorConstant names. */
    public static final int INVALID_USER_NAME = 101;
    /**
     * The SDK's EMError defines many more codes than the four kept here.
     */
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
}
