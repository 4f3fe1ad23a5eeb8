/*
 * Fills the task list's type drop-down with a pair of choices. The shared select view does the
 * drawing and the selection, and setSelectType, called after construction, picks which pair of
 * string resources it shows.
 */
package com.zenletix.module.task.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zenletix.R;

/**
 * The type drop-down of the task list (in progress, completed): the task list's select view, under
 * the name the module's screens use.
 */
public class TaskTypeSelectView extends com.zenletix.ui.task.view.TaskTypeSelectView {
    public TaskTypeSelectView(Context context) {
        super(context);
    }

    public TaskTypeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskTypeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Which list the drop-down serves, and so its choices: 0 the task list's, 1 the mixed training list's. */
    public void setSelectType(int selectType) {
        // Any value other than 1 falls through to the task list's pair, so 0 and unknown values
        // both show its labels.
        Context context = getContext();
        setTypes(selectType == 1
                ? new String[]{context.getString(R.string.common_ongoing), context.getString(R.string.common_finished)}
                : new String[]{context.getString(R.string.common_label_taskprogressing), context.getString(R.string.common_label_taskcompleted)});
    }
}
