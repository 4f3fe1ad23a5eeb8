/*
 * Connects PositionMapActivity's annotated fields and click handler to its views. The one-argument
 * constructor uses the window's decor view as the root. The other constructor fills positionBack
 * and position_title and makes the position_back view call pBack. unbind clears all of these so
 * the activity's views are no longer referenced from here.
 */
package com.zenletix.module.positionmap.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PositionMapActivity_ViewBinding implements Unbinder {
  private PositionMapActivity target;

  private View view2131301521;

  @UiThread
  public PositionMapActivity_ViewBinding(PositionMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PositionMapActivity_ViewBinding(final PositionMapActivity target, View source) {
    this.target = target;

    View view;
    target.positionBack = Utils.findRequiredViewAsType(source, R.id.position_view_back, "field 'positionBack'", RelativeLayout.class);
    target.position_title = Utils.findRequiredViewAsType(source, R.id.position_title, "field 'position_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.position_back, "method 'pBack'");
    view2131301521 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap does not run pBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.pBack();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionMapActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionBack = null;
    target.position_title = null;

    view2131301521.setOnClickListener(null);
    view2131301521 = null;
  }
}
