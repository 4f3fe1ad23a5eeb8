package com.zenletix.module.login.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Routes the login and cancel buttons to onViewClicked. The activity keeps no field for either
 * view.
 */
public class ScanLoginImActivity_ViewBinding implements Unbinder {
    private ScanLoginImActivity target;

    private View view7f090206;
    private View view7f091720;

    public ScanLoginImActivity_ViewBinding(ScanLoginImActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScanLoginImActivity_ViewBinding(final ScanLoginImActivity target, View source) {
        this.target = target;

        View view;
        // No field is bound, so the quoted text names only the method. A missing view throws with
        // that text.
        view = Utils.findRequiredView(source, R.id.bt_scan_login, "method 'onViewClicked'");
        view7f090206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_cancel_login, "method 'onViewClicked'");
        view7f091720 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws here. There are no target fields to clear, so only the listeners
        // are removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f090206.setOnClickListener(null);
        view7f090206 = null;
        view7f091720.setOnClickListener(null);
        view7f091720 = null;
    }
}
