package com.zenletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zenletix.R;
import com.zenletix.module.mixtrain.contract.MixTrainDetailClickListener;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binding for R.layout.activity_layout_mixtrain_card. Each public view field is set once in the
 * constructor and never reassigned. mListener is the layout's only bindable variable.
 */
public abstract class ActivityLayoutMixtrainCardBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager mixtrainDetailCardDetailList;

  @NonNull
  public final ViewPager mixtrainDetailCardPeriodList;

  @NonNull
  public final AutoRelativeLayout mixtrainDetailCardRoot;

  @NonNull
  public final TextView mixtrainDetailFamewall;

  @NonNull
  public final View mixtrainDetailLine;

  @NonNull
  public final TextView mixtrainDetailQuickStart;

  @NonNull
  public final TextView mixtrainDetailSummary;

  @NonNull
  public final View mixtrainLastCourseRoot;

  @NonNull
  public final LinearLayout mixtrainLastCourseRootLl;

  @NonNull
  public final ImageView mixtrainViewIm;

  @NonNull
  public final ImageView mixtrainViewQuestion;

  @Bindable
  protected MixTrainDetailClickListener mListener;

  /**
   * The views arrive already resolved from the inflated layout. The subclass picks which
   * binding-array slot feeds each parameter, so this parameter order must match its super call
   * exactly.
   */
  protected ActivityLayoutMixtrainCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager mixtrainDetailCardDetailList,
      ViewPager mixtrainDetailCardPeriodList, AutoRelativeLayout mixtrainDetailCardRoot,
      TextView mixtrainDetailFamewall, View mixtrainDetailLine, TextView mixtrainDetailQuickStart,
      TextView mixtrainDetailSummary, View mixtrainLastCourseRoot,
      LinearLayout mixtrainLastCourseRootLl, ImageView mixtrainViewIm,
      ImageView mixtrainViewQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mixtrainDetailCardDetailList = mixtrainDetailCardDetailList;
    this.mixtrainDetailCardPeriodList = mixtrainDetailCardPeriodList;
    this.mixtrainDetailCardRoot = mixtrainDetailCardRoot;
    this.mixtrainDetailFamewall = mixtrainDetailFamewall;
    this.mixtrainDetailLine = mixtrainDetailLine;
    this.mixtrainDetailQuickStart = mixtrainDetailQuickStart;
    this.mixtrainDetailSummary = mixtrainDetailSummary;
    this.mixtrainLastCourseRoot = mixtrainLastCourseRoot;
    this.mixtrainLastCourseRootLl = mixtrainLastCourseRootLl;
    this.mixtrainViewIm = mixtrainViewIm;
    this.mixtrainViewQuestion = mixtrainViewQuestion;
  }

  /**
   * Implementations store the listener, which may be null, and schedule a rebind.
   */
  public abstract void setListener(@Nullable MixTrainDetailClickListener listener);

  @Nullable
  public MixTrainDetailClickListener getListener() {
    return mListener;
  }

  /**
   * Uses DataBindingUtil's default component. When attachToRoot is false, root only supplies
   * layout params and the view is not added to it.
   */
  @NonNull
  public static ActivityLayoutMixtrainCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLayoutMixtrainCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path goes through inflateInternal with this layout id, so the returned binding
    // always matches activity_layout_mixtrain_card.
    return ViewDataBinding.<ActivityLayoutMixtrainCardBinding>inflateInternal(inflater, R.layout.activity_layout_mixtrain_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLayoutMixtrainCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLayoutMixtrainCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the XML root's layout params are not applied until the view is added to a
    // parent.
    return ViewDataBinding.<ActivityLayoutMixtrainCardBinding>inflateInternal(inflater, R.layout.activity_layout_mixtrain_card, null, false, component);
  }

  /**
   * The view must be the root of a view inflated from activity_layout_mixtrain_card, because the
   * result is cast to this type.
   */
  public static ActivityLayoutMixtrainCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLayoutMixtrainCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityLayoutMixtrainCardBinding)bind(component, view, R.layout.activity_layout_mixtrain_card);
  }
}
