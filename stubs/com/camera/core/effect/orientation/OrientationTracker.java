package com.camera.core.effect.orientation;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Stand-in for the effect engine's orientation tracker, which turns the drawn effects with the
 * device. It keeps the last orientation that the system's orientation listener reports.
 */
public class OrientationTracker {

    public boolean enabled;
    public int state;
    /** Degrees 0..359 as the listener reports them, or OrientationEventListener.ORIENTATION_UNKNOWN. */
    public int orientation = OrientationEventListener.ORIENTATION_UNKNOWN;
    public final OrientationEventListener orientationListener;
    public final boolean frontCamera;

    public OrientationTracker(Context context, boolean frontCamera) {
        this.frontCamera = frontCamera;
        this.orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
                orientation = degrees;
            }
        };
    }
}
