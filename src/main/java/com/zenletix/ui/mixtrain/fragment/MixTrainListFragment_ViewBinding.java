package com.zenletix.ui.mixtrain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zenletix.ui.task.view.TaskTypeSelectView;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MixTrainListFragment_ViewBinding<T extends MixTrainListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MixTrainListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A view with this id must exist and be of the given type. Otherwise the lookup throws, and
    // the field name is used in the error message.
    target.mixtrainListRecycler = Utils.findRequiredViewAsType(source, R.id.mixtrain_list_recycler, "field 'mixtrainListRecycler'", RecyclerView.class);
    target.mixtrainListPtrclassicframeLayout = Utils.findRequiredViewAsType(source, R.id.mixtrain_list_ptrclassicframeLayout, "field 'mixtrainListPtrclassicframeLayout'", PtrClassicFrameLayout.class);
    target.mixtrainListSelect = Utils.findRequiredViewAsType(source, R.id.mixtrain_list_select, "field 'mixtrainListSelect'", TaskTypeSelectView.class);
    target.mixTrainListLayoutRoot = Utils.findRequiredViewAsType(source, R.id.mixtrain_list_layout_root, "field 'mixTrainListLayoutRoot'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled after unbind, so fragment code must not touch these views once the
    // view is torn down.
    target.mixtrainListRecycler = null;
    target.mixtrainListPtrclassicframeLayout = null;
    target.mixtrainListSelect = null;
    target.mixTrainListLayoutRoot = null;

    this.target = null;
  }
}
