package com.zenletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;
import com.zenletix.module.index.listener.NewIndexHeadListener;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatRelativeLayout;
import skin.support.widget.SkinCompatView;

/**
 * Views of the study page head, plus the listener that receives clicks on its areas.
 */
public abstract class FragmentStudyHeadBinding extends ViewDataBinding {
  @NonNull
  public final AutoRelativeLayout imgRecord;

  @NonNull
  public final SkinCompatImageView msgIcon;

  @NonNull
  public final AutoRelativeLayout noticeLayout;

  @NonNull
  public final SkinCompatRelativeLayout searchLayout;

  @NonNull
  public final SkinCompatImageView sss;

  @NonNull
  public final ImageView studyFestivalBg;

  @NonNull
  public final AutoFrameLayout studyHead;

  @NonNull
  public final SkinCompatRelativeLayout studyHeadColor;

  @NonNull
  public final SkinCompatView studyHeadStatusColor;

  @NonNull
  public final AutoRelativeLayout studyScan;

  /**
   * Set through setListener; it stays null until then. In the implementation, a click is dropped
   * while it is null.
   */
  @Bindable
  protected NewIndexHeadListener mListener;

  /**
   * The subclass passes binding slots by position. If these parameters are reordered without
   * updating that call, views get swapped silently wherever types match, as with the two
   * AutoRelativeLayout or two SkinCompatImageView parameters.
   */
  protected FragmentStudyHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoRelativeLayout imgRecord, SkinCompatImageView msgIcon, AutoRelativeLayout noticeLayout,
      SkinCompatRelativeLayout searchLayout, SkinCompatImageView sss, ImageView studyFestivalBg,
      AutoFrameLayout studyHead, SkinCompatRelativeLayout studyHeadColor,
      SkinCompatView studyHeadStatusColor, AutoRelativeLayout studyScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgRecord = imgRecord;
    this.msgIcon = msgIcon;
    this.noticeLayout = noticeLayout;
    this.searchLayout = searchLayout;
    this.sss = sss;
    this.studyFestivalBg = studyFestivalBg;
    this.studyHead = studyHead;
    this.studyHeadColor = studyHeadColor;
    this.studyHeadStatusColor = studyHeadStatusColor;
    this.studyScan = studyScan;
  }

  /**
   * The implementation stores the listener, sets dirty bit 0x1, notifies property 6 and schedules
   * a rebind.
   */
  public abstract void setListener(@Nullable NewIndexHeadListener listener);

  @Nullable
  public NewIndexHeadListener getListener() {
    return mListener;
  }

  @NonNull
  public static FragmentStudyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; the overloads that take a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the view is added to root; if false, root only supplies layout
    // params.
    return ViewDataBinding.<FragmentStudyHeadBinding>inflateInternal(inflater, R.layout.fragment_study_head, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudyHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so no layout params are applied until the view is added.
    return ViewDataBinding.<FragmentStudyHeadBinding>inflateInternal(inflater, R.layout.fragment_study_head, null, false, component);
  }

  public static FragmentStudyHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudyHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_study_head.
    return (FragmentStudyHeadBinding)bind(component, view, R.layout.fragment_study_head);
  }
}
