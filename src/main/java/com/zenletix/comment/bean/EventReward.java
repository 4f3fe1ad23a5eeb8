/*
 * Carries the outcome of a reward as a bare int. RewardResultActivity posts type 1 on success.
 */
package com.zenletix.comment.bean;

/**
 * Posted on the EventBus when a reward to a knowledge's contributor is done: type 1 means the
 * reward was given (the screens add one to the rewarders and reload the list).
 */
public class EventReward {

    private final int type;

    public EventReward(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
