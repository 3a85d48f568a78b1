/*
 * Robolectric tests drive the body-reshaping screen: its seek bars, undo, redo and compare,
 * tattoo-set downloads from a MockWebServer, muscle stickers, the gallery save dialog and leaving
 * through cancel and back. open() launches the screen through its static start helper from a plain
 * caller activity, with a 200x300 photo of vertical red and blue stripes 20 pixels wide, and waits
 * until the photo view holds a decoded bitmap. Most checks compare photoView.getSaveBitmap()
 * before and after an action. waitFor() polls the main looper with real sleeps, because decoding,
 * downloads and saving finish asynchronously.
 */
package com.bramerel.oblatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import app.oblatia.ui.TattooRes;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdjustLegActivityTest {

    /** Starts the screen as its caller does, with a striped photo that the test writes. */
    static AdjustLegActivity open() throws Exception {
        // The caller exists only to give start() a context to launch from; Robolectric records the
        // intent instead of opening the screen.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        File photo = new File(caller.getFilesDir(), "body.jpg");
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int x = 0; x < 200; x += 20) {
            // Stripes that start at x = 0, 40, 80 and so on are red, and those at 20, 60 and so on
            // are blue: ten stripes across the 200-pixel width.
            paint.setColor(x % 40 == 0 ? Color.RED : Color.BLUE);
            canvas.drawRect(x, 0, x + 20, 300, paint);
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        AdjustLegActivity.start(caller, photo.getAbsolutePath(), new File(caller.getFilesDir(), "out.jpg").getAbsolutePath());
        // The recorded intent is taken from the caller's shadow and built into the real activity,
        // so the test sees exactly the extras start() put in.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        AdjustLegActivity activity = Robolectric.buildActivity(AdjustLegActivity.class, intent).setup().get();
        // After up to 500 rounds (about five seconds), the assertNotNull below fails if the bitmap
        // still has not arrived.
        waitFor(() -> activity.photoView.bitmap != null);
        assertNotNull(activity.photoView.bitmap);
        return activity;
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // Each round first runs the main-looper work posted so far and only then sleeps 10 ms
            // of real time for background threads.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs what was posted while the last check or sleep happened.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a seek bar to a value as a user does. */
    static void drag(SeekBar bar, int value) {
        // The listener is called by hand in the order a touch gives: start tracking, change with
        // fromUser true, stop tracking.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        // setProgress first makes the bar's own value match; Android's SeekBar also reports this
        // change to the listener with fromUser false.
        bar.setProgress(value);
        listener.onProgressChanged(bar, value, true);
        listener.onStopTrackingTouch(bar);
    }

    /** Drags the bar and tells whether the picture came out other than it was. */
    static boolean reshapes(AdjustLegActivity activity, SeekBar bar, int value) {
        Bitmap before = activity.photoView.getSaveBitmap();
        drag(bar, value);
        // sameAs is false when the size or any pixel differs, so a longer picture also counts as
        // reshaped.
        return !before.sameAs(activity.photoView.getSaveBitmap());
    }

    @Test
    public void eachSeekBarReshapesThePicture() throws Exception {
        AdjustLegActivity activity = open();
        activity.slimBodyLayout.performClick();
        assertTrue(reshapes(activity, activity.changeStrengthSeek, 150));
        assertTrue(reshapes(activity, activity.slimWaistSeek, 80));
        // Done keeps the change before the next tool opens.
        activity.doneButton.performClick();

        activity.plumperLayout.performClick();
        assertTrue(reshapes(activity, activity.plumperSeek, 400));
        assertTrue(reshapes(activity, activity.circleSizeSeek, 90));
        activity.doneButton.performClick();

        activity.longerLegLayout.performClick();
        // The height is read before the drag, because the longer-leg tool is expected to make the
        // picture taller.
        int height = activity.photoView.getSaveBitmap().getHeight();
        assertTrue(reshapes(activity, activity.slimBodySeek, 100));
        assertTrue(activity.photoView.getSaveBitmap().getHeight() > height);
    }

    @Test
    public void plumperOnThePhotoCentreLeavesThePhotoOutsideItsCircleAsItWas() throws Exception {
        AdjustLegActivity activity = open();
        activity.plumperLayout.performClick();
        Bitmap before = activity.photoView.getSaveBitmap();
        // The circle opens on the photo's centre, which is a point of the mesh.
        drag(activity.plumperSeek, 400);
        Bitmap after = activity.photoView.getSaveBitmap();
        assertFalse(before.sameAs(after));
        // The circle is well inside the middle half of the photo: its top and bottom quarters stay.
        for (int y = 0; y < 300; y++) {
            // Rows 75..224 are the middle half of 300 rows; only the top and bottom quarters are
            // compared, pixel by pixel, with the position in the failure message.
            if (y >= 75 && y < 225) {
                continue;
            }
            for (int x = 0; x < 200; x++) {
                assertEquals("at " + x + "," + y, before.getPixel(x, y), after.getPixel(x, y));
            }
        }
    }

    @Test
    public void undoRestoresRedoReappliesCompareShowsTheOriginal() throws Exception {
        AdjustLegActivity activity = open();
        activity.plumperLayout.performClick();
        Bitmap original = activity.photoView.getSaveBitmap();
        drag(activity.plumperSeek, 400);
        Bitmap plumped = activity.photoView.getSaveBitmap();
        assertFalse(original.sameAs(plumped));

        // lastButton steps back: the picture must equal the original again and the seek bar must
        // return to 0.
        activity.lastButton.performClick();
        assertTrue(original.sameAs(activity.photoView.getSaveBitmap()));
        assertEquals(0, activity.plumperSeek.getProgress());
        // nextButton reapplies the step, giving back exactly the plumped picture.
        activity.nextButton.performClick();
        assertTrue(plumped.sameAs(activity.photoView.getSaveBitmap()));

        // Renders the view as it appears on screen so the drawing while compare is held can be
        // told apart from it.
        Bitmap shown = Bitmap.createBitmap(activity.photoView.getWidth(), activity.photoView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.photoView.draw(new Canvas(shown));
        long now = SystemClock.uptimeMillis();
        activity.compareButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Bitmap compared = Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888);
        activity.photoView.draw(new Canvas(compared));
        assertFalse(shown.sameAs(compared));
        activity.compareButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Releasing compare must clear the view's comparing flag.
        assertFalse(activity.photoView.comparing);
    }

    @Test
    public void tattooSetDownloadsFromTheHostAndUnpacksAndAFailedOneStaysOffered() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            // 24 one-byte entries under constellation/, so after unpacking the adapter should list
            // exactly 24 items.
            for (int i = 0; i < 24; i++) {
                out.putNextEntry(new ZipEntry("constellation/" + i + ".png"));
                out.write(i);
            }
        }
        try (MockWebServer server = new MockWebServer()) {
            // MockWebServer answers in queue order: the first request (the gorgeous set) gets 404,
            // the second (constellation) gets the zip.
            server.enqueue(new MockResponse().setResponseCode(404));
            server.enqueue(new MockResponse().setBody(new Buffer().write(zip.toByteArray())));
            server.start();
            // Downloads are pointed at the local server; the finally block clears the property so
            // that later tests do not inherit it.
            System.setProperty("camera.download.host", "http://127.0.0.1:" + server.getPort());
            AdjustLegActivity activity = open();
            activity.tattooLayout.performClick();
            // pictureType 0 is the list before any set is shown, and it must stay 0 after the
            // failed download.
            assertEquals(0, activity.muscleAdapter.pictureType);
            activity.gorgeousTattoo.performClick();
            // Waits until the loading indicator has stopped, which happens whether the download
            // succeeds or fails.
            waitFor(() -> !activity.gorgeousLoading.isStart());
            assertEquals("/tattoo/coloredtattoo.zip", server.takeRequest().getPath());
            // After the failure the download mark stays visible and the set is not recorded as
            // downloaded, so it can be tried again.
            assertEquals(android.view.View.VISIBLE, activity.gorgeousDownload.getVisibility());
            assertFalse(TattooRes.isGorgeousDownloaded(activity));
            assertEquals(0, activity.muscleAdapter.pictureType);

            activity.constellationTattoo.performClick();
            // pictureType 1 means the constellation set is now in the list.
            waitFor(() -> activity.muscleAdapter.pictureType == 1);

            assertEquals("/tattoo/constellation.zip", server.takeRequest().getPath());
            assertEquals(24, activity.muscleAdapter.getItemCount());
            assertTrue(TattooRes.isConstellationDownloaded(activity));
            // A downloaded set hides its download mark.
            assertEquals(android.view.View.GONE, activity.constellationDownload.getVisibility());
        } finally {
            System.clearProperty("camera.download.host");
        }
    }

    @Test
    public void muscleStickerIsAddedAndDoneMakesItPartOfThePhoto() throws Exception {
        AdjustLegActivity activity = open();
        activity.tattooLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap before = activity.photoView.getSaveBitmap();
        // Taps the item at adapter position 1; the idle below lets the sticker view be added to
        // shapeLayout.
        activity.muscleList.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(1, activity.shapeLayout.getChildCount());
        assertEquals(1, activity.muscleAdapter.selectedPosition);

        activity.doneButton.performClick();
        // Done removes the sticker overlay and merges it into the photo, so the saved bitmap
        // changes.
        assertEquals(0, activity.shapeLayout.getChildCount());
        assertFalse(before.sameAs(activity.photoView.getSaveBitmap()));
    }

    @Test
    public void saveAsksThenWritesTheGalleryFileAndLaterSavesWithoutAsking() throws Exception {
        AdjustLegActivity activity = open();
        activity.plumperLayout.performClick();
        drag(activity.plumperSeek, 300);
        activity.doneButton.performClick();

        android.content.ContentResolver resolver = activity.getContentResolver();
        java.io.ByteArrayOutputStream first = new java.io.ByteArrayOutputStream();
        // Robolectric's resolver sends writes for the row with id 1 into first; the first inserted
        // image is expected to receive that id.
        shadowOf(resolver).registerOutputStream(android.content.ContentUris.withAppendedId(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), first);
        activity.saveButton.performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The checkbox is found by exact class in the dialog's view tree; unticking it stops the
        // dialog from showing on the next save.
        android.widget.CheckBox askAgain = findView(dialog.getWindow().getDecorView(), android.widget.CheckBox.class);
        askAgain.setChecked(false);
        ((app.common.base.save.SaveDialog) dialog).confirmButton.performClick();
        // Waits for the "Saved" toast, then idles 300 ms more so that delayed posts run.
        waitFor(() -> "Saved".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        android.content.ContentValues values = shadowOf(resolver).getInsertStatements().get(0).getContentValues();
        String name = values.getAsString(android.provider.MediaStore.Images.Media.DISPLAY_NAME);
        // The gallery entry is named IMG_….png.
        assertTrue(name.startsWith("IMG_") && name.endsWith(".png"));
        Bitmap written = android.graphics.BitmapFactory.decodeByteArray(first.toByteArray(), 0, first.size());
        // The written PNG decodes to exactly the current picture.
        assertTrue(activity.photoView.getSaveBitmap().sameAs(written));
        assertEquals("Saved", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        activity.saveButton.performClick();
        // The second save goes straight to a second insert without a dialog.
        waitFor(() -> shadowOf(resolver).getInsertStatements().size() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // Across both saves, exactly one SaveDialog has been shown.
        assertEquals(1, org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown instanceof app.common.base.save.SaveDialog).count());
    }

    @Test
    public void backLeavesAToolWithoutItsChangeThenHandsTheResultOn() throws Exception {
        AdjustLegActivity activity = open();
        Bitmap original = activity.photoView.getSaveBitmap();
        activity.slimBodyLayout.performClick();
        drag(activity.slimWaistSeek, 90);
        // Cancel drops the tool's change: the step index stays 0, the picture matches the original
        // and the screen stays open.
        activity.cancelButton.performClick();
        assertEquals(0, activity.stepIndex);
        assertTrue(original.sameAs(activity.photoView.getSaveBitmap()));
        assertFalse(activity.isFinishing());

        activity.slimBodyLayout.performClick();
        drag(activity.slimWaistSeek, 90);
        activity.doneButton.performClick();
        // backToTopButton finishes and writes bodyshape.jpg, storing its absolute path under
        // body_shape_result_file_path.
        activity.backToTopButton.performClick();
        assertTrue(activity.isFinishing());
        String path = android.preference.PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("body_shape_result_file_path", null);
        assertEquals(new File(activity.getFilesDir(), "bodyshape.jpg").getAbsolutePath(), path);
        // The result keeps the original's width, so slimming does not crop or scale it sideways.
        assertEquals(original.getWidth(), android.graphics.BitmapFactory.decodeFile(path).getWidth());
    }

    /**
     * Depth-first search that returns the first view whose class is exactly type, so subclasses do
     * not match; it returns null when none is found.
     */
    static <T> T findView(android.view.View view, Class<T> type) {
        if (view.getClass() == type) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findView(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
