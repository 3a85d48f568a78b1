/*
 * Runs selfie segmentation on a copy of the activity's processedBitmap and, on success, opens
 * ExposureChangeActivity with the cut-out. doInBackground starts the ML Kit task and registers
 * listeners that run on the main thread. MaskSuccessListener writes scratchBitmap and then sets
 * isBusy on host.activity. The worker thread polls isBusy every 500 ms and then returns
 * scratchBitmap. onPostExecute closes the segmenter, publishes the bitmaps through static fields
 * of CutOutEditActivity and DoubleExposureActivity, and starts the next screen, or else shows a
 * recognition-failure toast.
 */
package app.blend;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cutout.CutOutEditActivity;
import com.example.blendexposure.DoubleExposureActivity;
import com.example.blendexposure.ExposureChangeActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.SegmentationMask;
import com.google.mlkit.vision.segmentation.Segmentation;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;

import app.promo.ui.ProgressDialogHelper;
import app.promo.widget.ToastUtils;
import app.res.StringRes;

public class SegmentTask extends AsyncTask<Void, Void, Bitmap> {

    public final DoubleExposureActivity.ProcessImageTask host;

    public SegmentTask(DoubleExposureActivity.ProcessImageTask host) {
        this.host = host;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // isBusy is cleared before the background loop starts. Otherwise a true value left from an
        // earlier run would end the wait at once and hand back a stale scratchBitmap.
        host.activity.isBusy = false;
    }

    @Override
    public Bitmap doInBackground(Void[] params) {
        Bitmap bitmap = null;
        try {
            Bitmap copy = Bitmap.createBitmap(host.activity.processedBitmap);
            SelfieSegmenterOptions.Builder builder = new SelfieSegmenterOptions.Builder();
            builder.setDetectorMode(2);
            SelfieSegmenterOptions options = builder.build();
            host.activity.segmenter = Segmentation.getClient(options);
            InputImage image = InputImage.fromBitmap(copy, host.activity.rotationDegrees);
            int w = copy.getWidth();
            int h = copy.getHeight();
            // Both arrays hold one ARGB int per pixel in row-major order, indexed y * w + x by
            // MaskSuccessListener. A 1000 x 800 bitmap needs 800000 ints in each.
            final int pixelCount = w * h;
            final int[] in = new int[pixelCount];
            final int[] out = new int[pixelCount];
            copy.getPixels(in, 0, w, 0, 0, w, h);
            Task<SegmentationMask> result = host.activity.segmenter.process(image);
            // Both listeners are registered on TaskExecutors.MAIN_THREAD, so they execute on the
            // UI thread while this worker thread sleeps.
            result.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new MaskSuccessListener(this, h, w, out, in, copy));
            result.addOnFailureListener(TaskExecutors.MAIN_THREAD, new CutOutFailureCallback(this, copy));
            // wait until one of the listeners has delivered the result
            while (true) {
                // The loop has no time limit and ignores interrupts; it leaves only once isBusy
                // becomes true.
                if (host.activity.isBusy) {

                    break;
                } else {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                    }
                }

            }
            return host.activity.scratchBitmap;
        } catch (Exception | OutOfMemoryError error) {
        }
        // Reached only when an exception or OutOfMemoryError escapes the block above. The null
        // result makes onPostExecute show the failure toast.
        return bitmap;
    }

    @Override
    public void onProgressUpdate(Void[] progress) {
        super.onProgressUpdate(progress);
    }

    @Override
    public void onPostExecute(Bitmap result) {

        super.onPostExecute(result);
        // The segmenter is closed before the result is checked, so it is released on success and
        // failure alike.
        if (host.activity.segmenter != null) {
            host.activity.segmenter.close();
        }
        if (result != null) {
            try {
                CutOutEditActivity.originalBitmap = Bitmap.createBitmap(host.activity.processedBitmap);
                CutOutEditActivity.cutoutBitmap = Bitmap
                        .createBitmap(host.activity.scratchBitmap);
                CutOutEditActivity.cutoutRotation = host.activity.rotationDegrees;
                host.activity.processedBitmap = Bitmap.createBitmap(host.activity.scratchBitmap);
                host.activity.exposureView.refreshSource(host.activity.processedBitmap);
                host.activity.exposureView.srcMatrix.reset();
                // Layers are read only after refreshSource and the matrix reset, so they reflect
                // the new image.
                DoubleExposureActivity.maskBitmap = host.activity.exposureView
                        .getBitmap(1);
                Bitmap temp = host.activity.sourceBitmap;
                DoubleExposureActivity.exposedBitmap = host.activity.exposureView.getBitmap(0);
                // fitBitmap is called three times on the same source bitmap: once for the scenery
                // image and once each to read its width and height.
                DoubleExposureActivity.sceneryBitmap = host.activity.exposureView.fitBitmap(temp);
                DoubleExposureActivity.bitmapWidth = host.activity.exposureView
                        .fitBitmap(temp).getWidth();
                DoubleExposureActivity.bitmapHeight = host.activity.exposureView
                        .fitBitmap(temp).getHeight();
                ProgressDialogHelper.dismissProgress();
                DoubleExposureActivity activity = host.activity;
                Intent intent = new Intent(activity, ExposureChangeActivity.class);
                intent.putExtra("input_file_path", activity.inputFilePath);
                activity.startActivity(intent);
                activity.overridePendingTransition(AnimRes.activity_alpha_in, AnimRes.activity_alpha_out);
                // Returning here skips the toast; an exception thrown anywhere in this block falls
                // through to the toast instead.
                return;
            } catch (Exception e) {
            }

        }
        ToastUtils
                .makeText(host.activity, StringRes.recognition_failure,
                        Toast.LENGTH_SHORT)
                .show();

    }
}
