package com.zenletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;
import com.zhy.autolayout.AutoFrameLayout;

/**
 * Binding for the fragment_layout_mixtrain_card layout. It declares no variables and only exposes
 * views by id.
 */
public abstract class FragmentLayoutMixtrainCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView mixtrainDetailPeriodItemDetail;

  @NonNull
  public final TextView mixtrainDetailPeriodItemName;

  @NonNull
  public final TextView mixtrainDetailPeriodItemNum;

  @NonNull
  public final RecyclerView mixtrainDetailPeriodItemRecycler;

  @NonNull
  public final AutoFrameLayout mixtrainDetailPeriodItemRoot;

  @NonNull
  public final NestedScrollView mixtrainDetailPeriodItemScrollview;

  /**
   * The subclass passes views positionally in this order. The three TextViews share a type, so a
   * swap compiles silently.
   */
  protected FragmentLayoutMixtrainCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mixtrainDetailPeriodItemDetail,
      TextView mixtrainDetailPeriodItemName, TextView mixtrainDetailPeriodItemNum,
      RecyclerView mixtrainDetailPeriodItemRecycler, AutoFrameLayout mixtrainDetailPeriodItemRoot,
      NestedScrollView mixtrainDetailPeriodItemScrollview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mixtrainDetailPeriodItemDetail = mixtrainDetailPeriodItemDetail;
    this.mixtrainDetailPeriodItemName = mixtrainDetailPeriodItemName;
    this.mixtrainDetailPeriodItemNum = mixtrainDetailPeriodItemNum;
    this.mixtrainDetailPeriodItemRecycler = mixtrainDetailPeriodItemRecycler;
    this.mixtrainDetailPeriodItemRoot = mixtrainDetailPeriodItemRoot;
    this.mixtrainDetailPeriodItemScrollview = mixtrainDetailPeriodItemScrollview;
  }

  /**
   * Uses the default component. No parent is given, so the root is not attached.
   */
  @NonNull
  public static FragmentLayoutMixtrainCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLayoutMixtrainCardBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return (FragmentLayoutMixtrainCardBinding)inflateInternal(inflater, R.layout.fragment_layout_mixtrain_card, null, false, component);
  }

  /**
   * With attachToRoot true the root is added to the given parent. Otherwise the parent only
   * supplies layout params.
   */
  @NonNull
  public static FragmentLayoutMixtrainCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLayoutMixtrainCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentLayoutMixtrainCardBinding)inflateInternal(inflater, R.layout.fragment_layout_mixtrain_card, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated fragment_layout_mixtrain_card layout.
   */
  @NonNull
  public static FragmentLayoutMixtrainCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLayoutMixtrainCardBinding bind(@NonNull View view,
      Object component) {
    return (FragmentLayoutMixtrainCardBinding)bind(component, view, R.layout.fragment_layout_mixtrain_card);
  }
}
