/*
 * CaptureRunnable posts this to the UI thread after a timed shot. It fades the activity's mask out
 * and ignores any exception this throws.
 */
package app.camera.listeners;

public class PreviewRefreshRunnable implements Runnable {
    public final CaptureRunnable captureRunnable;

    public PreviewRefreshRunnable(CaptureRunnable captureRunnable) {
        this.captureRunnable = captureRunnable;
    }

    @Override
    public void run() {
        try {
            captureRunnable.timerTask.controller.activity.fadeMaskOut();
        } catch (Exception ignored) {
        }
    }
}
