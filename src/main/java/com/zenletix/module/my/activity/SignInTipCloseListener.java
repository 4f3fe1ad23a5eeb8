package com.zenletix.module.my.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Close button handler for SignInTipActivity. The click enter and exit calls wrap the action for
 * the instrumentation agent.
 */
@NBSInstrumented
class SignInTipCloseListener implements View.OnClickListener {
    final SignInTipActivity activity;

    SignInTipCloseListener(final SignInTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The pending delayed close is cancelled before closing now, so the close runnable does
        // not run a second time later.
        activity.closeIv.removeCallbacks(activity.closeRunnable);
        activity.closeRunnable.run();
        NBSActionInstrumentation.onClickEventExit();
    }
}
