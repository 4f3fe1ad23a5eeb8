package com.zenletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;
import com.zenletix.module.index.bean.CourseItemsBean;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binding for layout_fragment_index_colum_item_type4_auto. Its root view is itself exposed as
 * columnItemType4Root, and the item is a CourseItemsBean.
 */
public abstract class LayoutFragmentIndexColumItemType4AutoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView columnItemType4Image;

  @NonNull
  public final TextView columnItemType4Jianjie;

  @NonNull
  public final TextView columnItemType4Name;

  @NonNull
  public final AutoRelativeLayout columnItemType4Root;

  /**
   * Only the subclass's setItem updates this and schedules the rebind.
   */
  @Bindable
  protected CourseItemsBean mItem;

  protected LayoutFragmentIndexColumItemType4AutoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView columnItemType4Image, TextView columnItemType4Jianjie,
      TextView columnItemType4Name, AutoRelativeLayout columnItemType4Root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.columnItemType4Image = columnItemType4Image;
    this.columnItemType4Jianjie = columnItemType4Jianjie;
    this.columnItemType4Name = columnItemType4Name;
    this.columnItemType4Root = columnItemType4Root;
  }

  public abstract void setItem(@Nullable CourseItemsBean item);

  @Nullable
  public CourseItemsBean getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutFragmentIndexColumItemType4AutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentIndexColumItemType4AutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root still provides layout params when attachToRoot is false.
    return ViewDataBinding.<LayoutFragmentIndexColumItemType4AutoBinding>inflateInternal(inflater, R.layout.layout_fragment_index_colum_item_type4_auto, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFragmentIndexColumItemType4AutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentIndexColumItemType4AutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated root is returned without a parent, and the caller must attach it.
    return ViewDataBinding.<LayoutFragmentIndexColumItemType4AutoBinding>inflateInternal(inflater, R.layout.layout_fragment_index_colum_item_type4_auto, null, false, component);
  }

  public static LayoutFragmentIndexColumItemType4AutoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFragmentIndexColumItemType4AutoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of layout_fragment_index_colum_item_type4_auto, or the cast fails.
    return (LayoutFragmentIndexColumItemType4AutoBinding)bind(component, view, R.layout.layout_fragment_index_colum_item_type4_auto);
  }
}
