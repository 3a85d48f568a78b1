/* Stand-in for the gesture-views library's settings (not served under this package), under the
 * names that the code calls: the library's own (maxZoom, panEnabled, ...) and its shrunk ones
 * (i, r, ...). The layout follows both: a gesture is on while neither name turns it off, and the
 * zoom cap is the higher of the two. */
package com.cutout.gesture;

public class Settings {
    /** Zoom cap (maxZoom) and double-tap zoom (doubleTapZoom). */
    public float i = 2f, j = -1f;
    /** Panning with one finger (panEnabled). */
    public boolean r = true;
    /** Zooming with two fingers (zoomEnabled). */
    public boolean t = true;
    /** Rotation (rotationEnabled); the stand-in does not rotate. */
    public boolean w = false;

    public float maxZoom = 2f;
    public float doubleTapZoom = -1f;
    public boolean panEnabled = true;
    public boolean zoomEnabled = true;
    public boolean rotationEnabled = false;

    public float overscrollX, overscrollY, overzoom = 2f;

    public Settings o(float x, float y) {
        overscrollX = x;
        overscrollY = y;
        return this;
    }

    public Settings p(float factor) {
        overzoom = factor;
        return this;
    }

    public Settings setOverscrollDistance(float x, float y) {
        return o(x, y);
    }

    public Settings setOverzoomFactor(float factor) {
        return p(factor);
    }

    public boolean pans() {
        return r && panEnabled;
    }

    public boolean zooms() {
        return t && zoomEnabled;
    }

    public float zoomCap() {
        return Math.max(i, maxZoom);
    }
}
