/*
 * Forwards each click to the static CoolCameraMainActivity.onActionButtonClick with the activity
 * given at construction; which view was clicked does not matter.
 */
package app.camera.listeners;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

/**
 * 活动操作点击监听器
 */
public class ActivityActionClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public ActivityActionClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CoolCameraMainActivity.onActionButtonClick(this.activity);
    }
}
