/*
 * Wraps one comment bar event as an int code, with optional text and score that only some types
 * fill.
 */
package com.zenletix.comment.bean;

/**
 * Bus event of the comment bar under a knowledge: a comment was sent (its text rides along as
 * JSON in content), a star score was saved, or the user asked to download the knowledge's
 * attachment from the bar.
 */
public class EventComment {

    public enum Type {
        /**
         * The codes start at 1, so a type of 0 matches none of them.
         */
        CommentCount(1), CommentHideInputView(2), CommentStartSuccess(3), CommentScrollToOne(4), CommentSuccess(5), CommentDownload(6);

        private final int intType;

        Type(int intType) {
            this.intType = intType;
        }

        public int getIntType() {
            return intType;
        }
    }

    private final int type;
    /**
     * Null unless set. CommentSuccess events carry the server's answer here.
     */
    private String content;
    /**
     * 0 unless set. CommentStartSuccess events carry the saved score here.
     */
    private float score;

    public EventComment(Type type) {
        this.type = type.getIntType();
    }

    /** One of the {@link Type} values, as its int. */
    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
