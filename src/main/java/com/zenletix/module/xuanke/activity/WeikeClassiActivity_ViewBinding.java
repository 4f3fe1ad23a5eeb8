package com.zenletix.module.xuanke.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Copies the three views from the layout into the activity's fields.
 */
public class WeikeClassiActivity_ViewBinding implements Unbinder {
  private WeikeClassiActivity target;

  public WeikeClassiActivity_ViewBinding(WeikeClassiActivity target) {
    // With no root view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public WeikeClassiActivity_ViewBinding(WeikeClassiActivity target, View source) {
    this.target = target;

    target.recyclerViewFirst = Utils.findRequiredViewAsType(source, R.id.recycle_first_classi, "field 'recyclerViewFirst'", RecyclerView.class);
    target.recyclerViewTwo = Utils.findRequiredViewAsType(source, R.id.recycle_two_classi, "field 'recyclerViewTwo'", RecyclerView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  public void unbind() {
    WeikeClassiActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the activity.
    this.target = null;

    target.recyclerViewFirst = null;
    target.recyclerViewTwo = null;
    target.btnCommit = null;
  }
}
