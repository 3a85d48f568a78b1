/* Stand-in for the gesture-views library's controller (not served under this package): holds the
 * settings that GestureFrameLayout follows. */
package com.cutout.gesture;

public class GestureController {
    public final Settings J = new Settings();
}
