package com.zenletix.module.my.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class StudyHistoryFragment_ViewBinding implements Unbinder {
  private StudyHistoryFragment target;

  public StudyHistoryFragment_ViewBinding(StudyHistoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the view or the view is of a
    // different type. The quoted field name appears in that error.
    target.studyHistoryRecycler = Utils.findRequiredViewAsType(source, R.id.study_history_recycler, "field 'studyHistoryRecycler'", RecyclerView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.study_history_ptrclassicframeLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.studyHistoryRootView = Utils.findRequiredViewAsType(source, R.id.study_history_rootview, "field 'studyHistoryRootView'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    StudyHistoryFragment target = this.target;
    // A second unbind throws, because target is set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared so they no longer point at the old view.
    target.studyHistoryRecycler = null;
    target.ptrClassicFrameLayout = null;
    target.studyHistoryRootView = null;
  }
}
