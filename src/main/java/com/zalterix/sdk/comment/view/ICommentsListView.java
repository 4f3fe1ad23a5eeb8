/*
 * Callbacks for a comment list: the loaded page, plus a reply, praise or deletion that carries the
 * list position it applies to, and dismissDialog.
 */
package com.zalterix.sdk.comment.view;

import com.zalterix.sdk.comment.bean.KngComments;

/**
 * What CommentsListPresenter reports back to a comment list.
 */
public interface ICommentsListView {

    void getCommentListSuccess(KngComments comments);

    void submitSecondCommentSuccess(int position, KngComments.DatasBean.ReplyCommentsBean replyComment);

    void submitSecondCommentFinished();

    void praiseCommentSuccess(int position);

    void delCommentSuccess(int position);

    void dismissDialog();
}
