/*
 * Ends a shutter gesture in one of two ways, chosen from shared flags in CoolCameraApplication. In
 * video mode without continuous shooting, it stops a long-press recording, or, if none is flagged,
 * clears the pending progress message and countdown and restores the controls. Otherwise it ends a
 * burst. It clears the burst counter, shows the wait overlay and starts a worker thread. The
 * worker writes every buffered YUV frame as a numbered JPEG in a timestamped folder, copies the
 * last frame into DCIM, scans it, and then hides the overlay and reloads the latest gallery image
 * on the UI thread.
 */
package app.camera.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Build;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import app.util.FileUtils;
import app.promo.ui.MediaScanner;
import app.promo.ui.ImageUtils;
import camera.os.cam.editor.R;
import com.camera.function.main.ui.CoolCameraApplication;
import com.camera.function.main.ui.CoolCameraMainActivity;
import com.camera.function.main.ui.module.TakePhotoButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShutterTouchListener implements TakePhotoButton.LongClickListener {
    public final CoolCameraMainActivity activity;

    public ShutterTouchListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    /**
     * The event is never read. Only the application flags and the activity's state decide which
     * branch runs.
     */
    public void handleShutterEvent(final MotionEvent event) {
        if (CoolCameraApplication.isVideoMode && !CoolCameraApplication.isContinuousShooting) {
            // The flag is cleared before anything else, and the shutter shows the record image
            // again. The variant is chosen by whether screenAspectRatio exceeds 1.8.
            if (CoolCameraApplication.isLongPressRecording == true) {
                CoolCameraApplication.isLongPressRecording = false;
                if (activity.takePhotoButton != null) {
                    if (CoolCameraMainActivity.screenAspectRatio > 1.8) {
                        activity.takePhotoButton.setImageResource(R.drawable.ic_record_s8);
                    } else {
                        activity.takePhotoButton.setImageResource(R.drawable.ic_record);
                    }
                }

                // Releases before 1200 ms or after 10000 ms defer the stop so that it lands about
                // 1900 ms after recordStartTime. For example, a release at 500 ms gives a delay of
                // 1400 ms. Past 10000 ms the delay is negative, which the Handler treats as zero.
                if (System.currentTimeMillis() - activity.previewController.recordStartTime < 1200
                        || System.currentTimeMillis() - activity.previewController.recordStartTime > 10000) {
                    activity.getWindow().getDecorView().postDelayed(new Runnable() {
                        public void run() {
                            activity.showCameraControls();
                            CoolCameraMainActivity.cancelCountdown(activity);
                            activity.resetProgressView();
                            // This runs later on the decor view's handler, so previewController is
                            // read and null-checked again at that point.
                            if (activity.previewController != null) {
                                activity.previewController.stopRecording();
                            }
                        }
                    }, 1900L - (System.currentTimeMillis() - activity.previewController.recordStartTime));
                } else {
                    // For releases between 1200 and 10000 ms, the same four steps run at once:
                    // controls shown, countdown cancelled, progress view reset and recording
                    // stopped.
                    activity.showCameraControls();
                    CoolCameraMainActivity.cancelCountdown(activity);
                    activity.resetProgressView();
                    if (activity.previewController != null) {
                        activity.previewController.stopRecording();
                    }
                }
            } else {
                // No long-press recording was flagged, so nothing is stopped. Only the queued
                // progress message with what 275 and the countdown are cleared, and the controls
                // are restored.
                activity.progressHandler.removeMessages(275);
                CoolCameraMainActivity.cancelCountdown(activity);
                activity.resetProgressView();
                activity.showCameraControls();
            }
        } else {
            // This catch covers only the setup on the calling thread and the thread start. Any
            // exception there is dropped.
            try {
                activity.burstCountText.setText("");
                activity.burstCountText.setVisibility(View.GONE);
                // With isContinuousShooting now false, the next shutter event takes the video
                // branch whenever isVideoMode is set.
                CoolCameraApplication.isContinuousShooting = false;
                activity.hdrWaitView.setVisibility(View.VISIBLE);
                // Encoding and writing happen off the UI thread. Any exception ends the save
                // and the wait overlay is then hidden on the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // One timestamp names both the burst folder and the gallery file, as
                            // burst_<millis>/1.jpg and burst_<millis>.jpg.
                            String currentTimestamp =
                                    "burst_" + System.currentTimeMillis();
                            List<String> imagePaths = new ArrayList<String>();
                            // Paths are numbered from 1 in list order, so frame i goes to (i +
                            // 1).jpg. If yuvImages is empty, the later imagePaths.get(size - 1)
                            // throws, and the catch only hides the overlay.
                            for (int i = 0; i < CoolCameraApplication.yuvImages.size(); i++) {
                                imagePaths.add(
                                        activity.getExternalFilesDir(null).getAbsolutePath()
                                                + File.separator
                                                + currentTimestamp
                                                + File.separator
                                                + (i + 1)
                                                + ".jpg");
                            }
                            // The folder must exist before any frame is written, because every
                            // path sits inside it. The result of mkdirs is not checked.
                            new File(activity.getExternalFilesDir(null), currentTimestamp).mkdirs();
                            for (int i = 0; i < CoolCameraApplication.yuvImages.size(); i++) {
                                YuvImage yuvImage = CoolCameraApplication.yuvImages.get(i);
                                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                // Each YUV frame is compressed to JPEG at quality 80 over its full
                                // size. It is then decoded and rotated 270
                                // degrees for the front camera or 90 for the back camera.
                                yuvImage.compressToJpeg(
                                        new Rect(0, 0, yuvImage.getWidth(), yuvImage.getHeight()), 80, outputStream);
                                byte[] byteArray = outputStream.toByteArray();
                                Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                                if (activity.glRender.isFrontCamera()) {
                                    bitmap = ImageUtils.rotateBitmap(270, bitmap);
                                } else {
                                    bitmap = ImageUtils.rotateBitmap(90, bitmap);
                                }

                                // Each frame is saved to its numbered path before its stream is
                                // closed, so all frames are on disk before the gallery copy.
                                BitmapUtils.saveBitmap(bitmap, imagePaths.get(i), Bitmap.CompressFormat.JPEG);
                                outputStream.close();
                            }
                            // Only the last frame reaches the gallery. On API 29 and later it is
                            // staged in app storage as morephoto.jpg and handed to
                            // MediaScanner.saveToGallery with the folder name. savePath is then used
                            // only for the scan.
                            if (Build.VERSION.SDK_INT >= 29) {
                                // The staging file has a fixed name, so each burst overwrites the
                                // staged copy from the one before.
                                String firstSavePath =
                                        activity.getFilesDir().getAbsolutePath() + File.separator + "morephoto.jpg";
                                FileUtils.copyFile(
                                        imagePaths.get(imagePaths.size() - 1), firstSavePath);
                                String savePath;
                                // useCameraFolder picks the DCIM subfolder, either Camera or the
                                // app's own folder. The file name is the same in both cases.
                                if (ImageUtils.useCameraFolder()) {
                                    String saveName = currentTimestamp + ".jpg";
                                    savePath =
                                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                                                    + File.separator
                                                    + "Camera"
                                                    + File.separator
                                                    + saveName;
                                    MediaScanner.saveToGallery(
                                            CoolCameraApplication.instance, firstSavePath, saveName, "Camera");
                                } else {
                                    String saveName = currentTimestamp + ".jpg";
                                    savePath =
                                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                                                    + File.separator
                                                    + "os14 camera"
                                                    + File.separator
                                                    + saveName;
                                    MediaScanner.saveToGallery(
                                            CoolCameraApplication.instance, firstSavePath, saveName, "os14 camera");
                                }

                                MediaScanner.scanFile(CoolCameraApplication.instance, savePath);
                            } else {
                                // Below API 29 the last frame is copied straight to its DCIM path
                                // and then scanned so that it appears in the gallery.
                                String savePath;
                                if (ImageUtils.useCameraFolder()) {
                                    savePath =
                                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                                                    + File.separator
                                                    + "Camera"
                                                    + File.separator
                                                    + currentTimestamp
                                                    + ".jpg";
                                } else {
                                    savePath =
                                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                                                    + File.separator
                                                    + "os14 camera"
                                                    + File.separator
                                                    + currentTimestamp
                                                    + ".jpg";
                                }

                                FileUtils.copyFile(
                                        imagePaths.get(imagePaths.size() - 1), savePath);
                                MediaScanner.scanFile(CoolCameraApplication.instance, savePath);
                            }

                            // Both steps touch views, so they are posted to the UI thread. The
                            // thumbnail refresh follows the save.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.hdrWaitView.setVisibility(View.GONE);
                                    activity.loadLatestGalleryImage();
                                }
                            });
                        } catch (Exception ignored) {
                            // Any failure in encoding, copying or scanning ends here. Frames
                            // already written stay on disk, and only the overlay is hidden.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.hdrWaitView.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }).start();
            } catch (Exception ignored) {
            }
        }
    }
}
