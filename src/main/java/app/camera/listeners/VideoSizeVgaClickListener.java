/*
 * Picks VGA as the video size for the camera the renderer currently uses. It updates the size
 * menu's icons and labels, stores the choice in default shared preferences, then clears the
 * menu-open flag and calls the static applyVideoSize with the activity.
 */
package app.camera.listeners;

import android.preference.PreferenceManager;
import android.view.View;

import app.common.util.StringUtils;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraApplication;
import com.camera.function.main.ui.CoolCameraMainActivity;

public class VideoSizeVgaClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public VideoSizeVgaClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The menu closes. Every item icon is then reset so only VGA shows as selected.
        this.activity.videoSizeLayout.setVisibility(View.GONE);
        this.activity.videoSizeButton.setImageResource(R.drawable.ic_video_vga);
        this.activity.uhdItemIcon.setImageResource(R.drawable.ic_video_item_uhd);
        this.activity.fhdItemIcon.setImageResource(R.drawable.ic_video_item_fhd);
        this.activity.squareItemIcon.setImageResource(R.drawable.ic_video_item_1_1);
        this.activity.hdItemIcon.setImageResource(R.drawable.ic_video_item_hd);
        this.activity.vgaItemIcon.setImageResource(R.drawable.ic_video_item_vga_sel);
        // -1 is opaque white for the other four labels; the VGA label gets the accent color from
        // resources instead.
        this.activity.uhdItemText.setTextColor(-1);
        this.activity.fhdItemText.setTextColor(-1);
        this.activity.hdItemText.setTextColor(-1);
        this.activity.squareItemText.setTextColor(-1);
        CoolCameraMainActivity mainActivity = this.activity;
        StringUtils.setTextColorRes(mainActivity, R.color.os14_accent_color, mainActivity.videoSizeVgaText);
        // The renderer's frontCamera flag picks the front or rear key pair, so the other camera's
        // stored size is left untouched.
        if (this.activity.glRender.frontCamera) {
            // A changed-size flag is written next to the size value. Both calls resolve to the
            // same package's default preferences file, one through the application and one through
            // the activity.
            PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance).edit().putBoolean("change_front_video_size", true).apply();
            PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString("front_camera_video_size", "video_size_vga").apply();
        } else {
            PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance).edit().putBoolean("change_rear_video_size", true).apply();
            PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString("rear_camera_video_size", "video_size_vga").apply();
        }

        // The preferences are written before applyVideoSize runs. apply() updates the
        // in-memory values at once, so reads made there already see VGA.
        this.activity.isMenuOpen = false;
        CoolCameraMainActivity.applyVideoSize(this.activity);
    }
}
