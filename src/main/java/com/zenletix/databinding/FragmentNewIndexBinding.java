package com.zenletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.zenletix.R;
import com.zenletix.module.index.listener.NewIndexHeadListener;
import com.youth.banner.Banner;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.webview.RefreshWebViewNewYS;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatRelativeLayout;
import skin.support.widget.SkinCompatTextView;
import skin.support.widget.SkinCompatView;

/**
 * Typed view holder for R.layout.fragment_new_index. Every public field is a non-null view from
 * that layout, except studyHead, which is the binding of an included layout. Most views come in
 * pairs, where the *Pin field has the same type as its unpinned twin and both are wired to the
 * same listener methods.
 */
public abstract class FragmentNewIndexBinding extends ViewDataBinding {
  @NonNull
  public final ImageView baseJ1;

  @NonNull
  public final RelativeLayout closeLastCourse;

  @NonNull
  public final TextView lastCourseName;

  @NonNull
  public final AutoRelativeLayout lastCourseRoot;

  @NonNull
  public final AutoLinearLayout newIndex;

  @NonNull
  public final Banner newIndexBanner;

  @NonNull
  public final SkinCompatImageView newIndexMessageImg;

  @NonNull
  public final SkinCompatImageView newIndexMessageImgPin;

  @NonNull
  public final AutoFrameLayout newIndexMessageLayout;

  @NonNull
  public final AutoFrameLayout newIndexMessageLayoutPin;

  @NonNull
  public final RecyclerView newIndexRecycler;

  @NonNull
  public final PtrFrameLayout newIndexRefreshLayout;

  @NonNull
  public final AutoRelativeLayout newIndexRoot;

  @NonNull
  public final NestedScrollView newIndexRootLayout;

  @NonNull
  public final AutoFrameLayout newIndexScan;

  @NonNull
  public final SkinCompatImageView newIndexScanImg;

  @NonNull
  public final SkinCompatImageView newIndexScanImgPin;

  @NonNull
  public final AutoFrameLayout newIndexScanPin;

  @NonNull
  public final SkinCompatImageView newIndexSearch;

  @NonNull
  public final SkinCompatTextView newIndexSearchClick;

  @NonNull
  public final SkinCompatTextView newIndexSearchClickPin;

  @NonNull
  public final AutoRelativeLayout newIndexSearchLayout;

  @NonNull
  public final AutoRelativeLayout newIndexSearchLayoutPin;

  @NonNull
  public final SkinCompatImageView newIndexSearchPin;

  @NonNull
  public final View newIndexStatusbar;

  @NonNull
  public final View newIndexStatusbarPin;

  @NonNull
  public final AutoLinearLayout newIndexToolbar;

  @NonNull
  public final AutoLinearLayout newIndexToolbarPin;

  @NonNull
  public final AutoFrameLayout newIndexVoice;

  @NonNull
  public final AutoFrameLayout newIndexVoicePin;

  @NonNull
  public final LinearLayout oldIndex;

  @NonNull
  public final RefreshWebViewNewYS oldWebview;

  /**
   * Nested binding for the included fragment_study_head layout. Its changes are observed by this
   * binding as local field 0.
   */
  @NonNull
  public final FragmentStudyHeadBinding studyHead;

  @NonNull
  public final SkinCompatRelativeLayout studyHeadColor;

  @NonNull
  public final SkinCompatRelativeLayout studyHeadColorPin;

  @NonNull
  public final SkinCompatView studyHeadStatusColor;

  @NonNull
  public final TextView studyLastCourse;

  /**
   * Read at click time by every callback, so replacing it takes effect on the next click without a
   * rebind. Null means clicks do nothing.
   */
  @Bindable
  protected NewIndexHeadListener mListener;

