package com.zalterix.sdk.chat.common;

import com.zalterix.sdk.chat.db.ChatMessageBean;

import java.util.ArrayList;

/**
 * FAQ相关请求
 */
public interface FaqRequestInterface {
    /**
     * Success for a single message; the overload below takes a list result, and onFinish is a
     * separate hook.
     */
    void onSuccess(ChatMessageBean data);

    void onSuccess(ArrayList<ChatMessageBean> dataList);

    /**
     * 失败
     */
    void onFailure();

    /**
     * 完成
     */
    void onFinish();

}
