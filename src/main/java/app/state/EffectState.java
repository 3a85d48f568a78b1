package app.state;

/**
 * The camera's shared mode state: the mode chosen on the mode indicator (its child index: 0 video,
 * 1 photo, 2 manual, 3 foodie; photo at the start) and the flags of a mode switch under way.
 */
public class EffectState {
    public static int mode = 1;
    /** A tap on the indicator (not a scroll) chose the mode. */
    public static boolean isEnabled;
    /** The indicator scrolls and the mode is applied once the scroll settles. */
    public static boolean isRecording;
    public static boolean modeChangePending;
    public static boolean modeSwitchPending;
    public static boolean isPaused;
    public static boolean running;
    public static boolean ratioMaskEnabled;
    /** When the mode was last switched by a swipe on the preview. */
    public static long startTime;

    public static int getMode() {
        return mode;
    }
}
