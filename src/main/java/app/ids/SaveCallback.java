/*
 * Connects the save dialog to the spiral screen. The chosen option is stored on the activity
 * first, so it is in place when startSave runs. showAgain is ignored, and an error only shows a
 * short toast.
 */
package app.ids;

import android.widget.Toast;

import com.garromex.SpiralActivity;

import app.common.base.save.SaveDialogCallback;
import app.common.base.save.SaveOption;
import app.promo.widget.ToastUtils;
import app.res.StringRes;

/** Saves the spiral with the option that the save dialog hands back. */
public class SaveCallback implements SaveDialogCallback {
    public final SpiralActivity activity;

    public SaveCallback(SpiralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSave(SaveOption option, boolean showAgain) {
        activity.saveOption = option;
        activity.startSave();
    }

    @Override
    public void onError() {
        ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
    }
}
