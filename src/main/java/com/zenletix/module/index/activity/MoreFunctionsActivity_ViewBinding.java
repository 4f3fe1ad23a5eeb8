/*
 * The constructor looks up each bound view under the given root and stores it in the target's
 * field; unbind drops the target and nulls those fields.
 */
package com.zenletix.module.index.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the views of MoreFunctionsActivity by id (and its click handlers), as ButterKnife's processor writes it;
 * unbind clears them again.
 */
public class MoreFunctionsActivity_ViewBinding implements Unbinder {
    private MoreFunctionsActivity target;

    public MoreFunctionsActivity_ViewBinding(MoreFunctionsActivity target) {
        // Without a root view, the activity's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public MoreFunctionsActivity_ViewBinding(final MoreFunctionsActivity target, View source) {
        this.target = target;

        target.functionRecyclerView = Utils.findRequiredViewAsType(source, R.id.new_index_function, "field 'functionRecyclerView'", androidx.recyclerview.widget.RecyclerView.class);
    }

    @Override
    public void unbind() {
        MoreFunctionsActivity target = this.target;
        // A second unbind throws, since the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.functionRecyclerView = null;
    }
}
