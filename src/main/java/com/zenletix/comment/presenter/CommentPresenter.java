package com.zenletix.comment.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zenletix.comment.R;
import com.zenletix.comment.view.ICommentView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends comment, collect, praise and rating requests and reports the results to ICommentView. Only
 * success paths call the view back; failures reach it only through onFinish in sendComment.
 */
@NBSInstrumented
public class CommentPresenter {

    private Context mContext;
    private ICommentView commentView;

    public CommentPresenter(Context context, ICommentView commentView) {
        this.mContext = context;
        this.commentView = commentView;
    }

    /**
     * 收藏
     */
    public void collection(String cid, String knowledgeId, String pid, int sourceType) {
        final Map<String, Object> params = new HashMap<>();
        params.put("packageId", cid);
        params.put("knowledgeId", knowledgeId);
        params.put("masterId", pid);
        // sourceType 1 maps to "Plan", 2 to "Position" and 0 to an empty string. Any other value
        // leaves masterType out of the request entirely.
        if (1 == sourceType) {
            params.put("masterType", "Plan");
        } else if (2 == sourceType) {
            params.put("masterType", "Position");
        } else if (0 == sourceType) {
            params.put("masterType", "");
        }

        HttpUtil.post(ApiSuffix.MYCOLLECTION, params, new JsonHttpHandler() {
            @Override
            public void onSuccess(int code, String response) {
                super.onSuccess(code, response);
                commentView.collectionSuccess();
            }
        });
    }

    /**
     * 取消收藏
     */
    public void unCollection(String knowledgeId) {
        HttpUtil.delete(String.format(ApiSuffix.MYCOLLECTION_DEL, knowledgeId), "",
                new JsonHttpHandler() {
                    @Override
                    public void onSuccess(int code, String responseString) {
                        super.onSuccess(code, responseString);
                        commentView.unCollectionSuccess();
                    }
                });
    }

    /**
     * 点赞
     */
    public void support(String knowledgeId) {
        Map<String, String> params = new HashMap<>();
        params.put("masterId", knowledgeId);
        HttpUtil.post(ApiSuffix.SUPPORTHISTORY, HttpUtil.getGson().toJson(params), new JsonHttpHandler() {
            @Override
            public void onSuccess(int code, String responseString) {
                super.onSuccess(code, responseString);
                commentView.support();
            }
        });
    }

    /**
     * 获取用户打标
     */
    public void getStar(String knowledgeId) {
        // The view gets markFlag, which defaults to false, and score, which defaults to 0, when
        // either key is absent.
        HttpUtil.get(String.format(ApiSuffix.CHECKMARK, knowledgeId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                commentView.starSuccess(response.optBoolean("markFlag", false), response.optInt("score"));
            }
        });
    }

    /**
     * 发表评论
     */
    public void sendComment(String comment, final float score, final String knowledgeId, String pid, String cid, String lookType, int sourceType) {

        // The request is refused only when the text is blank and the score is 0. Text alone or a
        // score alone is enough to send. A null comment throws here.
        if (TextUtils.isEmpty(comment.trim()) && score == 0) {
            Alert.getInstance().showToast(mContext.getString(R.string.comment_msg_commentempty));
        } else {
            // "Position" is the default for sourceType values other than 0, 1 or 2.
            String ty = "Position";
            if (1 == sourceType) {
                ty = "Plan";
            } else if (2 == sourceType) {
                ty = "Position";
            } else if (0 == sourceType) {
                ty = "";
            }
            Map<String, Object> params = new HashMap<>();
            params.put("masterId", knowledgeId);
            // The fractional part of the score is cut off, so 3.7 is sent as 3.
            params.put("commentScore", (int) score);
            // The text is trimmed, then spaces become &nbsp; and newlines become <br>. For
            // example, "a b\nc" is sent as "a&nbsp;b<br>c".
            params.put("commentContent", comment.trim().replace(" ", "&nbsp;").replace("\n", "<br>"));
            // masterType and thirdId are sent only when pid is present. Otherwise masterType is an
            // empty string whatever sourceType says.
            if (!TextUtils.isEmpty(pid)) {
                params.put("masterType", ty);
                params.put("thirdId", pid);
            } else {
                params.put("masterType", "");
            }
            params.put("packageId", cid);
            params.put("commentType", lookType);
            HttpUtil.post(ApiSuffix.NEWCOMMENTS, HttpUtil.getGson().toJson(params), new JsonHttpHandler() {

                @Override
                public void onSuccess(int code, String responseString) {
                    super.onSuccess(code, responseString);
                    // The untrimmed comment is tested here, so a comment of only spaces with a
                    // score still counts as text plus rating.
                    if (!TextUtils.isEmpty(comment) && score != 0) { //评论和打分
                        commentView.commentSuccess(null);
                        commentView.commentStarSuccess(score);

                    } else if (!TextUtils.isEmpty(comment) && score == 0) { // 只有评论
                        commentView.commentSuccess(null);
                    } else { // 只有打分
                        commentView.commentStarSuccess(score);

                    }
                }

                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    // This branch is like the string callback but passes the response JSON to
                    // commentSuccess instead of null.
                    super.onSuccessJSONObject(statusCode, response);
                    if (!TextUtils.isEmpty(comment) && score != 0) { //评论和打分
                        commentView.commentSuccess(response.toString());
                        commentView.commentStarSuccess(score);

                    } else if (!TextUtils.isEmpty(comment) && score == 0) { // 只有评论
                        commentView.commentSuccess(response.toString());
                    } else { // 只有打分
                        commentView.commentStarSuccess(score);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish runs after both success and failure, so the stored rating is
                    // fetched again in either case.
                    getStar(knowledgeId);
                    commentView.commentFinish();
                }
            });
        }
    }

    public void getContributor(String knowledgeId) {
        HttpUtil.get(String.format(ApiSuffix.CONTRIBUTOR, knowledgeId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                commentView.contributorSuccess(response);
            }
        });
    }

}
