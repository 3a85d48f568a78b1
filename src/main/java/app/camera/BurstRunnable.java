package app.camera;

/**
 * Runs on the UI thread when an exposure-bracketed (HDR) shot starts: the capture flash, then the
 * HDR wait view until the frames are merged.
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
