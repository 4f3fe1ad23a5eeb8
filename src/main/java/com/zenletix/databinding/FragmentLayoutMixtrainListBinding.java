package com.zenletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;
import com.zenletix.module.mixtrain.adapter.MixTrainListAdapter;
import com.zenletix.module.mixtrain.presenter.MixTrainListPresenter;
import com.zenletix.module.task.widget.TaskTypeSelectView;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binding for fragment_layout_mixtrain_list. It holds the view references and two bindable
 * variables, presenter and adapter. The concrete subclass applies them to the views.
 */
public abstract class FragmentLayoutMixtrainListBinding extends ViewDataBinding {
  @NonNull
  public final AutoRelativeLayout mixtrainListLayoutRoot;

  @NonNull
  public final PtrClassicFrameLayout mixtrainListPtrclassicframeLayout;

  @NonNull
  public final RecyclerView mixtrainListRecycler;

  @NonNull
  public final TaskTypeSelectView mixtrainListSelect;

  /**
   * This is the only view allowed to be null, so callers must check it before use.
   */
  @Nullable
  public final View mixtrainListToolBar;

  @Bindable
  protected MixTrainListPresenter mPresenter;

  @Bindable
  protected MixTrainListAdapter mAdapter;

  /**
   * Parameters follow the view field names in alphabetical order. The subclass passes views by
   * position, so it must keep this order.
   */
  protected FragmentLayoutMixtrainListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoRelativeLayout mixtrainListLayoutRoot,
      PtrClassicFrameLayout mixtrainListPtrclassicframeLayout, RecyclerView mixtrainListRecycler,
      TaskTypeSelectView mixtrainListSelect, View mixtrainListToolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mixtrainListLayoutRoot = mixtrainListLayoutRoot;
    this.mixtrainListPtrclassicframeLayout = mixtrainListPtrclassicframeLayout;
    this.mixtrainListRecycler = mixtrainListRecycler;
    this.mixtrainListSelect = mixtrainListSelect;
    this.mixtrainListToolBar = mixtrainListToolBar;
  }

  /**
   * Implementations record the change and schedule a rebind. They do not touch the views at once.
   */
  public abstract void setPresenter(@Nullable MixTrainListPresenter presenter);

  @Nullable
  public MixTrainListPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setAdapter(@Nullable MixTrainListAdapter adapter);

  @Nullable
  public MixTrainListAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentLayoutMixtrainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLayoutMixtrainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentLayoutMixtrainListBinding>inflateInternal(inflater, R.layout.fragment_layout_mixtrain_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLayoutMixtrainListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLayoutMixtrainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from one. The caller must add
    // it to a container.
    return ViewDataBinding.<FragmentLayoutMixtrainListBinding>inflateInternal(inflater, R.layout.fragment_layout_mixtrain_list, null, false, component);
  }

  public static FragmentLayoutMixtrainListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentLayoutMixtrainListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from fragment_layout_mixtrain_list, because the cast assumes the binding
    // created for that layout.
    return (FragmentLayoutMixtrainListBinding)bind(component, view, R.layout.fragment_layout_mixtrain_list);
  }
}
