package app.camera.gesture;

import com.camera.function.main.glessential.GLRender;

public class RenderRefreshTask implements Runnable {

    public final GLRender.RenderEventListenerImpl refresher;

    public RenderRefreshTask(GLRender.RenderEventListenerImpl refresher) {
        this.refresher = refresher;
    }

    @Override
    public void run() {
        // Forwards a redraw request to the listener's outer object whenever this runnable runs.
        refresher.outer.requestRedraw();
    }
}
