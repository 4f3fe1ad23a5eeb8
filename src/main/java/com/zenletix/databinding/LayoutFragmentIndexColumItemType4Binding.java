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
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Abstract binding for layout_fragment_index_colum_item_type4. The subclass fills these view
 * fields and copies the bound ColumnItemsBean into them.
 */
public abstract class LayoutFragmentIndexColumItemType4Binding extends ViewDataBinding {
  @NonNull
  public final ImageView columnItemType4Image;

  @NonNull
  public final TextView columnItemType4Info;

  @NonNull
  public final TextView columnItemType4Jianjie;

  @NonNull
  public final TextView columnItemType4LookNum;

  @NonNull
  public final TextView columnItemType4Name;

  @NonNull
  public final AutoRelativeLayout columnItemType4Root;

  @NonNull
  public final TextView columnItemType4UpdateTime;

  @NonNull
  public final AutoLinearLayout linkLayout;

  /**
   * This is the bound item. It stays null until setItem runs, and getItem returns it unchanged.
   */
  @Bindable
  protected ColumnItemsBean mItem;

  /**
   * The views arrive already cast, so each field is final and set once. _localFieldCount is the
   * number of observed fields, which is 0 in the subclass.
   */
  protected LayoutFragmentIndexColumItemType4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView columnItemType4Image, TextView columnItemType4Info,
      TextView columnItemType4Jianjie, TextView columnItemType4LookNum,
      TextView columnItemType4Name, AutoRelativeLayout columnItemType4Root,
      TextView columnItemType4UpdateTime, AutoLinearLayout linkLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.columnItemType4Image = columnItemType4Image;
    this.columnItemType4Info = columnItemType4Info;
    this.columnItemType4Jianjie = columnItemType4Jianjie;
    this.columnItemType4LookNum = columnItemType4LookNum;
    this.columnItemType4Name = columnItemType4Name;
    this.columnItemType4Root = columnItemType4Root;
    this.columnItemType4UpdateTime = columnItemType4UpdateTime;
    this.linkLayout = linkLayout;
  }

  public abstract void setItem(@Nullable ColumnItemsBean item);

  @Nullable
  public ColumnItemsBean getItem() {
    return mItem;
  }

  /**
   * Uses the default binding component. The other inflate overloads all end in inflateInternal
   * with the same layout id.
   */
  @NonNull
  public static LayoutFragmentIndexColumItemType4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentIndexColumItemType4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFragmentIndexColumItemType4Binding>inflateInternal(inflater, R.layout.layout_fragment_index_colum_item_type4, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFragmentIndexColumItemType4Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentIndexColumItemType4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the root's XML layout params are not resolved against one, and the
    // view is returned unattached.
    return ViewDataBinding.<LayoutFragmentIndexColumItemType4Binding>inflateInternal(inflater, R.layout.layout_fragment_index_colum_item_type4, null, false, component);
  }

  /**
   * The view must be the root of an inflated type4 layout. The cast below assumes the binding
   * found for it has this type.
   */
  public static LayoutFragmentIndexColumItemType4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFragmentIndexColumItemType4Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutFragmentIndexColumItemType4Binding)bind(component, view, R.layout.layout_fragment_index_colum_item_type4);
  }
}
