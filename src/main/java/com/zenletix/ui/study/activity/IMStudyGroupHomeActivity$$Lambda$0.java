package com.zenletix.ui.study.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// Bridges View.OnClickListener.onClick to IMStudyGroupHomeActivity._lambda$onCreate$0$IMStudyGroupHomeActivity.
@NBSInstrumented
final
class IMStudyGroupHomeActivity$$Lambda$0
    implements View.OnClickListener {
  private final IMStudyGroupHomeActivity activity;

  private final
  boolean flag;

  private final
  String text;

  /**
   * Captures both values when the listener is created, so a later click sees them as they were
   * then, not as they are at click time.
   */
  IMStudyGroupHomeActivity$$Lambda$0(IMStudyGroupHomeActivity activity, boolean flag,String text) {
    this.activity = activity;
    this.flag=flag;
    this.text=text;
  }

  @Override
  public void onClick(View view) {
    // The enter and exit calls must bracket the forwarded call. If the forwarded call throws, the
    // exit call is skipped.
    NBSActionInstrumentation.onClickEventEnter(view, this);
    activity._lambda$onCreate$0$IMStudyGroupHomeActivity(flag,text,view);
    NBSActionInstrumentation.onClickEventExit();
  }
}
