/*
 * Builds one collage photo from several timed shots. setCollageMode picks a layout and its shot
 * count, and startCapture schedules CaptureTimerTask on the Timer. Each tick ends in addBitmap,
 * which stores the frame and moves collageIndicator. The last shot stops the timer, crops each
 * frame, draws all crops onto one new bitmap, clears the list and saves it, refreshing the gallery
 * thumbnail. currentBitmaps, current_state and timerTask are shared between the caller's thread,
 * the timer thread and the render queue.
 */
package app.camera.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import camera.os.cam.editor.R;

import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.ui.CoolCameraApplication;
import com.camera.function.main.ui.CoolCameraMainActivity;
import com.camera.function.main.ui.module.CollageIndicatorView;

import app.camera.SaveCallback;
import app.camera.capture.PhotoNames;
import app.promo.ui.MediaScanner;
import app.common.util.StringUtils;
import app.promo.widget.ToastUtils;
import app.promo.ui.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CollageController {
    public CoolCameraMainActivity activity;
    public CollageIndicatorView collageIndicator;

    /**
     * Selected layout, 1 to 6; stays 0 until setCollageMode gets another value.
     */
    public int collageFlag = 0;
    public int maxCount = 0;
    /**
     * 1 while a timer task is scheduled, 0 otherwise; volatile because the render queue reads it
     * while startCapture and stopCapture write it.
     */
    public volatile int current_state = 0;

    /**
     * One Timer for the controller's lifetime; stopCapture cancels only the task, so startCapture
     * can schedule on it again.
     */
    public final Timer timer = new Timer();

    public TimerTask timerTask;

    /**
     * The save callback reads this field when it completes, so it sees whatever file was assigned
     * last.
     */
    public File outputFile = null;

    /**
     * Save target on Android Q and later, then passed to MediaScanner.saveToGallery as the source
     * path.
     */
    public String tempPath = CoolCameraApplication.instance.
            getFilesDir().getAbsolutePath() + File.separator + "temp.jpg";

    /**
     * Frames in shot order; a frame's index sets its cell in the layout.
     */
    public List<Bitmap> currentBitmaps = new ArrayList<Bitmap>();

    public CollageController(CoolCameraMainActivity activity, CollageIndicatorView collageIndicator) {
        this.activity = activity;
        this.collageIndicator = collageIndicator;
    }


    /**
     * Only a changed flag acts. A flag outside 1 to 6 keeps the previous maxCount.
     */
    public void setCollageMode(int flag) {
        if (collageFlag != flag) {
            collageFlag = flag;

            reset();
            // number of shots each collage layout needs
            if (collageFlag == 1) {
                maxCount = 2;
            } else if (collageFlag == 2) {
                maxCount = 2;
            } else if (collageFlag == 3) {
                maxCount = 4;
            } else if (collageFlag == 4) {
                maxCount = 3;
            } else if (collageFlag == 5) {
                maxCount = 3;
            } else if (collageFlag == 6) {
                maxCount = 9;
            }

            collageIndicator.setCollageFlag(flag);
        }
    }

    /**
     * Called on a layout change and after each compose, so the next set starts empty.
     */
    public void reset() {
        currentBitmaps.clear();
        if (isCapturing()) {
            stopCapture();
        }
    }

    public boolean isCapturing() {
        return current_state == 1;
    }

    /**
     * The first maxCount - 1 frames are only stored, and the next one completes the set. Example:
     * flag 3 needs 4, so calls at sizes 0, 1 and 2 store, and the call at size 3 stores and
     * composes. With maxCount 0 the first frame goes straight to composing.
     */
    public void addBitmap(Bitmap bitmap) {
        if (currentBitmaps.size() < maxCount - 1) {
            currentBitmaps.add(bitmap);

            // The UI runnable reads currentBitmaps.size() when it runs, not when it is posted.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    collageIndicator.setIndex(currentBitmaps.size());
                }
            });
        } else {
            // Stopping first nulls timerTask, so frames the timer already queued are dropped in
            // CaptureRunnable instead of starting a new set.
            if (isCapturing()) {
                stopCapture();
            }

            currentBitmaps.add(bitmap);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    collageIndicator.setIndex(0);
                }
            });


            // Each branch sizes its crops from the first frame, so all frames must share its size,
            // since Bitmap.createBitmap throws for a crop outside the frame. A collageFlag outside
            // 1 to 6 leaves newbitmap null and ends in the error toast.
            Bitmap newbitmap = null;
            if (collageFlag == 1) {
                int width = currentBitmaps.get(0).getWidth();
                int height = currentBitmaps.get(0).getHeight();

                // Flag 1: two full-height strips, each height / 2 wide and cut from the horizontal
                // centre, placed side by side on a height x height square. Example: 1920 x 1080
                // frames give 540-wide strips from x = (1920 - 540) / 2 = 690.
                newbitmap = Bitmap.createBitmap(height, height, Bitmap.Config.ARGB_8888);
                Bitmap scalebmp1 = Bitmap.createBitmap(currentBitmaps.get(0),
                        (width - height / 2) / 2, 0, height / 2, height);
                Bitmap scalebmp2 = Bitmap.createBitmap(currentBitmaps.get(1),
                        (width - height / 2) / 2, 0, height / 2, height);
                Canvas canvas = new Canvas(newbitmap);
                Paint paint = new Paint();
                canvas.drawBitmap(scalebmp1, 0, 0, paint);
                canvas.drawBitmap(scalebmp2, height / 2, 0, paint);

                scalebmp1.recycle();
                scalebmp2.recycle();
            } else if (collageFlag == 2) {
                int width = currentBitmaps.get(0).getWidth();
                int height = currentBitmaps.get(0).getHeight();
                // Flag 2: two full-width strips, each width / 2 tall and cut from the vertical
                // centre, stacked on a width x width square. Example: 1080 x 1440 frames give
                // 540-tall strips from y = (1440 - 540) / 2 = 450.
                newbitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);

                Bitmap scalebmp1 = Bitmap.createBitmap(currentBitmaps.get(0),
                        0, (height - width / 2) / 2, width, width / 2);
                Bitmap scalebmp2 = Bitmap.createBitmap(currentBitmaps.get(1),
                        0, (height - width / 2) / 2, width, width / 2);
                Canvas canvas = new Canvas(newbitmap);
                Paint paint = new Paint();
                canvas.drawBitmap(scalebmp1, 0, 0, paint);
                canvas.drawBitmap(scalebmp2, 0, width / 2, paint);

                scalebmp1.recycle();
                scalebmp2.recycle();
            } else if (collageFlag == 3) {
                int width = currentBitmaps.get(0).getWidth();
                int height = currentBitmaps.get(0).getHeight();
                // Flag 3: a 2 x 2 grid of width x width centre squares, so frames must be at least
                // as tall as wide. The order is top-left, top-right, bottom-left, bottom-right.
                newbitmap = Bitmap.createBitmap(2 * width , 2 * width , Bitmap.Config.ARGB_8888);
                Bitmap scalebmp1 = Bitmap.createBitmap(currentBitmaps.get(0),
                        0, (height - width) / 2, width, width);
                Bitmap scalebmp2 = Bitmap.createBitmap(currentBitmaps.get(1),
                        0, (height - width) / 2, width, width);
                Bitmap scalebmp3 = Bitmap.createBitmap(currentBitmaps.get(2),
                        0, (height - width) / 2, width, width);
                Bitmap scalebmp4 = Bitmap.createBitmap(currentBitmaps.get(3),
                        0, (height - width) / 2, width, width);
                Canvas canvas = new Canvas(newbitmap);
                Paint paint = new Paint();
                canvas.drawBitmap(scalebmp1, 0, 0, paint);
                canvas.drawBitmap(scalebmp2, width, 0, paint);
                canvas.drawBitmap(scalebmp3, 0, width, paint);
                canvas.drawBitmap(scalebmp4, width, width, paint);

                scalebmp1.recycle();
                scalebmp2.recycle();
                scalebmp3.recycle();
                scalebmp4.recycle();
            } else if (collageFlag == 4) {
                int width = currentBitmaps.get(0).getWidth();
                int height = currentBitmaps.get(0).getHeight();
                // Flag 4: like flag 1 but with three strips of height / 3. Example: height 1080
                // gives 360-wide strips at x = 0, 360 and 720.
                newbitmap = Bitmap.createBitmap(height, height, Bitmap.Config.ARGB_8888);
                Bitmap scalebmp1 = Bitmap.createBitmap(currentBitmaps.get(0),
                        (width - height / 3) / 2, 0, height / 3, height);
                Bitmap scalebmp2 = Bitmap.createBitmap(currentBitmaps.get(1),
                        (width - height / 3) / 2, 0, height / 3, height);
                Bitmap scalebmp3 = Bitmap.createBitmap(currentBitmaps.get(2),
                        (width - height / 3) / 2, 0, height / 3, height);
                Canvas canvas = new Canvas(newbitmap);
                Paint paint = new Paint();
                canvas.drawBitmap(scalebmp1, 0, 0, paint);
                canvas.drawBitmap(scalebmp2, height / 3, 0, paint);
                canvas.drawBitmap(scalebmp3, height * 2 / 3, 0, paint);
                scalebmp1.recycle();
                scalebmp2.recycle();
                scalebmp3.recycle();
            } else if (collageFlag == 5) {
                int width = currentBitmaps.get(0).getWidth();
                int height = currentBitmaps.get(0).getHeight();
                // Flag 5: like flag 2 but with three strips of width / 3, stacked at y = 0, width
                // / 3 and width * 2 / 3.
                newbitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
                Bitmap scalebmp1 = Bitmap.createBitmap(currentBitmaps.get(0),
                        0, (height - width / 3) / 2, width, width / 3);
                Bitmap scalebmp2 = Bitmap.createBitmap(currentBitmaps.get(1),
                        0, (height - width / 3) / 2, width, width / 3);
                Bitmap scalebmp3 = Bitmap.createBitmap(currentBitmaps.get(2),
                        0, (height - width / 3) / 2, width, width / 3);
                Canvas canvas = new Canvas(newbitmap);
                Paint paint = new Paint();
                canvas.drawBitmap(scalebmp1, 0, 0, paint);
                canvas.drawBitmap(scalebmp2, 0, width / 3, paint);
                canvas.drawBitmap(scalebmp3, 0, width * 2 / 3, paint);
                scalebmp1.recycle();
                scalebmp2.recycle();
                scalebmp3.recycle();
            } else if (collageFlag == 6) {
                try {
                    int width = currentBitmaps.get(0).getWidth();
                    int height = currentBitmaps.get(0).getHeight();
                    // Flag 6: a 3 x 3 grid of centre squares filled row by row, 3 * width on each
                    // side.
                    newbitmap = Bitmap.createBitmap(3 * width , 3 * width , Bitmap.Config.ARGB_8888);
                    Bitmap scalebmp = Bitmap.createBitmap(currentBitmaps.get(0),
                            0, (height - width) / 2, width, width);
                    Bitmap scalebmp2 = Bitmap.createBitmap(currentBitmaps.get(1),
                            0, (height - width) / 2, width, width);
                    Bitmap scalebmp3 = Bitmap.createBitmap(currentBitmaps.get(2),
                            0, (height - width) / 2, width, width);
                    Bitmap scalebmp4 = Bitmap.createBitmap(currentBitmaps.get(3),
                            0, (height - width) / 2, width, width);
                    Bitmap scalebmp5 = Bitmap.createBitmap(currentBitmaps.get(4),
                            0, (height - width) / 2, width, width);
                    Bitmap scalebmp6 = Bitmap.createBitmap(currentBitmaps.get(5),
                            0, (height - width) / 2, width, width);
                    Bitmap scalebmp7 = Bitmap.createBitmap(currentBitmaps.get(6),
                            0, (height - width) / 2, width, width);
                    Bitmap scalebmp8 = Bitmap.createBitmap(currentBitmaps.get(7),
                            0, (height - width) / 2, width, width);
                    Bitmap scalebmp9 = Bitmap.createBitmap(currentBitmaps.get(8),
                            0, (height - width) / 2, width, width);
                    Canvas canvas = new Canvas(newbitmap);
                    Paint paint = new Paint();
                    canvas.drawBitmap(scalebmp, 0, 0, paint);
                    canvas.drawBitmap(scalebmp2, width, 0, paint);
                    canvas.drawBitmap(scalebmp3, 2 * width, 0, paint);
                    canvas.drawBitmap(scalebmp4, 0, width, paint);
                    canvas.drawBitmap(scalebmp5, width, width, paint);
                    canvas.drawBitmap(scalebmp6, 2 * width, width, paint);
                    canvas.drawBitmap(scalebmp7, 0, 2 * width, paint);
                    canvas.drawBitmap(scalebmp8, width, 2 * width, paint);
                    canvas.drawBitmap(scalebmp9, 2 * width, 2 * width, paint);

                    scalebmp.recycle();
                    scalebmp2.recycle();
                    scalebmp3.recycle();
                    scalebmp4.recycle();
                    scalebmp5.recycle();
                    scalebmp6.recycle();
                    scalebmp7.recycle();
                    scalebmp8.recycle();
                    scalebmp9.recycle();
                } catch (OutOfMemoryError e) {
                    try {
                        int width = currentBitmaps.get(0).getWidth();
                        int height = currentBitmaps.get(0).getHeight();
                        newbitmap = Bitmap.createBitmap(3 * width , 3 * width , Bitmap.Config.RGB_565);
                        Bitmap scalebmp = Bitmap.createBitmap(currentBitmaps.get(0),
                                0, (height - width) / 2, width, width);
                        Bitmap scalebmp2 = Bitmap.createBitmap(currentBitmaps.get(1),
                                0, (height - width) / 2, width, width);
                        Bitmap scalebmp3 = Bitmap.createBitmap(currentBitmaps.get(2),
                                0, (height - width) / 2, width, width);
                        Bitmap scalebmp4 = Bitmap.createBitmap(currentBitmaps.get(3),
                                0, (height - width) / 2, width, width);
                        Bitmap scalebmp5 = Bitmap.createBitmap(currentBitmaps.get(4),
                                0, (height - width) / 2, width, width);
                        Bitmap scalebmp6 = Bitmap.createBitmap(currentBitmaps.get(5),
                                0, (height - width) / 2, width, width);
                        Bitmap scalebmp7 = Bitmap.createBitmap(currentBitmaps.get(6),
                                0, (height - width) / 2, width, width);
                        Bitmap scalebmp8 = Bitmap.createBitmap(currentBitmaps.get(7),
                                0, (height - width) / 2, width, width);
                        Bitmap scalebmp9 = Bitmap.createBitmap(currentBitmaps.get(8),
                                0, (height - width) / 2, width, width);
                        Canvas canvas = new Canvas(newbitmap);
                        Paint paint = new Paint();
                        canvas.drawBitmap(scalebmp, 0, 0, paint);
                        canvas.drawBitmap(scalebmp2, width, 0, paint);
                        canvas.drawBitmap(scalebmp3, 2 * width, 0, paint);
                        canvas.drawBitmap(scalebmp4, 0, width, paint);
                        canvas.drawBitmap(scalebmp5, width, width, paint);
                        canvas.drawBitmap(scalebmp6, 2 * width, width, paint);
                        canvas.drawBitmap(scalebmp7, 0, 2 * width, paint);
                        canvas.drawBitmap(scalebmp8, width, 2 * width, paint);
                        canvas.drawBitmap(scalebmp9, 2 * width, 2 * width, paint);
                        scalebmp.recycle();
                        scalebmp2.recycle();
                        scalebmp3.recycle();
                        scalebmp4.recycle();
                        scalebmp5.recycle();
                        scalebmp6.recycle();
                        scalebmp7.recycle();
                        scalebmp8.recycle();
                        scalebmp9.recycle();
                    } catch (OutOfMemoryError e2) {
                        newbitmap = null;
                    }
                }
            }

            // Clears the set before saving, so the next collage starts fresh whatever the save
            // outcome.
            reset();


            if (newbitmap != null) {
                try {
                    // If finding the output file throws, the method returns with no toast and
                    // nothing is saved.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        outputFile = new File(tempPath);
                    } else {
                        outputFile = activity.photoSaver.getOutputFile(PhotoNames.createPhotoFileName());
                    }
                } catch (Exception ex) {
                    return;
                }

                // On success the review picture is shown through the activity or, when there is
                // none, through a local show_review_picture broadcast.
                SaveCallback callback = new SaveCallback() {
                    @Override
                    public void onComplete(Exception exception) {
                        if (exception == null) {
                            if (activity != null) {
                                activity.showReviewPicture(outputFile.getAbsolutePath());
                            } else {
                                Intent review_intent = new Intent("show_review_picture");
                                review_intent.putExtra("review_picture_data", outputFile.getAbsolutePath());
                                LocalBroadcastManager.getInstance(CoolCameraApplication.instance).sendBroadcast(review_intent);
                            }
                        }
                    }
                };
                FilterPrefs.saveBitmap(newbitmap, outputFile.getAbsolutePath(), callback);

                // The thumbnail is 100 pixels wide with the same aspect: a 2160-wide collage gives
                // a scale of 100 / 2160, about 0.046, on both axes.
                float scale = 100f / newbitmap.getWidth();
                Matrix matrix = StringUtils.scaleMatrix(scale, scale);

                activity.galleryDirty = true;
                Bitmap scaledBitmap = Bitmap.createBitmap(newbitmap, 0, 0, newbitmap.getWidth(), newbitmap.getHeight(), matrix, true);

                activity.runOnUiThread(() -> activity.galleryThumbnail.setImageBitmap(scaledBitmap));

                activity.setGalleryBlinking(false);


                // On Q and later the image in tempPath goes to MediaScanner.saveToGallery under a
                // new photo name. GLRender.savedImagePath is set to the photoSaver location, or
                // with no activity to a DCIM folder chosen by ImageUtils.isManufacturerEmpty.
                // Exceptions in the activity branch are ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (activity != null) {
                        try {
                            String photoName = PhotoNames.createPhotoFileName();
                            String folder = activity.photoSaver.getSaveLocation();
                            GLRender.savedImagePath = activity.photoSaver.getOutputFile(photoName).getAbsolutePath();
                            MediaScanner.saveToGallery(activity, tempPath, photoName, folder);
                        } catch (Exception ex) {
                        }
                    } else if (ImageUtils.isManufacturerEmpty()) {
                        String photoName = PhotoNames.createPhotoFileName();
                        GLRender.savedImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                                + File.separator + "Camera" + File.separator + photoName;
                        MediaScanner.saveToGallery(CoolCameraApplication.instance, tempPath, photoName, "Camera");
                    } else {
                        String photoName = PhotoNames.createPhotoFileName();
                        GLRender.savedImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                                + File.separator + "os14 camera" + File.separator + photoName;
                        MediaScanner.saveToGallery(CoolCameraApplication.instance, tempPath, photoName, "os14 camera");
                    }
                }
            } else {
                ToastUtils.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * duration is both the first delay and the period: 1000 gives shots at about 1 s, 2 s, 3 s and
     * so on. It must be positive, since Timer.schedule rejects a period of zero or less.
     */
    public void startCapture(long duration) {
        current_state = 1;
        timerTask = new CaptureTimerTask(this, duration);
        timer.schedule(timerTask, duration, duration);
    }

    /**
     * Does nothing unless capturing. A tick already queued on the render side is then dropped by
     * CaptureRunnable's null timerTask check.
     */
    public void stopCapture() {
        if (isCapturing()) {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }

            current_state = 0;
        }
    }
}
