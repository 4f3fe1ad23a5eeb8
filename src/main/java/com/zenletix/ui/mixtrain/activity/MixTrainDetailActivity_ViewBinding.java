package com.zenletix.ui.mixtrain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatButton;

/**
 * Binds the views of MixTrainDetailActivity and routes clicks to quickStartClick and
 * sideButtonClick. unbind() may be called only once.
 */
public class MixTrainDetailActivity_ViewBinding<T extends MixTrainDetailActivity> implements Unbinder {
  protected T target;

  private View view2131821325;

  private View view2131821328;

  private View view2131821327;

  @UiThread
  public MixTrainDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mixTrainDetailRootLayout = Utils.findRequiredViewAsType(source, R.id.mixtrain_detail_root_layout, "field 'mixTrainDetailRootLayout'", AutoRelativeLayout.class);
    target.mixTrainDetailRecycler = Utils.findRequiredViewAsType(source, R.id.mixtrain_detail_recycler, "field 'mixTrainDetailRecycler'", RecyclerView.class);
    // The quick start view needs both the field and the handler, so it is found once and cast.
    view = Utils.findRequiredView(source, R.id.mixtrain_detail_quick_start, "field 'mixTrainDetailQuickStart' and method 'quickStartClick'");
    target.mixTrainDetailQuickStart = Utils.castView(view, R.id.mixtrain_detail_quick_start, "field 'mixTrainDetailQuickStart'", SkinCompatButton.class);
    view2131821325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quickStartClick(p0);
      }
    });
    target.mixTrainDetailSideLayout = Utils.findRequiredViewAsType(source, R.id.mixtrain_detail_side_layout, "field 'mixTrainDetailSideLayout'", AutoLinearLayout.class);
    // The famewall and summary views share sideButtonClick, which must branch on the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.mixtrain_detail_famewall, "method 'sideButtonClick'");
    view2131821328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sideButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mixtrain_detail_summary, "method 'sideButtonClick'");
    view2131821327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sideButtonClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException if the bindings were already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mixTrainDetailRootLayout = null;
    target.mixTrainDetailRecycler = null;
    target.mixTrainDetailQuickStart = null;
    target.mixTrainDetailSideLayout = null;

    // Removing the listeners drops their captured reference to the target.
    view2131821325.setOnClickListener(null);
    view2131821325 = null;
    view2131821328.setOnClickListener(null);
    view2131821328 = null;
    view2131821327.setOnClickListener(null);
    view2131821327 = null;

    // Nulled last so that a repeat call fails fast on the check above.
    this.target = null;
  }
}
