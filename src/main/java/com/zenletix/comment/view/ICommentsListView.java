/*
 * Callbacks the comment list screen implements. All five are abstract, so each screen must handle
 * every outcome, and three of them carry the position of the item concerned.
 */
package com.zenletix.comment.view;

import com.zalterix.sdk.comment.bean.KngComments;

/**
 * What the comment list presenter tells its screen: the list loaded, a reply sent (and the send
 * over, either way), a comment praised or deleted.
 */
public interface ICommentsListView {

    void getCommentSuccess(KngComments comments);

    void submitSuccess(int position, KngComments.DatasBean.ReplyCommentsBean replyComment);

    void submitSecondCommitFinished();

    void praiseSuccess(int position);

    void delSuccess(int position);
}
