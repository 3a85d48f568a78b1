/*
 * Receives the save dialog's result. On error it shows a short error toast. On save it stores the
 * chosen option on the activity and starts saving. When the box is unchecked, it also records that
 * the dialog need not be shown again, along with the quality name and format to reuse next time.
 */
package app.clipboard;

import app.res.StringRes;
import android.preference.PreferenceManager;
import android.widget.Toast;

import app.promo.ui.MediaScanner;
import app.common.base.save.SaveOption;
import app.promo.widget.ToastUtils;

import com.bramerel.clipboard.ClipboardActivity;

public class SaveDialogCallback implements app.common.base.save.SaveDialogCallback {
    public final ClipboardActivity activity;

    public SaveDialogCallback(ClipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        try{
            // A failure while showing the toast is swallowed, so reporting an error cannot itself
            // crash the screen.
            ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
        }catch (Exception ignore){}
    }

    @Override
    public void onSave(SaveOption saveOption, boolean checked) {
        if(!checked){
            // Each of the three values goes through its own edit and apply(), so they are written
            // independently and without blocking.
            PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putBoolean("clipboard_save_dialog_need_show", false).apply();
            String quality = MediaScanner.getQualityName(saveOption);
            PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putString("clipboard_save_quality_without_show_save_dialog", quality).apply();
            PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putString("clipboard_save_format_without_show_save_dialog", saveOption.format).apply();
        }
        // The option is stored before saveImage runs, so saving starts with the newly chosen
        // option.
        activity.saveOption = saveOption;
        activity.saveImage();
    }
}
