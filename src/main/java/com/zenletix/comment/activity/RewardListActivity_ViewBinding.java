package com.zenletix.comment.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.comment.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.base.frame.pulltorefresh.YXTPullToRefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Connects RewardListActivity's annotated fields and its reward button handler to views in its
 * layout.
 */
public class RewardListActivity_ViewBinding implements Unbinder {
  private RewardListActivity target;

  private View rewardBtnView;

  public RewardListActivity_ViewBinding(RewardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RewardListActivity_ViewBinding(final RewardListActivity target, View source) {
    this.target = target;

    View view;
    target.rewardListRoot = Utils.findRequiredViewAsType(source, R.id.list_reward_root, "field 'rewardListRoot'", AutoRelativeLayout.class);
    target.rewardList = Utils.findRequiredViewAsType(source, R.id.reward_list, "field 'rewardList'", RecyclerView.class);
    // The reward button is both a bound field and a click target. The same view is cast to Button
    // and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.reward_btn, "field 'rewardBtn' and method 'onViewClicked'");
    target.rewardBtn = Utils.castView(view, R.id.reward_btn, "field 'rewardBtn'", Button.class);
    rewardBtnView = view;
    // Debounced, so a quick repeat tap on the reward button is not handled as a second click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.refreshRewardList = Utils.findRequiredViewAsType(source, R.id.refresh_reward_list, "field 'refreshRewardList'", YXTPullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RewardListActivity target = this.target;
    // A second unbind fails here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rewardListRoot = null;
    target.rewardList = null;
    target.rewardBtn = null;
    target.refreshRewardList = null;

    // Removing the listener drops the button's reference back to the activity.
    rewardBtnView.setOnClickListener(null);
    rewardBtnView = null;
  }
}
