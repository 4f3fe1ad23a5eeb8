package com.zenletix.comment.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.comment.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import skin.support.widget.SkinCompatTextView;

/**
 * Connects RewardActivity's annotated fields and click handlers to views in its layout.
 */
public class RewardActivity_ViewBinding implements Unbinder {
  private RewardActivity target;

  private View dashangBtnView;
  private View rewardCloseView;

  /**
   * Looks up views under the window's decor view, so setContentView must have run first.
   */
  public RewardActivity_ViewBinding(RewardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RewardActivity_ViewBinding(final RewardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another type.
    target.rewardHead = Utils.findRequiredViewAsType(source, R.id.reward_head, "field 'rewardHead'", ImageView.class);
    target.rewardName = Utils.findRequiredViewAsType(source, R.id.reward_name, "field 'rewardName'", TextView.class);
    target.rewardGridView = Utils.findRequiredViewAsType(source, R.id.reward_gridView, "field 'rewardGridView'", GridView.class);
    target.canUseJifen = Utils.findRequiredViewAsType(source, R.id.can_use_jifen, "field 'canUseJifen'", SkinCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.dashang_btn, "method 'onRewardBtnClicked'");
    dashangBtnView = view;
    // Debounced, so a quick repeat tap on the reward button is not handled as a second click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onRewardBtnClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_close, "method 'onRewardCloseClicked'");
    rewardCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onRewardCloseClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    RewardActivity target = this.target;
    // unbind may run only once. The target is cleared on the first call, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rewardHead = null;
    target.rewardName = null;
    target.rewardGridView = null;
    target.canUseJifen = null;

    // Removing the listeners drops the views' references back to the activity.
    dashangBtnView.setOnClickListener(null);
    dashangBtnView = null;
    rewardCloseView.setOnClickListener(null);
    rewardCloseView = null;
  }
}
