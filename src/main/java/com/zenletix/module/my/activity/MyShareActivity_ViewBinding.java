package com.zenletix.module.my.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 我的分享
 */
public class MyShareActivity_ViewBinding implements Unbinder {
  private MyShareActivity target;

  /**
   * Uses the window's decor view, so it must be called after the layout is set.
   */
  public MyShareActivity_ViewBinding(MyShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyShareActivity_ViewBinding(MyShareActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.studyHistoryRecycler = Utils.findRequiredViewAsType(source, R.id.study_history_recycler, "field 'studyHistoryRecycler'", RecyclerView.class);
    target.studyHistoryPtrclassicframeLayout = Utils.findRequiredViewAsType(source, R.id.study_history_ptrclassicframeLayout, "field 'studyHistoryPtrclassicframeLayout'", PtrClassicFrameLayout.class);
    target.studyHistoryRootview = Utils.findRequiredViewAsType(source, R.id.study_history_rootview, "field 'studyHistoryRootview'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyShareActivity target = this.target;
    // A second unbind throws. The fields are cleared so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studyHistoryRecycler = null;
    target.studyHistoryPtrclassicframeLayout = null;
    target.studyHistoryRootview = null;
  }
}
