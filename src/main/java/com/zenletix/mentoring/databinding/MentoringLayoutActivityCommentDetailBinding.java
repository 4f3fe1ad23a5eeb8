package com.zenletix.mentoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.comment.CommentClickListener;
import com.zenletix.mentoring.comment.TaskBean;

import skin.support.widget.SkinCompatButton;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class MentoringLayoutActivityCommentDetailBinding extends ViewDataBinding {
  @NonNull
  public final SkinCompatButton commentExecute;

  @NonNull
  public final LinearLayout commentExecuteLayout;

  @NonNull
  public final NestedScrollView commentLayout;

  @NonNull
  public final View mentoringSelfCommentLine;

  @Bindable
  protected TaskBean mTaskBean;

  @Bindable
  protected CommentClickListener mClickListener;

  // These are boxed Booleans, so null means "not set" as distinct from false. Readers must handle
  // null.
  @Bindable
  protected Boolean mIsStudent;

  @Bindable
  protected Boolean mIsShowView;

  // Parameter order must match the order the concrete binding passes its mapped views in.
  protected MentoringLayoutActivityCommentDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SkinCompatButton commentExecute, LinearLayout commentExecuteLayout,
      NestedScrollView commentLayout, View mentoringSelfCommentLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentExecute = commentExecute;
    this.commentExecuteLayout = commentExecuteLayout;
    this.commentLayout = commentLayout;
    this.mentoringSelfCommentLine = mentoringSelfCommentLine;
  }

  // Each getter returns the last value set and returns null until a setter is called.
  public abstract void setTaskBean(@Nullable TaskBean taskBean);

  @Nullable
  public TaskBean getTaskBean() {
    return mTaskBean;
  }

  public abstract void setClickListener(@Nullable CommentClickListener clickListener);

  @Nullable
  public CommentClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setIsStudent(@Nullable Boolean isStudent);

  @Nullable
  public Boolean getIsStudent() {
    return mIsStudent;
  }

  public abstract void setIsShowView(@Nullable Boolean isShowView);

  @Nullable
  public Boolean getIsShowView() {
    return mIsShowView;
  }

  @NonNull
  public static MentoringLayoutActivityCommentDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityCommentDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MentoringLayoutActivityCommentDetailBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_comment_detail, root, attachToRoot, component);
  }

  @NonNull
  public static MentoringLayoutActivityCommentDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityCommentDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and not attached.
    return ViewDataBinding.<MentoringLayoutActivityCommentDetailBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_comment_detail, null, false, component);
  }

  @NonNull
  public static MentoringLayoutActivityCommentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityCommentDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout for the cast to hold.
    return (MentoringLayoutActivityCommentDetailBinding)bind(component, view, R.layout.mentoring_layout_activity_comment_detail);
  }
}
