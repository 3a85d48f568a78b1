package app.download.core.base.manager;

import com.lzy.okgo.OkGo;

/** The downloads of the camera's effects and stickers, which go through OkGo's client. */
public class DownloadManager {
    /** Stops every download still running, as the camera screen closes. */
    public static void clear() {
        OkGo.getInstance().cancelAll();
    }
}
