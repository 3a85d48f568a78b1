package app.camera;

/**
 * Posted to the UI thread when an exposure-bracketed (HDR) burst starts: shows the wait view and
 * its spinner while the frames are taken.
 */
public class BurstRunnable implements Runnable {
    public final CameraController controller;

    public BurstRunnable(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.activity.showLoadingAnimation();
    }
}
