package com.zenletix.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the settings list and the exit row for MySettingActivity. Construction throws if either
 * view is missing.
 */
public class MySettingActivity_ViewBinding<T extends MySettingActivity> implements Unbinder {
  protected T target;

  private View view2131821286;

  @UiThread
  public MySettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.settingRecyclerView = Utils.findRequiredViewAsType(source, R.id.setting_recyclerview, "field 'settingRecyclerView'", RecyclerView.class);
    // This one view is both stored as a field and given the click handler, so it is looked up once
    // and then cast.
    View view = Utils.findRequiredView(source, R.id.setting_exit_layout, "field 'settingExitLayout' and method 'onViewClicked'");
    target.settingExitLayout = Utils.castView(view, R.id.setting_exit_layout, "field 'settingExitLayout'", LinearLayout.class);
    view2131821286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears the fields and detaches the exit listener. A second call throws IllegalStateException.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.settingRecyclerView = null;
    target.settingExitLayout = null;

    view2131821286.setOnClickListener(null);
    view2131821286 = null;

    this.target = null;
  }
}
