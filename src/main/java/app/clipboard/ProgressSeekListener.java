/*
 * Re-blurs the preview only when the user lets go of the seek bar, so the blur runs once per drag
 * rather than on every progress step. When the transparent background option is on, nothing is
 * done.
 */
package app.clipboard;

import android.preference.PreferenceManager;
import android.widget.SeekBar;

import com.bramerel.clipboard.ClipboardActivity;

public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ClipboardActivity activity;

    public ProgressSeekListener(ClipboardActivity clipboardActivity) {
        this.activity = clipboardActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Any exception or OutOfMemoryError is swallowed, and the preview keeps its last image.
        try {
            boolean isTransparentBg = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_select_transparent_bg", false);
            if (!isTransparentBg) {
                // The blur always starts from originalBitmap, so blurs do not stack. Integer
                // division turns progress 50 into 12, and progress 0 to 3 into 0.
                activity.previewBitmap = activity.blurBitmap(activity.originalBitmap, seekBar.getProgress() / 4);
                activity.mainImage.setImageBitmap(activity.previewBitmap);
            }
        } catch (Exception exception) {

        } catch (OutOfMemoryError error) {

        }
    }
}
