/*
 * Opens the video result screen for the given file, passing its path and a length in whole seconds
 * measured from the preview controller's recordStartTime.
 */
package app.camera.listeners;

import android.content.Intent;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraMainActivity;
import com.camera.function.main.ui.CoolCameraShowVideoActivity;

/**
 * 打开视频的Runnable类
 */
public class OpenVideoResultRunnable implements Runnable {
    public final CoolCameraMainActivity activity;
    public final String videoPath;

    public OpenVideoResultRunnable(CoolCameraMainActivity activity, String videoPath) {
        this.activity = activity;
        this.videoPath = videoPath;
    }

    @Override
    public void run() {
        long ms = System.currentTimeMillis() - this.activity.previewController.recordStartTime;
        Intent intent_ = new Intent(this.activity, CoolCameraShowVideoActivity.class);
        // ms / 1000 is long division done before the float cast, so the seconds are truncated:
        // 4999 ms gives 4, not 5.
        intent_.putExtra("video_time", Math.round((float) (ms / 1000L)));
        intent_.putExtra("saved_media_file", this.videoPath);
        // Activities above an existing video screen are cleared instead of another copy being
        // stacked.
        intent_.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent_);
        // The new screen enters with activity_in, and 0 means the outgoing screen gets no exit
        // animation.
        this.activity.overridePendingTransition(R.anim.activity_in, 0);
    }
}
