/*
 * Camera scanning runs from onStart to onStop, so it starts again each time the screen returns and
 * stops while the screen is hidden. The result leaves over the default EventBus rather than as an
 * activity result, so the screen that wants it must be registered on the bus.
 */
package com.zenletix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.zenletix.R;
import com.zenletix.bean.event.EventScan;
import com.zalterix.base.frame.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The old scanner: reads a QR code with the camera and sends what it holds (an address or a
 * protocol text) to the screen that opened it as an {@link EventScan}, then closes. The light
 * button switches the camera's light.
 */
public class QRCodeActivity extends BaseActivity implements QRCodeView.Delegate {

    QRCodeView mQRCodeView;
    ImageView back;
    ImageView zbarLight;

    /**
     * The light state is tracked here. Each tap on the light button flips it and calls the
     * matching open or close.
     */
    private boolean lightOn;
    /** Only the first code read is sent. */
    private boolean isSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        mQRCodeView.setDelegate(this);
        back.setOnClickListener(v -> finish());
    }

    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // Clicks on other views go on to the base class's handling.
        if (v.getId() == R.id.zbar_light) {
            lightOn = !lightOn;
            if (lightOn) {
                mQRCodeView.openFlashlight();
            } else {
                mQRCodeView.closeFlashlight();
            }
            return;
        }
        super.onClick(v);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The flag stops a second decode, arriving before the screen has closed, from posting
        // another event. finish runs in both cases.
        if (!isSend) {
            isSend = true;
            EventScan eventScan = new EventScan();
            eventScan.setUrl(result);
            EventBus.getDefault().post(eventScan);
        }
        finish();
    }
}
