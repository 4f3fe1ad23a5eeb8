package com.zenletix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zenletix.widget.DownLoadRoundProgressBar;

/**
 * Binds the welcome screen; the view with id welcome is put into iv_welcome, and taps on
 * welcome_jump go to onViewClicked.
 */
public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  private View welcomeJumpView;

  @UiThread
  public WelcomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.iv_welcome = Utils.findRequiredViewAsType(source, R.id.welcome, "field 'iv_welcome'", ImageView.class);
    target.welcomeAdv = Utils.findRequiredViewAsType(source, R.id.welcome_adv, "field 'welcomeAdv'", ImageView.class);
    target.jumpProgressBar = Utils.findRequiredViewAsType(source, R.id.jumpProgressBar, "field 'jumpProgressBar'", DownLoadRoundProgressBar.class);
    target.welcomeAdvLayout = Utils.findRequiredViewAsType(source, R.id.welcome_adv_layout, "field 'welcomeAdvLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.welcome_jump, "method 'onViewClicked'");
    welcomeJumpView = view;
    // Debounced, so a fast double tap on the jump control triggers onViewClicked only once.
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
    // Guards against unbinding twice; the field is nulled only after cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_welcome = null;
    target.welcomeAdv = null;
    target.jumpProgressBar = null;
    target.welcomeAdvLayout = null;

    // The listener captures target, so it is detached to stop the view keeping the activity
    // reachable after unbind.
    welcomeJumpView.setOnClickListener(null);
    welcomeJumpView = null;

    this.target = null;
  }
}
