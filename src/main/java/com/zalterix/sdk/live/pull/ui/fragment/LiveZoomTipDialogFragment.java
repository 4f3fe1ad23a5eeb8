package com.zalterix.sdk.live.pull.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.live.lib.action.LivePullAction;
import com.zalterix.sdk.live.lib.ui.fragment.LiveDialogFragment;
import com.zalterix.sdk.live.lib.utils.LivePrefManager;
import com.zalterix.sdk.live.lib.utils.LogUploader;
import com.zalterix.sdk.live.pull.R;

/**
 * @des 缩放提示框
 */
public class LiveZoomTipDialogFragment extends LiveDialogFragment {

    //是否之前展示过
    private static final String KEY_HAS_SHOW_ZOOM_TIP = "key_has_show_zoom_tip";
    //弹窗tag
    private static final String TAG_DIALOG = "zoom_tip";
    public NBSTraceUnit _nbs_trace;

    /**
     * True until the user has pressed the dialog's button. The flag is kept in preferences, so the
     * tip keeps returning across launches until acknowledged.
     */
    public static boolean shouldShowZoomTip() {
        return !LivePrefManager.getInstance().getBoolPreference(KEY_HAS_SHOW_ZOOM_TIP, false);
    }

    /**
     * A dialog already registered under the tag is returned instead of showing a second one.
     */
    public static LiveZoomTipDialogFragment showDialog(FragmentManager fm) {
        LiveZoomTipDialogFragment fragment = (LiveZoomTipDialogFragment) fm.findFragmentByTag(TAG_DIALOG);
        if (fragment != null) {
            return fragment;
        }
        fragment = new LiveZoomTipDialogFragment();
        fragment.show(fm, TAG_DIALOG);
        return fragment;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.zalterix.sdk.live.pull.ui.fragment.LiveZoomTipDialogFragment");
        super.onStart();
        // The dialog exists only after creation, so the key listener is attached here rather than
        // in onCreateView. BACK is swallowed on both down and up, so the button is the only way to
        // close the tip.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.zalterix.sdk.live.pull.ui.fragment.LiveZoomTipDialogFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.zalterix.sdk.live.pull.ui.fragment.LiveZoomTipDialogFragment", container);
        View root = inflater.inflate(R.layout.fragment_zoom_tip_dialog_live_pull_yxtsdk, container, false);
        root.findViewById(R.id.button_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The button is the only place the seen flag is written, so shouldShowZoomTip
                // turns false only after this tap. The flag is stored before the dialog is hidden.
                save();
                // Records in the uploaded log that the gesture tip was dismissed.
                LogUploader.logInfoUp(LivePullAction.PLAYER_GUESTURE_TIP_HIDE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.zalterix.sdk.live.pull.ui.fragment.LiveZoomTipDialogFragment");
        return root;
    }

    private void save() {
        // Written with a default of false on read, so a missing preference means the tip has not
        // been shown.
        LivePrefManager.getInstance().setPreference(KEY_HAS_SHOW_ZOOM_TIP, true);
        hide();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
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
                "com.zalterix.sdk.live.pull.ui.fragment.LiveZoomTipDialogFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.zalterix.sdk.live.pull.ui.fragment.LiveZoomTipDialogFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
