/*
 * Plain carrier of one comment event; its type is kept as a bare int rather than as the enum.
 */
package com.zalterix.sdk.comment.bean;

/**
 * Bus event between the comment bar, the comment list and the player screens. The type is one of
 * {@link Type}; count, content (a comment as JSON) and score ride along as the type needs.
 */
public class EventComment {

    public enum Type {
        /**
         * These numbers 1 to 5 are what setType is meant to store; compare getType() with
         * getIntType(), not with ordinal(), which starts at 0.
         */
        CommentCount(1), CommentHideInputView(2), CommentStartSuccess(3), CommentScrollToOne(4), CommentSuccess(5);

        private final int intType;

        Type(int intType) {
            this.intType = intType;
        }

        public int getIntType() {
            return intType;
        }
    }

    /**
     * Holds a Type's int code; 0, the default, matches no Type.
     */
    private int type;
    private int count;
    private String content;
    private float score;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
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
