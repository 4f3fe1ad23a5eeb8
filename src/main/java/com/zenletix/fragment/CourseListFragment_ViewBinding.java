package com.zenletix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Copies the two bound views onto the fragment; unbind nulls them. A second unbind throws because
 * target has already been cleared.
 */
public class CourseListFragment_ViewBinding<T extends CourseListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.courseListRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_list_recyclerview, "field 'courseListRecyclerView'", RecyclerView.class);
    target.coursePackageListLoadingPic = Utils.findRequiredViewAsType(source, R.id.course_package_list_loading_pic, "field 'coursePackageListLoadingPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courseListRecyclerView = null;
    target.coursePackageListLoadingPic = null;

    this.target = null;
  }
}
