/*
 * Fills AnswerCardResultActivity's back button and result list from the layout, and nulls them
 * again on unbind so the activity keeps no views after it is torn down.
 */
package com.zenletix.module.exams.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the views of AnswerCardResultActivity by id (and its click handlers), as ButterKnife's processor writes it;
 * unbind clears them again.
 */
public class AnswerCardResultActivity_ViewBinding implements Unbinder {
    private AnswerCardResultActivity target;

    public AnswerCardResultActivity_ViewBinding(AnswerCardResultActivity target) {
        // Looks views up under the window's decor view, so it must run after the activity has set
        // its content view.
        this(target, target.getWindow().getDecorView());
    }

    public AnswerCardResultActivity_ViewBinding(final AnswerCardResultActivity target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.tool_back, "field 'btnBack'", android.widget.ImageView.class);
        target.listResult = Utils.findRequiredViewAsType(source, R.id.list_option, "field 'listResult'", androidx.recyclerview.widget.RecyclerView.class);
    }

    @Override
    public void unbind() {
        AnswerCardResultActivity target = this.target;
        // Calling unbind twice throws, because the first call already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.listResult = null;
    }
}