  /**
   * _localFieldCount is the number of observed child objects. The concrete class passes 1, for
   * studyHead.
   */
  protected FragmentNewIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView baseJ1, RelativeLayout closeLastCourse, TextView lastCourseName,
      AutoRelativeLayout lastCourseRoot, AutoLinearLayout newIndex, Banner newIndexBanner,
      SkinCompatImageView newIndexMessageImg, SkinCompatImageView newIndexMessageImgPin,
      AutoFrameLayout newIndexMessageLayout, AutoFrameLayout newIndexMessageLayoutPin,
      RecyclerView newIndexRecycler, PtrFrameLayout newIndexRefreshLayout,
      AutoRelativeLayout newIndexRoot, NestedScrollView newIndexRootLayout,
      AutoFrameLayout newIndexScan, SkinCompatImageView newIndexScanImg,
      SkinCompatImageView newIndexScanImgPin, AutoFrameLayout newIndexScanPin,
      SkinCompatImageView newIndexSearch, SkinCompatTextView newIndexSearchClick,
      SkinCompatTextView newIndexSearchClickPin, AutoRelativeLayout newIndexSearchLayout,
      AutoRelativeLayout newIndexSearchLayoutPin, SkinCompatImageView newIndexSearchPin,
      View newIndexStatusbar, View newIndexStatusbarPin, AutoLinearLayout newIndexToolbar,
      AutoLinearLayout newIndexToolbarPin, AutoFrameLayout newIndexVoice,
      AutoFrameLayout newIndexVoicePin, LinearLayout oldIndex, RefreshWebViewNewYS oldWebview,
      FragmentStudyHeadBinding studyHead, SkinCompatRelativeLayout studyHeadColor,
      SkinCompatRelativeLayout studyHeadColorPin, SkinCompatView studyHeadStatusColor,
      TextView studyLastCourse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseJ1 = baseJ1;
    this.closeLastCourse = closeLastCourse;
    this.lastCourseName = lastCourseName;
    this.lastCourseRoot = lastCourseRoot;
    this.newIndex = newIndex;
    this.newIndexBanner = newIndexBanner;
    this.newIndexMessageImg = newIndexMessageImg;
    this.newIndexMessageImgPin = newIndexMessageImgPin;
    this.newIndexMessageLayout = newIndexMessageLayout;
    this.newIndexMessageLayoutPin = newIndexMessageLayoutPin;
    this.newIndexRecycler = newIndexRecycler;
    this.newIndexRefreshLayout = newIndexRefreshLayout;
    this.newIndexRoot = newIndexRoot;
    this.newIndexRootLayout = newIndexRootLayout;
    this.newIndexScan = newIndexScan;
    this.newIndexScanImg = newIndexScanImg;
    this.newIndexScanImgPin = newIndexScanImgPin;
    this.newIndexScanPin = newIndexScanPin;
    this.newIndexSearch = newIndexSearch;
    this.newIndexSearchClick = newIndexSearchClick;
    this.newIndexSearchClickPin = newIndexSearchClickPin;
    this.newIndexSearchLayout = newIndexSearchLayout;
    this.newIndexSearchLayoutPin = newIndexSearchLayoutPin;
    this.newIndexSearchPin = newIndexSearchPin;
    this.newIndexStatusbar = newIndexStatusbar;
    this.newIndexStatusbarPin = newIndexStatusbarPin;
    this.newIndexToolbar = newIndexToolbar;
    this.newIndexToolbarPin = newIndexToolbarPin;
    this.newIndexVoice = newIndexVoice;
    this.newIndexVoicePin = newIndexVoicePin;
    this.oldIndex = oldIndex;
    this.oldWebview = oldWebview;
    this.studyHead = studyHead;
    this.studyHeadColor = studyHeadColor;
    this.studyHeadColorPin = studyHeadColorPin;
    this.studyHeadStatusColor = studyHeadStatusColor;
    this.studyLastCourse = studyLastCourse;
  }

  /**
   * The concrete class stores the listener, marks it dirty and schedules a rebind. Null is
   * allowed.
   */
  public abstract void setListener(@Nullable NewIndexHeadListener listener);

  /**
   * Returns whatever setListener last stored, including null.
   */
  @Nullable
  public NewIndexHeadListener getListener() {
    return mListener;
  }

  @NonNull
  public static FragmentNewIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout params and the
    // view is not added to it.
    return ViewDataBinding.<FragmentNewIndexBinding>inflateInternal(inflater, R.layout.fragment_new_index, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params on the layout's root element are not applied and the
    // caller must attach the view itself.
    return ViewDataBinding.<FragmentNewIndexBinding>inflateInternal(inflater, R.layout.fragment_new_index, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_new_index. If a binding is already stored on
   * it, that binding is the one used.
   */
  public static FragmentNewIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from fragment_new_index.
    return (FragmentNewIndexBinding)bind(component, view, R.layout.fragment_new_index);
  }
}
