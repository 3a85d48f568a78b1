/* Stand-in for the gesture-views library's settings (not served under this package), under the
 * names that the code calls. */
package com.cutout.gesture;

public class Settings {
    /** Panning with one finger. */
    public boolean r = true;
    /** Zooming with two fingers. */
    public boolean t = true;
    /** Zooming by a double tap. */
    public boolean w = true;

    public float i = 2f, j = -1f;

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

    public float maxZoom = 2f;

    public float doubleTapZoom = -1f;

    public boolean panEnabled = true;

    public boolean zoomEnabled = true;

    public boolean rotationEnabled = false;



    public float overzoomFactor = 2f;

    public Settings setOverscrollDistance(float x, float y) {
        overscrollX = x;
        overscrollY = y;
        return this;
    }

    public Settings setOverzoomFactor(float factor) {
        overzoomFactor = factor;
        return this;
    }
}
