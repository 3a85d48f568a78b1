/*
 * Writes the current bitmap as a full-quality JPEG named edit_pro.jpg in the app's files
 * directory. It records the file's absolute path in the default shared preferences and then closes
 * the activity. On any failure the stored path is removed instead, so the preference key never
 * holds a path left from an earlier save.
 */
package app.colorcorrect.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.View;

import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import app.res.AnimationIds;

import java.io.File;
import java.io.FileOutputStream;

public class SaveImageClickListener implements View.OnClickListener {
    public final ColorCorrectionActivity activity;
    public final Dialog dialog;

    public SaveImageClickListener(ColorCorrectionActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the write, whether or not saving succeeds.
        this.dialog.dismiss();
        try {
            Bitmap createBitmap = Bitmap.createBitmap(activity.currentBitmap);
            File file = new File(activity.getFilesDir(), "edit_pro.jpg");
            // try-with-resources closes the stream after flush, and also when compress or the
            // preference write throws.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putString("edit_pro_result_file_path", file.getAbsolutePath()).apply();
                fileOutputStream.flush();
            }
        } catch (Exception e) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .remove("edit_pro_result_file_path").apply();
        }
        // The activity finishes in both outcomes, with no enter animation and the exit-out
        // animation.
        activity.finish();
        activity.overridePendingTransition(0, AnimationIds.activity_exit_out);
    }
}
