package com.zenletix.ui.mixtrain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the views of SmartCityDetailActivity. Its single click handler takes no view argument.
 */
public class SmartCityDetailActivity_ViewBinding<T extends SmartCityDetailActivity> implements Unbinder {
  protected T target;

  private View view2131821397;

  @UiThread
  public SmartCityDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mixTrainDetailSmartCityRecycler = Utils.findRequiredViewAsType(source, R.id.mixtrain_detail_smartcity_recycler, "field 'mixTrainDetailSmartCityRecycler'", RecyclerView.class);
    // The summary image is both a field and the click source, so it is looked up once and cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.mixtrain_detail_smartcity_detail_summary, "field 'mixTrainDetailSmartCityDetailSummary' and method 'onViewClicked'");
    target.mixTrainDetailSmartCityDetailSummary = Utils.castView(view, R.id.mixtrain_detail_smartcity_detail_summary, "field 'mixTrainDetailSmartCityDetailSummary'", ImageView.class);
    view2131821397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  /**
   * Throws IllegalStateException when called a second time.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mixTrainDetailSmartCityRecycler = null;
    target.mixTrainDetailSmartCityDetailSummary = null;

    // The listener captures the target, so it is removed before the reference is cleared.
    view2131821397.setOnClickListener(null);
    view2131821397 = null;

    this.target = null;
  }
}
