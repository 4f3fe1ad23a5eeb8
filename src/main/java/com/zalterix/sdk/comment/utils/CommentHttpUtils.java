/*
 * Builds the header map for comment requests from the signed-in account's token and source, plus a
 * JSON content type.
 */
package com.zalterix.sdk.comment.utils;

import com.zalterix.sdk.common.YXTAccount;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers of the comment calls: the signed-in user's token and the app's source. A new map each
 * call, since the network layer adds its own headers into it.
 */
public class CommentHttpUtils {

    public static Map<String, String> getHeaderMap() {
        Map<String, String> headers = new HashMap<>();
        YXTAccount account = YXTAccount.getIns();
        // A null token or source is sent as an empty value, so both keys are always present.
        headers.put("token", account.getToken() == null ? "" : account.getToken());
        headers.put("Source", account.getSource() == null ? "" : account.getSource());
        headers.put("Content-Type", "application/json;charset=UTF-8");
        return headers;
    }
}
