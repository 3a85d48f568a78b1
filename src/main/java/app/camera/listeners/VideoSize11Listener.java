/*
 * Handles a tap on the 1:1 video-size item. It closes the size menu, marks 1:1 as selected in the
 * icons and text, stores it as the video size for whichever camera is active, and asks the
 * activity to apply it. The stored value video_size_1_1 is the one ModeSwitchRunnable maps to the
 * 1x1 mask.
 */
package app.camera.listeners;

import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraApplication;
import com.camera.function.main.ui.CoolCameraMainActivity;

import app.common.util.StringUtils;

public class VideoSize11Listener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public VideoSize11Listener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.videoSizeLayout.setVisibility(View.GONE);
        // Each item icon is reset to its plain drawable except 1:1, which gets its _sel variant,
        // so exactly one of the five items looks selected.
        this.activity.videoSizeButton.setImageResource(R.drawable.ic_video_1_1);
        this.activity.uhdItemIcon.setImageResource(R.drawable.ic_video_item_uhd);
        this.activity.fhdItemIcon.setImageResource(R.drawable.ic_video_item_fhd);
        this.activity.squareItemIcon.setImageResource(R.drawable.ic_video_item_1_1_sel);
        this.activity.hdItemIcon.setImageResource(R.drawable.ic_video_item_hd);
        this.activity.vgaItemIcon.setImageResource(R.drawable.ic_video_item_vga);

        this.activity.uhdItemText.setTextColor(Color.WHITE);
        this.activity.fhdItemText.setTextColor(Color.WHITE);
        this.activity.hdItemText.setTextColor(Color.WHITE);
        StringUtils.setTextColorRes(this.activity,R.color.os14_accent_color,this.activity.squareItemText);
        this.activity.vgaItemText.setTextColor(Color.WHITE);

        // Front or rear is decided by glRender.frontCamera at tap time. A true change_*_video_size
        // flag is written next to the size key for the same camera.
        if (this.activity.glRender.frontCamera) {
            // Both contexts resolve to the app's default preferences file, so the flag and the
            // size end up in the same store.
            PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance).edit().putBoolean("change_front_video_size", true).apply();
            PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString("front_camera_video_size", "video_size_1_1").apply();
        } else {
            PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance).edit().putBoolean("change_rear_video_size", true).apply();
            PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString("rear_camera_video_size", "video_size_1_1").apply();
        }

        this.activity.isMenuOpen = false;
        CoolCameraMainActivity.applyVideoSize(this.activity);
    }



}
