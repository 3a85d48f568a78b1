/* Plain stand-in for GestureViews' GestureFrameLayout (a gesture library, not served): a frame
 * that holds its settings and passes touches on to its child unchanged; it doesn't zoom or pan. */
package com.cutout.gesture.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cutout.gesture.Settings;

public class GestureFrameLayout extends FrameLayout {
    public final Controller controller = new Controller();

    public GestureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Controller getController() {
        return controller;
    }

    public static class Controller {
        public final Settings settings = new Settings();
    }
}
