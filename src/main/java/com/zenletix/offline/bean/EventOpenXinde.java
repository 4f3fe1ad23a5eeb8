/*
 * An event holding the three values the notes screen needs, all set together in the constructor;
 * its fields are not final, but only getters are offered, so nothing here changes them after
 * posting.
 */
package com.zenletix.offline.bean;

/**
 * The user wants to write what they learnt in a training (its id, the user whose notes they are,
 * the training's description); the main screen opens the notes screen.
 */
public class EventOpenXinde {

    private String trainingId;
    private String userId;
    private String acquaintanceDescription;

    public EventOpenXinde(String trainingId, String userId, String acquaintanceDescription) {
        this.trainingId = trainingId;
        this.userId = userId;
        this.acquaintanceDescription = acquaintanceDescription;
    }

    public String getTrainingId() {
        return trainingId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAcquaintanceDescription() {
        return acquaintanceDescription;
    }
}
