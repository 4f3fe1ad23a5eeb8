/*
 * Fills ExamAnswerDetailsActivity's back button and detail list from the layout, and nulls both on
 * unbind so no view outlives the activity's teardown.
 */
package com.zenletix.module.exams.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the views of ExamAnswerDetailsActivity by id (and its click handlers), as ButterKnife's processor writes it;
 * unbind clears them again.
 */
public class ExamAnswerDetailsActivity_ViewBinding implements Unbinder {
    private ExamAnswerDetailsActivity target;

    public ExamAnswerDetailsActivity_ViewBinding(ExamAnswerDetailsActivity target) {
        // Searches the window's decor view, which holds the views only once the activity has set
        // its content view, so binding must come after that.
        this(target, target.getWindow().getDecorView());
    }

    public ExamAnswerDetailsActivity_ViewBinding(final ExamAnswerDetailsActivity target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.tool_back, "field 'btnBack'", android.widget.ImageView.class);
        target.listDetail = Utils.findRequiredViewAsType(source, R.id.list_detail, "field 'listDetail'", androidx.recyclerview.widget.RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExamAnswerDetailsActivity target = this.target;
        // The target is dropped before the fields are cleared, so a second unbind meets null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.listDetail = null;
    }
}
