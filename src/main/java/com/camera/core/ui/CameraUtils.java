package com.camera.core.ui;

import android.preference.PreferenceManager;

import com.camera.function.main.ui.CoolCameraApplication;

/** Camera helpers. */
public class CameraUtils {
    /** The caption stamped on photos: the date format chosen in the camera's settings. */
    public static String readCaption() {
        return PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance)
                .getString("preference_stamp_dateformat", "preference_stamp_dateformat_none");
    }
}
