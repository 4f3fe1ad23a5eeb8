package com.zenletix.module.projectsign.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds the three views by id. They are required, so a missing or mistyped view throws at bind
 * time.
 */
public class ProjectSignFragment_ViewBinding implements Unbinder {
  private ProjectSignFragment target;

  public ProjectSignFragment_ViewBinding(ProjectSignFragment target, View source) {
    this.target = target;

    target.projectList = Utils.findRequiredViewAsType(source, R.id.project_list, "field 'projectList'", RecyclerView.class);
    target.projectRoot = Utils.findRequiredViewAsType(source, R.id.project_root, "field 'projectRoot'", AutoRelativeLayout.class);
    target.refreshProject = Utils.findRequiredViewAsType(source, R.id.refresh_project, "field 'refreshProject'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    ProjectSignFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before its fields are set to null.
    this.target = null;

    target.projectList = null;
    target.projectRoot = null;
    target.refreshProject = null;
  }
}
