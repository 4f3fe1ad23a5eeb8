package com.zenletix.module.richscan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.elteVia.common.util.CommonUtil;
import com.zenletix.R;
import com.zenletix.ui.richscan.fragment.NewQRCodeFragment;
import com.zenletix.module.richscan.fragment.SmartScanFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.log.Log;

public class RichScanActivity extends BaseActivity implements View.OnClickListener{

    private static final String QR_FRAGMENT_TAG = NewQRCodeFragment.class.getSimpleName();
    private static final String SMART_FRAGMENT_TAG = SmartScanFragment.class.getSimpleName();

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.activity_whole_layout)
    View wholeLayout;

    @BindView(R.id.back_icon)
    ImageView backIv;

    @BindView(R.id.qr_scan_layout)
    View qrScanLv;
    @BindView(R.id.qr_scan_line)
    ImageView qrScanLineIv;

    @BindView(R.id.smart_scan_layout)
    View smartScanLv;
    @BindView(R.id.smart_scan_line)
    ImageView smartScanLineIv;
    @BindView(R.id.smart_scan_question)
    ImageView smartScanQuestionIv;

    /**
     * Tab indexes. They are also the accepted values of EXTRA_SELECT_INDEX.
     */
    public static final int SELECT_QR = 0;
    public static final int SELECT_SMART = 1;
    public static final String EXTRA_SELECT_INDEX = "extra_select_index";

    /**
     * The tab requested by the latest intent. It defaults to SELECT_QR.
     */
    private int preSelect = -1;
    /**
     * Starts at -1 so the first updateSelect call always runs.
     */
    private int currentSelect = -1;

    private NewQRCodeFragment qrCodeFragment;
    private SmartScanFragment smartScanFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        needChangeStatusColor = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rich_scan);
        initData(getIntent());
        initEvent();
        setStatusBarBlack();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A reused instance may ask for a different tab. If the tab is unchanged, updateSelect
        // returns without doing anything.
        super.onNewIntent(intent);
        initData(intent);
        updateSelect(preSelect);
    }

    private void initData(Intent intent) {
        if (intent != null && intent.hasExtra(EXTRA_SELECT_INDEX)) {
            preSelect = intent.getIntExtra(EXTRA_SELECT_INDEX, SELECT_QR);
        } else {
            preSelect = SELECT_QR;
        }
    }

    private void initEvent() {
        if (ConstantsData.isYXTOnly) {
            smartScanLv.setVisibility(View.GONE);
        } else {
            smartScanLv.setVisibility(View.VISIBLE);
        }
        backIv.setOnClickListener(this);
        qrScanLv.setOnClickListener(this);
        smartScanLv.setOnClickListener(this);
        smartScanQuestionIv.setOnClickListener(this);
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager still holds the old fragments. They are looked up
        // by tag and reused, and only newly created instances get the intent extras as arguments.
        qrCodeFragment = (NewQRCodeFragment) fm.findFragmentByTag(QR_FRAGMENT_TAG);
        if (qrCodeFragment == null) {
            qrCodeFragment = new NewQRCodeFragment();
            if (getIntent() != null && getIntent().getExtras() != null)
                qrCodeFragment.setArguments(getIntent().getExtras());
        }
        // The listener is set again on every create because a reused fragment comes back without
        // it.
        qrCodeFragment.setFragmentListener(() -> RichScanActivity.this.finish());


        smartScanFragment = (SmartScanFragment) fm.findFragmentByTag(SMART_FRAGMENT_TAG);
        if (smartScanFragment == null) {
            smartScanFragment = new SmartScanFragment();
            if (getIntent() != null && getIntent().getExtras() != null)
                smartScanFragment.setArguments(getIntent().getExtras());
        }

        updateSelect(preSelect);

        // A clickable view consumes ACTION_DOWN, so it goes on to receive the matching UP or
        // CANCEL that ends the swipe.
        wholeLayout.setClickable(true);
        wholeLayout.setOnTouchListener(new View.OnTouchListener() {
            private float downX = 0f;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Gestures with more than one pointer are ignored for tab switching.
                if (event.getPointerCount() > 1) { // 多点触控
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ViewConfiguration viewConfiguration = ViewConfiguration.get(RichScanActivity.this);
                        // Movement within the system touch slop counts as a tap, not a swipe.
                        if (Math.abs(downX - event.getX()) <= viewConfiguration.getScaledTouchSlop())
                            break;

                        /* 当移动位置大于TouchSlop，则判定为滑动，进行Tab切换 */
                        if (event.getX() - downX > 0) { // 向右移动，选择第一个；向左移动，选择第二个
                            updateSelect(SELECT_QR);
                        } else if (!ConstantsData.isYXTOnly) {
                            updateSelect(SELECT_SMART);
                        }
                        break;
                }

                // Returning false lets the view's own touch handling run as well.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The anonymous listener holds a reference to this activity, so it is removed before
        // destroy.
        if (wholeLayout != null) wholeLayout.setOnTouchListener(null);
        super.onDestroy();
    }

    /**
     * Shows the tab's indicator and puts its fragment in the container. The selection is recorded
     * before the switch. A value other than SELECT_QR or SELECT_SMART is recorded but changes
     * nothing on screen.
     */
    private void updateSelect(int select) {
        if (currentSelect == select) {
            return;
        }
        currentSelect = select;
        try {
            FragmentManager fm;
            FragmentTransaction ft;
            if (select == SELECT_QR) {
                qrScanLineIv.setVisibility(View.VISIBLE);
                smartScanLineIv.setVisibility(View.GONE);
                smartScanQuestionIv.setVisibility(View.GONE);
                fm = getSupportFragmentManager();
                ft = fm.beginTransaction();
                ft.replace(R.id.fragment_container, qrCodeFragment,
                        QR_FRAGMENT_TAG);
                // Committing this way does not throw if state was already saved, for example when
                // called from onNewIntent.
                ft.commitAllowingStateLoss();
                // Runs the replace at once, so the fragment is attached before this method
                // returns.
                fm.executePendingTransactions();
            } else if (select == SELECT_SMART) {
                qrScanLineIv.setVisibility(View.GONE);
                smartScanLineIv.setVisibility(View.VISIBLE);
                smartScanQuestionIv.setVisibility(View.VISIBLE);
                fm = getSupportFragmentManager();
                ft = fm.beginTransaction();
                ft.replace(R.id.fragment_container, smartScanFragment,
                        SMART_FRAGMENT_TAG);
                ft.commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
        } catch (Exception e) {
            // Errors from the switch are only logged.
            Log.e(e.getMessage());
        }

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Every return path must call onClickEventExit to pair with the enter call above.
        if (!CommonUtil.clickValid()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        switch (v.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.qr_scan_layout:
                updateSelect(SELECT_QR);
                break;
            case R.id.smart_scan_layout:
                updateSelect(SELECT_SMART);
                break;
            case R.id.smart_scan_question:
                Intent intent = new Intent();
                intent.setClass(this, SmartScanTipActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}
