/*
 * An immutable message: its values are set only in the constructors and read through getters.
 */
package com.zenletix.mentoring.homework.bean.event;

/**
 * Tells the open mentoring and task screens to reload after a change. type says what changed
 * (the senders use 1 and 2 for reviews and homework, 3 for an apprentice's comment, 5 for a
 * submission or sign-up, 6 for a batch review, which also carries the task id and how many are
 * left to review, 7 for a project joined, 999 for an operation); each screen reloads on the types
 * it shows.
 */
public class RefreshEvent {

    /**
     * Final, so the type can't change once the event exists.
     */
    private final int type;
    /**
     * Set only by the three-argument constructor; an event built from the type alone carries a
     * null taskId and a count of 0.
     */
    private String taskId;
    private int count;

    public RefreshEvent(int type) {
        this.type = type;
    }

    public RefreshEvent(int type, String taskId, int count) {
        this.type = type;
        this.taskId = taskId;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getCount() {
        return count;
    }
}
