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
import com.zalterix.base.frame.view.StarBar;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Views of a type-1 column course item, plus the CourseItemsBean it shows.
 */
public abstract class LayoutFragmentIndexColumItemType1AutoBinding extends ViewDataBinding {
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
   * Set through setItem; it stays null until then. With a null item, the implementation sets the
   * title text to null.
   */
  @Bindable
  protected CourseItemsBean mItem;

  /**
   * The subclass passes binding slots by position, so this order must match that call.
   */
  protected LayoutFragmentIndexColumItemType1AutoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView columnItemType1Image, TextView columnItemType1Text,
      AutoRelativeLayout courseLayout, StarBar knowledgeRatingScore,
      TextView knowledgeStudyNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.columnItemType1Image = columnItemType1Image;
    this.columnItemType1Text = columnItemType1Text;
    this.courseLayout = courseLayout;
    this.knowledgeRatingScore = knowledgeRatingScore;
    this.knowledgeStudyNum = knowledgeStudyNum;
  }

  /**
   * The implementation stores item, sets dirty bit 0x1, notifies property 5 and schedules a
   * rebind.
   */
  public abstract void setItem(@Nullable CourseItemsBean item);

  @Nullable
  public CourseItemsBean getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutFragmentIndexColumItemType1AutoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; the overloads that take a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentIndexColumItemType1AutoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // If attachToRoot is true the view is added to root; if false, root only supplies layout
    // params.
    return ViewDataBinding.<LayoutFragmentIndexColumItemType1AutoBinding>inflateInternal(inflater, R.layout.layout_fragment_index_colum_item_type1_auto, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFragmentIndexColumItemType1AutoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentIndexColumItemType1AutoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent here, so no layout params are applied until the view is added.
    return ViewDataBinding.<LayoutFragmentIndexColumItemType1AutoBinding>inflateInternal(inflater, R.layout.layout_fragment_index_colum_item_type1_auto, null, false, component);
  }

  public static LayoutFragmentIndexColumItemType1AutoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFragmentIndexColumItemType1AutoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of layout_fragment_index_colum_item_type1_auto.
    return (LayoutFragmentIndexColumItemType1AutoBinding)bind(component, view, R.layout.layout_fragment_index_colum_item_type1_auto);
  }
}
