package com.zenletix.module.task.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The type drop-down of the task list (in progress, completed): the task list's select view, under
 * the name the module's screens use.
 */
public class TaskTypeSelectView extends com.zenletix.ui.task.view.TaskTypeSelectView {
    /** Which list the drop-down serves: 0 the task list, 1 the mixed training list. */
    private int selectType;

    public TaskTypeSelectView(Context context) {
        super(context);
    }

    public TaskTypeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskTypeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }
}
