package app.oblatia.ui;

import android.widget.Toast;

import com.bramerel.oblatia.AdjustLegActivity;

import app.promo.ui.MediaScanner;
import app.promo.widget.ToastUtils;
import app.res.StringRes;

/**
 * Tells the user how the save went. A file written to the output path directly (before Android 10)
 * is handed to the gallery here; from Android 10 the gallery got it when it was written.
 */
public class SaveResultRunnable implements Runnable {
    public final AdjustLegActivity.SaveTask task;
    public final Boolean saved;

    public SaveResultRunnable(AdjustLegActivity.SaveTask task, Boolean saved) {
        this.task = task;
        this.saved = saved;
    }

    @Override
    public void run() {
        AdjustLegActivity activity = task.activity;
        if (saved) {
            if (android.os.Build.VERSION.SDK_INT < 29) {
                new MediaScanner(activity, AdjustLegActivity.getOutputPath(activity));
            }
            ToastUtils.makeText(activity, StringRes.saved, Toast.LENGTH_SHORT).show();
        } else {
            ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
        }
        activity.saveOption = null;
    }
}
