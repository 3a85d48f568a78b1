/*
 * Click handler for the preview host that returns at once while the host's scale detector reports
 * a pinch, so clicks during a zoom are dropped; the detector must be non-null.
 */
package app.camera.gesture;

import android.view.View;

import app.camera.listeners.ActivityBoundListener;

public class TapClickListener implements View.OnClickListener {

    public final CameraPreviewHost host;

    public TapClickListener(CameraPreviewHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (host.scaleDetector.isInProgress()) {
            return;
        }
        if (host.overlayBitmap != null && (ActivityBoundListener) host.overlayBitmap == null) {
            throw null;
        }
    }
}
