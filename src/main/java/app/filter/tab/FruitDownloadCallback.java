package app.filter.tab;

import com.brinelin.imageeditlibrary.editimage.fragment.BackgroundFragment;

/** Follows the download of the background tool's pack 4 (BgDownloadConfig.packs[4]). */
public class FruitDownloadCallback extends BgPackDownloadCallback {
    public FruitDownloadCallback(BackgroundFragment fragment, long[] requestIds) {
        super(fragment, requestIds, 4);
    }
}
