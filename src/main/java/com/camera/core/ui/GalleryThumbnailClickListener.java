/*
 * Handles taps on the main screen's gallery thumbnail, which does one of three things depending on
 * state. While pause recording is enabled, each tap toggles the static recordPaused flag. Pausing
 * stamps a start time and pauses either both muxer recorders or the shared EncoderPauseState
 * flags; resuming turns that stamp into the pause length and adds it to totalPauseTime. Otherwise,
 * when not saving, it releases the camera, gathers MediaStore images and videos into
 * activity.imagePaths newest first, and opens the viewer, or opens ImageProductionActivity when
 * the list is empty or gathering throws. While saving, it only shows a progress toast.
 */
package com.camera.core.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import camera.os.cam.editor.R;

import app.camera.capture.ClickDebouncer;
import app.camera.capture.DisplayUtils;
import app.camera.gesture.CameraPreviewHost;
import app.camera.recorder.EncoderPauseState;
import app.camera.recorder.Recorder;
import app.camera.recorder.RecorderPair;
import app.clip.model.ImagePathList;
import app.promo.widget.ToastUtils;

import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.ui.CoolCameraApplication;
import com.camera.function.main.ui.CoolCameraMainActivity;
import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.ShowProductionImageActivity;
import com.image.singleselector.entry.Image;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Keeps no state of its own besides the activity reference; every value it reads or changes lives
 * on the activity or in static fields of CoolCameraMainActivity and EncoderPauseState.
 */
