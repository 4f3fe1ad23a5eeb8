/*
 * Stand-in for cn.bingoogolapple.qrcode.core.QRCodeView (a camera QR-code scanning view; no
 * registry here serves it). A plain view: no camera opens and no code is ever read, so the
 * delegate is only told when the screen's own code does it. Only what the app calls.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QRCodeView extends FrameLayout {

    /** Told what a scanned code holds. */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The delegate is dropped here, so nothing ever reaches it; the library's view keeps it and
     * reports each code it reads.
     */
    public void setDelegate(Delegate delegate) {
    }

    /** Starts looking for a code (the stand-in has no camera). */
    public void startSpotAndShowRect() {
    }

    public void stopCamera() {
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }
}
