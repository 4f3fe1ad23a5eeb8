package com.zenletix.mentoring.generated.callback;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Forwards a click, tagged with its fixed source id, to the binding. The instrumentation enter and
 * exit calls bracket the forwarded handler.
 */
public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        NBSActionInstrumentation.onClickEventEnter(callbackArg_0, this);
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
        NBSActionInstrumentation.onClickEventExit();
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
