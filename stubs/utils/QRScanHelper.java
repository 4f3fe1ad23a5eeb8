package utils;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import listener.IZXingActivitys;

/**
 * Stands in for the QR scanning library's helper (the library of the top-level packages listener,
 * utils and view, which no registry serves). It opens the back camera on the host's preview
 * surface, decodes preview frames with the served ZXing core and hands the first code found to
 * IZXingActivitys.handleDecode. Without a camera nothing is scanned.
 */
public class QRScanHelper {

    /** The open camera, also zoomed by view.CameraZoomTouchListener. */
    private static Camera camera;

    private final IZXingActivitys host;
    private final MultiFormatReader reader = new MultiFormatReader();
    private SurfaceHolder surface;
    private boolean scanning;

    public QRScanHelper(IZXingActivitys host) {
        this.host = host;
    }

    public void onReusme() {
        scanning = true;
        if (surface != null) {
            open(surface);
        } else {
            host.getSurfaceView().getHolder().addCallback(host);
        }
    }

    public void onPause() {
        scanning = false;
        close();
    }

    public void onDestroy() {
        onPause();
        host.getSurfaceView().getHolder().removeCallback(host);
    }

    public void onSurfaceCreated(SurfaceHolder holder) {
        surface = holder;
        if (scanning) {
            open(holder);
        }
    }

    public void onSurfaceDestroyed() {
        surface = null;
        close();
    }

    /** Stops scanning before a decoded result is used. */
    public void onPreHandleDeCode() {
        scanning = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /** Steps the camera's zoom by delta, within what the camera supports. */
    public static void zoom(int delta) {
        if (camera == null) return;
        try {
            Camera.Parameters p = camera.getParameters();
            if (!p.isZoomSupported()) return;
            p.setZoom(Math.max(0, Math.min(p.getMaxZoom(), p.getZoom() + delta)));
            camera.setParameters(p);
        } catch (RuntimeException ignored) {
        }
    }

    private void open(SurfaceHolder holder) {
        if (camera != null) return;
        try {
            camera = Camera.open();
            if (camera == null) return;
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            nextFrame();
        } catch (Exception e) {
            close();
        }
    }

    private void close() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void nextFrame() {
        if (camera != null && scanning) {
            camera.setOneShotPreviewCallback((data, cam) -> decode(data, cam));
        }
    }

    private void decode(byte[] data, Camera cam) {
        Activity activity = host.getIZActivity();
        if (!scanning || data == null || activity == null || activity.isFinishing()) return;
        Result result = null;
        try {
            Camera.Size size = cam.getParameters().getPreviewSize();
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | RuntimeException ignored) {
        } finally {
            reader.reset();
        }
        if (result != null) {
            host.handleDecode(result);
        } else {
            nextFrame();
        }
    }
}
