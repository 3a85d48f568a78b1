/*
 * Robolectric tests for the photo and video review activities, each built from an intent carrying
 * the same extras the camera sends and pointing at a file written into a TemporaryFolder. After
 * building a screen, a test clicks its views and advances the paused main looper with idle so that
 * fades and slides can finish. Share checks go through shared, which takes the next started
 * activity and checks that it is a chooser wrapping an ACTION_SEND. streamPath then reads that
 * intent's stream Uri path so it can be compared with the path field the activity exposes.
 */
package com.camera.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import camera.os.cam.editor.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The camera's review screens, started as the camera starts them: the photo screen with the
 * extras of showReviewPicture, the video screen with those of OpenVideoResultRunnable, on a photo
 * and a video file that the test writes.
 */
@RunWith(RobolectricTestRunner.class)
public class CoolCameraReviewScreensTest {
    /**
     * A new folder is made for each test and deleted after it, so the fixed names IMG_1.jpg and
     * VID_1.mp4 can be reused across tests. Within one test, newFile throws if the name already
     * exists, so each open helper may run only once per test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The photo is 60 by 40 so that its width and height differ; a 90-degree rotation then shows
     * as swapped dimensions in the displayed bitmap.
     */
    private CoolCameraShowPictureActivity openPicture(int rotation) throws Exception {
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File file = folder.newFile("IMG_1.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoolCameraShowPictureActivity.class);
        intent.putExtra("saved_image_file", file.getAbsolutePath());
        intent.putExtra("saved_image_rotation", rotation);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setup() runs create, start, resume and makes the window visible, so the views and any
        // work done in onCreate are ready before the test reads them.
        return Robolectric.buildActivity(CoolCameraShowPictureActivity.class, intent).setup().get();
    }

    /**
     * The video file holds only a few bytes and no frames; the tests check just the path and state
     * that ShadowVideoView records. With withGif, a VID_1.gif with the same base name is written
     * next to the video, and the gif test expects the activity to offer it.
     */
    private CoolCameraShowVideoActivity openVideo(boolean withGif) throws Exception {
        File video = folder.newFile("VID_1.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        if (withGif) {
            try (FileOutputStream out = new FileOutputStream(folder.newFile("VID_1.gif"))) {
                out.write("GIF89a".getBytes());
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoolCameraShowVideoActivity.class);
        intent.putExtra("video_time", 3);
        intent.putExtra("saved_media_file", video.getAbsolutePath());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Robolectric.buildActivity(CoolCameraShowVideoActivity.class, intent).setup().get();
    }

    /**
     * Under Robolectric's paused looper, posted runnables and animations run only when the main
     * looper's clock moves; this moves it by ms and runs everything that falls due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The intent that the share sheet was asked to offer. */
    private static Intent shared(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so successive calls in one test
        // read successive shares. If nothing was started it returns null, and the assertion's
        // getAction call then fails with a NullPointerException.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    private static String streamPath(Intent send) {
        // The stream Uri's path is compared with the activity's file path, so the tests need the
        // Uri to carry that path unchanged.
        return ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath();
    }

    @Test
    public void pictureShowsThePhotoTurnedAndTheSavedNoteFades() throws Exception {
        CoolCameraShowPictureActivity activity = openPicture(90);
        // For openPicture(90), the 60x40 photo is expected to be shown 40 wide and 60 tall,
        // because the rotation swaps the two sides.
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.photo)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(60, shown.getHeight());
        // After 1500 ms the saved note's fade is expected to have ended at alpha 0 and the note to
        // be GONE, while the share row stays visible.
        idle(1500);
        assertEquals(0f, activity.animatedPanel.getAlpha(), 0f);
        assertEquals(View.GONE, activity.animatedPanel.getVisibility());
        assertEquals(View.VISIBLE, activity.shareLayout.getVisibility());
    }

    @Test
    public void pictureShareSendsThePhotoToTheShareSheetOrToOneApp() throws Exception {
        CoolCameraShowPictureActivity activity = openPicture(0);
        activity.findViewById(R.id.more_share).performClick();
        Intent send = shared(activity);
        assertEquals("image/*", send.getType());
        assertEquals(activity.imagePath, streamPath(send));
        // more_share leaves the package unset, so the system chooser lists every app; the app
        // buttons below instead target one package.
        assertNull(send.getPackage());

        activity.findViewById(R.id.instagram).performClick();
        send = shared(activity);
        assertEquals("com.instagram.android", send.getPackage());
        assertEquals(activity.imagePath, streamPath(send));
    }

    @Test
    public void pictureTapSlidesTheSharePanelAway() throws Exception {
        CoolCameraShowPictureActivity activity = openPicture(0);
        activity.findViewById(R.id.photo).performClick();
        // The panel is still visible right after the tap because it slides out; it reaches GONE
        // only once 400 ms of looper time have run.
        assertEquals(View.VISIBLE, activity.shareLayout.getVisibility());
        idle(400);
        assertEquals(View.GONE, activity.shareLayout.getVisibility());
    }

    @Test
    public void videoLoadsAndPlayHidesItsButton() throws Exception {
        CoolCameraShowVideoActivity activity = openVideo(false);
        ShadowVideoView video = shadowOf(activity.videoView);
        assertEquals(activity.videoPath, video.getVideoPath());
        assertTrue(activity.videoPath.endsWith("VID_1.mp4"));
        // Tapping the overlay starts playback, which ShadowVideoView records as START; the overlay
        // is hidden only after the looper advances.
        activity.overlayView.performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        idle(400);
        assertEquals(View.GONE, activity.overlayView.getVisibility());
    }

    @Test
    public void videoShareSendsTheVideoToTheShareSheetOrToOneApp() throws Exception {
        CoolCameraShowVideoActivity activity = openVideo(false);
        activity.findViewById(R.id.more_share).performClick();
        Intent send = shared(activity);
        assertEquals("video/*", send.getType());
        assertEquals(activity.videoPath, streamPath(send));
        assertNull(send.getPackage());

        activity.findViewById(R.id.twitter).performClick();
        send = shared(activity);
        assertEquals("com.twitter.android", send.getPackage());
        assertEquals(activity.videoPath, streamPath(send));
        // Without a gif beside the video, sharing goes straight to the chooser and no dialog is
        // opened.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void videoWithAGifAsksWhichToShare() throws Exception {
        CoolCameraShowVideoActivity activity = openVideo(true);
        activity.findViewById(R.id.whatsapp).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.share_gif).performClick();
        Intent send = shared(activity);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("image/*", send.getType());
        assertEquals(activity.gifPath, streamPath(send));
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.more_share).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // more_share opens the same dialog; share_video sends the video with no package set, and
        // the dialog closes.
        dialog.findViewById(R.id.share_video).performClick();
        send = shared(activity);
        assertEquals(activity.videoPath, streamPath(send));
        assertNull(send.getPackage());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void videoTapSlidesTheSharePanelAway() throws Exception {
        CoolCameraShowVideoActivity activity = openVideo(false);
        activity.videoView.performClick();
        idle(400);
        // A tap on the video itself is expected to hide the share panel once its 400 ms slide has
        // run.
        assertEquals(View.GONE, activity.sharePanel.getVisibility());
    }
}
