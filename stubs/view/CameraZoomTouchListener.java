package view;

import android.view.MotionEvent;
import android.view.View;

import utils.QRScanHelper;

/**
 * Stands in for the QR scanning library's pinch-to-zoom listener (see utils.QRScanHelper):
 * spreading two fingers zooms the camera in, pinching zooms it out.
 */
public class CameraZoomTouchListener implements View.OnTouchListener {

    private float lastDistance = -1;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getPointerCount() < 2) {
            lastDistance = -1;
            return true;
        }
        float dx = event.getX(0) - event.getX(1), dy = event.getY(0) - event.getY(1);
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && lastDistance > 0
                && Math.abs(distance - lastDistance) > 10) {
            QRScanHelper.zoom(distance > lastDistance ? 1 : -1);
            lastDistance = distance;
        } else if (lastDistance < 0) {
            lastDistance = distance;
        }
        return true;
    }
}
