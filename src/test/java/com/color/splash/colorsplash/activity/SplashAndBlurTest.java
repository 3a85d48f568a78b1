/*
 * Robolectric tests that open SplashActivity and BlurPhotoActivity through
 * ImageProductionActivity, the photo picker. @Before writes a 60 by 40 PNG and registers it with a
 * test media provider. pick() sets a home-button preference, opens the picker, waits for its load,
 * taps a cell and builds the screen from the intent that tap started. touch maps a photo pixel to
 * view coordinates and sends a down event; click taps cells in the screen's option list. The tests
 * read the screen's bitmaps pixel by pixel.
 */
package com.color.splash.colorsplash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.ShareActivity;
import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.ImageProductionActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Opens the colour splash and blur photo screens as the home screen's buttons do (their
 * from_homepage_* preference, then a tap on a photo of the picker), on a photo of red and blue
 * columns that the test writes.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAndBlurTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    private String photoPath;

    @Before
    public void writePhoto() throws Exception {
        // ImageProductionActivityTest.Gallery is registered under the "media" authority, so the
        // picker's MediaStore queries and the insert below go to it.
        Robolectric.setupContentProvider(ImageProductionActivityTest.Gallery.class, "media");
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/IMG_1.png");
        file.getParentFile().mkdirs();
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 40; y++) {
                // Even columns are red and odd columns blue, so (30, 20) is red and (31, 20) is
                // blue. Any blur mixes neighbours, which gives a blurred pixel large red and blue
                // parts at once.
                photo.setPixel(x, y, x % 2 == 0 ? Color.RED : Color.BLUE);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG at quality 100 keeps the pixels exact, so later comparisons with the decoded
            // photo can use equality.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photoPath = file.getAbsolutePath();
        ContentValues values = new ContentValues();
        values.put("_data", photoPath);
        // the newest photo, so that it comes first
        values.put("date_added", 1_800_000_000L);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Taps the photo in the picker opened for this home button; starts the screen that it asks for. */
    private <T extends Activity> ActivityController<T> pick(String homeButton, Class<T> screen) throws Exception {
        // apply() updates the in-memory preferences at once, so the picker sees the flag that
        // decides which screen it starts; the assertion on the component below checks that choice.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(homeButton, true).apply();
        ImageProductionActivity picker = Robolectric.buildActivity(ImageProductionActivity.class,
                new Intent(app, ImageProductionActivity.class)).setup().get();
        // This polls for up to 200 rounds of 20 ms, about 4 s, until the adapter holds at least
        // two items. The sleep gives the loading thread real time to run, and idle delivers the
        // results it posts to the main thread. Position 1 is tapped next, which is why two items
        // are needed.
        for (int i = 0; i < 200 && (picker.imageAdapter.images == null || picker.imageAdapter.images.size() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The RecyclerView must be measured and laid out before it creates view holders; without
        // this, findViewHolderForAdapterPosition would return null.
        layOut(picker.imageRecycler, 480, 800);
        picker.imageRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(photoPath, started.getStringExtra("file_path"));
        ActivityController<T> controller = Robolectric.buildActivity(screen, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** Touches the view at the point that shows the photo's pixel (x, y). */
    private static void touch(View view, RectF shown, Bitmap photo, float x, float y) {
        // Each coordinate is the centre of the pixel, scaled into the displayed rectangle. For
        // example, with a shown rectangle 480 wide from left 0, each pixel is 8 wide, so x = 30
        // maps to 30.5 × 8 = 244. Only ACTION_DOWN is sent, and a single down is enough to paint.
        float viewX = shown.left + (x + 0.5f) * shown.width() / photo.getWidth();
        float viewY = shown.top + (y + 0.5f) * shown.height() / photo.getHeight();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, viewX, viewY, 0));
    }

    private static void click(RecyclerView list, int position) {
        // The list is laid out wide and short so that cells up to position 5, the highest tapped
        // here, get view holders.
        layOut(list, 2400, 64);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static boolean isGrey(int colour) {
        return Color.red(colour) == Color.green(colour) && Color.green(colour) == Color.blue(colour);
    }

    @Test
    public void colourSplashShowsGreyAndAFingerPaintsTheColourBackOrToggledGreyAgain() throws Exception {
        SplashActivity activity = pick("from_homepage_splash_color", SplashActivity.class).get();
        Bitmap photo = activity.splashView.originalBitmap;
        assertEquals(60, photo.getWidth());
        assertTrue(isGrey(activity.splashView.splashBitmap.getPixel(30, 20)));

        touch(activity.splashView, activity.splashView.displayRect, photo, 30, 20);
        // Painting brings back each pixel's own colour rather than one fill colour: red at column
        // 30, blue at column 31. The far corner stays grey.
        assertEquals(Color.RED, activity.splashView.splashBitmap.getPixel(30, 20));
        assertEquals(Color.BLUE, activity.splashView.splashBitmap.getPixel(31, 20));
        assertTrue(isGrey(activity.splashView.splashBitmap.getPixel(0, 0)));

        // the list's first cell toggles to painting grey
        click(activity.selectionTarget, 0);
        // Toggle mode is set on both the view and the adapter; a second touch at the same point
        // greys that pixel again.
        assertTrue(activity.splashView.toggled);
        assertTrue(activity.adapter.toggled);
        touch(activity.splashView, activity.splashView.displayRect, photo, 30, 20);
        assertTrue(isGrey(activity.splashView.splashBitmap.getPixel(30, 20)));
    }

    @Test
    public void aColourSplashItemKeepsTheColourInItsShapeOnly() throws Exception {
        SplashActivity activity = pick("from_homepage_splash_color", SplashActivity.class).get();
        // the first item is a wide rectangle over the middle of the photo
        click(activity.selectionTarget, 1);
        // List position 1 becomes the adapter's selectedPosition 0, because list cell 0 is the
        // toggle.
        assertEquals(0, activity.adapter.selectedPosition);
        assertFalse(activity.proItemSelected);
        Bitmap shown = activity.splashView.splashBitmap;
        assertEquals(Color.RED, shown.getPixel(30, 20));
        assertTrue(isGrey(shown.getPixel(2, 2)));
        assertTrue(isGrey(shown.getPixel(30, 2)));

        click(activity.selectionTarget, 5);
        // Tapping list cell 5 selects an item that sets proItemSelected.
        assertTrue(activity.proItemSelected);
    }

    @Test
    public void blurPhotoIsSharpInsideTheShadeWhereTheFingerPutsItAndToggledOutside() throws Exception {
        BlurPhotoActivity activity = pick("from_homepage_blur", BlurPhotoActivity.class).get();
        Bitmap photo = activity.blurView.originalBitmap;
        // the shade starts in the middle: sharp there, the corners blurred to a mix of red and blue
        assertEquals(Color.RED, activity.blurView.blurBitmap.getPixel(30, 20));
        int corner = activity.blurView.blurBitmap.getPixel(1, 1);
        assertTrue(Color.red(corner) > 60 && Color.blue(corner) > 60);

        // Touching (10, 10) moves the shade there, so that pixel matches the photo while (40, 30),
        // now outside the shade, differs.
        touch(activity.blurView, activity.blurView.displayRect, photo, 10, 10);
        assertEquals(photo.getPixel(10, 10), activity.blurView.blurBitmap.getPixel(10, 10));
        assertNotEquals(photo.getPixel(40, 30), activity.blurView.blurBitmap.getPixel(40, 30));

        click(activity.selectionTarget, 0);
        assertTrue(activity.blurView.toggled);
        // Toggling reverses the effect: inside the shade is now blurred, and the far point (50,
        // 35) is sharp.
        assertNotEquals(photo.getPixel(10, 10), activity.blurView.blurBitmap.getPixel(10, 10));
        assertEquals(photo.getPixel(50, 35), activity.blurView.blurBitmap.getPixel(50, 35));

        // the second shade, a wide rectangle set lower, covers (3, 17), which the first, a diamond, left out
        assertEquals(photo.getPixel(3, 17), activity.blurView.blurBitmap.getPixel(3, 17));
        click(activity.selectionTarget, 2);
        // Cell 2 maps to adapter position 1 by the same offset of one used for the splash list.
        assertEquals(1, activity.adapter.selectedPosition);
        assertNotEquals(photo.getPixel(3, 17), activity.blurView.blurBitmap.getPixel(3, 17));
    }

    @Test
    public void saveWritesThePhotoToTheGalleryOpensTheShareScreenAndTheDialogSharesIt() throws Exception {
        ActivityController<SplashActivity> controller = pick("from_homepage_splash_color", SplashActivity.class);
        SplashActivity activity = controller.get();
        touch(activity.splashView, activity.splashView.displayRect, activity.splashView.originalBitmap, 30, 20);
        activity.findViewById(camera.os.cam.editor.R.id.save).performClick();
        // Joining the save thread first ensures its posts to the main thread are queued before
        // idle runs them; after that, saveTask is expected to be null.
        activity.saveTask.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.outputPath.startsWith(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()));
        Bitmap saved = BitmapFactory.decodeFile(activity.outputPath);
        // a JPEG: the painted colour where the finger was, grey elsewhere, within its losses
        int painted = saved.getPixel(30, 20);
        int corner = saved.getPixel(0, 0);
        // The limits allow for JPEG losses: the painted pixel keeps red more than 80 above green,
        // and the corner channels stay within 12 of each other.
        assertTrue(Color.red(painted) - Color.green(painted) > 80);
        assertTrue(Math.abs(Color.red(corner) - Color.green(corner)) < 12 && Math.abs(Color.blue(corner) - Color.green(corner)) < 12);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(activity.outputPath, share.getStringExtra("extra_output"));
        assertEquals(null, activity.saveTask);

        // back from the share screen, share offers the saved photo to other apps
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.shareButton.getVisibility());
        activity.shareButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(camera.os.cam.editor.R.id.share).performClick();
        assertFalse(dialog.isShowing());
        // The dialog's share button starts a chooser wrapping an ACTION_SEND whose stream extra is
        // set.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }
}
