package com.zenletix.mentoring.comment;

/**
 * Callback fired when a comment item is clicked, receiving that item's task.
 */
public interface CommentClickListener {
    void onCommentClickListener(TaskBean taskBean);
}
