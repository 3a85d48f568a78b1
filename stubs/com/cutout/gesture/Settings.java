/* Stand-in for GestureViews' settings (a gesture library, not served): what a gesture frame lets
 * the fingers do. */
package com.cutout.gesture;

public class Settings {
    public float maxZoom = 2f;
    public float doubleTapZoom = -1f;
    public boolean panEnabled = true;
    public boolean zoomEnabled = true;
    public boolean rotationEnabled = false;
    public float overscrollX;
    public float overscrollY;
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
