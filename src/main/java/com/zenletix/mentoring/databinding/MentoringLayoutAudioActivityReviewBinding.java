package com.zenletix.mentoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletix.mentoring.R;
import com.zhy.autolayout.AutoLinearLayout;

import skin.support.widget.SkinCompatLinearLayout;

/**
 * Abstract binding for mentoring_layout_audio_activity_review. It holds the id'd views and the
 * binding of the included style layout, and declares no variables.
 */
public abstract class MentoringLayoutAudioActivityReviewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout audioFragmentMixLayout;

  @NonNull
  public final LinearLayout audioFragmentMixLl;

  @NonNull
  public final View baseToolbarAudioLl;

  @NonNull
  public final AutoLinearLayout homeworkPicvocie;

  /**
   * This is the included layout's binding, not a View. Its pending bindings are run by this
   * binding's pass.
   */
  @NonNull
  public final MentoringLayoutActivityReviewAudioStyleBinding includeStyle1;

  @NonNull
  public final ImageView mixPopPickAudioIv;

  @NonNull
  public final AutoLinearLayout mixPopPickAudioLl;

  @NonNull
  public final ImageView mixPopPickKeyboardIv;

  @NonNull
  public final AutoLinearLayout mixPopPickKeyboardLl;

  @NonNull
  public final SkinCompatLinearLayout mixPopPickLl;

  /**
   * _localFieldCount is the number of watched slots. The concrete class passes 1, for
   * includeStyle1.
   */
  protected MentoringLayoutAudioActivityReviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout audioFragmentMixLayout, LinearLayout audioFragmentMixLl,
      View baseToolbarAudioLl, AutoLinearLayout homeworkPicvocie,
      MentoringLayoutActivityReviewAudioStyleBinding includeStyle1, ImageView mixPopPickAudioIv,
      AutoLinearLayout mixPopPickAudioLl, ImageView mixPopPickKeyboardIv,
      AutoLinearLayout mixPopPickKeyboardLl, SkinCompatLinearLayout mixPopPickLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioFragmentMixLayout = audioFragmentMixLayout;
    this.audioFragmentMixLl = audioFragmentMixLl;
    this.baseToolbarAudioLl = baseToolbarAudioLl;
    this.homeworkPicvocie = homeworkPicvocie;
    this.includeStyle1 = includeStyle1;
    this.mixPopPickAudioIv = mixPopPickAudioIv;
    this.mixPopPickAudioLl = mixPopPickAudioLl;
    this.mixPopPickKeyboardIv = mixPopPickKeyboardIv;
    this.mixPopPickKeyboardLl = mixPopPickKeyboardLl;
    this.mixPopPickLl = mixPopPickLl;
  }

  @NonNull
  public static MentoringLayoutAudioActivityReviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil as the default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutAudioActivityReviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MentoringLayoutAudioActivityReviewBinding>inflateInternal(inflater, R.layout.mentoring_layout_audio_activity_review, root, attachToRoot, component);
  }

  @NonNull
  public static MentoringLayoutAudioActivityReviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutAudioActivityReviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and without attaching, so the root's layout_ parameters are not
    // resolved against any container.
    return ViewDataBinding.<MentoringLayoutAudioActivityReviewBinding>inflateInternal(inflater, R.layout.mentoring_layout_audio_activity_review, null, false, component);
  }

  public static MentoringLayoutAudioActivityReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MentoringLayoutAudioActivityReviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root inflated from this layout, or the cast does not hold.
    return (MentoringLayoutAudioActivityReviewBinding)bind(component, view, R.layout.mentoring_layout_audio_activity_review);
  }
}
