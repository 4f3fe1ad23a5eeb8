package com.zenletix.module.projectsign.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Binds only the click on project_success to onViewClicked. No fields are set.
 */
public class ProjectJoinActivity_ViewBinding implements Unbinder {
    private ProjectJoinActivity target;

    private View view7f09152f;

    public ProjectJoinActivity_ViewBinding(ProjectJoinActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProjectJoinActivity_ViewBinding(final ProjectJoinActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no project_success view.
        view = Utils.findRequiredView(source, R.id.project_success, "method 'onViewClicked'");
        view7f09152f = view;
        // A double tap within one frame fires once, so one tap starts one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0,this);
                target.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        ProjectJoinActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view7f09152f.setOnClickListener(null);
        view7f09152f = null;
    }
}
