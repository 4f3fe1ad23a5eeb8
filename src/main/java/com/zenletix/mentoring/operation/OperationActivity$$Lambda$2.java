package com.zenletix.mentoring.operation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class OperationActivity$$Lambda$2 implements View.OnClickListener {
    private final OperationActivity activity;

    OperationActivity$$Lambda$2(OperationActivity operationActivity) {
        this.activity = operationActivity;
    }

    @Override
    public void onClick(View view) {
        // Enter and exit calls bracket the forwarded call.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.activity.onViewClickedSecond(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
