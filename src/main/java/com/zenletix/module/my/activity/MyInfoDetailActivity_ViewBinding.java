package com.zenletix.module.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Wires the activity's fields and click handlers to the views in its layout. unbind undoes both.
 */
public class MyInfoDetailActivity_ViewBinding implements Unbinder {
  private MyInfoDetailActivity target;

  private View headView;

  private View nameView;

  private View genderView;

  private View mobileView;

  private View emailView;

  private View pwdView;

  public MyInfoDetailActivity_ViewBinding(MyInfoDetailActivity target) {
    // With no explicit root, the window's decor view is searched, so every id must be in the
    // content view set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public MyInfoDetailActivity_ViewBinding(final MyInfoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different type, so
    // layout and field types must match.
    target.detailHeadImage = Utils.findRequiredViewAsType(source, R.id.detail_head, "field 'detailHeadImage'", ImageView.class);
    target.detailName = Utils.findRequiredViewAsType(source, R.id.detail_name, "field 'detailName'", TextView.class);
    target.detailAccount = Utils.findRequiredViewAsType(source, R.id.detail_account, "field 'detailAccount'", TextView.class);
    target.detailBirthday = Utils.findRequiredViewAsType(source, R.id.detail_birthday, "field 'detailBirthday'", TextView.class);
    target.detailGender = Utils.findRequiredViewAsType(source, R.id.detail_gender, "field 'detailGender'", TextView.class);
    target.detailDept = Utils.findRequiredViewAsType(source, R.id.detail_dept, "field 'detailDept'", TextView.class);
    target.detailPosition = Utils.findRequiredViewAsType(source, R.id.detail_position, "field 'detailPosition'", TextView.class);
    target.detailMobile = Utils.findRequiredViewAsType(source, R.id.detail_mobile, "field 'detailMobile'", TextView.class);
    target.detailEmail = Utils.findRequiredViewAsType(source, R.id.detail_email, "field 'detailEmail'", TextView.class);
    target.detailPwd = Utils.findRequiredViewAsType(source, R.id.detail_pwd, "field 'detailPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_head, "method 'changeHead'");
    // Each clickable row is kept so unbind can detach its listener.
    headView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // preventing double launches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Instrumentation enter and exit calls bracket each handler and must stay paired.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.changeHead();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_name, "method 'modifyName'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.modifyName();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_gender, "method 'modifyGender'");
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.modifyGender();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mobile, "method 'modifyMoblie'");
    mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.modifyMoblie();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_email, "method 'modifyEmail'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.modifyEmail();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pwd, "method 'modifyPwd'");
    pwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.modifyPwd();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    MyInfoDetailActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailHeadImage = null;
    target.detailName = null;
    target.detailAccount = null;
    target.detailBirthday = null;
    target.detailGender = null;
    target.detailDept = null;
    target.detailPosition = null;
    target.detailMobile = null;
    target.detailEmail = null;
    target.detailPwd = null;

    // Clearing listeners drops the views' references back to the activity.
    headView.setOnClickListener(null);
    headView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    mobileView.setOnClickListener(null);
    mobileView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    pwdView.setOnClickListener(null);
    pwdView = null;
  }
}
