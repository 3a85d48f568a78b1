package app.filter.tab;

import com.brinelin.imageeditlibrary.editimage.fragment.BackgroundFragment;

/** Follows the download of the background tool's pack 0 (BgDownloadConfig.packs[0]). */
public class TypeOneDownloadCallback extends BgPackDownloadCallback {
    public TypeOneDownloadCallback(BackgroundFragment fragment, long[] requestIds) {
        super(fragment, requestIds, 0);
    }
}
