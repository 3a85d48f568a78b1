/*
 * Receives the save dialog's result. An error shows a short toast; a save stores the chosen option
 * on the activity and starts resizeAndSave. When the user chose plain save rather than save-as,
 * default shared preferences also mark the dialog as not needing to be shown and keep the quality
 * name and format.
 */
package app.colorcorrect.listeners;

import android.preference.PreferenceManager;
import android.widget.Toast;

import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import app.res.StringRes;
import app.promo.ui.MediaScanner;
import app.common.base.save.SaveDialogCallback;
import app.common.base.save.SaveOption;
import app.promo.widget.ToastUtils;

public class SaveOptionsCallback implements SaveDialogCallback {
    public final ColorCorrectionActivity activity;

    public SaveOptionsCallback(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSave(SaveOption saveOption, boolean isSaveAsClicked) {
        if (!isSaveAsClicked) {
            PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit()
                    .putBoolean("editpro_save_dialog_need_show", false).apply();
            // The quality name is looked up from the option, and both settings are written in one
            // editor so they are applied together.
            String qualityString = MediaScanner.getQualityName(saveOption);

            PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit()
                    .putString("editpro_save_quality_without_show_save_dialog", qualityString)
                    .putString("editpro_save_format_without_show_save_dialog", saveOption.format)
                    .apply();
        }

        // The option stays on the activity until ShareResultRunnable resets it to null after the
        // save finishes.
        activity.saveOption = saveOption;
        ColorCorrectionActivity.resizeAndSave(activity);
    }
}
