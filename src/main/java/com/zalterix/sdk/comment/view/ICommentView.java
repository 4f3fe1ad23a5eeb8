/*
 * Callbacks a comment-sending screen implements, called by CommentPresenter with the sent comment,
 * a score or rating state, and the end of a send.
 */
package com.zalterix.sdk.comment.view;

import com.zalterix.sdk.comment.bean.KngComments;

/**
 * What CommentPresenter reports back: a comment sent, the rating state and score, the end of a
 * send.
 */
public interface ICommentView {

    void commentSuccess(KngComments.DatasBean data);

    void commentStarSuccess(float score);

    void starSuccess(boolean isPractice);

    void starSuccess(boolean isPractice, int evaluation);

    void commentFinish();
}
