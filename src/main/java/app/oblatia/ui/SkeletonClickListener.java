package app.oblatia.ui;

import android.view.View;

import com.bramerel.oblatia.AdjustLegActivity;

/**
 * Lists a tattoo set's stickers: type 0 the skeletons (this one), which come with the app, 1
 * constellation, 2 gorgeous and 3 abs, which are downloaded first when they are not there yet.
 */
public class SkeletonClickListener implements View.OnClickListener {
    public final AdjustLegActivity activity;
    public final int type;

    public SkeletonClickListener(AdjustLegActivity activity) {
        this(activity, 0);
    }

    public SkeletonClickListener(AdjustLegActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (type == 0 || TattooRes.isDownloaded(activity, TattooRes.getDir(activity, type), TattooRes.zipKeys[type - 1])) {
            AdjustLegActivity.setupMuscleList(activity, type);
        } else if (type == 1) {
            AdjustLegActivity.downloadConstellation(activity);
        } else if (type == 2) {
            AdjustLegActivity.downloadGorgeous(activity);
        } else {
            AdjustLegActivity.downloadAbs(activity);
        }
    }
}
