package image.beauty.com.imagebeauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.ShareActivity;
import com.camera.function.main.privacy.CameraHomepageActivity;
import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.ImageProductionActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.promo.ui.ImageUtils;
import beauty.face.core.detect.model.FacePoint;

/** Opens the beauty screen as the program does: the home screen's beautify pick in the photo picker. */
@RunWith(RobolectricTestRunner.class)
public class BeautyActivityTest {
    @Before
    public void forgetEarlierTestsReceivers() throws Exception {
        // The broadcast manager is a singleton that would outlive an earlier test's home screen.
        java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // Nulling the static field makes the next getInstance call build a fresh manager, so
        // receivers registered by earlier tests cannot answer this one.
        instance.set(null, null);
    }

    /** A photo of small-step stripes (skin-like, no edges) that the test writes to the gallery. */
    static File writePhoto() throws Exception {
        // Always the same public DCIM path, so each call overwrites the previous photo.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/IMG_face.png");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 80; y++) {
                // Two colours alternate every two columns (x % 4 below 2 picks the first), and PNG
                // keeps the pixels exact for later comparisons.
                bitmap.setPixel(x, y, x % 4 < 2 ? 0xFFC08070 : 0xFFA06050);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The home screen (whose face detection answers the screen) sets from_homepage_beautify, the
     * picker lists the gallery's photo and a tap on it starts the beauty screen.
     */
    static BeautyActivity open() throws Exception {
        // Only setup is needed: the built home screen stays alive to answer the face-detect
        // broadcast.
        Robolectric.buildActivity(CameraHomepageActivity.class).setup();
        Robolectric.setupContentProvider(ImageProductionActivityTest.Gallery.class, "media");
        Activity any = Robolectric.buildActivity(Activity.class).get();
        File photo = writePhoto();
        ContentValues values = new ContentValues();
        values.put("_data", photo.getAbsolutePath());
        values.put("date_added", 2_000_000_000L);
        any.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        PreferenceManager.getDefaultSharedPreferences(any).edit().putBoolean("from_homepage_beautify", true).apply();

        ImageProductionActivity picker = Robolectric.buildActivity(ImageProductionActivity.class).setup().get();
        // Waits for at least two entries because the test's photo is tapped at adapter position 1.
        waitFor(() -> picker.imageAdapter.images != null && picker.imageAdapter.images.size() >= 2);
        // The recycler is measured and laid out by hand at 480×800 so the view holder at position
        // 1 exists to be clicked.
        picker.imageRecycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        picker.imageRecycler.layout(0, 0, 480, 800);
        picker.imageRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(BeautyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), started.getStringExtra("file_path"));

        BeautyActivity beauty = Robolectric.buildActivity(BeautyActivity.class, started).setup().get();
        // The flag is set when detection has answered, so tests start only after face data is in
        // place.
        waitFor(() -> ImageUtils.cachedFlag);
        return beauty;
    }

