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

/**
 * Binding for layout_fragment_index_colum_item_type3_auto, with item typed as CourseItemsBean. The
 * plain type3 layout takes a ColumnItemsBean instead.
 */
public abstract class LayoutFragmentIndexColumItemType3AutoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView columnItemType3Image;

  @NonNull
  public final TextView columnItemType3Text;

  /**
   * Written only by the subclass's setItem. Setting it directly triggers no rebind.
   */
  @Bindable
  protected CourseItemsBean mItem;

  protected LayoutFragmentIndexColumItemType3AutoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView columnItemType3Image, TextView columnItemType3Text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.columnItemType3Image = columnItemType3Image;
    this.columnItemType3Text = columnItemType3Text;
  }

  public abstract void setItem(@Nullable CourseItemsBean item);

  @Nullable
  public CourseItemsBean getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutFragmentIndexColumItemType3AutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentIndexColumItemType3AutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root provides layout params even when attachToRoot is false.
    return ViewDataBinding.<LayoutFragmentIndexColumItemType3AutoBinding>inflateInternal(inflater, R.layout.layout_fragment_index_colum_item_type3_auto, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFragmentIndexColumItemType3AutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentIndexColumItemType3AutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent, and the caller must attach it.
    return ViewDataBinding.<LayoutFragmentIndexColumItemType3AutoBinding>inflateInternal(inflater, R.layout.layout_fragment_index_colum_item_type3_auto, null, false, component);
  }

  public static LayoutFragmentIndexColumItemType3AutoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFragmentIndexColumItemType3AutoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of layout_fragment_index_colum_item_type3_auto.
    return (LayoutFragmentIndexColumItemType3AutoBinding)bind(component, view, R.layout.layout_fragment_index_colum_item_type3_auto);
  }
}
