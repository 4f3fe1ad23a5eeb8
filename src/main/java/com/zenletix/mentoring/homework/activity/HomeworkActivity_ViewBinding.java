package com.zenletix.mentoring.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.mentoring.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Field-only binding with no click handlers, so unbind() only has to null the fields.
 */
public class HomeworkActivity_ViewBinding<T extends HomeworkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeworkActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.homework_title = Utils.findRequiredViewAsType(source, R.id.homework_title, "field 'homework_title'", TextView.class);
    target.homework_require_detail = Utils.findRequiredViewAsType(source, R.id.homework_require_detail, "field 'homework_require_detail'", TextView.class);
    target.get_download_url = Utils.findRequiredViewAsType(source, R.id.get_download_url, "field 'get_download_url'", TextView.class);
    target.homework_annex = Utils.findRequiredViewAsType(source, R.id.homework_annex, "field 'homework_annex'", RecyclerView.class);
    target.homework_require = Utils.findRequiredViewAsType(source, R.id.homework_require, "field 'homework_require'", AutoRelativeLayout.class);
    target.homework_root = Utils.findRequiredViewAsType(source, R.id.homework_root, "field 'homework_root'", AutoRelativeLayout.class);
    target.annex_root = Utils.findRequiredViewAsType(source, R.id.annex_root, "field 'annex_root'", AutoRelativeLayout.class);
    target.work_struts = Utils.findRequiredViewAsType(source, R.id.work_struts, "field 'work_struts'", ImageView.class);
    // The field names are swapped against the ids: homework_submit_history is bound to
    // rv_homework_submit_history, and submit_history to homework_submit_history. Keep this pairing
    // when renaming.
    target.homework_submit_history = Utils.findRequiredViewAsType(source, R.id.rv_homework_submit_history, "field 'homework_submit_history'", RecyclerView.class);
    target.submit_history = Utils.findRequiredViewAsType(source, R.id.homework_submit_history, "field 'submit_history'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against double unbind; target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homework_title = null;
    target.homework_require_detail = null;
    target.get_download_url = null;
    target.homework_annex = null;
    target.homework_require = null;
    target.homework_root = null;
    target.annex_root = null;
    target.work_struts = null;
    target.homework_submit_history = null;
    target.submit_history = null;

    this.target = null;
  }
}
