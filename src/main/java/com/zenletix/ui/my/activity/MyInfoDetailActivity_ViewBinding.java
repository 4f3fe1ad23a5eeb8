package com.zenletix.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the views and click handlers of MyInfoDetailActivity from the given root view. Each bound
 * view must exist in the layout, or construction throws.
 */
public class MyInfoDetailActivity_ViewBinding<T extends MyInfoDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept so unbind can detach their listeners. There is one field per
   * clickable layout.
   */
  private View view2131821405;

  private View view2131821408;

  private View view2131821415;

  private View view2131821422;

  private View view2131821424;

  /**
   * Runs on the UI thread. Every view lookup is required, so a missing id or wrong widget type
   * fails here rather than later.
   */
  @UiThread
  public MyInfoDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.detailHeadImage = Utils.findRequiredViewAsType(source, R.id.detail_head, "field 'detailHeadImage'", ImageView.class);
    target.detailName = Utils.findRequiredViewAsType(source, R.id.detail_name, "field 'detailName'", TextView.class);
    target.detailAccount = Utils.findRequiredViewAsType(source, R.id.detail_account, "field 'detailAccount'", TextView.class);
    target.detailBirthday = Utils.findRequiredViewAsType(source, R.id.detail_birthday, "field 'detailBirthday'", TextView.class);
    target.detailGender = Utils.findRequiredViewAsType(source, R.id.detail_gender, "field 'detailGender'", TextView.class);
    target.detailDept = Utils.findRequiredViewAsType(source, R.id.detail_dept, "field 'detailDept'", TextView.class);
    target.detailPosition = Utils.findRequiredViewAsType(source, R.id.detail_position, "field 'detailPosition'", TextView.class);
    target.detailMobile = Utils.findRequiredViewAsType(source, R.id.detail_mobile, "field 'detailMobile'", TextView.class);
    target.detailPwd = Utils.findRequiredViewAsType(source, R.id.detail_pwd, "field 'detailPwd'", TextView.class);
    // Only the row layouts get listeners, not the text fields inside them, so the whole row is the
    // tap target.
    View view = Utils.findRequiredView(source, R.id.layout_head, "method 'changeHead'");
    view2131821405 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open the head
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeHead();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_name, "method 'modifyName'");
    view2131821408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyName();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_gender, "method 'modifyGender'");
    view2131821415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyGender();
      }
    });
    // The method name is spelled modifyMoblie on the target, and this call must match it exactly.
    view = Utils.findRequiredView(source, R.id.layout_mobile, "method 'modifyMoblie'");
    view2131821422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyMoblie();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pwd, "method 'modifyPwd'");
    view2131821424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPwd();
      }
    });
  }

  /**
   * Subclasses that override this must call super. Calling it a second time throws, because target
   * is already null.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity's views be collected after unbind. The target must not
    // touch these fields afterwards.
    target.detailHeadImage = null;
    target.detailName = null;
    target.detailAccount = null;
    target.detailBirthday = null;
    target.detailGender = null;
    target.detailDept = null;
    target.detailPosition = null;
    target.detailMobile = null;
    target.detailPwd = null;

    // Listeners are removed before the view references are dropped, so a late tap cannot call a
    // target that has been unbound.
    view2131821405.setOnClickListener(null);
    view2131821405 = null;
    view2131821408.setOnClickListener(null);
    view2131821408 = null;
    view2131821415.setOnClickListener(null);
    view2131821415 = null;
    view2131821422.setOnClickListener(null);
    view2131821422 = null;
    view2131821424.setOnClickListener(null);
    view2131821424 = null;

    this.target = null;
  }
}
