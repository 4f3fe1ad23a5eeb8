package com.zenletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;
import com.zenletix.module.mixtrain.contract.MixTrainDetailClickListener;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatRelativeLayout;

/**
 * Binding for R.layout.activity_layout_mixtrain_detail. The summary, famewall and quick-start
 * views come in normal and collapsed variants, and all of them report clicks to the same
 * mListener.
 */
public abstract class ActivityLayoutMixtrainDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView mixtrainDetailFamewall;

  @NonNull
  public final TextView mixtrainDetailFamewallCollapse;

  @NonNull
  public final NestedScrollView mixtrainDetailNest;

  @NonNull
  public final TextView mixtrainDetailQuickStart;

  @NonNull
  public final TextView mixtrainDetailQuickStartCollapse;

  @NonNull
  public final RecyclerView mixtrainDetailRecycler;

  @NonNull
  public final AutoRelativeLayout mixtrainDetailRootLayout;

  @NonNull
  public final TextView mixtrainDetailSummary;

  @NonNull
  public final TextView mixtrainDetailSummary1;

  @NonNull
  public final View mixtrainDetailToolbar;

  @NonNull
  public final AutoFrameLayout mixtrainDetailTopLayout;

  @NonNull
  public final View mixtrainLastCourseRoot;

  @NonNull
  public final LinearLayout mixtrainLastCourseRootLl;

  @NonNull
  public final SkinCompatRelativeLayout mixtrainToolLayoutCollapse;

  @NonNull
  public final AutoRelativeLayout mixtrainToolLayoutCollapseTop;

  @NonNull
  public final ImageView mixtrainViewIm;

  @NonNull
  public final ImageView mixtrainViewQuestion;

  @Bindable
  protected MixTrainDetailClickListener mListener;

  /**
   * The subclass passes views by binding-array slot, so this parameter order must match its super
   * call. Adding or reordering a view means changing both together.
   */
  protected ActivityLayoutMixtrainDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mixtrainDetailFamewall, TextView mixtrainDetailFamewallCollapse,
      NestedScrollView mixtrainDetailNest, TextView mixtrainDetailQuickStart,
      TextView mixtrainDetailQuickStartCollapse, RecyclerView mixtrainDetailRecycler,
      AutoRelativeLayout mixtrainDetailRootLayout, TextView mixtrainDetailSummary,
      TextView mixtrainDetailSummary1, View mixtrainDetailToolbar,
      AutoFrameLayout mixtrainDetailTopLayout, View mixtrainLastCourseRoot,
      LinearLayout mixtrainLastCourseRootLl, SkinCompatRelativeLayout mixtrainToolLayoutCollapse,
      AutoRelativeLayout mixtrainToolLayoutCollapseTop, ImageView mixtrainViewIm,
      ImageView mixtrainViewQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mixtrainDetailFamewall = mixtrainDetailFamewall;
    this.mixtrainDetailFamewallCollapse = mixtrainDetailFamewallCollapse;
    this.mixtrainDetailNest = mixtrainDetailNest;
    this.mixtrainDetailQuickStart = mixtrainDetailQuickStart;
    this.mixtrainDetailQuickStartCollapse = mixtrainDetailQuickStartCollapse;
    this.mixtrainDetailRecycler = mixtrainDetailRecycler;
    this.mixtrainDetailRootLayout = mixtrainDetailRootLayout;
    this.mixtrainDetailSummary = mixtrainDetailSummary;
    this.mixtrainDetailSummary1 = mixtrainDetailSummary1;
    this.mixtrainDetailToolbar = mixtrainDetailToolbar;
    this.mixtrainDetailTopLayout = mixtrainDetailTopLayout;
    this.mixtrainLastCourseRoot = mixtrainLastCourseRoot;
    this.mixtrainLastCourseRootLl = mixtrainLastCourseRootLl;
    this.mixtrainToolLayoutCollapse = mixtrainToolLayoutCollapse;
    this.mixtrainToolLayoutCollapseTop = mixtrainToolLayoutCollapseTop;
    this.mixtrainViewIm = mixtrainViewIm;
    this.mixtrainViewQuestion = mixtrainViewQuestion;
  }

  /**
   * Implementations store the listener, which may be null, and schedule a rebind. All six
   * clickable views pick up the new value on their next click.
   */
  public abstract void setListener(@Nullable MixTrainDetailClickListener listener);

  @Nullable
  public MixTrainDetailClickListener getListener() {
    return mListener;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static ActivityLayoutMixtrainDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLayoutMixtrainDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates activity_layout_mixtrain_detail, so the cast inside inflateInternal matches
    // this type.
    return ViewDataBinding.<ActivityLayoutMixtrainDetailBinding>inflateInternal(inflater, R.layout.activity_layout_mixtrain_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLayoutMixtrainDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLayoutMixtrainDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the XML root's layout params stay unapplied until the view is added to a
    // parent.
    return ViewDataBinding.<ActivityLayoutMixtrainDetailBinding>inflateInternal(inflater, R.layout.activity_layout_mixtrain_detail, null, false, component);
  }

  /**
   * The view must be the root of activity_layout_mixtrain_detail, because the result is cast to
   * this type.
   */
  public static ActivityLayoutMixtrainDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLayoutMixtrainDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityLayoutMixtrainDetailBinding)bind(component, view, R.layout.activity_layout_mixtrain_detail);
  }
}
