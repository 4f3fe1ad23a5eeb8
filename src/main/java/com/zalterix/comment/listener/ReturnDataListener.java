package com.zalterix.comment.listener;

import org.json.JSONObject;

/**
 * Callbacks that a comment view uses to hand results back to its host.
 */
public interface ReturnDataListener {
    /**
     * 点赞返回数据
     */
    void returnData(JSONObject obj);
    /**
     * 回复评论,或删除回复评论返回数据
     */
    void videoCommentReturn(String type, int views);
    /**
     *跳转详情
     */
    void videoDetail();
}
