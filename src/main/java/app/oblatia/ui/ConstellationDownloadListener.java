package app.oblatia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.base.common.loading.RotateLoading;
import com.bramerel.oblatia.AdjustLegActivity;

import app.promo.widget.ToastUtils;
import app.res.StringRes;

/**
 * Shows how the download of a tattoo set goes on its panel (this one: constellation, type 1): the
 * loader spins meanwhile, and when the set is there its download icon goes and its stickers are
 * listed.
 */
public class ConstellationDownloadListener implements TattooRes.Listener {
    public final AdjustLegActivity activity;
    public final int type;
    public final RotateLoading loading;
    public final ImageView downloadIcon;

    public ConstellationDownloadListener(AdjustLegActivity activity) {
        this(activity, 1, activity.constellationLoading, activity.constellationDownload);
    }

    public ConstellationDownloadListener(AdjustLegActivity activity, int type, RotateLoading loading, ImageView downloadIcon) {
        this.activity = activity;
        this.type = type;
        this.loading = loading;
        this.downloadIcon = downloadIcon;
    }

    @Override
    public void onStart() {
        loading.start();
        downloadIcon.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        loading.stop();
        AdjustLegActivity.setupMuscleList(activity, type);
    }

    @Override
    public void onError() {
        loading.stop();
        downloadIcon.setVisibility(View.VISIBLE);
        ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
    }
}
