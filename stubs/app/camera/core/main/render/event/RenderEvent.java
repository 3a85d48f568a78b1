package app.camera.core.main.render.event;

import android.content.Context;

/** Stand-in for the event that asks the renderer to draw the preview again; the stand-in renderer draws nothing. */
public class RenderEvent implements Runnable {

    public final Context context;

    public RenderEvent(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
    }
}
