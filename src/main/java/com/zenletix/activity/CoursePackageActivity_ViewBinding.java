package com.zenletix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the course package screen's views onto the activity; only the play image takes clicks.
 */
public class CoursePackageActivity_ViewBinding<T extends CoursePackageActivity> implements Unbinder {
  protected T target;

  private View coursePackagePlayView;

  /**
   * Every lookup is required, so a layout missing any of these ids fails at bind time.
   */
  @UiThread
  public CoursePackageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.coursePackageLayout = Utils.findRequiredViewAsType(source, R.id.course_package_layout, "field 'coursePackageLayout'", CoordinatorLayout.class);
    target.coursePackageTabLayout = Utils.findRequiredViewAsType(source, R.id.course_package_tablayout, "field 'coursePackageTabLayout'", TabLayout.class);
    target.coursePackageViewpager = Utils.findRequiredViewAsType(source, R.id.course_package_viewpager, "field 'coursePackageViewpager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.course_package_play, "field 'coursePackagePlay' and method 'onViewClicked'");
    target.coursePackagePlay = Utils.castView(view, R.id.course_package_play, "field 'coursePackagePlay'", ImageView.class);
    coursePackagePlayView = view;
    // The debouncing listener drops a rapid repeat tap, so onViewClicked does not run twice; the
    // clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.coursePackageImage = Utils.findRequiredViewAsType(source, R.id.course_package_image, "field 'coursePackageImage'", ImageView.class);
    target.coursePackageTitle = Utils.findRequiredViewAsType(source, R.id.course_package_title, "field 'coursePackageTitle'", TextView.class);
    target.coursePackageStudied = Utils.findRequiredViewAsType(source, R.id.course_package_studied, "field 'coursePackageStudied'", TextView.class);
    target.coursePackageBrowse = Utils.findRequiredViewAsType(source, R.id.course_package_browse, "field 'coursePackageBrowse'", TextView.class);
    target.coursePackageScore = Utils.findRequiredViewAsType(source, R.id.course_package_score, "field 'coursePackageScore'", RatingBar.class);
    target.coursePackageComment = Utils.findRequiredViewAsType(source, R.id.course_package_comment, "field 'coursePackageComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is set to null once the first unbind finishes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.coursePackageLayout = null;
    target.coursePackageTabLayout = null;
    target.coursePackageViewpager = null;
    target.coursePackagePlay = null;
    target.coursePackageImage = null;
    target.coursePackageTitle = null;
    target.coursePackageStudied = null;
    target.coursePackageBrowse = null;
    target.coursePackageScore = null;
    target.coursePackageComment = null;

    // Removing the click listener drops its reference to the activity before the view field is
    // cleared.
    coursePackagePlayView.setOnClickListener(null);
    coursePackagePlayView = null;

    this.target = null;
  }
}
