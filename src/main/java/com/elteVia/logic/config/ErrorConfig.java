package com.elteVia.logic.config;

import com.hyphenate.exceptions.HyphenateException;
import com.elteVia.IMLibManager;
import com.elteVia.R;

import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.util.HashMap;

/**
 * Codes fall into bands: negatives are ErrorMessage codes, 0–9999 are HTTP statuses, and
 * 10000–19999 are Hyphenate codes plus 10000.
 */
public class ErrorConfig {

    //网络请求错误码起始值
    private static final int NET_ERROR_BASE = 0;
    //环信错误码起始错误
    private static final int EM_ERROR_BASE = 10000;

    /**
     * This is the width of each band; isHxErrCode's upper bound is 2 × 10000 = 20000.
     */
    private static final int ERROR_RANGE = 10000;

    private static boolean isNetErrCode(int errCode) {
        return errCode >= NET_ERROR_BASE && errCode < EM_ERROR_BASE;
    }

    private static boolean checkIsNetError(int errCode, int baseErrCode) {
        // NET_ERROR_BASE is 0, so a net code equals its HTTP status, e.g. 408 is a timeout.
        return errCode == NET_ERROR_BASE + baseErrCode;
    }

    public static boolean checkIsHxError(int code, int baseCode) {
        return code == EM_ERROR_BASE + baseCode;
    }

    public static boolean isHxErrCode(int errCode) {
        return errCode >= EM_ERROR_BASE && errCode < ERROR_RANGE * 2;
    }

    /**
     * 401 and 403 become EC_CLIENT_TOKEN_INVALID (-6). Every other status is returned unchanged,
     * whatever the exception.
     */
    public static int getErrorCodeFromNetErrCode(int code, Exception e) {

        if (code == HttpURLConnection.HTTP_UNAUTHORIZED
                || code == HttpURLConnection.HTTP_FORBIDDEN) {
            return ErrorMessage.EC_CLIENT_TOKEN_INVALID.getErrorCode();
        } else if (e != null) {
            if (e instanceof UnknownHostException) {
                // TODO: 待定
            }
        }
        return code;

    }

    public static int getErrorCodeFromHxErrCode(int errCode) {
        // For example, Hyphenate code 200 becomes 10200.
        return errCode + EM_ERROR_BASE;
    }

    public static int getErrorCode(Exception e) {
        if (e == null) {
            return ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode();
        }
        if (e instanceof HyphenateException) {
            return getErrorCodeFromHxErrCode(((HyphenateException) e).getErrorCode());
        }
        return ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode();
    }


    public static String getErrorContent(int errorCode) {
        // Touching a constant first makes sure the enum has filled the map.
        ErrorMessage unknown = ErrorMessage.EC_CLIENT_UNKNOWN;
        ErrorMessage errorMessage;

        if (isNetErrCode(errorCode)) {
            if (checkIsNetError(errorCode, HttpURLConnection.HTTP_CLIENT_TIMEOUT)) {
                errorMessage = ErrorMessage.EC_HTTP_TIMEOUT;
            } else if (checkIsNetError(errorCode, HttpURLConnection.HTTP_UNAUTHORIZED)
                    || checkIsNetError(errorCode, HttpURLConnection.HTTP_FORBIDDEN)) {
                // This only catches a raw 401 or 403; codes already converted by
                // getErrorCodeFromNetErrCode are -6 and resolve through the map.
                errorMessage = ErrorMessage.EC_CLIENT_TOKEN_INVALID;
            } else if (checkIsNetError(errorCode, HttpURLConnection.HTTP_INTERNAL_ERROR)) {
                errorMessage = ErrorMessage.EC_HTTP_SERVER_ERROR;
            } else {
                // The map's keys are -8..0, so within this band only 0 (EC_OK) is found and other
                // statuses fall back to unknown.
                errorMessage = errorMessageMap.get(errorCode);
            }
        } else if (isHxErrCode(errorCode)) {
            // Every Hyphenate code shows the same generic API error text.
            errorMessage = ErrorMessage.EC_API_ERROR;
        } else {
            // Negative client codes resolve here. Codes of 20000 and above also end up here and
            // find nothing.
            errorMessage = errorMessageMap.get(errorCode);
        }

        if (errorMessage == null) {
            errorMessage = unknown;
        }
        return errorMessage.getErrorString();
    }


    /**
     * This map is filled by ErrorMessage's constructors, so it has entries only once that enum has
     * been loaded.
     */
    private static final HashMap<Integer, ErrorMessage> errorMessageMap = new HashMap();

    public static enum ErrorMessage {
        /**
         * Codes must be unique, because a duplicate would overwrite the earlier map entry. Several
         * constants share one string resource.
         */
        EC_HTTP_NO_MODIFIED(-9, R.string.im_ec_no_modified),
        EC_NO_SUCH_MESSAGE(-8, R.string.im_ec_no_such_message),
        EC_API_ERROR(-7, R.string.im_ec_api_error),
        EC_CLIENT_TOKEN_INVALID(-6, R.string.im_ec_client_connect_interrupt),
        EC_LOGOUT_BY_EM_USER_REMOVE(-5, R.string.im_ec_client_connect_interrupt),
        EC_LOGOUT_BY_EM_LOGIN_ANOTHER_DEVICE(-4, R.string.im_ec_client_connect_interrupt),
        EC_HTTP_SERVER_ERROR(-3, R.string.im_ec_server_error),
        EC_HTTP_TIMEOUT(-2, R.string.im_ec_client_timeout),
        EC_CLIENT_UNKNOWN(-1, R.string.im_ec_client_unknown),
        EC_OK(0, R.string.im_ec_ok);


        private int errorCode = -1;
        private int resourceID = -1;

        ErrorMessage(int code, int resourceID) {
            this.errorCode = code;
            this.resourceID = resourceID;
            errorMessageMap.put(errorCode, this);
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorString() {
            // Needs IMLibManager's context to be set.
            return IMLibManager.getContext().getString(resourceID);
        }
    }

}
