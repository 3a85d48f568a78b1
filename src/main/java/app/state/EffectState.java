package app.state;

/**
 * The camera screen's mode and recording flags, shared by the activity, its listeners and the
 * preview's touch handling. mode is the selected tab of the mode indicator (0 video, 1 photo,
 * 2 manual, 3 foodie; photo at the start); startTime is when the last swipe switched it, so a second
 * swipe within a second is told apart.
 */
public class EffectState {
    public static int mode = 1;
    public static long startTime;
    public static boolean isEnabled;
    public static boolean isPaused;
    public static boolean isRecording;
    public static boolean modeSwitchPending;
    public static boolean ratioMaskEnabled;

    public static int getMode() {
        return mode;
    }
}
