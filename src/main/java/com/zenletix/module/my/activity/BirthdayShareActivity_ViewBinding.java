package com.zenletix.module.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Binds every clickable view of BirthdayShareActivity to the one onViewClicked handler, and
 * unbind() detaches all of those listeners again.
 */
public class BirthdayShareActivity_ViewBinding implements Unbinder {
    private BirthdayShareActivity target;

    private View view2131296317;
    private View view2131296381;
    private View view2131296382;
    private View view2131296320;
    private View view2131296328;
    private View view2131296327;
    private View view2131296319;
    private View view2131296322;

    /**
     * Binds against the window's decor view, so the content view must already be set when this
     * runs, or the required lookups below throw.
     */
    public BirthdayShareActivity_ViewBinding(BirthdayShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BirthdayShareActivity_ViewBinding(final BirthdayShareActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the string only names the
        // handler in that error message.
        view = Utils.findRequiredView(source, R.id.common_birth_share_close, "method 'onViewClicked'");
        view2131296317 = view;
        // DebouncingOnClickListener drops a second click arriving in the same main-thread pass, so
        // a rapid double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The enter/exit calls bracket the handler for instrumentation; there is no
                // try/finally, so the exit call is skipped if onViewClicked throws.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                // All eight views share onViewClicked, which has to tell them apart by p0's id.
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.birthday_root, "method 'onViewClicked'");
        view2131296381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.birthday_click_root, "method 'onViewClicked'");
        view2131296382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.common_birth_share_im, "method 'onViewClicked'");
        view2131296320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.common_birth_share_pyq, "method 'onViewClicked'");
        view2131296328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.common_birth_share_weixin, "method 'onViewClicked'");
        view2131296327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.common_birth_share_qq, "method 'onViewClicked'");
        view2131296319 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.birthday_enter_shop, "method 'onViewClicked'");
        view2131296322 = view;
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
        // A second unbind() throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the views, so the binding counts as cleared even if a step
        // below fails.
        target = null;

        // Removing each listener drops the view's hold on the anonymous listener, which captures
        // target.
        view2131296317.setOnClickListener(null);
        view2131296317 = null;
        view2131296381.setOnClickListener(null);
        view2131296381 = null;
        view2131296382.setOnClickListener(null);
        view2131296382 = null;
        view2131296320.setOnClickListener(null);
        view2131296320 = null;
        view2131296328.setOnClickListener(null);
        view2131296328 = null;
        view2131296327.setOnClickListener(null);
        view2131296327 = null;
        view2131296319.setOnClickListener(null);
        view2131296319 = null;
        view2131296322.setOnClickListener(null);
        view2131296322 = null;
    }
}
