package app.clip;

import android.preference.PreferenceManager;

import com.image.singleselector.ImageProductionActivity;

/**
 * Runs after a photo of the picker was opened: when the picker gets the focus back, it scrolls to
 * the photo's position (select_photo_position).
 */
public class DelayedScrollTask implements Runnable {
    public final ImageProductionActivity activity;

    public DelayedScrollTask(ImageProductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("is_select_image_from_gallery", true).apply();
    }
}
