package com.zenletix.module.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MyInfoDetailUnbindMobileActivity_ViewBinding implements Unbinder {
  private MyInfoDetailUnbindMobileActivity target;

  private View btnUnbindView;

  public MyInfoDetailUnbindMobileActivity_ViewBinding(MyInfoDetailUnbindMobileActivity target) {
    // This uses the window's decor view as the lookup root, so it must run after setContentView.
    // Required views that are missing raise an error at bind time.
    this(target, target.getWindow().getDecorView());
  }

  public MyInfoDetailUnbindMobileActivity_ViewBinding(final MyInfoDetailUnbindMobileActivity target,
      View source) {
    this.target = target;

    View view;
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_unbind, "method 'unBindMobile'");
    btnUnbindView = view;
    // The debouncing listener drops rapid repeat taps, so the confirm dialog is not stacked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.unBindMobile();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    MyInfoDetailUnbindMobileActivity target = this.target;
    // Unbinding is allowed once. A second call throws, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobile = null;

    // Detach the listener so the view no longer holds a reference to the activity.
    btnUnbindView.setOnClickListener(null);
    btnUnbindView = null;
  }
}
