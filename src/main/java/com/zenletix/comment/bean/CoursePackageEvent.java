/*
 * Carries a course package change as an int type plus either a knowledge id or a score, depending
 * on which constructor built it.
 */
package com.zenletix.comment.bean;

/**
 * Posted on the EventBus when something about a course package changes: a knowledge item's study
 * progress (with its id, type REFRESH), the collection, the user's score (with the score), the
 * star rating, or a request to open the next unfinished item (QUICKOPENKNOWLEDGE).
 */
public class CoursePackageEvent {

    public enum Type {
        /**
         * The int codes 0 to 5 are what getType returns. Receivers compare them with
         * Type.X.getType().
         */
        REFRESH(0), COLLECTION(1), UNCOLLECTION(2), USERSCORED(3), STAR(4), QUICKOPENKNOWLEDGE(5);

        private final int type;

        Type(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Defaults to REFRESH, the type that the knowledge-id constructor keeps.
     */
    private int type = Type.REFRESH.getType();
    private String knowledgeId;
    /**
     * The score stays 0 and knowledgeId stays null unless the matching constructor sets them.
     */
    private float score;

    /** Study progress of one knowledge item changed. */
    public CoursePackageEvent(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public CoursePackageEvent(int type) {
        this.type = type;
    }

    public CoursePackageEvent(int type, float score) {
        this.type = type;
        this.score = score;
    }

    public int getType() {
        return type;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public float getScore() {
        return score;
    }
}
