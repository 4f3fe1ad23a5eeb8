package com.zalterix.sdk.comment.utils;

import com.zalterix.http.NetWorkUtils;
import com.zalterix.sdk.comment.constant.DomainComment;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.blankj.utilcode.util.SPUtils;

/**
 * Shared comment calls.
 */
public class CommentUtils {

    /** Preference key under which the rating dimensions (a JSON list) are kept. */
    public static final String KEY_MULTIEVALUATION_CONFIG = "kng_multievaluation_config";

    /**
     * Loads the dimensions of the multi-dimension rating, keeps them under
     * {@link #KEY_MULTIEVALUATION_CONFIG}, then hands the answer on to the caller's handler. On a
     * failed call the kept list stays as it was.
     */
    public static void getMultiEvaluationConfig(final TextHttpResponseHandler handler) {
        NetWorkUtils.getInstance().get(
                null
                , CacheType.NETWORK_FAIL_ELSE_CACHED
                , DomainComment.DEFAULT_BASE_API + DomainComment.KNG_MULTIEVALUATION_CONFIG
                , CommentHttpUtils.getHeaderMap()
                , null
                , new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, HttpInfo httpinfo, String content, String message) {
                        if (HttpCodeUtils.isSucess(statusCode) && content != null) {
                            SPUtils.getInstance().put(KEY_MULTIEVALUATION_CONFIG, content);
                        }
                        if (handler != null) {
                            handler.onSuccess(statusCode, httpinfo, content, message);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, HttpInfo httpinfo, String content, Throwable error) {
                        if (handler != null) {
                            handler.onFailure(statusCode, httpinfo, content, error);
                        }
                    }
                });
    }
}
