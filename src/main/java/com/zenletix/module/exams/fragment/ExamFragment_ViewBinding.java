package com.zenletix.module.exams.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zenletix.module.exams.widget.ExamTypeSelectView;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds ExamFragment's six view fields. Every id is required, so a layout missing one throws
 * during binding. errorLayout and toolbar are taken as plain View.
 */
public class ExamFragment_ViewBinding implements Unbinder {
    private ExamFragment target;

    public ExamFragment_ViewBinding(ExamFragment target, View source) {
        this.target = target;

        target.examLayoutRoot = Utils.findRequiredViewAsType(source, R.id.fragment_layout_root, "field 'examLayoutRoot'", AutoRelativeLayout.class);
        target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.examList = Utils.findRequiredViewAsType(source, R.id.exam_list, "field 'examList'", RecyclerView.class);
        target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
        target.toolbar = Utils.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
        target.examSelect = Utils.findRequiredViewAsType(source, R.id.exam_select, "field 'examSelect'", ExamTypeSelectView.class);
    }

    @Override
    public void unbind() {
        ExamFragment target = this.target;
        // A second unbind() throws, so each binding may be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor must be nulled here too.
        target.examLayoutRoot = null;
        target.ptrClassicFrameLayout = null;
        target.examList = null;
        target.errorLayout = null;
        target.toolbar = null;
        target.examSelect = null;
    }
}
