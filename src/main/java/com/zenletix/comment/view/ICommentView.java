/*
 * Callbacks a comment bar implements for each presenter outcome; every method must be implemented
 * except the one-argument starSuccess overload.
 */
package com.zenletix.comment.view;

import org.json.JSONObject;

/**
 * What the comment presenter tells the comment bar: the outcome of collecting, praising, scoring
 * and commenting on a knowledge, and who contributed it.
 */
public interface ICommentView {

    /**
     * Collecting succeeded; unCollectionSuccess is its counterpart for removing the collection.
     */
    void collectionSuccess();

    void unCollectionSuccess();

    void support();

    /** The user's own star mark of the knowledge: whether there is one, and its score. */
    void starSuccess(boolean markFlag, int score);

    /** Whether the user is to be asked for a star mark; views that ask for none leave it. */
    default void starSuccess(boolean needStar) {
    }

    /** A comment was sent; the answer of the server (JSON) or null. */
    void commentSuccess(String response);

    /**
     * A score given as a float, unlike the int score of starSuccess; the view chooses how to show
     * it.
     */
    void commentStarSuccess(float score);

    /** Sending a comment has ended, whatever the outcome. */
    void commentFinish();

    /** The contributor of the knowledge (user id, name, picture, the points the user may give). */
    void contributorSuccess(JSONObject response);
}
