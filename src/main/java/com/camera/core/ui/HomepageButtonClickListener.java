/*
 * Clicks are forwarded to the activity's onKeyDown with a new ACTION_DOWN event for KEYCODE_BACK;
 * no matching ACTION_UP is sent, so only the key-down handling runs.
 */
package com.camera.core.ui;

import android.view.KeyEvent;
import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

/** The home button: leaves the camera as the back key does. */
public class HomepageButtonClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public HomepageButtonClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
