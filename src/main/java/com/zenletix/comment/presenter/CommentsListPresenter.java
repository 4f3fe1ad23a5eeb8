package com.zenletix.comment.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zenletix.comment.R;
import com.zalterix.sdk.comment.bean.KngComments;
import com.zenletix.comment.view.ICommentsListView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Loads a page of comments, submits replies, and praises or deletes comments. Results are returned
 * to the view by list index.
 */
@NBSInstrumented
public class CommentsListPresenter {

    private Context mContext;
    private ICommentsListView commentsListView;

    public CommentsListPresenter(Context context, ICommentsListView commentsListView) {
        this.mContext = context;
        this.commentsListView = commentsListView;
    }

    /**
     * 获取评论列表.
     *
     * @param id      主键
     * @param limit   每页条数
     * @param offset 偏移量
     */
    public void getCommentList(String id, int limit, int offset) {
        Map<String, String> map = new HashMap<>();
        // limit and offset are sent as decimal strings in the query parameters.
        map.put("limit", limit + "");
        map.put("offset", offset + "");
        HttpUtil.get(String.format(ApiSuffix.KNGCOMMENTS, id), map, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                commentsListView.getCommentSuccess(HttpUtil.getGson().fromJson(response.toString(), KngComments.class));
            }
        });
    }

    /**
     * 提交二级评论
     *
     * @param index           评论数组的下标
     * @param comment         评论
     * @param knowledgeId     知识id
     * @param firstCommentBid 父一级评论id
     * @param type            评论类型
     */
    public void submitSecondComment(final int index, String comment, String knowledgeId, String firstCommentBid, int type) {
        // Replies that are empty after trimming are refused with a toast and no request is sent. A
        // null comment throws.
        if (TextUtils.isEmpty(comment.trim())) {
            Alert.getInstance().showToast(mContext.getString(R.string.comment_msg_commentempty));
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("masterId", knowledgeId);
            // The text is escaped the same way as top-level comments: spaces become &nbsp; and
            // newlines become <br>.
            params.put("commentContent", comment.trim().replace(" ", "&nbsp;").replace("\n", "<br>"));
            params.put("parentId", firstCommentBid);
            params.put("type", type);

            HttpUtil.post(ApiSuffix.NEWCOMMENTS, HttpUtil.getGson().toJson(params), new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    // index is the one given by the caller, so if the list changes before this
                    // callback arrives the reply may go to a different row.
                    commentsListView.submitSuccess(index, HttpUtil.getGson().fromJson(response.toString(), KngComments.DatasBean.ReplyCommentsBean.class));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // This is called after both success and failure, so the input state can be
                    // reset whatever the result.
                    commentsListView.submitSecondCommitFinished();
                }
            });
        }
    }

    /**
     * 点赞评论
     *
     * @param position        评论数组的下标
     * @param masterId        主键Id
     * @param supportType 支持类型
     */
    public void praiseComment(final int position, String masterId, int supportType) {
        Map<String, Object> params = new HashMap<>();
        params.put("masterId", masterId);
        params.put("supportType", supportType);
        HttpUtil.post(ApiSuffix.COMMENTS_PRAISE, HttpUtil.getGson().toJson(params), new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString, boolean isCache) {
                super.onSuccess(statusCode, responseString, isCache);
                commentsListView.praiseSuccess(position);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 删除评论
     *
     * @param commentId 评论Id
     * @param position  评论数组下标
     */
    public void delComment(String commentId, final int position) {
        // The dialog is shown before the request, but nothing here closes it on success or
        // failure.
        Alert.getInstance().showDialog();
        HttpUtil.delete(String.format(ApiSuffix.DELCOMMENT, commentId), "", new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                commentsListView.delSuccess(position);
            }
        });
    }
}
