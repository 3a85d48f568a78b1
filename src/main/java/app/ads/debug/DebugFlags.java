package app.ads.debug;

public class DebugFlags {
    /** Turns the ad slots on; while false, AdMobBean neither loads nor shows. */
    public static boolean debugEnabled = true;
    /** Checks the screen state on start and stop, for devices that report start with the screen off. */
    public static boolean screenStateCheck = false;
}
