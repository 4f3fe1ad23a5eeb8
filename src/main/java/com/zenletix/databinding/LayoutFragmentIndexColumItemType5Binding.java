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
import com.zenletix.module.index.bean.ColumnItemsBean;

/**
 * Abstract binding for layout_fragment_index_colum_item_type5. It holds a ColumnItemsBean, whereas
 * the type5_auto binding with the same view names holds a CourseItemsBean.
 */
public abstract class LayoutFragmentIndexColumItemType5Binding extends ViewDataBinding {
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
  protected ColumnItemsBean mItem;

  /**
   * The views arrive already cast, so each field is final and set once.
   */
  protected LayoutFragmentIndexColumItemType5Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView columnItemType5Image, RelativeLayout columnItemType5Root,
      TextView columnItemType5Text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.columnItemType5Image = columnItemType5Image;
    this.columnItemType5Root = columnItemType5Root;
    this.columnItemType5Text = columnItemType5Text;
  }

  public abstract void setItem(@Nullable ColumnItemsBean item);

  @Nullable
  public ColumnItemsBean getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutFragmentIndexColumItemType5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. All inflate overloads end in inflateInternal with the
    // type5 layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentIndexColumItemType5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFragmentIndexColumItemType5Binding>inflateInternal(inflater, R.layout.layout_fragment_index_colum_item_type5, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFragmentIndexColumItemType5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentIndexColumItemType5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root's XML layout params are not resolved and the view is
    // returned unattached.
    return ViewDataBinding.<LayoutFragmentIndexColumItemType5Binding>inflateInternal(inflater, R.layout.layout_fragment_index_colum_item_type5, null, false, component);
  }

  /**
   * The view must be the root of an inflated type5 layout. The cast below assumes the binding
   * found for it has this type.
   */
  public static LayoutFragmentIndexColumItemType5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFragmentIndexColumItemType5Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutFragmentIndexColumItemType5Binding)bind(component, view, R.layout.layout_fragment_index_colum_item_type5);
  }
}
