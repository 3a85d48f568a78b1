package androidx.renderscript;

import android.content.Context;

/**
 * Stand-in for RenderScript support (androidx.renderscript), which no registry serves and which
 * does not run here: a context with nothing behind it. The healing runs in plain Java in
 * app.healing.HealRegion.
 */
public class RenderScript {
    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    public void destroy() {
    }

    public void finish() {
    }
}
