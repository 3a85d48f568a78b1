package app.camera.output;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The preview frame output for debugging: while outputEnabled is set, the camera controller hands
 * each preview frame to a DebugRunnable on this handler's thread, one at a time (outputBusy).
 * Nothing in the app turns it on.
 */
public class ImageOutputUtils {
    public static boolean outputEnabled = false;
    public static volatile boolean outputBusy = false;
    public static final Handler handler = newHandler();

    private static Handler newHandler() {
        HandlerThread thread = new HandlerThread("image_output");
        thread.start();
        return new Handler(thread.getLooper());
    }
}
