/*
 * Carries a tutor's review result from the review screen to whoever listens for it. The first four
 * values are fixed at construction. qualified is set only by the five-argument constructor.
 */
package com.zenletix.mentoring.tutor.bean.event;

/**
 * A tutor's review, posted by ReviewActivity to the screen that opened it. commentType: 1
 * practice (operation), 2 homework; commentAction: 1 send back for rework, 2 score.
 */
public class CommentEvent {
    private final int commentType;
    private final int commentAction;
    private final String score;
    private final String content;
    /**
     * Not final, because only one constructor sets it. An event made with four arguments reports
     * 0.
     */
    private int qualified;

    public CommentEvent(int commentType, int commentAction, String score, String content) {
        this.commentType = commentType;
        this.commentAction = commentAction;
        this.score = score;
        this.content = content;
    }

    public CommentEvent(int commentType, int commentAction, String score, String content, int qualified) {
        // Delegates to the four-argument constructor so that the final fields are assigned in one
        // place.
        this(commentType, commentAction, score, content);
        this.qualified = qualified;
    }

    public int getCommentType() {
        return commentType;
    }

    public int getCommentAction() {
        return commentAction;
    }

    public String getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public int getQualified() {
        return qualified;
    }
}
