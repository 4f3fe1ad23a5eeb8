package com.zenletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;
import com.zhy.autolayout.AutoFrameLayout;

import skin.support.widget.SkinCompatTextView;

/**
 * Typed view holder for R.layout.fragment_new_index_item_template2_apply_item. It declares no
 * binding variables, so it has no setter or listener, and all eight fields are non-null views.
 */
public abstract class FragmentNewIndexItemTemplate2ApplyItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView applyEndDate;

  @NonNull
  public final ImageView applyIcon;

  @NonNull
  public final AutoFrameLayout applyIconLayout;

  @NonNull
  public final TextView applyLabel;

  @NonNull
  public final View applyLine;

  @NonNull
  public final TextView applyStartDate;

  @NonNull
  public final SkinCompatTextView applyStatus;

  @NonNull
  public final TextView lecturerTitle;

  /**
   * The field order here must match the order the concrete class reads its slots in, since every
   * argument is positional.
   */
  protected FragmentNewIndexItemTemplate2ApplyItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView applyEndDate, ImageView applyIcon,
      AutoFrameLayout applyIconLayout, TextView applyLabel, View applyLine, TextView applyStartDate,
      SkinCompatTextView applyStatus, TextView lecturerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyEndDate = applyEndDate;
    this.applyIcon = applyIcon;
    this.applyIconLayout = applyIconLayout;
    this.applyLabel = applyLabel;
    this.applyLine = applyLine;
    this.applyStartDate = applyStartDate;
    this.applyStatus = applyStatus;
    this.lecturerTitle = lecturerTitle;
  }

  @NonNull
  public static FragmentNewIndexItemTemplate2ApplyItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewIndexItemTemplate2ApplyItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout params.
    return ViewDataBinding.<FragmentNewIndexItemTemplate2ApplyItemBinding>inflateInternal(inflater, R.layout.fragment_new_index_item_template2_apply_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewIndexItemTemplate2ApplyItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewIndexItemTemplate2ApplyItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so layout params on the layout's root element are not applied.
    return ViewDataBinding.<FragmentNewIndexItemTemplate2ApplyItemBinding>inflateInternal(inflater, R.layout.fragment_new_index_item_template2_apply_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_new_index_item_template2_apply_item.
   */
  public static FragmentNewIndexItemTemplate2ApplyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewIndexItemTemplate2ApplyItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentNewIndexItemTemplate2ApplyItemBinding)bind(component, view, R.layout.fragment_new_index_item_template2_apply_item);
  }
}
