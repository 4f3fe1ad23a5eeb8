package com.zalterix.sdk.comment.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zalterix.sdk.comment.R;
import com.zalterix.sdk.comment.bean.KngComments;
import com.zalterix.sdk.comment.constant.DomainComment;
import com.zalterix.sdk.comment.utils.CommentHttpUtils;
import com.zalterix.sdk.comment.utils.HttpCodeUtils;
import com.zalterix.sdk.comment.view.ICommentsListView;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.http.NetWorkUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads, replies to, likes and deletes comments in a list. The position arguments are handed back
 * so the view can update that row.
 */
public class CommentsListPresenter {
    private Context mContext;
    private ICommentsListView commentsListView;

    public CommentsListPresenter(Context mContext, ICommentsListView commentsListView) {
        this.mContext = mContext;
        this.commentsListView = commentsListView;
    }

    public void getCommentList(String knowledgeId, int limit, int offset) {
        Map<String, String> params = new HashMap<>();
        // The paging values are sent as string query parameters.
        params.put("limit", "" + limit);
        params.put("offset", "" + offset);
        String api = DomainComment.DEFAULT_BASE_API + "newcomments/knowledge/%s/kngcomments";
        NetWorkUtils.getInstance().get(
                null
                , CacheType.NETWORK_FAIL_ELSE_CACHED
                , String.format(api, knowledgeId)
                , CommentHttpUtils.getHeaderMap()
                , params
                , new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, HttpInfo httpinfo, String content, String message) {
                        if (HttpCodeUtils.isSucess(statusCode)) {
                            // Gson returns null for an empty body, so the view may receive null.
                            commentsListView.getCommentListSuccess(HttpJsonCommonParser.getGson().fromJson(content, KngComments.class));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, HttpInfo httpinfo, String content, Throwable error) {

                    }

                    @Override
                    public void onFinish() {
                        // Runs after success and failure alike, so the loading dialog is always
                        // closed.
                        commentsListView.dismissDialog();
                    }
                }
        );
    }

    public void submitSecondComment(final int position, String commentContent, String masterId, String parentId, int replyType) {
        // The content must not be null. Text that is only whitespace is rejected before any
        // request is made.
        if (TextUtils.isEmpty(commentContent.trim())) {
            ToastUtils.showShort(R.string.comment_inputcontenttip);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("masterId", masterId);
        // Spaces become "&nbsp;" and newlines become "<br>", the same encoding used for top-level
        // comments.
        params.put("commentContent", commentContent.trim().replace(" ", "&nbsp;")
                .replace("\n", "<br>"));
        params.put("parentId", parentId);
        params.put("type", replyType);

        String urlStr = DomainComment.DEFAULT_BASE_API + "newcomments";

        NetWorkUtils.getInstance().post(
                null
                , urlStr
                , CommentHttpUtils.getHeaderMap()
                , params
                , new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, HttpInfo httpinfo, String content, String message) {
                        if (HttpCodeUtils.isSucess(statusCode)) {
                            KngComments.DatasBean.ReplyCommentsBean data = HttpJsonCommonParser.getGson().fromJson(content, KngComments.DatasBean.ReplyCommentsBean.class);
                            // An audit status of 1 means the reply waits for approval. The view is
                            // still given the data.
                            if (data != null && data.getAuditStatus() == 1) {// 评论需审核通过后才显示
                                ToastUtils.showShort(R.string.comment_tip_check_wait);
                            }
                            commentsListView.submitSecondCommentSuccess(position, data);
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
                        commentsListView.submitSecondCommentFinished();
                    }
                }
        );
    }


    public void praiseComment(final int position, String id, int supportType) {
        Map<String, Object> params = new HashMap<>();
        params.put("masterId", id);
        params.put("supportType", supportType);

        String urlStr = DomainComment.DEFAULT_BASE_API + "supporthistory";
        NetWorkUtils.getInstance().post(
                null
                , urlStr
                , CommentHttpUtils.getHeaderMap()
                , HttpJsonCommonParser.getGson().toJson(params)
                , new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, HttpInfo httpinfo, String content, String message) {
                        if (HttpCodeUtils.isSucess(statusCode)) {
                            commentsListView.praiseCommentSuccess(position);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, HttpInfo httpinfo, String content, Throwable error) {

                    }

                    @Override
                    public void onFinish() {
                        // The same finish callback as for replies is used for likes.
                        commentsListView.submitSecondCommentFinished();
                    }
                }
        );
    }

    public void delComment(String id, final int position) {
        // The %1$s argument is positional and formats the single id argument.
        String urlStr = String.format(DomainComment.DEFAULT_BASE_API + "newcomments/%1$s", id);
        NetWorkUtils.getInstance().delete(null
                , urlStr
                , CommentHttpUtils.getHeaderMap()
                , ""
                , new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, HttpInfo httpinfo, String content, String message) {
                        if (HttpCodeUtils.isSucess(statusCode)) {
                            // Only a success status removes the row. Failures are ignored.
                            commentsListView.delCommentSuccess(position);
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
}
