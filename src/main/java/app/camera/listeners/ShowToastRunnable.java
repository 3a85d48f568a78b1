/*
 * Shows the stored message as a short toast through ToastUtils, using the activity as context.
 */
package app.camera.listeners;

import android.widget.Toast;

import app.promo.widget.ToastUtils;

import com.camera.function.main.ui.CoolCameraMainActivity;

/**
 * 显示Toast消息的Runnable类
 */
public class ShowToastRunnable implements Runnable {
    public final CoolCameraMainActivity activity;
    public final String message;

    public ShowToastRunnable(CoolCameraMainActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            // Any exception while making or showing the toast is dropped, so a failed toast never
            // breaks whoever runs this.
            ToastUtils.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }
}