public class GalleryThumbnailClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public GalleryThumbnailClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    /**
     * The branch is picked from flags read at tap time, so the same tap pauses, resumes, opens the
     * gallery or shows a toast, depending on what other code has set.
     */
    @Override
    public void onClick(View view) {
        // When pauseRecordEnabled is true the thumbnail acts as a pause/resume button, and the
        // gallery branch below is taken only when it is false.
        if (CoolCameraMainActivity.pauseRecordEnabled) {
            // recordPaused is flipped before any recorder call, so it changes even when
            // previewController or the renderer is null and nothing is actually paused.
            if (!CoolCameraMainActivity.recordPaused) {
                CoolCameraMainActivity.recordPaused = true;

                CameraPreviewHost previewController = activity.previewController;
                if (previewController != null) {
                    // Holds the wall-clock start of this pause until the resume branch subtracts
                    // it to get the duration.
                    previewController.pauseTime = System.currentTimeMillis();
                    GLRender glRender = previewController.renderer;
                    if (glRender != null) {
                        // useMuxerRecorder picks the pause path: the muxer path pauses both
                        // recorders of the pair, each null-checked, while the other path only sets
                        // EncoderPauseState's static time and flag for the code that reads them.
                        if (CoolCameraMainActivity.useMuxerRecorder) {
                            RecorderPair recorderPair = glRender.recorderPair;
                            if (recorderPair != null) {
                                Recorder primaryRecorder = recorderPair.primaryRecorder;
                                if (primaryRecorder != null) {
                                    primaryRecorder.pause();
                                }
                                Recorder secondaryRecorder = recorderPair.secondaryRecorder;
                                if (secondaryRecorder != null) {
                                    secondaryRecorder.pause();
                                }
                            }
                        } else {
                            // Like previewController.pauseTime, this holds the pause start until
                            // resume turns it into a length.
                            EncoderPauseState.pauseTime = System.currentTimeMillis();
                            EncoderPauseState.paused = true;
                        }
                    }
                }

                // The thumbnail shows ic_video_pause while paused and ic_video_play while
                // recording runs.
                activity.galleryThumbnail.setImageResource(R.drawable.ic_video_pause);
                View recordTimeView = activity.findViewById(R.id.ll_video_time);
                // The blink animator is built once and kept on the activity: alpha goes 0 to 1 to
                // 0 every 1000 ms and restarts forever, so later pauses just start it again.
                if (activity.recordAnimator == null) {
                    activity.recordAnimator = ObjectAnimator.ofFloat(recordTimeView, "alpha", 0f, 1f, 0f);
                    activity.recordAnimator.setRepeatMode(ValueAnimator.RESTART);
                    activity.recordAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    activity.recordAnimator.setDuration(1000);
                    activity.recordAnimator.start();
                } else {
                    activity.recordAnimator.start();
                }

            } else {
                CoolCameraMainActivity.recordPaused = false;

                CameraPreviewHost previewController = activity.previewController;
                if (previewController != null) {
                    // pauseTime now holds how long this pause lasted
                    long pausedFor = previewController.pauseTime = System.currentTimeMillis() - previewController.pauseTime;
                    // Example: paused at 10,000 ms and resumed at 13,500 ms gives 3,500 ms, which
                    // is added to the running total.
                    previewController.totalPauseTime += pausedFor;
                    GLRender glRender = previewController.renderer;
                    if (glRender != null) {
                        if (CoolCameraMainActivity.useMuxerRecorder) {
                            RecorderPair recorderPair = glRender.recorderPair;
                            if (recorderPair != null) {
                                Recorder primaryRecorder = recorderPair.primaryRecorder;
                                if (primaryRecorder != null) {
                                    primaryRecorder.resume();
                                }
                                Recorder secondaryRecorder = recorderPair.secondaryRecorder;
                                if (secondaryRecorder != null) {
                                    secondaryRecorder.resume();
                                }
                            }
                        } else {
                            // Same conversion as above: the start stamp becomes the pause length,
                            // for example 13,500 minus 10,000 gives 3,500 ms.
                            EncoderPauseState.pauseTime = System.currentTimeMillis() - EncoderPauseState.pauseTime;
                            EncoderPauseState.paused = false;
                        }
                    }
                }

                activity.galleryThumbnail.setImageResource(R.drawable.ic_video_play);
                View recordTimeView = activity.findViewById(R.id.ll_video_time);
                // Cancelling leaves alpha wherever the blink had reached, so alpha is set to 1
                // first to leave the time fully visible.
                recordTimeView.setAlpha(1f);
                if (activity.recordAnimator != null)
                    activity.recordAnimator.cancel();
            }
        } else {
            // While isSaving is true the tap does nothing except show the generating toast at the
            // end of this method.
            if (!activity.isSaving) {
                // Returns before touching the camera, so no release or query happens while capture
                // is disabled.
                if (!CoolCameraMainActivity.captureEnabled) return;
                // The camera is released before the gallery is gathered, so it stays released on
                // every path past this point, including the early return below.
                activity.previewController.cameraManager.releaseCamera();
                // Written before the package check, so the flag is stored even when that check
                // ends the click.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("only_load_image", false).apply();

                try {
                    // When isPackageMismatch is true the click ends here, with the camera already
                    // released and imagePaths left as it was.
                    if (ClickDebouncer.isPackageMismatch(CoolCameraApplication.instance.getPackageName())) return;

                    // Cleared so that each tap rebuilds the list instead of appending to the
                    // previous one.
                    activity.imagePaths.clear();
                    ArrayList<Image> allFiles = new ArrayList<>();
                    String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_ADDED};
                    ContentResolver cr = activity.getApplicationContext().getContentResolver();
                    // Each query sorts by DATE_ADDED descending, but only within its own table;
                    // the merged sort below sets the final order.
                    Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            String strData = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            long strTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                            long strSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));

                            // Image rows with zero size are dropped; videos are filtered by
                            // duration instead.
                            if (strSize > 0) {
                                String time = String.valueOf(strTime);
                                // millisecond timestamps are cut down to seconds
                                if (time.length() == "1624265892618".length()) {
                                    // Only values of exactly 13 digits are cut, to their first 10:
                                    // 1700000000123 becomes 1700000000, while any other length is
                                    // kept unchanged.
                                    time = time.substring(0, "1624265892".length());
                                    allFiles.add(new Image(strData, Long.valueOf(time), null));
                                } else {
                                    allFiles.add(new Image(strData, strTime, null));
                                }
                            }
                        }
                        cursor.close();
                    }

                    cr = activity.getApplicationContext().getContentResolver();
                    projection = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED};
                    cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            String strData = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                            long strTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
                            long strDuration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));

                            // Videos with zero duration are skipped, whatever their file size.
                            if (strDuration > 0) {
                                String time = String.valueOf(strTime);
                                if (time.length() == "1624265892618".length()) {
                                    time = time.substring(0, "1624265892".length());
                                    allFiles.add(new Image(strData, Long.valueOf(time), null));
                                } else {
                                    allFiles.add(new Image(strData, strTime, null));
                                }
                            }
                        }
                        cursor.close();
                    }

                    // Images and videos are merged and re-sorted together, newest first. Because
                    // the sort is stable, ties keep insertion order, images before videos.
                    Collections.sort(allFiles, (a, b) -> Long.compare(b.dateAdded, a.dateAdded));
                    // Null paths are skipped, so imagePaths can end up shorter than allFiles.
                    for (Image img : allFiles) {
                        if (img.path != null) {
                            activity.imagePaths.add(img.path);
                        }
                    }
                    // An empty list means no image with nonzero size and no video with nonzero
                    // duration had a path, so ImageProductionActivity opens instead of the viewer.
                    if (activity.imagePaths == null || activity.imagePaths.size() <= 0) {
                        try {
                            Intent intent = new Intent(activity, ImageProductionActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.activity_in, 0);
                        } catch (Exception e) {
                            // If starting the activity fails, a toast is shown; should the toast
                            // itself throw, the start is tried once more, and a second failure
                            // ends with the same toast.
                            try {
                                ToastUtils.makeText(activity, "Internal error, please reopen the app", Toast.LENGTH_SHORT).show();
                            } catch (SQLiteException sqLiteException) {
                                try {
                                    Intent intent = new Intent(activity, ImageProductionActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent);
                                    activity.overridePendingTransition(R.anim.activity_in, 0);
                                } catch (Exception exception) {
                                    ToastUtils.makeText(activity, "Internal error, please reopen the app", Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception exception) {
                                try {
                                    Intent intent = new Intent(activity, ImageProductionActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent);
                                    activity.overridePendingTransition(R.anim.activity_in, 0);
                                } catch (Exception exception2) {
                                    ToastUtils.makeText(activity, "Internal error, please reopen the app", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } else {
                        try {
                            // The counter is incremented and persisted before the viewer starts,
                            // so it also counts taps whose start then fails.
                            CoolCameraMainActivity.enterProductionActivityCount++;
                            PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("enter_production_activity_count", CoolCameraMainActivity.enterProductionActivityCount).apply();

                            // The viewer reads this same list object through ImagePathList and opens
                            // at position 0.
                            ImagePathList.setPaths(activity.imagePaths);
                            Intent start_intent = new Intent(activity, ShowProductionImageActivity.class);
                            start_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            start_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Tells the viewer that the list came from the main screen.
                            start_intent.putExtra("select_image_from_where", "select_image_from_main");
                            start_intent.putExtra("select_position", 0);

                            activity.startActivity(start_intent);
                            activity.overridePendingTransition(R.anim.activity_in, 0);

                        } catch (Exception e) {
                            ToastUtils.makeText(activity, "Internal error, please reopen the app", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (SQLiteException e) {
                    // A SQLiteException from either query lands here and opens
                    // ImageProductionActivity, just as an empty list would.
                    try {
                        Intent intent = new Intent(activity, ImageProductionActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.activity_in, 0);
                    } catch (Exception exception) {
                        ToastUtils.makeText(activity, "Internal error, please reopen the app", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any other exception thrown while gathering takes the same fallback, with a
                    // toast if that start fails too.
                    try {
                        Intent intent = new Intent(activity, ImageProductionActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.activity_in, 0);
                    } catch (Exception exception) {
                        ToastUtils.makeText(activity, "Internal error, please reopen the app", Toast.LENGTH_SHORT).show();
                    }
                }

                // Reached on every gallery path except the early returns. It cancels the overlay's
                // hide countdown and hides its hint.
                if (activity.isStatusCountdownActive()) {
                    activity.cancelDelayedTimer();
                    // hintText2 can be null, so it is hidden only when present.
                    if (activity.hintText2 != null)
                        activity.hintText2.setVisibility(View.INVISIBLE);
                }
            } else {
                try {
                    // The toast sits one third of the screen height above the bottom; a 1920-pixel
                    // screen gives a 640-pixel offset.
                    int screenHeight = DisplayUtils.getScreenHeight();
                    // Created with empty text only to obtain a Toast, whose view is replaced by
                    // the inflated layout at setView.
                    Toast toastUtils = ToastUtils.makeText(activity, "", Toast.LENGTH_SHORT);
                    @SuppressLint("InflateParams")
                    View rootView = View.inflate(activity, R.layout.toast_generating_view, null);
                    // The id comes from androidx.media's R; if the layout lacks it, textView is
                    // null, setText throws and the catch below drops the toast silently.
                    TextView textView = (TextView) rootView.findViewById(androidx.media.R.id.text);
                    // A recording uses the fixed English text, and any other capture uses the
                    // generating_image string resource.
                    if (activity.isRecording) {
                        textView.setText("Generating video");
                    } else {
                        textView.setText(activity.getResources().getString(R.string.generating_image));
                    }
                    toastUtils.setView(rootView);
                    toastUtils.setDuration(Toast.LENGTH_SHORT);
                    toastUtils.setGravity(Gravity.BOTTOM, 0, (screenHeight / 3));
                    toastUtils.show();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
