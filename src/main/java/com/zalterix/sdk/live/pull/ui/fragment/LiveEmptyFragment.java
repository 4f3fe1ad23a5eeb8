package com.zalterix.sdk.live.pull.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.live.pull.R;

/**
 * Blank page at pager position 0. It holds no state, and each lifecycle override only wraps the
 * super call in NBS tracing hooks.
 */
public class LiveEmptyFragment extends Fragment {
    public NBSTraceUnit _nbs_trace;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.zalterix.sdk.live.pull.ui.fragment.LiveEmptyFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null parent, the root's XML layout parameters are dropped, so the pager container
        // decides the page's size.
        View view = inflater.inflate(R.layout.fragment_live_empty_live_pull_yxtsdk, null);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.zalterix.sdk.live.pull.ui.fragment.LiveEmptyFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.zalterix.sdk.live.pull.ui.fragment.LiveEmptyFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.zalterix.sdk.live.pull.ui.fragment.LiveEmptyFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the traced span includes the framework's own
        // creation work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.zalterix.sdk.live.pull.ui.fragment.LiveEmptyFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zalterix.sdk.live.pull.ui.fragment.LiveEmptyFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint is reported to tracing before the framework acts on it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
