package com.zenletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;
import com.zenletix.module.my.contract.CardViewClick;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatTextView;

/**
 * Binding for the activity_myinfo_cardmanager layout. Each final field is a view found by id when
 * the binding is built. The subclass implements setOnCardViewClick.
 */
public abstract class ActivityMyinfoCardmanagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buycourseIcon;

  @NonNull
  public final ImageView cadr1Bg;

  @NonNull
  public final ImageView cadr2Bg;

  @NonNull
  public final ImageView cadr3Bg;

  @NonNull
  public final ImageView cadr4Bg;

  @NonNull
  public final ImageView cadr5Bg;

  @NonNull
  public final ImageView cadr6Bg;

  @NonNull
  public final ImageView cadr7Bg;

  @NonNull
  public final AutoRelativeLayout infoRoot;

  @NonNull
  public final RecyclerView listCardManager;

  @NonNull
  public final AutoLinearLayout llHaveCard;

  @NonNull
  public final AutoLinearLayout llNoCard;

  @NonNull
  public final ImageView mallcourseIcon;

  @NonNull
  public final NestedScrollView myinfoNestedScrollView;

  @NonNull
  public final ImageView pointmallIcon;

  @NonNull
  public final AutoRelativeLayout relMycardBuycourse;

  @NonNull
  public final AutoRelativeLayout relMycardCache;

  @NonNull
  public final AutoRelativeLayout relMycardFav;

  @NonNull
  public final AutoRelativeLayout relMycardMallcourse;

  @NonNull
  public final AutoRelativeLayout relMycardPointmall;

  @NonNull
  public final AutoRelativeLayout relMycardProject;

  @NonNull
  public final AutoRelativeLayout relMycardStudy;

  @NonNull
  public final TextView tvBuycourseName;

  @NonNull
  public final TextView tvEnterBuycourse;

  @NonNull
  public final TextView tvEnterMallcourse;

  @NonNull
  public final TextView tvEnterPointmall;

  @NonNull
  public final TextView tvEnterProject;

  @NonNull
  public final TextView tvMallcourseName;

  @NonNull
  public final SkinCompatTextView tvMycardAddBuycourse;

  @NonNull
  public final SkinCompatTextView tvMycardAddCache;

  @NonNull
  public final SkinCompatTextView tvMycardAddFav;

  @NonNull
  public final SkinCompatTextView tvMycardAddMallcourse;

  @NonNull
  public final SkinCompatTextView tvMycardAddPointmall;

  @NonNull
  public final SkinCompatTextView tvMycardAddProject;

  @NonNull
  public final SkinCompatTextView tvMycardAddStudy;

  @NonNull
  public final TextView tvPointmallName;

  /**
   * Holds the listener last passed to setOnCardViewClick. It is null until the first call, and
   * getOnCardViewClick returns it unchanged.
   */
  @Bindable
  protected CardViewClick mOnCardViewClick;

  /**
   * The subclass passes views positionally in exactly this order. Many neighbours share a type,
   * such as the eight ImageViews and the seven SkinCompatTextViews. Swapping two of them still
   * compiles but wires the wrong view to the field.
   */
  protected ActivityMyinfoCardmanagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buycourseIcon, ImageView cadr1Bg, ImageView cadr2Bg, ImageView cadr3Bg,
      ImageView cadr4Bg, ImageView cadr5Bg, ImageView cadr6Bg, ImageView cadr7Bg,
      AutoRelativeLayout infoRoot, RecyclerView listCardManager, AutoLinearLayout llHaveCard,
      AutoLinearLayout llNoCard, ImageView mallcourseIcon, NestedScrollView myinfoNestedScrollView,
      ImageView pointmallIcon, AutoRelativeLayout relMycardBuycourse,
      AutoRelativeLayout relMycardCache, AutoRelativeLayout relMycardFav,
      AutoRelativeLayout relMycardMallcourse, AutoRelativeLayout relMycardPointmall,
      AutoRelativeLayout relMycardProject, AutoRelativeLayout relMycardStudy,
      TextView tvBuycourseName, TextView tvEnterBuycourse, TextView tvEnterMallcourse,
      TextView tvEnterPointmall, TextView tvEnterProject, TextView tvMallcourseName,
      SkinCompatTextView tvMycardAddBuycourse, SkinCompatTextView tvMycardAddCache,
      SkinCompatTextView tvMycardAddFav, SkinCompatTextView tvMycardAddMallcourse,
      SkinCompatTextView tvMycardAddPointmall, SkinCompatTextView tvMycardAddProject,
      SkinCompatTextView tvMycardAddStudy, TextView tvPointmallName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buycourseIcon = buycourseIcon;
    this.cadr1Bg = cadr1Bg;
    this.cadr2Bg = cadr2Bg;
    this.cadr3Bg = cadr3Bg;
    this.cadr4Bg = cadr4Bg;
    this.cadr5Bg = cadr5Bg;
    this.cadr6Bg = cadr6Bg;
    this.cadr7Bg = cadr7Bg;
    this.infoRoot = infoRoot;
    this.listCardManager = listCardManager;
    this.llHaveCard = llHaveCard;
    this.llNoCard = llNoCard;
    this.mallcourseIcon = mallcourseIcon;
    this.myinfoNestedScrollView = myinfoNestedScrollView;
    this.pointmallIcon = pointmallIcon;
    this.relMycardBuycourse = relMycardBuycourse;
    this.relMycardCache = relMycardCache;
    this.relMycardFav = relMycardFav;
    this.relMycardMallcourse = relMycardMallcourse;
    this.relMycardPointmall = relMycardPointmall;
    this.relMycardProject = relMycardProject;
    this.relMycardStudy = relMycardStudy;
    this.tvBuycourseName = tvBuycourseName;
    this.tvEnterBuycourse = tvEnterBuycourse;
    this.tvEnterMallcourse = tvEnterMallcourse;
    this.tvEnterPointmall = tvEnterPointmall;
    this.tvEnterProject = tvEnterProject;
    this.tvMallcourseName = tvMallcourseName;
    this.tvMycardAddBuycourse = tvMycardAddBuycourse;
    this.tvMycardAddCache = tvMycardAddCache;
    this.tvMycardAddFav = tvMycardAddFav;
    this.tvMycardAddMallcourse = tvMycardAddMallcourse;
    this.tvMycardAddPointmall = tvMycardAddPointmall;
    this.tvMycardAddProject = tvMycardAddProject;
    this.tvMycardAddStudy = tvMycardAddStudy;
    this.tvPointmallName = tvPointmallName;
  }

  /**
   * Implementations store the listener and schedule a rebind, so the views pick up the change on
   * the next binding pass rather than immediately.
   */
  public abstract void setOnCardViewClick(@Nullable CardViewClick OnCardViewClick);

  @Nullable
  public CardViewClick getOnCardViewClick() {
    return mOnCardViewClick;
  }

  /**
   * Uses the default binding component. No parent is given, so the root is not attached anywhere.
   */
  @NonNull
  public static ActivityMyinfoCardmanagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a null parent with attachToRoot false means the root's layout params from the XML are
   * not resolved against any parent.
   */
  @NonNull
  @Deprecated
  public static ActivityMyinfoCardmanagerBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return (ActivityMyinfoCardmanagerBinding)inflateInternal(inflater, R.layout.activity_myinfo_cardmanager, null, false, component);
  }

  /**
   * With attachToRoot true the inflated root is added to the given parent. With false, the parent
   * is only used to build layout params.
   */
  @NonNull
  public static ActivityMyinfoCardmanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyinfoCardmanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return (ActivityMyinfoCardmanagerBinding)inflateInternal(inflater, R.layout.activity_myinfo_cardmanager, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated activity_myinfo_cardmanager layout. The cast below
   * assumes the returned binding belongs to that layout.
   */
  @NonNull
  public static ActivityMyinfoCardmanagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyinfoCardmanagerBinding bind(@NonNull View view,
      Object component) {
    return (ActivityMyinfoCardmanagerBinding)bind(component, view, R.layout.activity_myinfo_cardmanager);
  }
}
