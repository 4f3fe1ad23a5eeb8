package com.zenletix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Copies the summary TextView and its layout onto the fragment; unbind nulls them and throws if
 * called twice.
 */
public class CourseSummaryFragment_ViewBinding<T extends CourseSummaryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseSummaryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.coursePackageSummary = Utils.findRequiredViewAsType(source, R.id.course_package_summary, "field 'coursePackageSummary'", TextView.class);
    target.coursePackageSummaryLayout = Utils.findRequiredViewAsType(source, R.id.course_package_summary_layout, "field 'coursePackageSummaryLayout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.coursePackageSummary = null;
    target.coursePackageSummaryLayout = null;

    this.target = null;
  }
}
