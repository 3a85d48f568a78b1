package app.filter.tab;

import com.brinelin.imageeditlibrary.editimage.fragment.BackgroundFragment;

/** Follows the download of the background tool's pack 7 (BgDownloadConfig.packs[7]). */
public class OrnamentationDownloadCallback extends BgPackDownloadCallback {
    public OrnamentationDownloadCallback(BackgroundFragment fragment, long[] requestIds) {
        super(fragment, requestIds, 7);
    }
}
