package com.zenletix.module.projectsign.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Links the activity's annotated fields and click methods to views under a root view. unbind
 * reverses every link made here.
 */
public class ProjectAuditActivity_ViewBinding implements Unbinder {
    private ProjectAuditActivity target;

    private View view7f0914fe;
    private View view7f0914fa;
    private View view7f090d7b;

    public ProjectAuditActivity_ViewBinding(ProjectAuditActivity target) {
        // The decor view is the root, so lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public ProjectAuditActivity_ViewBinding(final ProjectAuditActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view is not an ImageView. The quoted text names the
        // field in that error.
        target.projectAuditHead = Utils.findRequiredViewAsType(source, R.id.project_audit_head, "field 'projectAuditHead'", ImageView.class);
        target.tvProjectAuditUserName = Utils.findRequiredViewAsType(source, R.id.project_audit_username, "field 'tvProjectAuditUserName'", TextView.class);
        target.tvProjectAuditDeptName = Utils.findRequiredViewAsType(source, R.id.project_audit_deptname, "field 'tvProjectAuditDeptName'", TextView.class);
        target.tvProjectAuditName = Utils.findRequiredViewAsType(source, R.id.project_audit_name, "field 'tvProjectAuditName'", TextView.class);
        target.tvProjectAuditTime = Utils.findRequiredViewAsType(source, R.id.project_audit_time, "field 'tvProjectAuditTime'", TextView.class);
        target.tvProjectAuditAddress = Utils.findRequiredViewAsType(source, R.id.project_audit_address, "field 'tvProjectAuditAddress'", TextView.class);
        target.tvProjectAuditSummary = Utils.findRequiredViewAsType(source, R.id.project_audit_summary, "field 'tvProjectAuditSummary'", TextView.class);
        // This view is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.project_audit_unpass, "field 'tvProjectAuditUnpas' and method 'projectUnPass'");
        target.tvProjectAuditUnpas = Utils.castView(view, R.id.project_audit_unpass, "field 'tvProjectAuditUnpas'", TextView.class);
        // Kept so unbind can detach the listener set below.
        view7f0914fe = view;
        // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double
        // tap fires once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The enter and exit calls bracket the handler so the click is recorded around the
                // target method.
                NBSActionInstrumentation.onClickEventEnter(p0,this);
                target.projectUnPass();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.project_audit_pass, "field 'tvProjectAuditPass' and method 'projectPass'");
        target.tvProjectAuditPass = Utils.castView(view, R.id.project_audit_pass, "field 'tvProjectAuditPass'", TextView.class);
        view7f0914fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0,this);
                target.projectPass();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The form row has only a click handler and no field.
        view = Utils.findRequiredView(source, R.id.ll_project_audit_form, "method 'projectForm'");
        view7f090d7b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0,this);
                target.projectForm();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        ProjectAuditActivity target = this.target;
        // unbind works once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated call hit the check above.
        this.target = null;

        target.projectAuditHead = null;
        target.tvProjectAuditUserName = null;
        target.tvProjectAuditDeptName = null;
        target.tvProjectAuditName = null;
        target.tvProjectAuditTime = null;
        target.tvProjectAuditAddress = null;
        target.tvProjectAuditSummary = null;
        target.tvProjectAuditUnpas = null;
        target.tvProjectAuditPass = null;

        // Removing listeners stops the views from holding this binding and, through it, the
        // activity.
        view7f0914fe.setOnClickListener(null);
        view7f0914fe = null;
        view7f0914fa.setOnClickListener(null);
        view7f0914fa = null;
        view7f090d7b.setOnClickListener(null);
        view7f090d7b = null;
    }
}
