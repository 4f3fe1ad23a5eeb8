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
import com.zenletix.module.index.bean.ColumnItemsBean;

/**
 * Binding for layout_fragment_index_colum_item_type3, whose item is a ColumnItemsBean. It has the
 * same two views as the _auto variant.
 */
public abstract class LayoutFragmentIndexColumItemType3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView columnItemType3Image;

  @NonNull
  public final TextView columnItemType3Text;

  /**
   * Changed only through the subclass's setItem. A direct write does not rebind.
   */
  @Bindable
  protected ColumnItemsBean mItem;

  protected LayoutFragmentIndexColumItemType3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView columnItemType3Image, TextView columnItemType3Text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.columnItemType3Image = columnItemType3Image;
    this.columnItemType3Text = columnItemType3Text;
  }

  public abstract void setItem(@Nullable ColumnItemsBean item);

  @Nullable
  public ColumnItemsBean getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutFragmentIndexColumItemType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component to the full overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentIndexColumItemType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives layout params even when the view is not attached.
    return ViewDataBinding.<LayoutFragmentIndexColumItemType3Binding>inflateInternal(inflater, R.layout.layout_fragment_index_colum_item_type3, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFragmentIndexColumItemType3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentIndexColumItemType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned tree has no parent until the caller adds it.
    return ViewDataBinding.<LayoutFragmentIndexColumItemType3Binding>inflateInternal(inflater, R.layout.layout_fragment_index_colum_item_type3, null, false, component);
  }

  public static LayoutFragmentIndexColumItemType3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFragmentIndexColumItemType3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of layout_fragment_index_colum_item_type3.
    return (LayoutFragmentIndexColumItemType3Binding)bind(component, view, R.layout.layout_fragment_index_colum_item_type3);
  }
}
