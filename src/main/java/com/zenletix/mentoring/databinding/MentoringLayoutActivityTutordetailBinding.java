package com.zenletix.mentoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.listener.HeadListener;
import com.zenletix.mentoring.weight.ProgressView;

import skin.support.widget.SkinCompatFrameLayout;
import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatTextView;

public abstract class MentoringLayoutActivityTutordetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout mentoringBigInfo;

  @NonNull
  public final ImageView mentoringTutordetailBack;

  @NonNull
  public final ImageView mentoringTutordetailBack2;

  @NonNull
  public final SkinCompatImageView mentoringTutordetailBigImg;

  @NonNull
  public final TextView mentoringTutordetailCancelDate;

  @NonNull
  public final SkinCompatTextView mentoringTutordetailCancelScheme;

  @NonNull
  public final LinearLayout mentoringTutordetailContractLayout;

  @NonNull
  public final LinearLayout mentoringTutordetailContractLayout2;

  @NonNull
  public final LinearLayout mentoringTutordetailDescLayout;

  @NonNull
  public final ImageView mentoringTutordetailHead;

  @NonNull
  public final ImageButton mentoringTutordetailMessage;

  @NonNull
  public final ImageButton mentoringTutordetailMessage2;

  @NonNull
  public final TextView mentoringTutordetailName;

  @NonNull
  public final ImageButton mentoringTutordetailPhone;

  @NonNull
  public final ImageButton mentoringTutordetailPhone2;

  @NonNull
  public final LinearLayout mentoringTutordetailProgressLayout;

  @NonNull
  public final RelativeLayout mentoringTutordetailProgressLayout2;

  @NonNull
  public final FrameLayout mentoringTutordetailProgressLayout4;

  @NonNull
  public final RelativeLayout mentoringTutordetailRoot;

  @NonNull
  public final RecyclerView mentoringTutordetailSchemeDetail;

  @NonNull
  public final ProgressView mentoringTutordetailSchemeProgress;

  @NonNull
  public final NestedScrollView mentoringTutordetailScrollview;

  @NonNull
  public final ImageView mentoringTutordetailSmallHead;

  @NonNull
  public final TextView mentoringTutordetailSmallName;

  @NonNull
  public final RelativeLayout mentoringTutordetailSmallView;

  @NonNull
  public final SkinCompatFrameLayout mentoringTutordetailSmallViewLayout;

  @NonNull
  public final ImageView mentoringTutordetailSummary;

  @NonNull
  public final TextView mentoringTutordetailTitle;

  @NonNull
  public final RelativeLayout mentoringTutordetailToolbar;

  @NonNull
  public final LinearLayout mentoringTutordetailUpcoming;

  @NonNull
  public final LinearLayout mentoringTutordetailUpcomingLayout;

  /**
   * This field is typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View mentoringTutorlistItemDashwith;

  /**
   * This is a second RecyclerView besides mentoringTutordetailSchemeDetail. Each one needs its own
   * adapter and layout manager.
   */
  @NonNull
  public final RecyclerView mentoringTutorlistItemSub;

  @Bindable
  protected HeadListener mListener;

  protected MentoringLayoutActivityTutordetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout mentoringBigInfo, ImageView mentoringTutordetailBack,
      ImageView mentoringTutordetailBack2, SkinCompatImageView mentoringTutordetailBigImg,
      TextView mentoringTutordetailCancelDate, SkinCompatTextView mentoringTutordetailCancelScheme,
      LinearLayout mentoringTutordetailContractLayout,
      LinearLayout mentoringTutordetailContractLayout2,
      LinearLayout mentoringTutordetailDescLayout, ImageView mentoringTutordetailHead,
      ImageButton mentoringTutordetailMessage, ImageButton mentoringTutordetailMessage2,
      TextView mentoringTutordetailName, ImageButton mentoringTutordetailPhone,
      ImageButton mentoringTutordetailPhone2,
      LinearLayout mentoringTutordetailProgressLayout,
      RelativeLayout mentoringTutordetailProgressLayout2,
      FrameLayout mentoringTutordetailProgressLayout4,
      RelativeLayout mentoringTutordetailRoot, RecyclerView mentoringTutordetailSchemeDetail,
      ProgressView mentoringTutordetailSchemeProgress,
      NestedScrollView mentoringTutordetailScrollview, ImageView mentoringTutordetailSmallHead,
      TextView mentoringTutordetailSmallName, RelativeLayout mentoringTutordetailSmallView,
      SkinCompatFrameLayout mentoringTutordetailSmallViewLayout,
      ImageView mentoringTutordetailSummary, TextView mentoringTutordetailTitle,
      RelativeLayout mentoringTutordetailToolbar, LinearLayout mentoringTutordetailUpcoming,
      LinearLayout mentoringTutordetailUpcomingLayout, View mentoringTutorlistItemDashwith,
      RecyclerView mentoringTutorlistItemSub) {
    // _localFieldCount reserves one change slot per observable field that the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.mentoringBigInfo = mentoringBigInfo;
    this.mentoringTutordetailBack = mentoringTutordetailBack;
    this.mentoringTutordetailBack2 = mentoringTutordetailBack2;
    this.mentoringTutordetailBigImg = mentoringTutordetailBigImg;
    this.mentoringTutordetailCancelDate = mentoringTutordetailCancelDate;
    this.mentoringTutordetailCancelScheme = mentoringTutordetailCancelScheme;
    this.mentoringTutordetailContractLayout = mentoringTutordetailContractLayout;
    this.mentoringTutordetailContractLayout2 = mentoringTutordetailContractLayout2;
    this.mentoringTutordetailDescLayout = mentoringTutordetailDescLayout;
    this.mentoringTutordetailHead = mentoringTutordetailHead;
    this.mentoringTutordetailMessage = mentoringTutordetailMessage;
    this.mentoringTutordetailMessage2 = mentoringTutordetailMessage2;
    this.mentoringTutordetailName = mentoringTutordetailName;
    this.mentoringTutordetailPhone = mentoringTutordetailPhone;
    this.mentoringTutordetailPhone2 = mentoringTutordetailPhone2;
    this.mentoringTutordetailProgressLayout = mentoringTutordetailProgressLayout;
    this.mentoringTutordetailProgressLayout2 = mentoringTutordetailProgressLayout2;
    this.mentoringTutordetailProgressLayout4 = mentoringTutordetailProgressLayout4;
    this.mentoringTutordetailRoot = mentoringTutordetailRoot;
    this.mentoringTutordetailSchemeDetail = mentoringTutordetailSchemeDetail;
    this.mentoringTutordetailSchemeProgress = mentoringTutordetailSchemeProgress;
    this.mentoringTutordetailScrollview = mentoringTutordetailScrollview;
    this.mentoringTutordetailSmallHead = mentoringTutordetailSmallHead;
    this.mentoringTutordetailSmallName = mentoringTutordetailSmallName;
    this.mentoringTutordetailSmallView = mentoringTutordetailSmallView;
    this.mentoringTutordetailSmallViewLayout = mentoringTutordetailSmallViewLayout;
    this.mentoringTutordetailSummary = mentoringTutordetailSummary;
    this.mentoringTutordetailTitle = mentoringTutordetailTitle;
    this.mentoringTutordetailToolbar = mentoringTutordetailToolbar;
    this.mentoringTutordetailUpcoming = mentoringTutordetailUpcoming;
    this.mentoringTutordetailUpcomingLayout = mentoringTutordetailUpcomingLayout;
    this.mentoringTutorlistItemDashwith = mentoringTutorlistItemDashwith;
    this.mentoringTutorlistItemSub = mentoringTutorlistItemSub;
  }

  /**
   * The subclass stores the listener and schedules a rebind. Passing null is allowed.
   */
  public abstract void setListener(@Nullable HeadListener listener);

  @Nullable
  public HeadListener getListener() {
    // Returns null until setListener has been called, so callers must check before use.
    return mListener;
  }

  @NonNull
  public static MentoringLayoutActivityTutordetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component. With attachToRoot false, root only supplies layout
    // params and the view is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityTutordetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.mentoring_layout_activity_tutordetail must be the layout that maps to this binding
    // class, or the cast to this type fails.
    return ViewDataBinding.<MentoringLayoutActivityTutordetailBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_tutordetail, root, attachToRoot, component);
  }

  @NonNull
  public static MentoringLayoutActivityTutordetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The view is inflated with no parent and not attached. The caller must add the root view to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityTutordetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout_ attributes on the root element are not turned into layout
    // params.
    return ViewDataBinding.<MentoringLayoutActivityTutordetailBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_tutordetail, null, false, component);
  }

  @NonNull
  public static MentoringLayoutActivityTutordetailBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MentoringLayoutActivityTutordetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a mentoring_layout_activity_tutordetail instance. A view from
    // another layout yields a different binding type or fails the cast.
    return (MentoringLayoutActivityTutordetailBinding)bind(component, view, R.layout.mentoring_layout_activity_tutordetail);
  }
}
