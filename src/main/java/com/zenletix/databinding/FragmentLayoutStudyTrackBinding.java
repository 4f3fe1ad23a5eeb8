package com.zenletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;
import com.zenletix.calendar.month.MonthCalendarView;
import com.zenletix.calendar.week.WeekCalendarView;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zalterix.base.frame.view.AutoAppBarLayout;

import skin.support.widget.SkinCompatLinearLayout;
import skin.support.widget.SkinCompatRelativeLayout;

/**
 * View references for fragment_layout_study_track. No bindable variables are declared here, so the
 * class exposes only the layout's views.
 */
public abstract class FragmentLayoutStudyTrackBinding extends ViewDataBinding {
  @NonNull
  public final TextView studyCurrentDate;

  @NonNull
  public final AutoAppBarLayout studyTrackAppbar;

  @NonNull
  public final ImageView studyTrackBack;

  @NonNull
  public final ImageView studyTrackCalendarStatus;

  @NonNull
  public final TextView studyTrackFilter;

  @NonNull
  public final ImageView studyTrackForward;

  @NonNull
  public final TextView studyTrackItem;

  @NonNull
  public final PtrClassicFrameLayout studyTrackListPtrclassicframeLayout;

  @NonNull
  public final MonthCalendarView studyTrackMonthView;

  @NonNull
  public final SkinCompatRelativeLayout studyTrackMonthViewLayout;

  @NonNull
  public final RecyclerView studyTrackRecycler;

  @NonNull
  public final CoordinatorLayout studyTrackRootLayout;

  @NonNull
  public final SkinCompatLinearLayout studyTrackShowtimeLayout;

  @NonNull
  public final WeekCalendarView studyTrackWeekView;

  /**
   * Parameters follow the field names in alphabetical order. Three TextViews and three ImageViews
   * sit among them, so a subclass that passes views in the wrong order still compiles and wires
   * the wrong view.
   */
  protected FragmentLayoutStudyTrackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView studyCurrentDate, AutoAppBarLayout studyTrackAppbar,
      ImageView studyTrackBack, ImageView studyTrackCalendarStatus, TextView studyTrackFilter,
      ImageView studyTrackForward, TextView studyTrackItem,
      PtrClassicFrameLayout studyTrackListPtrclassicframeLayout, MonthCalendarView studyTrackMonthView,
      SkinCompatRelativeLayout studyTrackMonthViewLayout, RecyclerView studyTrackRecycler,
      CoordinatorLayout studyTrackRootLayout, SkinCompatLinearLayout studyTrackShowtimeLayout,
      WeekCalendarView studyTrackWeekView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.studyCurrentDate = studyCurrentDate;
    this.studyTrackAppbar = studyTrackAppbar;
    this.studyTrackBack = studyTrackBack;
    this.studyTrackCalendarStatus = studyTrackCalendarStatus;
    this.studyTrackFilter = studyTrackFilter;
    this.studyTrackForward = studyTrackForward;
    this.studyTrackItem = studyTrackItem;
    this.studyTrackListPtrclassicframeLayout = studyTrackListPtrclassicframeLayout;
    this.studyTrackMonthView = studyTrackMonthView;
    this.studyTrackMonthViewLayout = studyTrackMonthViewLayout;
    this.studyTrackRecycler = studyTrackRecycler;
    this.studyTrackRootLayout = studyTrackRootLayout;
    this.studyTrackShowtimeLayout = studyTrackShowtimeLayout;
    this.studyTrackWeekView = studyTrackWeekView;
  }

  /**
   * With attachToRoot true the view is added to root. Otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentLayoutStudyTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLayoutStudyTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLayoutStudyTrackBinding>inflateInternal(inflater, R.layout.fragment_layout_study_track, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLayoutStudyTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which is null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLayoutStudyTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from one. The caller must add
    // it to a container.
    return ViewDataBinding.<FragmentLayoutStudyTrackBinding>inflateInternal(inflater, R.layout.fragment_layout_study_track, null, false, component);
  }

  public static FragmentLayoutStudyTrackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentLayoutStudyTrackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated fragment_layout_study_track, because the cast
    // assumes the binding for that layout.
    return (FragmentLayoutStudyTrackBinding)bind(component, view, R.layout.fragment_layout_study_track);
  }
}
