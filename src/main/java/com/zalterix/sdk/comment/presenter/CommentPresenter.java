package com.zalterix.sdk.comment.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zalterix.sdk.comment.R;
import com.zalterix.sdk.comment.bean.CommentScoreSumBean;
import com.zalterix.sdk.comment.bean.KngComments;
import com.zalterix.sdk.comment.constant.DomainComment;
import com.zalterix.sdk.comment.utils.CommentHttpUtils;
import com.zalterix.sdk.comment.utils.HttpCodeUtils;
import com.zalterix.sdk.comment.view.ICommentView;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.http.NetWorkUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends knowledge ratings and comments and reports results to the view. Every response handler
 * calls back into the view that was given to the constructor.
 */
public class CommentPresenter {

    private ICommentView commentView;
    private Context mContext;

    public CommentPresenter(Context context, ICommentView commentView) {
        mContext = context;
        this.commentView = commentView;
    }

    public void getMultiStarInfo(String knowledgeId) {
        // Reads whether the user has already done the multi-dimension rating. A missing key
        // reports false.
        String urlStr = String.format(DomainComment.DEFAULT_BASE_API + "kng/multiEvaluation/checkIsEvaluated/%s", knowledgeId);

        NetWorkUtils.getInstance().get(
                null
                , CacheType.NETWORK_FAIL_ELSE_CACHED
                , urlStr
                , CommentHttpUtils.getHeaderMap()
                , null
                , new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, HttpInfo httpinfo, String content, String message) {
                        try {
                            if (HttpCodeUtils.isSucess(statusCode)) {
                                JSONObject object = new JSONObject(content);
                                // A body that is not JSON is only logged, and the view is not
                                // called.
                                commentView.starSuccess(object.optBoolean("checkIsEvaluated", false));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * 获取知识多维评分
     */
    public void getMultiKngAvgScore(String knowledgeId) {
        String urlStr = String.format(DomainComment.DEFAULT_BASE_API + "kng/multiEvaluation/kngAvgScore/%s", knowledgeId);

        NetWorkUtils.getInstance().get(
                null
                , CacheType.NETWORK_FAIL_ELSE_CACHED
                , urlStr
                , CommentHttpUtils.getHeaderMap()
                , null
                , new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, HttpInfo httpinfo, String content, String message) {
                        try {
                            if (HttpCodeUtils.isSucess(statusCode)) {
                                JSONObject object = new JSONObject(content);
                                // A missing kngAvgScore reports 0.
                                commentView.commentStarSuccess((float) object.optDouble("kngAvgScore", 0));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * 多维评分接口
     */
    public void sendMultiScoreComment(final String knowledgeId, List<CommentScoreSumBean> commentScoreSumBeans) {

        // A null or empty list shows the input tip, and no request is made.
        if (commentScoreSumBeans != null && commentScoreSumBeans.size() > 0) {
            String urlStr = DomainComment.DEFAULT_BASE_API + "kng/multiEvaluation/publish/%s";

            NetWorkUtils.getInstance().post(
                    null
                    , String.format(urlStr, knowledgeId)
                    , CommentHttpUtils.getHeaderMap()
                    , HttpJsonCommonParser.getGson().toJson(commentScoreSumBeans)
                    , new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, HttpInfo httpinfo, String content, String message) {
                            if (HttpCodeUtils.isSucess(statusCode)) {
                                //评分成功后，再获一次设置到listview头里
                                CommentPresenter.this.getMultiStarInfo(knowledgeId);
                                CommentPresenter.this.getMultiKngAvgScore(knowledgeId);
                            } else if (statusCode == 400
                                    && !TextUtils.isEmpty(content)
                                    && content.contains("apis.comment.function.Closed")) {
                                ToastUtils.showShort(R.string.comment_api_nocomment);
                            }

                        }

                        @Override
                        public void onFinish() {
                            // Runs whether the post succeeded or failed.
                            CommentPresenter.this.commentView.commentFinish();
                        }
                    }
            );
        } else {
            ToastUtils.showShort(R.string.comment_inputcontenttip);
        }
    }

    /**
     * 多维评分的评论
     */
    public void sendMultiComment(String content, final float star, String masterId, String thirdId, String packageId, String entityType, int type) {

        // Same rule as sendComment: the text must not be null, and only empty text with a zero
        // score is rejected.
        if (TextUtils.isEmpty(content.trim()) && star == (float) 0) {
            ToastUtils.showShort(R.string.comment_inputcontenttip);
            return;
        }
        String masterType = "Position";
        if (1 == type) {
            masterType = "Plan";
        } else if (2 == type) {
            masterType = "Position";
        } else if (0 == type) {
            masterType = "";
        }
        Map<String, Object> body = new HashMap<>();

        body.put("masterId", masterId);
        body.put("commentScore", (int) star);
        body.put("commentContent", content.trim().replace(" ", "&nbsp;")
                .replace("\n", "<br>"));
        // masterType is mapped the same way as in sendComment, and the mapped value is sent only
        // together with a thirdId.
        if (!TextUtils.isEmpty(thirdId)) {
            body.put("masterType", masterType);
            body.put("thirdId", thirdId);
        } else {
            body.put("masterType", "");
        }
        body.put("packageId", packageId);
        body.put("commentType", entityType);
        String urlStr = DomainComment.DEFAULT_BASE_API + "newcomments";

        NetWorkUtils.getInstance().post(
                null
                , urlStr
                , CommentHttpUtils.getHeaderMap()
                , HttpJsonCommonParser.getGson().toJson(body)
                , new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, HttpInfo httpinfo, String content, String message) {
                        if (HttpCodeUtils.isSucess(statusCode)) {
                            try {
                                KngComments.DatasBean data = HttpJsonCommonParser.getGson().fromJson(content, KngComments.DatasBean.class);
                                if (data != null && data.getAuditStatus() == 1) {// 评论需审核通过后才显示
                                    ToastUtils.showShort(R.string.comment_tip_check_wait);
                                }

                                commentView.commentSuccess(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (statusCode == 400
                                && !TextUtils.isEmpty(content)
                                && content.contains("apis.comment.function.Closed")) {
                            ToastUtils.showShort(R.string.comment_api_nocomment);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, HttpInfo httpinfo, String content, Throwable error) {

                    }

                    // Unlike sendComment, this does not fetch the rating again afterwards.
                    @Override
                    public void onFinish() {
                        CommentPresenter.this.commentView.commentFinish();
                    }
                }
        );
    }

    public void getStarInfo(String knowledgeId) {

        String urlStr = String.format(DomainComment.DEFAULT_BASE_API + "newcomments/knowledge/%s/checkmark", knowledgeId);

        NetWorkUtils.getInstance().get(
                null
                , CacheType.NETWORK_FAIL_ELSE_CACHED
                , urlStr
                , CommentHttpUtils.getHeaderMap()
                , null
                , new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, HttpInfo httpinfo, String content, String message) {
                        try {
                            if (HttpCodeUtils.isSucess(statusCode)) {
                                JSONObject object = new JSONObject(content);
                                // optInt without a default gives 0 when score is absent.
                                commentView.starSuccess(object.optBoolean("markFlag", false), object.optInt("score"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, HttpInfo httpinfo, String content, Throwable error) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }
        );
    }

    public void sendComment(final String comment, final float star, final String knowledgeId, String thirdId, String packageId, String entityType, int type) {

        // The comment must not be null, since trim() runs first. Only whitespace plus a zero score
        // is rejected. Either a score or some text is enough to send.
        if (TextUtils.isEmpty(comment.trim()) && star == (float) 0) {
            ToastUtils.showShort(R.string.comment_inputcontenttip);
            return;
        }

        // Type 1 maps to "Plan", type 2 to "Position" and type 0 to an empty string. Any other
        // value keeps "Position".
        String masterType = "Position";
        if (1 == type) {
            masterType = "Plan";
        } else if (2 == type) {
            masterType = "Position";
        } else if (0 == type) {
            masterType = "";
        }
        Map<String, Object> body = new HashMap<>();

        body.put("masterId", knowledgeId);
        // The cast drops the fraction, so a star of 3.5 is sent as 3.
        body.put("commentScore", (int) star);
        // Spaces become "&nbsp;" and newlines become "<br>", so "a b\nc" is sent as
        // "a&nbsp;b<br>c".
        body.put("commentContent", comment.trim().replace(" ", "&nbsp;")
                .replace("\n", "<br>"));
        // The mapped masterType is sent only together with a thirdId. Without one it is always an
        // empty string.
        if (!TextUtils.isEmpty(thirdId)) {
            body.put("masterType", masterType);
            body.put("thirdId", thirdId);
        } else {
            body.put("masterType", "");
        }
        body.put("packageId", packageId);
        body.put("commentType", entityType);
        String urlStr = DomainComment.DEFAULT_BASE_API + "newcomments";

        NetWorkUtils.getInstance().post(
                null
                , urlStr
                , CommentHttpUtils.getHeaderMap()
                , HttpJsonCommonParser.getGson().toJson(body)
                , new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, HttpInfo httpinfo, String content, String message) {
                        if (HttpCodeUtils.isSucess(statusCode)) {
                            try {
                                KngComments.DatasBean data = HttpJsonCommonParser.getGson().fromJson(content, KngComments.DatasBean.class);
                                // An audit status of 1 means the comment waits for approval. The
                                // toast is shown, but the view still receives the data.
                                if (data != null && data.getAuditStatus() == 1) {// 评论需审核通过后才显示
                                    ToastUtils.showShort(R.string.comment_tip_check_wait);
                                }
                                /*做判断：
                                1.当评论的内容为空，而评论的分数已填时，只刷新评分
                                2.当评论的内容已填，而评分未填时，只刷新评论列表
                                3.当评论的内容已填，而评分已填时，既刷新评分，也刷新评论列表
                                 */
                                if (TextUtils.isEmpty(comment) || star == (float) 0)
                                    if (!TextUtils.isEmpty(comment) && star == (float) 0) {
                                        commentView.commentSuccess(data);
                                    } else {
                                        commentView.commentStarSuccess(star);
                                    }
                                else {
                                    commentView.commentSuccess(data);
                                    commentView.commentStarSuccess(star);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (statusCode == 400
                                && !TextUtils.isEmpty(content)
                                && content.contains("apis.comment.function.Closed")) {
                            ToastUtils.showShort(R.string.comment_api_nocomment);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, HttpInfo httpinfo, String content, Throwable error) {

                    }

                    @Override
                    public void onFinish() {
                        // Runs after every attempt, whether it succeeded or failed, so the rating
                        // header is fetched again before the view is told the send is over.
                        CommentPresenter.this.getStarInfo(knowledgeId);
                        CommentPresenter.this.commentView.commentFinish();
                    }
                }
        );
    }

}
