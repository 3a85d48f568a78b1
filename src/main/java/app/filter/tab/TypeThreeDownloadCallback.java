package app.filter.tab;

import com.brinelin.imageeditlibrary.editimage.fragment.BackgroundFragment;

/** Follows the download of the background tool's pack 1 (BgDownloadConfig.packs[1]). */
public class TypeThreeDownloadCallback extends BgPackDownloadCallback {
    public TypeThreeDownloadCallback(BackgroundFragment fragment, long[] requestIds) {
        super(fragment, requestIds, 1);
    }
}
