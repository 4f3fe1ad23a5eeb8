package com.zenletix.mentoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.mentoring.R;
import com.zalterix.base.frame.view.expandablelalyout.ExpandableLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatButton;

/**
 * Holds one final reference for each view with an id in mentoring_layout_activity_experience2, so
 * callers reach views without findViewById. Every field is non-null once construction finishes.
 */
public abstract class MentoringLayoutActivityExperience2Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView experienceAnnex;

  @NonNull
  public final AutoRelativeLayout experienceAnnexLayout;

  @NonNull
  public final AutoLinearLayout experienceBottomLayout;

  @NonNull
  public final ExpandableLayout experienceContentExpand;

  @NonNull
  public final ImageButton experienceContentExpandBtn;

  @NonNull
  public final AutoLinearLayout experienceContentRoot;

  @NonNull
  public final SkinCompatButton experienceExecute;

  @NonNull
  public final AutoLinearLayout experienceRequire;

  @NonNull
  public final TextView experienceRequireDetail;

  @NonNull
  public final TextView experienceRequireDetailShow;

  @NonNull
  public final FrameLayout experienceResultContainer;

  @NonNull
  public final AutoLinearLayout experienceResultContainerLayout;

  @NonNull
  public final AutoRelativeLayout experienceRoot;

  @NonNull
  public final TextView experienceTitle;

  @NonNull
  public final TextView experienceWriteInpc;

  @NonNull
  public final View mB1;

  @NonNull
  public final TextView mB3;

  /**
   * Arguments must arrive in this exact order, which follows field order and not layout order. A
   * subclass that shifts one argument puts a view in the wrong field. _localFieldCount is the
   * number of observed fields the base class tracks.
   */
  protected MentoringLayoutActivityExperience2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView experienceAnnex, AutoRelativeLayout experienceAnnexLayout,
      AutoLinearLayout experienceBottomLayout, ExpandableLayout experienceContentExpand,
      ImageButton experienceContentExpandBtn, AutoLinearLayout experienceContentRoot,
      SkinCompatButton experienceExecute, AutoLinearLayout experienceRequire,
      TextView experienceRequireDetail, TextView experienceRequireDetailShow,
      FrameLayout experienceResultContainer, AutoLinearLayout experienceResultContainerLayout,
      AutoRelativeLayout experienceRoot, TextView experienceTitle, TextView experienceWriteInpc,
      View mB1, TextView mB3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.experienceAnnex = experienceAnnex;
    this.experienceAnnexLayout = experienceAnnexLayout;
    this.experienceBottomLayout = experienceBottomLayout;
    this.experienceContentExpand = experienceContentExpand;
    this.experienceContentExpandBtn = experienceContentExpandBtn;
    this.experienceContentRoot = experienceContentRoot;
    this.experienceExecute = experienceExecute;
    this.experienceRequire = experienceRequire;
    this.experienceRequireDetail = experienceRequireDetail;
    this.experienceRequireDetailShow = experienceRequireDetailShow;
    this.experienceResultContainer = experienceResultContainer;
    this.experienceResultContainerLayout = experienceResultContainerLayout;
    this.experienceRoot = experienceRoot;
    this.experienceTitle = experienceTitle;
    this.experienceWriteInpc = experienceWriteInpc;
    this.mB1 = mB1;
    this.mB3 = mB3;
  }

  /**
   * Uses the default binding component. When root is non-null it supplies the layout params, and
   * attachToRoot decides whether the inflated view is also added to it.
   */
  @NonNull
  public static MentoringLayoutActivityExperience2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own component. It must be null or a component the base class
   * accepts.
   */
  @NonNull
  @Deprecated
  public static MentoringLayoutActivityExperience2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MentoringLayoutActivityExperience2Binding>inflateInternal(inflater, R.layout.mentoring_layout_activity_experience2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view's layout_ attributes are not
   * resolved until the caller adds it somewhere.
   */
  @NonNull
  public static MentoringLayoutActivityExperience2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityExperience2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MentoringLayoutActivityExperience2Binding>inflateInternal(inflater, R.layout.mentoring_layout_activity_experience2, null, false, component);
  }

  /**
   * The view must be the root of an inflated mentoring_layout_activity_experience2. Unlike
   * inflate, this overload carries no non-null guarantee on its result.
   */
  public static MentoringLayoutActivityExperience2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MentoringLayoutActivityExperience2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (MentoringLayoutActivityExperience2Binding)bind(component, view, R.layout.mentoring_layout_activity_experience2);
  }
}
