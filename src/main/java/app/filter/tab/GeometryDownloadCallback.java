package app.filter.tab;

import com.brinelin.imageeditlibrary.editimage.fragment.BackgroundFragment;

/** Follows the download of the background tool's pack 5 (BgDownloadConfig.packs[5]). */
public class GeometryDownloadCallback extends BgPackDownloadCallback {
    public GeometryDownloadCallback(BackgroundFragment fragment, long[] requestIds) {
        super(fragment, requestIds, 5);
    }
}
