/*
 * Prepares GL rendering once and then reveals the preview. On the first run, or after renderReady
 * has been cleared, it initialises the renderer, stores the returned texture and surface on the
 * activity, sends message 2 to the main handler and sets renderReady. After that, on the UI
 * thread, it starts any pending preview and shows the preview container.
 */
package app.camera.listeners;

import android.os.Message;
import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

public class RenderInitRunnable implements Runnable {
    public final CoolCameraMainActivity activity;

    public RenderInitRunnable(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.renderReady) {
            activity.glRender.initRender();
            activity.renderTexture = activity.glRender.getRenderTexture();
            // The surface is built from the texture just stored, so these two steps must stay in
            // this order.
            activity.renderSurface = activity.glRender.getRenderSurface(activity.renderTexture);
            Message msg = Message.obtain();
            msg.what = 2;
            activity.mainHandler.sendMessage(msg);
            // Set last, after texture and surface are stored, so later runs skip
            // re-initialisation.
            activity.renderReady = true;
        }
        // runOnUiThread runs the view changes at once when already on the UI thread and posts them
        // otherwise.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isPreviewPending) {
                    activity.isPreviewStarting = true;
                    activity.startPreview();
                }
                activity.previewContainer.setAlpha(1.0f);
                activity.previewContainer.setVisibility(View.VISIBLE);
            }
        });
    }
}
