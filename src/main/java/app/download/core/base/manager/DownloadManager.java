package app.download.core.base.manager;

/** The downloads of the camera's effects and stickers, which go through OkGo's client. */
public class DownloadManager {
    /** Stops every download still running, as the camera screen closes. */
    public static void clear() {
        e.z.a.a.b_2.a.a();
    }
}
