package app.camera.gesture;

import com.camera.function.main.glessential.RenderEventListenerImpl;

public class RenderRefreshTask implements Runnable {

    public final RenderEventListenerImpl refresher;

    public RenderRefreshTask(RenderEventListenerImpl refresher) {
        this.refresher = refresher;
    }

    @Override
    public void run() {
        // Forwards a redraw request to the listener's renderer whenever this runnable runs.
        refresher.glRender.requestRedraw();
    }
}
