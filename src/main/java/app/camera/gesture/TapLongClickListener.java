/*
 * Long-click handler for the preview host that always reports the long click as consumed,
 * returning early while the host's scale detector reports a pinch; the detector must be non-null.
 */
package app.camera.gesture;

import android.view.View;

import app.camera.listeners.ActivityBoundListener;

public class TapLongClickListener implements View.OnLongClickListener {

    public final CameraPreviewHost host;

    public TapLongClickListener(CameraPreviewHost host) {
        this.host = host;
    }

    @Override
    public boolean onLongClick(View view) {
        if (host.scaleDetector.isInProgress()) {
            return true;
        }
        if (host.overlayBitmap != null && (ActivityBoundListener) host.overlayBitmap == null) {
            throw null;
        }
        return true;
    }
}
