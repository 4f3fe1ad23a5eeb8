package com.zenletix.ui.mixtrain.data;

/**
 *
 * 单个期数 详情属性
 */

public class PeriodDetailBean {
    /**
     * Flags are fixed at construction; nothing here keeps complete and ongoing exclusive.
     */
    private boolean isCanClick;
    private boolean isComplete;
    private boolean isOnGoing;
    private boolean isTaskDoneSkipped;
    private String title;
    private boolean isGroup;

    /**
     * Argument order matters because four booleans are adjacent and easy to swap.
     */
    public PeriodDetailBean(boolean isCanClick, boolean isComplete, boolean isOnGoing, boolean isTaskDoneSkipped, String title, boolean isGroup) {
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
