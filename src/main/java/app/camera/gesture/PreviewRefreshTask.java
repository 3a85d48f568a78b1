/*
 * Defers a preview refresh: when run, it calls refreshPreview on the listener's glRender, looked
 * up at run time rather than when the task is built.
 */
package app.camera.gesture;

import com.camera.function.main.glessential.RenderEventListenerImpl;

public class PreviewRefreshTask implements Runnable {
    private final RenderEventListenerImpl listener;

    public PreviewRefreshTask(RenderEventListenerImpl listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        listener.glRender.refreshPreview();
    }
}
