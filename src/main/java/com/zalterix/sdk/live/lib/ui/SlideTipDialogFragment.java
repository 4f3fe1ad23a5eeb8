package com.zalterix.sdk.live.lib.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.live.lib.R;
import com.zalterix.sdk.live.lib.ui.fragment.LiveDialogFragment;
import com.zalterix.sdk.live.lib.utils.LivePrefManager;

/**
 * One-time tip dialog. The back key cannot close it; only the know_tip_view button does, and that
 * also records that the tip was shown.
 */
public class SlideTipDialogFragment extends LiveDialogFragment {

    private static final String TAG_DIALOG = "slide_tip";
    public NBSTraceUnit _nbs_trace;

    /**
     * Reuses a fragment already added under this tag, so repeated calls do not stack dialogs. The
     * existing fragment is returned without being shown again.
     */
    public static SlideTipDialogFragment showDialog(FragmentManager fragmentManager) {
        SlideTipDialogFragment fragment = (SlideTipDialogFragment) fragmentManager.findFragmentByTag(TAG_DIALOG);
        if (fragment != null) {
            return fragment;
        }
        fragment = new SlideTipDialogFragment();
        fragment.show(fragmentManager, TAG_DIALOG);
        return fragment;
    }

    private static final String KEY_HAS_SHOW_SLIDE_TIP = "key_has_show_slide_tip";

    /**
     * True until saveAndDismiss stores the flag. The default of false means a first run shows the
     * tip.
     */
    public static boolean shouldShowSlideTip() {
        return !LivePrefManager.getInstance().getBoolPreference(KEY_HAS_SHOW_SLIDE_TIP, false);
    }

    public boolean isShowing() {
        // False before the dialog exists or after it has been torn down.
        return getDialog() != null && getDialog().isShowing();
    }

    public void dismissDialog() {
        this.dismiss();
    }

    @Override
    public void onStart() {
        // Each tracing call wraps its super call, with begin before and end after, so the measured
        // span covers the lifecycle step.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.zalterix.sdk.live.lib.ui.SlideTipDialogFragment");
        super.onStart();
        // Back is consumed on both press and release, so the dialog stays open until the button is
        // tapped.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // 拦截系统返回键事件
                    return true;
                }
                else {
                    return false;
                }
            }
        });
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zalterix.sdk.live.lib.ui.SlideTipDialogFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.zalterix.sdk.live.lib.ui.SlideTipDialogFragment", container);
        View view = inflater.inflate(R.layout.fragment_slide_tip_dialog_live_lib_yxtsdk, container, false);
        view.findViewById(R.id.know_tip_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                saveAndDismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.zalterix.sdk.live.lib.ui.SlideTipDialogFragment");
        return view;
    }

    private void saveAndDismiss() {
        // The flag is saved before dismissing, so shouldShowSlideTip returns false from then on.
        LivePrefManager.getInstance().setPreference(KEY_HAS_SHOW_SLIDE_TIP, true);
        dismissDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.zalterix.sdk.live.lib.ui.SlideTipDialogFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.zalterix.sdk.live.lib.ui.SlideTipDialogFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
