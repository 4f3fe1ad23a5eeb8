package com.zenletix.module.mixtrain.data;

/**
 * Per-period display state, set once in the constructor and never changed, since there are no
 * setters.
 */
public class PeriodDetailBean {
    private boolean isCanClick;
    private boolean isComplete;
    private boolean isOnGoing;
    private boolean isTaskDoneSkipped;
    private String title;
    private boolean isGroup;

    /**
     * Four booleans come before title and isGroup comes after it. Swapping two booleans still
     * compiles, so keep the order at call sites.
     */
    public PeriodDetailBean(boolean isCanClick,boolean isComplete,boolean isOnGoing,boolean isTaskDoneSkipped,String title,boolean isGroup){
        this.isCanClick = isCanClick;
        this.isComplete = isComplete;
        this.isOnGoing = isOnGoing;
        this.isTaskDoneSkipped = isTaskDoneSkipped;
        this.title = title;
        this.isGroup = isGroup;
    }

    public boolean isCanClick() {
        return isCanClick;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public boolean isOnGoing() {
        return isOnGoing;
    }

    public boolean isTaskDoneSkipped() {
        return isTaskDoneSkipped;
    }

    public String getTitle() {
        return title;
    }

    public boolean isGroup() {
        return isGroup;
    }
}
