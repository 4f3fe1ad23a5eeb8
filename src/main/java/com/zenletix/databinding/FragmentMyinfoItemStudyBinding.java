package com.zenletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.zenletix.R;
import com.zenletix.module.my.contract.HeadViewClick;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Holds the views of fragment_myinfo_item_study, including the LineChart and the three count rows,
 * plus the click handler that the concrete binding wires up.
 */
public abstract class FragmentMyinfoItemStudyBinding extends ViewDataBinding {
  @NonNull
  public final AutoLinearLayout layoutMystudyRoot;

  @NonNull
  public final TextView myCommentCount;

  @NonNull
  public final TextView myNoteCount;

  @NonNull
  public final TextView myShareCount;

  @NonNull
  public final LineChart myStudyChart;

  @NonNull
  public final TextView myStudyTotalTime;

  @NonNull
  public final AutoRelativeLayout myinfoStudyComment;

  @NonNull
  public final AutoLinearLayout myinfoStudyInfo;

  @NonNull
  public final AutoRelativeLayout myinfoStudyNote;

  @NonNull
  public final AutoRelativeLayout myinfoStudyShare;

  /**
   * Written by setOnHeadViewClick in the concrete binding and read by getOnHeadViewClick. Null
   * until set.
   */
  @Bindable
  protected HeadViewClick mOnHeadViewClick;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view parameters
   * must arrive in this order.
   */
  protected FragmentMyinfoItemStudyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoLinearLayout layoutMystudyRoot, TextView myCommentCount,
      TextView myNoteCount, TextView myShareCount, LineChart myStudyChart, TextView myStudyTotalTime,
      AutoRelativeLayout myinfoStudyComment, AutoLinearLayout myinfoStudyInfo,
      AutoRelativeLayout myinfoStudyNote, AutoRelativeLayout myinfoStudyShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMystudyRoot = layoutMystudyRoot;
    this.myCommentCount = myCommentCount;
    this.myNoteCount = myNoteCount;
    this.myShareCount = myShareCount;
    this.myStudyChart = myStudyChart;
    this.myStudyTotalTime = myStudyTotalTime;
    this.myinfoStudyComment = myinfoStudyComment;
    this.myinfoStudyInfo = myinfoStudyInfo;
    this.myinfoStudyNote = myinfoStudyNote;
    this.myinfoStudyShare = myinfoStudyShare;
  }

  public abstract void setOnHeadViewClick(@Nullable HeadViewClick onHeadViewClick);

  @Nullable
  public HeadViewClick getOnHeadViewClick() {
    return mOnHeadViewClick;
  }

  @NonNull
  public static FragmentMyinfoItemStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyinfoItemStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. Otherwise root only provides
    // layout parameters.
    return ViewDataBinding.<FragmentMyinfoItemStudyBinding>inflateInternal(inflater, R.layout.fragment_myinfo_item_study, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyinfoItemStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyinfoItemStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyinfoItemStudyBinding>inflateInternal(inflater, R.layout.fragment_myinfo_item_study, null, false, component);
  }

  public static FragmentMyinfoItemStudyBinding bind(@NonNull View view) {
    // The view must be the root of fragment_myinfo_item_study inflated for data binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyinfoItemStudyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Takes an explicit component. The cast relies on the layout id naming this layout.
    return (FragmentMyinfoItemStudyBinding)bind(component, view, R.layout.fragment_myinfo_item_study);
  }
}
