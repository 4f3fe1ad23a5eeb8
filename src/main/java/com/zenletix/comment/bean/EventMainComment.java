/*
 * Wraps one comment bar state change as an int code for the screens listening on the bus.
 */
package com.zenletix.comment.bean;

/**
 * Posted on the EventBus when the current knowledge's comment bar state changes: it was saved
 * locally, collected or uncollected, praised, or a star rating was saved. The player screens
 * update their action bar from it.
 */
public class EventMainComment {

    public enum Type {
        /**
         * The codes start at 1. Compare getType() with Type.X.getIntType().
         */
        CommentSaveLocal(1), CommentCollect(2), UnCommentCollect(3), CommentPraise(4), CommentStartSuccess(5);

        private final int intType;

        Type(int intType) {
            this.intType = intType;
        }

        public int getIntType() {
            return intType;
        }
    }

    private final int type;

    public EventMainComment(Type type) {
        this.type = type.getIntType();
    }

    /** One of the {@link Type} values, as its int. */
    public int getType() {
        return type;
    }
}
