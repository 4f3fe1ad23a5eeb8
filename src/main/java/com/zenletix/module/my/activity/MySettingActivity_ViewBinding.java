package com.zenletix.module.my.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MySettingActivity_ViewBinding implements Unbinder {
  private MySettingActivity target;

  private View settingExitLayoutView;

  public MySettingActivity_ViewBinding(MySettingActivity target) {
    // This uses the decor view as the root, so binding must follow setContentView or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
    this.target = target;

    View view;
    target.settingRecyclerView = Utils.findRequiredViewAsType(source, R.id.setting_recyclerview, "field 'settingRecyclerView'", RecyclerView.class);
    // A single lookup serves both the field and the click handler. The raw view is also kept so
    // unbind can detach the listener after the field is cleared.
    view = Utils.findRequiredView(source, R.id.setting_exit_layout, "field 'settingExitLayout' and method 'onViewClicked'");
    target.settingExitLayout = Utils.castView(view, R.id.setting_exit_layout, "field 'settingExitLayout'", LinearLayout.class);
    settingExitLayoutView = view;
    // The debouncing listener ignores rapid repeat taps, so logout is not requested twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    MySettingActivity target = this.target;
    // Unbinding is allowed once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingRecyclerView = null;
    target.settingExitLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    settingExitLayoutView.setOnClickListener(null);
    settingExitLayoutView = null;
  }
}
