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
import com.zalterix.base.frame.view.StarBar;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binding for layout_fragment_index_colum_item_type1. It holds the five views that carry ids and
 * one bindable item of type ColumnItemsBean.
 */
public abstract class LayoutFragmentIndexColumItemType1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView columnItemType1Image;

  @NonNull
  public final TextView columnItemType1Text;

  @NonNull
  public final AutoRelativeLayout courseLayout;

  @NonNull
  public final StarBar knowledgeRatingScore;

  @NonNull
  public final TextView knowledgeStudyNum;

  /**
   * Only the subclass's setItem writes this field. Assigning it directly schedules no rebind.
   */
  @Bindable
  protected ColumnItemsBean mItem;

  protected LayoutFragmentIndexColumItemType1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView columnItemType1Image, TextView columnItemType1Text,
      AutoRelativeLayout courseLayout, StarBar knowledgeRatingScore, TextView knowledgeStudyNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.columnItemType1Image = columnItemType1Image;
    this.columnItemType1Text = columnItemType1Text;
    this.courseLayout = courseLayout;
    this.knowledgeRatingScore = knowledgeRatingScore;
    this.knowledgeStudyNum = knowledgeStudyNum;
  }

  public abstract void setItem(@Nullable ColumnItemsBean item);

  @Nullable
  public ColumnItemsBean getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutFragmentIndexColumItemType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. The four-argument overload is the one that
    // inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentIndexColumItemType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Even when attachToRoot is false, a non-null root still supplies the layout params for the
    // inflated tree.
    return ViewDataBinding.<LayoutFragmentIndexColumItemType1Binding>inflateInternal(inflater, R.layout.layout_fragment_index_colum_item_type1, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFragmentIndexColumItemType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentIndexColumItemType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must add the root view and give it layout
    // params.
    return ViewDataBinding.<LayoutFragmentIndexColumItemType1Binding>inflateInternal(inflater, R.layout.layout_fragment_index_colum_item_type1, null, false, component);
  }

  public static LayoutFragmentIndexColumItemType1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFragmentIndexColumItemType1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of layout_fragment_index_colum_item_type1, or the cast here fails.
    return (LayoutFragmentIndexColumItemType1Binding)bind(component, view, R.layout.layout_fragment_index_colum_item_type1);
  }
}
