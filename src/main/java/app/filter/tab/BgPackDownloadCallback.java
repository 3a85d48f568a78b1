/*
 * Maps a pack index 0 to 7 onto one of the background fragment's eight spinners, download marks
 * and tab selectors, and drives them through the controller calls. hide starts the spinner while a
 * download runs, show stops it, and refresh runs once the pack is in place.
 */
package app.filter.tab;

import android.view.View;
import android.widget.ImageView;

import com.base.common.loading.RotateLoading;
import com.brinelin.imageeditlibrary.editimage.fragment.BackgroundFragment;

import app.clipboard.BorderPanelController;

/**
 * Follows the download of one of the background tool's packs (the BgDownloadConfig index): the
 * tab's spinner turns while it runs; once the pack is in place the tab's download mark goes and
 * the tab opens.
 */
public class BgPackDownloadCallback implements BorderPanelController {
    public final BackgroundFragment fragment;
    public final long[] requestIds;
    public final int pack;

    public BgPackDownloadCallback(BackgroundFragment fragment, long[] requestIds, int pack) {
        this.fragment = fragment;
        this.requestIds = requestIds;
        this.pack = pack;
    }

    public RotateLoading loading() {
        RotateLoading[] all = {fragment.dreamLoading, fragment.lightLoading, fragment.graphicLoading, fragment.flowerLoading,
                fragment.fruitLoading, fragment.geometryLoading, fragment.morandiLoading, fragment.ornamentationLoading};
        // Both arrays list the packs in the same order, so one index picks a matching spinner and
        // mark. An index outside 0 to 7 throws ArrayIndexOutOfBoundsException.
        return all[pack];
    }

    public ImageView downloadMark() {
        ImageView[] all = {fragment.dreamDownload, fragment.lightDownload, fragment.graphicDownload, fragment.flowerDownload,
                fragment.fruitDownload, fragment.geometryDownload, fragment.morandiDownload, fragment.ornamentationDownload};
        return all[pack];
    }

    @Override
    public void show() {
        loading().stop();
        loading().setVisibility(View.GONE);
    }

    @Override
    public void hide() {
        loading().setVisibility(View.VISIBLE);
        loading().start();
    }

    @Override
    public void refresh() {
        // The spinner is stopped and the download mark hidden even when the fragment has lost its
        // activity. Only opening the tab is skipped then.
        show();
        downloadMark().setVisibility(View.GONE);
        if (fragment.getActivity() == null) {
            return;
        }
        // The tab selectors do not follow the pack numbers. For example, pack 1 opens
        // selectTypeThree and pack 6 opens selectTypeEight. Pack 7, and any other value reaching
        // here, opens selectTypeNine.
        switch (pack) {
            case 0: fragment.selectTypeOne(); break;
            case 1: fragment.selectTypeThree(); break;
            case 2: fragment.selectTypeFour(); break;
            case 3: fragment.selectTypeFive(); break;
            case 4: fragment.selectTypeSix(); break;
            case 5: fragment.selectTypeSeven(); break;
            case 6: fragment.selectTypeEight(); break;
            default: fragment.selectTypeNine(); break;
        }
    }
}
