package com.zenletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;
import com.zenletix.module.my.contract.HeadViewClick;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Holds the views of the cache item layout and its head-view click handler. The subclass performs
 * the binding.
 */
public abstract class FragmentMyinfoItemCacheBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView gvMyinfoCache;

  @NonNull
  public final AutoLinearLayout layoutCacheRoot;

  @NonNull
  public final AutoLinearLayout myCacheEmpty;

  @NonNull
  public final AutoLinearLayout myinfoCacheLayout;

  @NonNull
  public final TextView tvMyinfoCache;

  /**
   * Returned by getOnHeadViewClick. Set it through setOnHeadViewClick so that a rebind is
   * scheduled.
   */
  @Bindable
  protected HeadViewClick mOnHeadViewClick;

  /**
   * The views arrive already looked up, so these fields stay fixed for the binding's lifetime.
   */
  protected FragmentMyinfoItemCacheBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView gvMyinfoCache, AutoLinearLayout layoutCacheRoot, AutoLinearLayout myCacheEmpty,
      AutoLinearLayout myinfoCacheLayout, TextView tvMyinfoCache) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gvMyinfoCache = gvMyinfoCache;
    this.layoutCacheRoot = layoutCacheRoot;
    this.myCacheEmpty = myCacheEmpty;
    this.myinfoCacheLayout = myinfoCacheLayout;
    this.tvMyinfoCache = tvMyinfoCache;
  }

  /**
   * The implementation stores the handler, marks it dirty and requests a rebind. Clicks change
   * only after the next bind pass.
   */
  public abstract void setOnHeadViewClick(@Nullable HeadViewClick OnHeadViewClick);

  @Nullable
  public HeadViewClick getOnHeadViewClick() {
    return mOnHeadViewClick;
  }

  @NonNull
  public static FragmentMyinfoItemCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and unattached, so no parent layout params are applied to the root.
   */
  @NonNull
  @Deprecated
  public static FragmentMyinfoItemCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentMyinfoItemCacheBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_myinfo_item_cache, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentMyinfoItemCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyinfoItemCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentMyinfoItemCacheBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_myinfo_item_cache, root, attachToRoot, bindingComponent);
  }

  /**
   * The view must be the root of an inflated fragment_myinfo_item_cache layout.
   */
  public static FragmentMyinfoItemCacheBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyinfoItemCacheBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentMyinfoItemCacheBinding)bind(bindingComponent, view, R.layout.fragment_myinfo_item_cache);
  }
}