    static int galleryPhotos(Activity activity) {
        try (android.database.Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds, each idling 100 ms of looper time and sleeping 10 ms of real time for
        // background threads. The final assert fails the test if the condition never held.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static Bitmap shown(BeautyActivity beauty) {
        // Assumes the view's drawable is a FastBitmapDrawable; any other drawable makes the cast
        // throw.
        return ((it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable) beauty.imageViewTouch.getDrawable()).getBitmap();
    }

    static void drag(SeekBar bar, int value) {
        // Replays a user drag through the bar's own listener. setProgress alone reports the change
        // as not from the user, so onProgressChanged is also called with true, between the start
        // and stop tracking calls.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(value);
        listener.onProgressChanged(bar, value, true);
        listener.onStopTrackingTouch(bar);
    }

    @Test
    public void pickedPhotoOpensAndTheHomeScreensDetectorFindsNoFace() throws Exception {
        BeautyActivity beauty = open();
        // The source keeps the written 60×80 size, and with the home screen's detector no face is
        // found though face points are set.
        assertEquals(60, beauty.sourceBitmap.getWidth());
        assertEquals(80, beauty.sourceBitmap.getHeight());
        assertNotNull(BeautyActivity.facePoints);
        assertFalse(beauty.faceDetected);
    }

    @Test
    public void smootherChangesThePhotoAndSaveWritesItToTheGalleryThenOpensShare() throws Exception {
        BeautyActivity beauty = open();
        Bitmap picked = beauty.sourceBitmap;
        beauty.findViewById(camera.os.cam.editor.R.id.ll_smoother).performClick();
        drag(beauty.adjustSeekBar, 100);
        beauty.doneImageView.performClick();
        // Done must replace the source bitmap with a changed one. Pressing the compare view then
        // shows the picked original, and releasing it shows the result again.
        assertFalse(picked.sameAs(beauty.sourceBitmap));
        long now = android.os.SystemClock.uptimeMillis();
        beauty.compareView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(shown(beauty).sameAs(picked));
        beauty.compareView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(shown(beauty).sameAs(beauty.sourceBitmap));

        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(beauty.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, galleryPhotos(beauty) + 1), written);
        beauty.findViewById(camera.os.cam.editor.R.id.tv_save).performClick();
        // Saving finishes in the background, so it waits for both written bytes and the started
        // share screen.
        waitFor(() -> written.size() > 0 && shadowOf(beauty).peekNextStartedActivity() != null);
        Intent share = shadowOf(beauty).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("extra_output").contains("DCIM/os14 camera/IMG_"));
        Bitmap saved = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        assertEquals(60, saved.getWidth());
    }

    @Test
    public void makeUpWithNoFaceKeepsThePhotoAndBackLeavesWithNoFile() throws Exception {
        BeautyActivity beauty = open();
        Bitmap picked = beauty.sourceBitmap;
        int photos = galleryPhotos(beauty);
        beauty.findViewById(camera.os.cam.editor.R.id.ll_eye_lash).performClick();
        RecyclerView list = beauty.decorFragment.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 200);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Without a face, an eyelash pick only shows the no-face toast and adds no sticker, so
        // done leaves the photo unchanged.
        assertEquals(beauty.getString(camera.os.cam.editor.R.string.no_face), ShadowToast.getTextOfLatestToast());
        assertEquals(0, beauty.stickerView.getStickerCount());
        beauty.doneImageView.performClick();
        assertTrue(picked.sameAs(beauty.sourceBitmap));

        beauty.findViewById(camera.os.cam.editor.R.id.iv_back).performClick();
        assertTrue(beauty.isFinishing());
        // Back after such edits finishes without starting the share screen and without adding a
        // gallery row.
        assertNull(shadowOf(beauty).getNextStartedActivity());
        assertEquals(photos, galleryPhotos(beauty));
    }

    @Test
    public void decorStickerBecomesPartOfThePhotoOnDone() throws Exception {
        BeautyActivity beauty = open();
        Bitmap picked = beauty.sourceBitmap;
        beauty.findViewById(camera.os.cam.editor.R.id.iv_decor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        beauty.decorFragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, beauty.stickerView.getStickerCount());
        // Picking decor item 0 adds one sticker and counts one use of that item; done merges it
        // into the photo and shows the main menu again.
        assertEquals(1, beauty.decorFragment.adapter.useCounts[0]);
        beauty.doneImageView.performClick();
        assertFalse(picked.sameAs(beauty.sourceBitmap));
        assertEquals(View.VISIBLE, beauty.mainMenuView.getVisibility());
    }

    @Test
    public void makeUpGoesOnBothEyesOfAFoundFaceAndDoneDrawsIt() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // In the home screen's place, a detector that finds a face: each eye a ring of 16 points.
        LocalBroadcastManager.getInstance(caller).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                float left = intent.getFloatExtra("beauty_face_detect_image_left", 0);
                float top = intent.getFloatExtra("beauty_face_detect_image_top", 0);
                float width = intent.getFloatExtra("beauty_face_detect_image_width", 0);
                float height = intent.getFloatExtra("beauty_face_detect_image_height", 0);
                ArrayList<FacePoint> points = new ArrayList<>();
                for (int i = 0; i < 131; i++) {
                    double angle = Math.PI * 2 * (i % 16) / 16;
                    // Of the 131 points, indices 56 to 71 form the left eye ring around 0.35, 0.4
                    // and 72 to 87 the right ring around 0.65, 0.4; all others sit at 0.5, 0.6.
                    // The angle comes from i % 16, so i = 56 gives angle π and the point 0.27,
                    // 0.4.
                    float x = i < 56 || i >= 88 ? 0.5f : (i < 72 ? 0.35f : 0.65f) + 0.08f * (float) Math.cos(angle);
                    float y = i < 56 || i >= 88 ? 0.6f : 0.4f + 0.03f * (float) Math.sin(angle);
                    // Fractions are mapped into the image's rectangle taken from the request's
                    // extras, so points land on the displayed photo.
                    points.add(new FacePoint(left + width * x, top + height * y));
                }
                BeautyActivity.setFacePoints(points);
                ImageUtils.cachedFlag = true;
            }
        }, new IntentFilter("beauty_function_face_detect_points"));
        // Started directly from a plain caller, skipping the picker; the captured for-result
        // intent is replayed to build the screen.
        BeautyActivity.start(caller, writePhoto().getAbsolutePath(), "", 2, "single_image_to_beauty");
        BeautyActivity beauty = Robolectric.buildActivity(BeautyActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        waitFor(() -> beauty.faceDetected);
        Bitmap picked = beauty.sourceBitmap;

        beauty.findViewById(camera.os.cam.editor.R.id.ll_eye_lash).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        beauty.decorFragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // One sticker per eye: centres match 0.35 and 0.65 of the shown image's width within 1
        // pixel, and the test expects 0.37 of its height. The second, right-eye sticker is
        // flipped.
        assertEquals(2, beauty.stickerView.getStickerCount());
        RectF shown = beauty.stickerView.imageRect();
        float[] leftEye = beauty.stickerView.getStickers().get(0).getMappedCenter();
        float[] rightEye = beauty.stickerView.getStickers().get(1).getMappedCenter();
        assertEquals(shown.left + shown.width() * 0.35f, leftEye[0], 1f);
        assertEquals(shown.left + shown.width() * 0.65f, rightEye[0], 1f);
        assertEquals(shown.top + shown.height() * 0.37f, leftEye[1], 1f);
        assertTrue(beauty.stickerView.getStickers().get(1).flipped);
        beauty.doneImageView.performClick();
        assertFalse(picked.sameAs(beauty.sourceBitmap));
    }
}
