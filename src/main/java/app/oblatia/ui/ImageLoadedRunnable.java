package app.oblatia.ui;

import android.graphics.Bitmap;

import com.bramerel.oblatia.AdjustLegActivity;

/** Once the loaded photo is shown, sets the screen up for it as FilterSelectListener does. */
public class ImageLoadedRunnable implements Runnable {
    public final AdjustLegActivity.LoadTask task;
    public final Bitmap bitmap;

    public ImageLoadedRunnable(AdjustLegActivity.LoadTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        new FilterSelectListener(task.activity).run();
    }
}
