/*
 * Turns raw sensor orientation readings into a snapped device angle and counter-rotates the camera
 * screen's controls and stickers to match. Each reading is checked with a 60-degree hysteresis
 * against the last snapped angle, kept in the activity's filterRenderer helper as screenState, and
 * rounded to 0, 90, 180 or 270. That angle is combined with the display rotation into a UI angle
 * and applied to a fixed list of views. Stickers turn by the difference from the last applied UI
 * angle, held in helper.pendingState, and the snapped angle is saved as the camera_orientation
 * preference. mainActivity.isResumed acts as a busy flag around each reading.
 */
package com.camera.function.main.ui;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.sticker.StickerView;

import app.camera.listeners.PreviewLayoutHelper;
import com.brinelin.imageeditlibrary.editimage.item.StickerBankItem;

public class OrientationListener extends OrientationEventListener {
    /**
     * Supplies the busy flag and filterRenderer, whose screenState and pendingState carry over
     * from one reading to the next.
     */
    private final CoolCameraMainActivity mainActivity;

    public OrientationListener(CoolCameraMainActivity activity, Context context) {
        super(context);
        this.mainActivity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // isResumed serves as a busy flag here: a reading that arrives while another is being
        // handled is dropped, and the flag is cleared at the end.
        if (!this.mainActivity.isResumed) {
            this.mainActivity.isResumed = true;
            PreviewLayoutHelper helper = this.mainActivity.filterRenderer;

            // Unknown readings, as when the device lies flat, change nothing.
            if (orientation != ORIENTATION_UNKNOWN) {
                // Circular distance to the last snapped angle, where only a swing of more than 60
                // degrees counts. From 0, a reading of 300 gives 300, which wraps to 60 and is
                // ignored; a reading of 290 gives 70 and is accepted.
                int difference = Math.abs(orientation - helper.screenState);
                if (((difference > 180) ? (360 - difference) : difference) > 60) {
                    // Rounds to the nearest quarter turn: 290 becomes 335 / 90 * 90 = 270, and 330
                    // becomes 375 / 90 * 90 = 360, which % 360 turns into 0.
                    orientation = (orientation + 45) / 90 * 90 % 360;
                    if (orientation != helper.screenState) {
                        helper.screenState = orientation;
                        try {
                            // Display rotation in degrees; any unrecognised value counts as 0.
                            int rotation = helper.activity.getWindowManager().getDefaultDisplay().getRotation();
                            int degrees;
                            if (rotation == Surface.ROTATION_0) {
                                degrees = 0;
                            } else if (rotation == Surface.ROTATION_90) {
                                degrees = 90;
                            } else if (rotation == Surface.ROTATION_180) {
                                degrees = 180;
                            } else if (rotation == Surface.ROTATION_270) {
                                degrees = 270;
                            } else {
                                degrees = 0;
                            }
                            // The UI angle counteracts device and display rotation together:
                            // display 0 with screenState 270 gives 360 - 270 = 90, while
                            // screenState 0 gives 360, which the next line folds to 0.
                            orientation = 360 - ((degrees + helper.screenState) % 360);
                            orientation %= 360;

                            // Every listed control is set to the same absolute angle, not turned
                            // by a delta.
                            helper.rotateView(helper.activity.findViewById(R.id.ib_flash), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.ib_open_btn), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.ib_homepage), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.ib_ratio), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.ib_setting), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.ib_time), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.ib_hdr), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.ib_vignette), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.ib_blur), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.ib_reduction), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.ib_collage), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.ib_scanner), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.ib_straighten), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.ib_nightscene), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.ib_speed), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.ib_beauty), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.ib_filter), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.switch_camera), orientation);

                            helper.rotateView(helper.activity.findViewById(R.id.ib_compare), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.ib_random_filter), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.civ_gallery), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.ib_led), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.ib_posture), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.ib_sticker), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.ll_video_time), orientation);

                            helper.rotateView(helper.activity.findViewById(R.id.rear_zoom_1x), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.rear_zoom_2x), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.rear_zoom_3x), orientation);

                            helper.rotateView(helper.activity.findViewById(R.id.front_zoom_1x), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.front_zoom_2x), orientation);

                            helper.rotateView(helper.activity.findViewById(R.id.take_photo_count), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.show_message), orientation);

                            helper.rotateView(helper.activity.findViewById(R.id.ib_color_temperature), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.ib_auto_collage), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.ib_video_size), orientation);

                            helper.rotateView(helper.activity.findViewById(R.id.vidoe_size_uhd_layout), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.vidoe_size_fhd_layout), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.vidoe_size_hd_layout), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.vidoe_size_1_1_layout), orientation);
                            helper.rotateView(helper.activity.findViewById(R.id.vidoe_size_vga_layout), orientation);

                            // If the collage fragment view isn't found, the next lookup throws,
                            // the catch swallows it, and the sticker turn and the pendingState
                            // update below are skipped for this change.
                            View FlayCollage = helper.activity.findViewById(R.id.fragment_collage);
                            helper.rotateView(FlayCollage.findViewById(R.id.ib_ratio_1x1), orientation);
                            helper.rotateView(FlayCollage.findViewById(R.id.ib_collage_1x2), orientation);
                            helper.rotateView(FlayCollage.findViewById(R.id.ib_collage_2x1), orientation);
                            helper.rotateView(FlayCollage.findViewById(R.id.ib_collage_2x2), orientation);
                            helper.rotateView(FlayCollage.findViewById(R.id.ib_collage_1x3), orientation);
                            helper.rotateView(FlayCollage.findViewById(R.id.ib_collage_3x1), orientation);
                            helper.rotateView(FlayCollage.findViewById(R.id.ib_collage_3x3), orientation);

                            StickerView stickerView = helper.activity.findViewById(R.id.sticker_view);
                            // Stickers get a relative turn, the change from the last applied
                            // angle: going from 0 to 90 turns each by 90, then going from 90 to 0
                            // turns each by -90.
                            for (Integer id : stickerView.getBank().keySet()) {
                                StickerBankItem item = stickerView.getBank().get(id);
                                item.rotate(orientation - helper.pendingState);
                            }
                            stickerView.invalidate();

                            // Recorded only after the stickers have turned, so the next delta is
                            // measured from the angle they now hold.
                            helper.pendingState = orientation;
                        } catch (Exception | OutOfMemoryError e) {
                        }
                        // Runs even when the view updates failed, and stores the snapped device
                        // angle, not the UI angle; CoolCameraApplication.instance must already be
                        // set.
                        PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance).edit().putInt("camera_orientation", helper.screenState).apply();
                    }
                }
            }
            // Clears the busy flag so the next reading can be handled.
            this.mainActivity.isResumed = false;
        }
    }
}
