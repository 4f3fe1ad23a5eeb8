package com.zenletix.mentoring.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.mentoring.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds thirteen fields and two click targets on HomeWorkDetailActivity; a missing id in the
 * layout makes the constructor throw instead of leaving a null field.
 */
public class HomeWorkDetailActivity_ViewBinding<T extends HomeWorkDetailActivity> implements Unbinder {
  protected T target;

  private View view2131494253;

  private View view2131494264;

  @UiThread
  public HomeWorkDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.homework_conent = Utils.findRequiredViewAsType(source, R.id.homework_conent, "field 'homework_conent'", TextView.class);
    target.master_name = Utils.findRequiredViewAsType(source, R.id.master_name, "field 'master_name'", TextView.class);
    target.master_reviews = Utils.findRequiredViewAsType(source, R.id.master_reviews, "field 'master_reviews'", TextView.class);
    target.homework_photo_gridView = Utils.findRequiredViewAsType(source, R.id.homework_photo_gridView, "field 'homework_photo_gridView'", RecyclerView.class);
    target.homework_reviews = Utils.findRequiredViewAsType(source, R.id.homework_reviews, "field 'homework_reviews'", AutoRelativeLayout.class);
    target.homeworkScore = Utils.findRequiredViewAsType(source, R.id.homework_score, "field 'homeworkScore'", TextView.class);
    target.homeworkStatus = Utils.findRequiredViewAsType(source, R.id.homework_status, "field 'homeworkStatus'", TextView.class);
    target.workStruts = Utils.findRequiredViewAsType(source, R.id.work_struts, "field 'workStruts'", ImageView.class);
    target.materEditBtn = Utils.findRequiredViewAsType(source, R.id.mater_edit_btn, "field 'materEditBtn'", Button.class);
    target.materEditRoot = Utils.findRequiredViewAsType(source, R.id.mater_edit_root, "field 'materEditRoot'", AutoLinearLayout.class);
    target.masterViewRoot = Utils.findRequiredViewAsType(source, R.id.master_view_root, "field 'masterViewRoot'", AutoRelativeLayout.class);
    target.homework_detail_root = Utils.findRequiredViewAsType(source, R.id.homework_detail_root, "field 'homework_detail_root'", AutoRelativeLayout.class);
    target.lable_yanqi = Utils.findRequiredViewAsType(source, R.id.lable_yanqi, "field 'lable_yanqi'", TextView.class);

    // The back button and the score button have no field. Their views are kept here only so
    // unbind() can detach their listeners.
    view = Utils.findRequiredView(source, R.id.homework_back, "method 'onViewClicked'");
    view2131494253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onViewClicked(View), so the activity must tell them apart by
        // the passed view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homework_score_btn, "method 'onViewClicked'");
    view2131494264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homework_conent = null;
    target.master_name = null;
    target.master_reviews = null;
    target.homework_photo_gridView = null;
    target.homework_reviews = null;
    target.homeworkScore = null;
    target.homeworkStatus = null;
    target.workStruts = null;
    target.materEditBtn = null;
    target.materEditRoot = null;
    target.masterViewRoot = null;
    target.homework_detail_root = null;
    target.lable_yanqi = null;

    // Listeners are cleared before the references are dropped. Otherwise the views would keep the
    // target alive through the anonymous listener.
    view2131494253.setOnClickListener(null);
    view2131494253 = null;
    view2131494264.setOnClickListener(null);
    view2131494264 = null;

    this.target = null;
  }
}
