package com.zenletix.module.mixtrain.data;

public class ViewStatus {
    private boolean canClick;
    private boolean complete;
    private boolean isTaskDoneSkipped;
    private String phraseName;

    /**
     * Argument order differs from PeriodDetailBean: phraseName comes third and isTaskDoneSkipped
     * last. Values never change after construction.
     */
    public ViewStatus(boolean canClick,boolean complete,String phraseName,boolean isTaskDoneSkipped){
        this.isTaskDoneSkipped = isTaskDoneSkipped;
        this.canClick = canClick;
        this.complete = complete;
        this.phraseName = phraseName;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public boolean isComplete() {
        return complete;
    }

    public String getPhraseName() {
        return phraseName;
    }

    public boolean isTaskDoneSkipped() {
        return isTaskDoneSkipped;
    }
}
