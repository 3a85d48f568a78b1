package app.filter.tab;

import com.brinelin.imageeditlibrary.editimage.fragment.BackgroundFragment;

/** Follows the download of the background tool's pack 6 (BgDownloadConfig.packs[6]). */
public class MorandiDownloadCallback extends BgPackDownloadCallback {
    public MorandiDownloadCallback(BackgroundFragment fragment, long[] requestIds) {
        super(fragment, requestIds, 6);
    }
}
