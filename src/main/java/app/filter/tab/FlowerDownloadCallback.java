package app.filter.tab;

import com.brinelin.imageeditlibrary.editimage.fragment.BackgroundFragment;

/** Follows the download of the background tool's pack 3 (BgDownloadConfig.packs[3]). */
public class FlowerDownloadCallback extends BgPackDownloadCallback {
    public FlowerDownloadCallback(BackgroundFragment fragment, long[] requestIds) {
        super(fragment, requestIds, 3);
    }
}
