/*
 * Does the same as PreviewRefreshTask: when run, it calls refreshPreview on the listener's
 * glRender as it is at that moment.
 */
package app.camera.gesture;

import com.camera.function.main.glessential.RenderEventListenerImpl;

public class ViewRefreshTask implements Runnable {
    private final RenderEventListenerImpl listener;

    public ViewRefreshTask(RenderEventListenerImpl listener) {
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public void run() {
        listener.glRender.refreshPreview();
    }
}
