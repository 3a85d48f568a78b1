package app.cutout;

import android.app.Activity;
import android.content.Intent;

import com.cutout.CutOutEditActivity;

/**
 * The home screen's person cut-out, shared through GlobConfig: the picker gives it the photo's
 * path, resets it, loads the path into it and starts it, which opens the cut-out screen on that
 * photo (extra input_path).
 */
public class CutoutTask {
    public String inputPath;
    public Intent intent;

    public void setInputPath(String inputPath) {
        this.inputPath = inputPath;
    }

    /** Forgets the photo of an earlier start. */
    public void init() {
        intent = new Intent();
    }

    public void load() {
        intent.putExtra("input_path", inputPath);
    }

    public void start(Activity activity) {
        activity.startActivity(intent.setClass(activity, CutOutEditActivity.class));
    }
}
