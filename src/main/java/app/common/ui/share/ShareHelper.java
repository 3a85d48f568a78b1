package app.common.ui.share;

/** Gets the share step ready: the ad shown before sharing, which serves nothing in this build. */
public class ShareHelper {
    public static void prepareShare() {
    }
}
