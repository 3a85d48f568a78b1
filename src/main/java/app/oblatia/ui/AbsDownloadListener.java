package app.oblatia.ui;

import com.bramerel.oblatia.AdjustLegActivity;

/** Shows how the download of the abs stickers goes on their panel. */
public class AbsDownloadListener extends ConstellationDownloadListener {
    public AbsDownloadListener(AdjustLegActivity activity) {
        super(activity, 3, activity.absLoading, activity.absDownload);
    }
}
