package com.zenletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;
import com.zenletix.module.index.bean.CourseItemsBean;

/**
 * Abstract binding for layout_fragment_index_colum_item_type5_auto. Its item is a CourseItemsBean,
 * while the type5 binding with the same field names holds a ColumnItemsBean.
 */
public abstract class LayoutFragmentIndexColumItemType5AutoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView columnItemType5Image;

  @NonNull
  public final RelativeLayout columnItemType5Root;

  @NonNull
  public final TextView columnItemType5Text;

  /**
   * This is the bound item. It stays null until setItem runs, and getItem returns it unchanged.
   */
  @Bindable
  protected CourseItemsBean mItem;

  /**
   * The views arrive already cast, so each field is final and set once.
   */
  protected LayoutFragmentIndexColumItemType5AutoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView columnItemType5Image, RelativeLayout columnItemType5Root,
      TextView columnItemType5Text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.columnItemType5Image = columnItemType5Image;
    this.columnItemType5Root = columnItemType5Root;
    this.columnItemType5Text = columnItemType5Text;
  }

  public abstract void setItem(@Nullable CourseItemsBean item);

  @Nullable
  public CourseItemsBean getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutFragmentIndexColumItemType5AutoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. All inflate overloads end in inflateInternal with the
    // type5_auto layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentIndexColumItemType5AutoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFragmentIndexColumItemType5AutoBinding>inflateInternal(inflater, R.layout.layout_fragment_index_colum_item_type5_auto, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFragmentIndexColumItemType5AutoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentIndexColumItemType5AutoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the root's XML layout params are not resolved and the view is
    // returned unattached.
    return ViewDataBinding.<LayoutFragmentIndexColumItemType5AutoBinding>inflateInternal(inflater, R.layout.layout_fragment_index_colum_item_type5_auto, null, false, component);
  }

  /**
   * The view must be the root of an inflated type5_auto layout. The cast below assumes the binding
   * found for it has this type.
   */
  public static LayoutFragmentIndexColumItemType5AutoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFragmentIndexColumItemType5AutoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutFragmentIndexColumItemType5AutoBinding)bind(component, view, R.layout.layout_fragment_index_colum_item_type5_auto);
  }
}
