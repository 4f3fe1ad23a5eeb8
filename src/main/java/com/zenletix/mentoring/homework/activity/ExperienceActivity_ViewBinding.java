package com.zenletix.mentoring.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.mentoring.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds ExperienceActivity's views from source and wires the comment row's click; unbind()
 * reverses every assignment so the activity holds no views afterwards.
 */
public class ExperienceActivity_ViewBinding<T extends ExperienceActivity> implements Unbinder {
  protected T target;

  private View view2131494033;

  @UiThread
  public ExperienceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.experienceList = Utils.findRequiredViewAsType(source, R.id.experience_list, "field 'experienceList'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so the same view is kept for
    // detaching the listener in unbind().
    view = Utils.findRequiredView(source, R.id.experience_comment, "field 'experienceComment' and method 'onViewClicked'");
    target.experienceComment = Utils.castView(view, R.id.experience_comment, "field 'experienceComment'", AutoRelativeLayout.class);
    view2131494033 = view;
    // The debouncing listener drops rapid repeated taps, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.experienceList = null;
    target.experienceComment = null;
    target.v1 = null;

    view2131494033.setOnClickListener(null);
    view2131494033 = null;

    this.target = null;
  }
}
