package app.camera.listeners;

import android.preference.PreferenceManager;
import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraApplication;
import com.camera.function.main.ui.CoolCameraMainActivity;

import app.common.util.StringUtils;

public class UhdVideoSizeClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public UhdVideoSizeClickListener(CoolCameraMainActivity coolCameraMainActivity) {
        this.activity = coolCameraMainActivity;
    }

    @Override
    public void onClick(View view) {
        // Showing stays false from here on, so the menu is closed before the size change is
        // applied.
        activity.videoSizeLayout.setVisibility(View.GONE);
        activity.videoSizeButton.setImageResource(R.drawable.ic_video_uhd);
        activity.uhdItemIcon.setImageResource(R.drawable.ic_video_item_uhd_sel);
        activity.fhdItemIcon.setImageResource(R.drawable.ic_video_item_fhd);
        activity.squareItemIcon.setImageResource(R.drawable.ic_video_item_1_1);
        activity.hdItemIcon.setImageResource(R.drawable.ic_video_item_hd);
        activity.vgaItemIcon.setImageResource(R.drawable.ic_video_item_vga);
        StringUtils.setTextColorRes(activity, R.color.os14_accent_color, activity.uhdItemText);
        // -1 is opaque white (0xFFFFFFFF). Only the UHD entry keeps the accent colour.
        activity.fhdItemText.setTextColor(-1);
        activity.hdItemText.setTextColor(-1);
        activity.squareItemText.setTextColor(-1);
        activity.vgaItemText.setTextColor(-1);
        PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance).edit().putBoolean("change_rear_video_size", true).apply();
        // Both writes must come before applyVideoSize. apply() updates the in-memory
        // preferences at once, so the callback already reads the new UHD value.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("rear_camera_video_size", "video_size_uhd").apply();
        activity.isMenuOpen = false;
        CoolCameraMainActivity.applyVideoSize(activity);
    }
}
