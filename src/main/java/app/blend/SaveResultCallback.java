/*
 * Receives the save dialog's choice and, in one case, records it in default shared preferences
 * before handing it to ExposureChangeActivity. onError only shows a short error toast.
 */
package app.blend;

import android.preference.PreferenceManager;
import android.widget.Toast;

import com.example.blendexposure.ExposureChangeActivity;

import app.common.base.save.SaveDialogCallback;
import app.common.base.save.SaveOption;
import app.promo.widget.ToastUtils;
import app.res.StringRes;
import app.promo.ui.MediaScanner;

public class SaveResultCallback implements SaveDialogCallback {
    public final ExposureChangeActivity activity;

    public SaveResultCallback(ExposureChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSave(SaveOption option, boolean doNotShowAgain) {
        // The preferences are written only when doNotShowAgain is false. The show flag is set to
        // false, and the quality text from MediaScanner.getQuality and the option's format are
        // stored. apply commits the changes in the background.
        if (!doNotShowAgain) {
            PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                    .edit()
                    .putBoolean("doubleexposure_save_dialog_need_show", false)
                    .apply();
            String qualityText = MediaScanner.getQuality(option);
            PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                    .edit()
                    .putString("doubleexposure_save_quality_without_show_save_dialog", qualityText)
                    .putString("doubleexposure_save_format_without_show_save_dialog", option.format)
                    .apply();
        }
        // The option is stored on the activity before applyResultScale runs; ShareLaunchRunnable
        // later resets it to null.
        activity.saveOption = option;
        ExposureChangeActivity.applyResultScale(activity);
    }

    @Override
    public void onError() {
        ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
    }
}
