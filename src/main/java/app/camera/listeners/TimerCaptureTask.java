package app.camera.listeners;

import com.camera.function.main.ui.CoolCameraMainActivity;

import java.util.TimerTask;

/**
 * The self-timer: requestCapture schedules it once for the chosen delay; when it fires the photo
 * is taken on the UI thread (focusAndCapture also ends the pending countdown state).
 */
public class TimerCaptureTask extends TimerTask {
    public final CoolCameraMainActivity activity;

    public TimerCaptureTask(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(activity::focusAndCapture);
    }
}
