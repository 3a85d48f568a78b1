/*
 * Receives the save dialog's answer: an error only shows a toast, and a confirmed choice is kept
 * on the activity before applyResize is called.
 */
package app.oblatia.ui;

import android.widget.Toast;

import com.bramerel.oblatia.AdjustLegActivity;

import app.common.base.save.SaveDialogCallback;
import app.common.base.save.SaveOption;
import app.promo.widget.ToastUtils;
import app.res.StringRes;

/** Saves the photo at the size and format chosen in the save dialog. */
public class SaveConfirmListener implements SaveDialogCallback {
    public final AdjustLegActivity activity;

    public SaveConfirmListener(AdjustLegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSave(SaveOption saveOption, boolean showAgain) {
        // Stored before applyResize runs; SaveResultRunnable sets it back to null after the save.
        activity.saveOption = saveOption;
        AdjustLegActivity.applyResize(activity);
    }
}
