/*
 * Turns pinch gestures into camera zoom. Each scale step sets the host's videoMode, zooms by the
 * factor minus one, shows the zoom ratio and sets the shared faceDetectOn flag. Begin only sets
 * that flag.
 */
package app.camera.gesture;

import android.view.ScaleGestureDetector;

import com.camera.function.main.ui.CoolCameraMainActivity;

public class ZoomGestureListener implements ScaleGestureDetector.OnScaleGestureListener
{

    public final CameraPreviewHost host ;

    public ZoomGestureListener(CameraPreviewHost host)
    {
        this.host = host ;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector)
    {
        float f = scaleGestureDetector.getScaleFactor();
        host.videoMode = true;
        // Returning true below makes each factor relative to the previous step, so 1.1 zooms by
        // 0.1 and 0.9 by -0.1.
        host.cameraManager.zoomBy(f - 1);
        host.activity.showMessage("x " + CoolCameraMainActivity.roundToOneDecimal(host.activity, host.getZoomRatio()), 18);
        CameraPreviewHost.faceDetectOn = true;
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        CameraPreviewHost.faceDetectOn = true;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {

    }
}
