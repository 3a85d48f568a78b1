/*
 * Turns color-temperature seek bar progress into the render filter's temperature. When the user
 * moves the bar, it also saves the raw progress to default shared preferences.
 */
package app.camera.listeners;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.camera.function.main.ui.CoolCameraMainActivity;
import com.camera.function.main.ui.module.ColorTemperatureSeekBar;

public class ColorTemperatureListener implements ColorTemperatureSeekBar.OnProgressChangeListener {
    private final CoolCameraMainActivity activity;

    public ColorTemperatureListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorTemperatureChanged(
            ColorTemperatureSeekBar colorTemperatureSeekBar, int progress, boolean fromUser) {
        // The two halves use different scales. Progress 0 gives 3 * -50 / 500 = -0.3, progress 50
        // gives 0, and progress 100 gives 3 * 50 / 250 = 0.6. Dividing by a float keeps fractional
        // values.
        if (progress < 50) {
            activity.glRender.colorTemperatureFilter.temperature = 3 * (progress - 50) / 500.0f;
        } else {
            activity.glRender.colorTemperatureFilter.temperature = 3 * (progress - 50) / 250.0f;
        }

        // Only a move by the user is stored, so restoring the stored value does not write it back.
        if (fromUser) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor edit = sp.edit();
            edit.putInt("preference_color_temperature_value", progress);
            edit.apply();
        }
    }
}
