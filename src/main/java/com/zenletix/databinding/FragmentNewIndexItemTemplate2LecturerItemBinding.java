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
import com.zalterix.community.views.FlowLayout;

/**
 * Holds the views of the lecturer item layout. There are no bindable variables, so callers fill
 * these views directly.
 */
public abstract class FragmentNewIndexItemTemplate2LecturerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView lecturerDesc;

  @NonNull
  public final ImageView lecturerIcon;

  @NonNull
  public final FlowLayout lecturerLabel;

  @NonNull
  public final View lecturerLine;

  @NonNull
  public final TextView lecturerName;

  @NonNull
  public final TextView lecturerTitle;

  /**
   * The implementation below passes 0 for _localFieldCount, because this layout observes no
   * fields.
   */
  protected FragmentNewIndexItemTemplate2LecturerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView lecturerDesc, ImageView lecturerIcon, FlowLayout lecturerLabel,
      View lecturerLine, TextView lecturerName, TextView lecturerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lecturerDesc = lecturerDesc;
    this.lecturerIcon = lecturerIcon;
    this.lecturerLabel = lecturerLabel;
    this.lecturerLine = lecturerLine;
    this.lecturerName = lecturerName;
    this.lecturerTitle = lecturerTitle;
  }

  @NonNull
  public static FragmentNewIndexItemTemplate2LecturerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; the overloads that take a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewIndexItemTemplate2LecturerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<FragmentNewIndexItemTemplate2LecturerItemBinding>inflateInternal(inflater, R.layout.fragment_new_index_item_template2_lecturer_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewIndexItemTemplate2LecturerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewIndexItemTemplate2LecturerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent here, so the root view gets no layout params until it is added to a
    // container.
    return ViewDataBinding.<FragmentNewIndexItemTemplate2LecturerItemBinding>inflateInternal(inflater, R.layout.fragment_new_index_item_template2_lecturer_item, null, false, component);
  }

  public static FragmentNewIndexItemTemplate2LecturerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewIndexItemTemplate2LecturerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of fragment_new_index_item_template2_lecturer_item for this cast to
    // hold.
    return (FragmentNewIndexItemTemplate2LecturerItemBinding)bind(component, view, R.layout.fragment_new_index_item_template2_lecturer_item);
  }
}
