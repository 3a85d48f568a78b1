package app.filter.tab;

import com.brinelin.imageeditlibrary.editimage.fragment.BackgroundFragment;

/** Follows the download of the background tool's pack 2 (BgDownloadConfig.packs[2]). */
public class TypeFourDownloadCallback extends BgPackDownloadCallback {
    public TypeFourDownloadCallback(BackgroundFragment fragment, long[] requestIds) {
        super(fragment, requestIds, 2);
    }
}
