package com.zenletix.ui.mixtrain.data;

/**
 * Immutable per-stage state; phraseName is only stored and may be null.
 */
public class ViewStatus {
    private boolean canClick;
    private boolean complete;

    public String getPhraseName() {
        return phraseName;
    }

    private boolean isTaskDoneSkipped;
    private String phraseName;

    public ViewStatus(boolean canClick, boolean complete, String phraseName, boolean isTaskDoneSkipped){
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

    public boolean isTaskDoneSkipped() {
        return isTaskDoneSkipped;
    }
}
