package com.zenletix.mentoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zhy.autolayout.AutoLinearLayout;

import skin.support.widget.SkinCompatButton;
import skin.support.widget.SkinCompatFrameLayout;
import skin.support.widget.SkinCompatImageView;

/**
 * Binding for mentoring_layout_activity_appretentdetail. It holds one final field per view the
 * layout maps, plus a HeadListener variable that the click handlers read.
 */
@SuppressWarnings({"unchecked","deprecation"})
public abstract class MentoringLayoutActivityAppretentdetailBinding extends ViewDataBinding {
  @NonNull
  public final SkinCompatButton mentoringApprenticedetailQuickStart;

  @NonNull
  public final AutoLinearLayout mentoringApprenticedetailQuickStartLayout;

  @NonNull
  public final View mentoringSelfCommentLine;

  @NonNull
  public final ImageView mentoringStuDetailBack;

  @NonNull
  public final ImageView mentoringStuDetailBack2;

  @NonNull
  public final SkinCompatImageView mentoringStuDetailBigImg;

  @NonNull
  public final RelativeLayout mentoringStuDetailBigInfo;

  @NonNull
  public final LinearLayout mentoringStuDetailContractLayout;

  @NonNull
  public final LinearLayout mentoringStuDetailContractLayout2;

  @NonNull
  public final ImageView mentoringStuDetailHead;

  @NonNull
  public final ImageButton mentoringStuDetailMessage;

  @NonNull
  public final ImageButton mentoringStuDetailMessage2;

  @NonNull
  public final TextView mentoringStuDetailName;

  @NonNull
  public final ImageButton mentoringStuDetailPhone;

  @NonNull
  public final ImageButton mentoringStuDetailPhone2;

  @NonNull
  public final RelativeLayout mentoringStuDetailRoot;

  @NonNull
  public final RecyclerView mentoringStuDetailSchemeDetail;

  @NonNull
  public final NestedScrollView mentoringStuDetailScrollview;

  @NonNull
  public final ImageView mentoringStuDetailSmallHead;

  @NonNull
  public final TextView mentoringStuDetailSmallName;

  @NonNull
  public final RelativeLayout mentoringStuDetailSmallView;

  @NonNull
  public final SkinCompatFrameLayout mentoringStuDetailSmallViewLayout;

  @NonNull
  public final ImageView mentoringStuDetailSummary;

  @NonNull
  public final TextView mentoringStuDetailTitle;

  @NonNull
  public final RelativeLayout mentoringStuDetailToolbar;

  // Written only through setListener. The click callbacks read it when a click happens, so it may
  // still be null when a view is tapped.
  @Bindable
  protected HeadListener mListener;

  // The order of the view parameters is part of the contract. The concrete binding passes views
  // from its bindings array in exactly this order, so reordering either side puts views of the
  // same type into the wrong fields. _localFieldCount is the number of observed fields the base
  // class tracks.
  protected MentoringLayoutActivityAppretentdetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SkinCompatButton mentoringApprenticedetailQuickStart,
      AutoLinearLayout mentoringApprenticedetailQuickStartLayout,
      View mentoringSelfCommentLine, ImageView mentoringStuDetailBack,
      ImageView mentoringStuDetailBack2, SkinCompatImageView mentoringStuDetailBigImg,
      RelativeLayout mentoringStuDetailBigInfo, LinearLayout mentoringStuDetailContractLayout,
      LinearLayout mentoringStuDetailContractLayout2, ImageView mentoringStuDetailHead,
      ImageButton mentoringStuDetailMessage, ImageButton mentoringStuDetailMessage2,
      TextView mentoringStuDetailName, ImageButton mentoringStuDetailPhone,
      ImageButton mentoringStuDetailPhone2, RelativeLayout mentoringStuDetailRoot,
      RecyclerView mentoringStuDetailSchemeDetail, NestedScrollView mentoringStuDetailScrollview,
      ImageView mentoringStuDetailSmallHead, TextView mentoringStuDetailSmallName,
      RelativeLayout mentoringStuDetailSmallView,
      SkinCompatFrameLayout mentoringStuDetailSmallViewLayout,
      ImageView mentoringStuDetailSummary, TextView mentoringStuDetailTitle,
      RelativeLayout mentoringStuDetailToolbar) {
    // The base class must be set up before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.mentoringApprenticedetailQuickStart = mentoringApprenticedetailQuickStart;
    this.mentoringApprenticedetailQuickStartLayout = mentoringApprenticedetailQuickStartLayout;
    this.mentoringSelfCommentLine = mentoringSelfCommentLine;
    this.mentoringStuDetailBack = mentoringStuDetailBack;
    this.mentoringStuDetailBack2 = mentoringStuDetailBack2;
    this.mentoringStuDetailBigImg = mentoringStuDetailBigImg;
    this.mentoringStuDetailBigInfo = mentoringStuDetailBigInfo;
    this.mentoringStuDetailContractLayout = mentoringStuDetailContractLayout;
    this.mentoringStuDetailContractLayout2 = mentoringStuDetailContractLayout2;
    this.mentoringStuDetailHead = mentoringStuDetailHead;
    this.mentoringStuDetailMessage = mentoringStuDetailMessage;
    this.mentoringStuDetailMessage2 = mentoringStuDetailMessage2;
    this.mentoringStuDetailName = mentoringStuDetailName;
    this.mentoringStuDetailPhone = mentoringStuDetailPhone;
    this.mentoringStuDetailPhone2 = mentoringStuDetailPhone2;
    this.mentoringStuDetailRoot = mentoringStuDetailRoot;
    this.mentoringStuDetailSchemeDetail = mentoringStuDetailSchemeDetail;
    this.mentoringStuDetailScrollview = mentoringStuDetailScrollview;
    this.mentoringStuDetailSmallHead = mentoringStuDetailSmallHead;
    this.mentoringStuDetailSmallName = mentoringStuDetailSmallName;
    this.mentoringStuDetailSmallView = mentoringStuDetailSmallView;
    this.mentoringStuDetailSmallViewLayout = mentoringStuDetailSmallViewLayout;
    this.mentoringStuDetailSummary = mentoringStuDetailSummary;
    this.mentoringStuDetailTitle = mentoringStuDetailTitle;
    this.mentoringStuDetailToolbar = mentoringStuDetailToolbar;
  }

  // The concrete binding stores the listener, marks it dirty and requests a rebind.
  public abstract void setListener(@Nullable HeadListener listener);

  @Nullable
  public HeadListener getListener() {
    return mListener;
  }

  // Uses the app-wide default binding component. The component overloads below are the deprecated
  // form.
  @NonNull
  public static MentoringLayoutActivityAppretentdetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityAppretentdetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<MentoringLayoutActivityAppretentdetailBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_appretentdetail, root, attachToRoot, component);
  }

  @NonNull
  public static MentoringLayoutActivityAppretentdetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityAppretentdetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so layout params on the layout's root view are not resolved against
    // a parent.
    return ViewDataBinding.<MentoringLayoutActivityAppretentdetailBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_appretentdetail, null, false, component);
  }

  // The view must be the root of this layout; the cast below assumes a binding for this layout id.
  @NonNull
  public static MentoringLayoutActivityAppretentdetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityAppretentdetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MentoringLayoutActivityAppretentdetailBinding)bind(component, view, R.layout.mentoring_layout_activity_appretentdetail);
  }
}
