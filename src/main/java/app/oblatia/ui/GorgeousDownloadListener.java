package app.oblatia.ui;

import com.bramerel.oblatia.AdjustLegActivity;

/** Shows how the download of the gorgeous stickers goes on their panel. */
public class GorgeousDownloadListener extends ConstellationDownloadListener {
    public GorgeousDownloadListener(AdjustLegActivity activity) {
        super(activity, 2, activity.gorgeousLoading, activity.gorgeousDownload);
    }
}
