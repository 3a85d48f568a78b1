package app.clipboard;

import android.content.Intent;
import android.widget.Toast;

import com.base.common.ShareActivity;
import com.bramerel.clipboard.ClipboardActivity;

import app.promo.ui.MediaScanner;
import app.promo.widget.ToastUtils;
import app.res.StringRes;

/**
 * Runs after a save. Success hides the spinner, has the media scanner index the saved file and
 * opens the share screen (com.base.common.ShareActivity, of the photo editor) for it; failure
 * shows an error.
 */
public class PostResultRunnable implements Runnable {
    public final ClipboardActivity.SaveImageTask task;
    public final Boolean result;

    public PostResultRunnable(ClipboardActivity.SaveImageTask task, Boolean result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        ClipboardActivity activity = task.getActivity();
        activity.loadingView.stop();
        activity.loadingView.setVisibility(android.view.View.GONE);
        if (Boolean.TRUE.equals(result)) {
            new MediaScanner(activity.getApplicationContext(), activity.filePath);
            Intent intent = new Intent(activity, ShareActivity.class);
            intent.putExtra("enter_from_camera", false);
            intent.putExtra("extra_output", activity.filePath);
            try {
                activity.startActivity(intent);
                activity.overridePendingTransition(AnimationRes.activity_in, 0);
            } catch (Exception e) {
                ToastUtils.makeText(activity, StringRes.saved, Toast.LENGTH_SHORT).show();
            }
        } else {
            ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
        }
    }
}
