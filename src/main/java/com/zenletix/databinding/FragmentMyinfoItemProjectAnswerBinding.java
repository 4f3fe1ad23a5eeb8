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
import com.zenletix.module.my.contract.HeadViewClick;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Holds the views of fragment_myinfo_item_project_answer and the click handler. The concrete
 * binding supplies setOnHeadViewClick.
 */
public abstract class FragmentMyinfoItemProjectAnswerBinding extends ViewDataBinding {
  @NonNull
  public final AutoLinearLayout layoutProjectAnswerRoot;

  @NonNull
  public final AutoLinearLayout myInfoProjectAnswerEmpty;

  @NonNull
  public final AutoLinearLayout myinfoProjectAnswerLayout;

  @NonNull
  public final ImageView projectAnswerIcon;

  @NonNull
  public final TextView projectAnswerName;

  @NonNull
  public final View projectFengexian;

  @NonNull
  public final View projectItem1;

  @NonNull
  public final View projectItem2;

  @NonNull
  public final TextView tvMyInfoProjectAnswer;

  /**
   * Written only through setOnHeadViewClick, and null until a handler is given.
   */
  @Bindable
  protected HeadViewClick mOnHeadViewClick;

  /**
   * Parameter order is fixed. Each subclass passes its views in exactly this sequence, so
   * reordering parameters breaks every caller.
   */
  protected FragmentMyinfoItemProjectAnswerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoLinearLayout layoutProjectAnswerRoot,
      AutoLinearLayout myInfoProjectAnswerEmpty, AutoLinearLayout myinfoProjectAnswerLayout,
      ImageView projectAnswerIcon, TextView projectAnswerName, View projectFengexian,
      View projectItem1, View projectItem2, TextView tvMyInfoProjectAnswer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutProjectAnswerRoot = layoutProjectAnswerRoot;
    this.myInfoProjectAnswerEmpty = myInfoProjectAnswerEmpty;
    this.myinfoProjectAnswerLayout = myinfoProjectAnswerLayout;
    this.projectAnswerIcon = projectAnswerIcon;
    this.projectAnswerName = projectAnswerName;
    this.projectFengexian = projectFengexian;
    this.projectItem1 = projectItem1;
    this.projectItem2 = projectItem2;
    this.tvMyInfoProjectAnswer = tvMyInfoProjectAnswer;
  }

  public abstract void setOnHeadViewClick(@Nullable HeadViewClick onHeadViewClick);

  @Nullable
  public HeadViewClick getOnHeadViewClick() {
    return mOnHeadViewClick;
  }

  @NonNull
  public static FragmentMyinfoItemProjectAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyinfoItemProjectAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyinfoItemProjectAnswerBinding>inflateInternal(inflater, R.layout.fragment_myinfo_item_project_answer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyinfoItemProjectAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyinfoItemProjectAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the inflated root is not attached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentMyinfoItemProjectAnswerBinding>inflateInternal(inflater, R.layout.fragment_myinfo_item_project_answer, null, false, component);
  }

  /**
   * The view must be the root of fragment_myinfo_item_project_answer inflated for data binding,
   * because the result is cast to this type.
   */
  public static FragmentMyinfoItemProjectAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyinfoItemProjectAnswerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMyinfoItemProjectAnswerBinding)bind(component, view, R.layout.fragment_myinfo_item_project_answer);
  }
}
