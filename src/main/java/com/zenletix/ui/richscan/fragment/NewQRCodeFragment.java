package com.zenletix.ui.richscan.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.google.zxing.Result;
import com.zenletix.R;
import com.zenletix.bean.event.EventScan;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zhy.autolayout.AutoRelativeLayout;

import listener.IZXingActivitys;

import org.greenrobot.eventbus.EventBus;

import utils.QRScanHelper;

import view.CameraZoomTouchListener;
import view.ScanBoxView;

/**
 * QR scanning page. Camera and decoding are driven by QRScanHelper through the IZXingActivitys
 * callbacks.
 */
@NBSInstrumented
public class NewQRCodeFragment extends BaseFragment implements IZXingActivitys {

    @BindView(R.id.capture_preview)
    SurfaceView scanPreview;
    @BindView(R.id.capture_crop_view_v)
    ScanBoxView scanBoxView;
    @BindView(R.id.qr_code_layout_root)
    AutoRelativeLayout qr_code_layout_root;

    private IFragmentListener fragmentListener;
    /**
     * Guards against posting more than one scan event when decoding reports more than once.
     */
    private boolean isSend=false;
    public static NewQRCodeFragment newInstance() {
        Bundle args = new Bundle();
        NewQRCodeFragment fragment = new NewQRCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    QRScanHelper helper;

    public void setFragmentListener(IFragmentListener value) {
        fragmentListener = value;
    }

    @Override
    protected int getLayout() {
        setSetStatus(false);
        return R.layout.fragment_qr_code_new;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mbContext = context;
        // The hosting context must be an AppCompatActivity, or this cast throws on attach.
        activity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The helper is created per view and is released again in onDestroyView.
        helper = new QRScanHelper(this);
        return view;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initView() {
        qr_code_layout_root.setOnTouchListener(new CameraZoomTouchListener());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes scanning each time the page is visible. Pausing in onPause keeps the camera free
        // while the page is hidden.
        helper.onReusme();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_SCAN);
    }

    @Override
    public void onPause() {
        super.onPause();
        helper.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The helper is released before super, while the bound views are still set.
        helper.onDestroy();
        super.onDestroyView();
    }

    private void vibrate() {
        if (mbContext != null) {
            Vibrator vibrator = (Vibrator) mbContext.getSystemService(Context.VIBRATOR_SERVICE);
            // 200 is the vibration time in milliseconds.
            vibrator.vibrate(200);//200是震动时间
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            default:
                super.onClick(v);
                break;
        }
    }


    private void finish() {
        if (fragmentListener != null) {
            fragmentListener.onFinish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        helper.onSurfaceCreated(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        helper.onSurfaceDestroyed();
    }

    @Override
    public SurfaceView getSurfaceView() {
        return scanPreview;
    }

    @Override
    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    @Override
    public Activity getIZActivity() {
        return this.getActivity();
    }

    @Override
    public void handleDecode(Result rawResult) {
        // Scanning is stopped before the result is used.
        helper.onPreHandleDeCode();
        EventScan eventScan=new EventScan();
        String content= rawResult.getText();
        eventScan.setUrl(content);
        // Only the first decoded content is posted as an EventScan; later calls post nothing but
        // still call finish.
        if(!isSend){
            isSend=true;
            EventBus.getDefault().post(eventScan);
        }
        finish();
    }

    public interface IFragmentListener {
        void onFinish();

    }
}
