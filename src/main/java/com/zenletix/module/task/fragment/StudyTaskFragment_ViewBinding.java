package com.zenletix.module.task.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zenletix.module.task.widget.TaskTypeSelectView;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class StudyTaskFragment_ViewBinding implements Unbinder {
    private StudyTaskFragment target;

    /**
     * Each required lookup throws if its id is missing from the layout. For the typed lookups it
     * also throws if the view has a different class; toolbar only needs to be a View.
     */
    public StudyTaskFragment_ViewBinding(StudyTaskFragment target, View source) {
        this.target = target;

        target.studyTaskLayoutRoot = Utils.findRequiredViewAsType(source, R.id.study_task_layout_root, "field 'studyTaskLayoutRoot'", AutoRelativeLayout.class);
        target.studyTaskList = Utils.findRequiredViewAsType(source, R.id.study_task_list, "field 'studyTaskList'", RecyclerView.class);
        target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.study_task_ptrclassicframeLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.studyTaskSelect = Utils.findRequiredViewAsType(source, R.id.study_task_select, "field 'studyTaskSelect'", TaskTypeSelectView.class);
        // These ids must match the @BindView ids on the fragment fields.
        target.toolbar = Utils.findRequiredView(source, R.id.study_task_tool_bar, "field 'toolbar'");
    }

    @Override
    public void unbind() {
        StudyTaskFragment target = this.target;
        // A second unbind is an error; target is cleared before the fields so a repeat call is
        // caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.studyTaskLayoutRoot = null;
        target.studyTaskList = null;
        target.ptrClassicFrameLayout = null;
        target.studyTaskSelect = null;
        target.toolbar = null;
    }
}
