package com.zenletix.ui.task.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zenletix.ui.task.view.TaskTypeSelectView;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Copies the views with the matching ids into the fragment fields and clears them on unbind.
 */
public class StudyTaskFragment_ViewBinding<T extends StudyTaskFragment> implements Unbinder {
    protected T target;

    @UiThread
    public StudyTaskFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has a different type, so a layout
        // mismatch fails at bind time.
        target.studyTaskLayoutRoot = Utils.findRequiredViewAsType(source, R.id.study_task_layout_root, "field 'studyTaskLayoutRoot'", AutoRelativeLayout.class);
        target.studyTaskList = Utils.findRequiredViewAsType(source, R.id.study_task_list, "field 'studyTaskList'", RecyclerView.class);
        target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.study_task_ptrclassicframeLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.studyTaskSelect = Utils.findRequiredViewAsType(source, R.id.study_task_select, "field 'studyTaskSelect'", TaskTypeSelectView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.studyTaskLayoutRoot = null;
        target.studyTaskList = null;
        target.ptrClassicFrameLayout = null;
        target.studyTaskSelect = null;

        this.target = null;
    }
}
