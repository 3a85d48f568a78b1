/*
 * End-to-end Robolectric tests of double exposure, plus public static helpers that other test
 * classes also use. openBlendScreen starts DoubleExposureActivity with a written photo, waits for
 * it to start the blend screen and builds that screen. Each test works one of its tools and then
 * compares pixels of the picture that save() captures from the MediaStore insert. The background
 * tests serve zips and config text from a MockWebServer, send the screens to it through system
 * properties, and clear those properties in finally. Every test must call openBlendScreen before
 * the other helpers, since start and blendController are filled in there.
 */
package com.example.blendexposure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import android.graphics.BitmapFactory;
import android.view.View;

import app.common.base.save.SaveDialog;
import com.base.common.ShareActivity;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoubleExposureTest {

    /** A photo with a red person on a green background, written where the picker would find it. */
    public static String writePhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        // An opaque green background with a red block spanning 100..200 by 100..350.
        photo.eraseColor(Color.rgb(20, 160, 40));
        new Canvas(photo).drawRect(100, 100, 200, 350, paint(Color.rgb(220, 30, 30)));
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    public static android.graphics.Paint paint(int color) {
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(color);
        return paint;
    }

    /** Runs the main looper until the condition holds, while background tasks work. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean done = false;
        // The condition is checked before each round. Each round advances the looper clock 50 ms
        // and sleeps 25 ms of real time so background threads can progress, giving up after 400
        // rounds (about 10 s of real time). When the count runs out, the short circuit skips the
        // check, so done keeps the last result, false.
        for (int i = 0; i < 400 && !(done = condition.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        // Fails the calling test with a timeout message if the condition never held.
        assertTrue("timed out", done);
    }

    /**
     * Kept static so the tests can check the first screen (backAsksAndExitClosesBothScreens) and
     * pause or resume the blend screen (cutOutEditErasesFromThePerson).
     */
    static DoubleExposureActivity start;
    static org.robolectric.android.controller.ActivityController<ExposureChangeActivity> blendController;

    /** Starts double exposure as the picker does and follows it to the blend screen. */
    static ExposureChangeActivity openBlendScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoubleExposureActivity.class)
                .putExtra("input_file_path", writePhoto());
        start = Robolectric.buildActivity(DoubleExposureActivity.class, intent).setup().get();
        Intent[] next = new Intent[1];
        // The lambda can only write a local through an array, and the intent is captured in the
        // same step that tests it.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ExposureChangeActivity.class.getName(), next[0].getComponent().getClassName());
        blendController = Robolectric.buildActivity(ExposureChangeActivity.class, next[0]).setup();
        ExposureChangeActivity blend = blendController.get();
        // Runs the work the blend screen posted during setup before any test touches it.
        shadowOf(Looper.getMainLooper()).idle();
        return blend;
    }

    /** A tap after the screens' 500 ms guard against double taps, which reads the wall clock. */
    public static void tap(View view) throws InterruptedException {
        // The real sleep satisfies the guard's wall clock, and idleFor moves the looper's own
        // clock the same distance.
        Thread.sleep(510);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(510));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves through the save dialog and returns the picture the share screen is given. */
    static Bitmap save(ExposureChangeActivity blend) throws Exception {
        android.content.ContentResolver resolver = blend.getContentResolver();
        java.io.ByteArrayOutputStream saved = new java.io.ByteArrayOutputStream();
        // Predicts the id the next MediaStore insert will get, one past the inserts so far, and
        // sends the bytes written there into saved.
        shadowOf(resolver).registerOutputStream(android.content.ContentUris.withAppendedId(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(resolver).getInsertStatements().size() + 1), saved);
        // Saved files are named by the second: two saves must lie a second apart.
        Thread.sleep(500);
        // The save button opens a SaveDialog, and its confirm button starts the actual save.
        tap(blend.saveBtn);
        ((SaveDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        Intent[] share = new Intent[1];
        // The share screen is started only once saving has finished, so its start marks the bytes
        // as complete.
        waitFor(() -> (share[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ShareActivity.class.getName(), share[0].getComponent().getClassName());
        return BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
    }

    /** Clicks a list item once the list is laid out. */
    static void clickItem(androidx.recyclerview.widget.RecyclerView list, int position) throws InterruptedException {
        // A row far down has no view holder until it is scrolled to;
        // findViewHolderForAdapterPosition returns null for a row not yet laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A one-finger drag on a view. */
    public static void drag(View view, float x, float y, float dx, float dy) {
        // Down, move and up at event times 0, 10 and 20 ms, all carrying the same offset from the
        // start.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Largest minus smallest of the three channels: 0 for any grey, and 190 for (220, 30, 30).
     */
    public static int channelSpread(int color) {
        int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
        return Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b));
    }

    /** Centre of the red person in the saved picture: the 300x400 photo is fitted 240x320 into the 320 px square. */
    static final int PERSON_X = 160, PERSON_Y = 180;

    @Before
    public void noManufacturer() {
        // Without a manufacturer the gallery folder is the plain DCIM/Camera, whatever the flavour.
        ShadowBuild.setManufacturer("");
        // In this flavour the blend is saved for prime users only (unpaidSaveAsksForPrime).
        setPrime(true);
    }

    public static void setPrime(boolean prime) {
        // Stores the prime flag under is_prime_month in the default preferences.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("is_prime_month", prime).apply();
    }

    @Test
    public void unpaidSaveAsksForPrime() throws Exception {
        ExposureChangeActivity blend = openBlendScreen();
        // The screen opens as a prime user and is switched to unpaid only afterwards, so only the
        // save step sees the change.
        setPrime(false);
        boolean[] asked = new boolean[1];
        // The receiver records the local show_prime_view broadcast that asks for prime.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(blend).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                asked[0] = true;
            }
        }, new android.content.IntentFilter("show_prime_view"));
        tap(blend.saveBtn);
        assertTrue(asked[0]);
        // No MediaStore insert means nothing was saved.
        assertTrue(shadowOf(blend.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void segmentsThePersonAndSavesTheBlendToTheGallery() throws Exception {
        ExposureChangeActivity blend = openBlendScreen();
        Bitmap exposed = DoubleExposureActivity.exposedBitmap;
        // Outside the person the exposed bitmap is fully transparent, so the green was cut away.
        assertEquals(0, Color.alpha(exposed.getPixel(5, 5)));
        assertEquals(Color.rgb(220, 30, 30), exposed.getPixel(PERSON_X, PERSON_Y));
        Bitmap saved = save(blend);
        // The 300x400 photo is scaled by 0.8 to 240x320 and centred with 40 px at each side, so
        // the red block maps to 120..200 by 80..280, with its centre at PERSON_X, PERSON_Y = (160,
        // 180).
        assertEquals(320, saved.getWidth());
        // An empty manufacturer, set in noManufacturer, makes the gallery path the plain
        // DCIM/Camera.
        assertTrue(blend.savePath.contains("DCIM/Camera/IMG_"));
        assertTrue(new File(blend.savePath).exists());
    }

    @Test
    public void opacityShowsThePersonWhole() throws Exception {
        ExposureChangeActivity blend = openBlendScreen();
        // A baseline save: at default opacity the person is mixed with the background, which the
        // last assertion checks.
        int before = save(blend).getPixel(PERSON_X, PERSON_Y);
        tap(blend.opacityBtn);
        // 255 is full opacity, so the person should show as pure red.
        blend.opacitySeekBar.setProgress(255);
        // finishImage closes the tool panel and keeps its setting.
        tap(blend.finishImage);
        assertEquals(Color.rgb(220, 30, 30), save(blend).getPixel(PERSON_X, PERSON_Y));
        assertTrue(before != Color.rgb(220, 30, 30));
    }

    @Test
    public void mixModesLightenAndDarkenThePerson() throws Exception {
        ExposureChangeActivity blend = openBlendScreen();
        tap(blend.mixedBtn);
        // The test expects item 0 to give each channel at least as high as item 1 does.
        clickItem(blend.mixedList, 0);
        tap(blend.finishImage);
        int lighten = save(blend).getPixel(PERSON_X, PERSON_Y);
        tap(blend.mixedBtn);
        clickItem(blend.mixedList, 1);
        tap(blend.finishImage);
        int darken = save(blend).getPixel(PERSON_X, PERSON_Y);
        assertTrue(lighten != darken);
        assertTrue(Color.red(lighten) >= Color.red(darken) && Color.green(lighten) >= Color.green(darken)
                && Color.blue(lighten) >= Color.blue(darken));
    }

    @Test
    public void shapeMasksThePersonOutsideTheShape() throws Exception {
        ExposureChangeActivity blend = openBlendScreen();
        tap(blend.shapeBtn);
        // Item 2 is the shape the existing comment below calls a triangle.
        clickItem(blend.shapeList, 2);
        tap(blend.finishImage);
        Bitmap saved = save(blend);
        // The triangle's apex is at the top centre: (125, 90) lies outside it, the centre inside.
        assertTrue(saved.getPixel(125, 90) != saved.getPixel(PERSON_X, PERSON_Y));
    }

    @Test
    public void colourAdjustTakesTheColourOutOfThePerson() throws Exception {
        ExposureChangeActivity blend = openBlendScreen();
        int before = save(blend).getPixel(PERSON_X, PERSON_Y);
        tap(blend.adjustBtn);
        // Zero saturation pushes the person toward grey, which channelSpread measures.
        blend.colorMatrixFragment.saturationBar.setProgress(0);
        tap(blend.finishImage);
        int after = save(blend).getPixel(PERSON_X, PERSON_Y);
        assertTrue(channelSpread(after) < channelSpread(before));
    }

    @Test
    public void eraseWithASmallBrushAndRepairBringItBack() throws Exception {
        ExposureChangeActivity blend = openBlendScreen();
        // editBtn opens the brush tools; setting the seek bar to 10 sets a small brush.
        tap(blend.editBtn);
        blend.editSeekbar.setProgress(10);
        drag(blend.myBitmapView, PERSON_X, PERSON_Y, 1, 0);
        // A second erase at (160, 120), which the repair below is expected to undo.
        drag(blend.myBitmapView, PERSON_X, 120, 1, 0);
        // repairLayout switches the brush from erasing to restoring.
        tap(blend.repairLayout);
        drag(blend.myBitmapView, PERSON_X, 120, 1, 0);
        tap(blend.finishImage);
        Bitmap saved = save(blend);
        int untouched = saved.getPixel(PERSON_X, 250);
        assertTrue(saved.getPixel(PERSON_X, PERSON_Y) != untouched);
        // A point 20 px from the erased spot is unchanged, so the brush stayed small.
        assertEquals(untouched, saved.getPixel(PERSON_X + 20, PERSON_Y));
        // The repaired spot matches untouched person pixels again.
        assertEquals(untouched, saved.getPixel(PERSON_X, 120));
    }

    @Test
    public void invertKeepsOnlyTheErasedSpot() throws Exception {
        ExposureChangeActivity blend = openBlendScreen();
        tap(blend.editBtn);
        blend.editSeekbar.setProgress(10);
        drag(blend.myBitmapView, PERSON_X, PERSON_Y, 1, 0);
        // Invert keeps only what was erased and removes the rest of the person.
        tap(blend.invertLayout);
        tap(blend.finishImage);
        Bitmap saved = save(blend);
        assertTrue(saved.getPixel(PERSON_X, PERSON_Y) != saved.getPixel(PERSON_X, 250));
        // Below the erased spot the person is gone, so that pixel matches the plain background at
        // (5, 5).
        assertEquals(saved.getPixel(5, 5), saved.getPixel(PERSON_X, 250));
    }

    @Test
    public void touchSwitchesTheDragFromThePersonToTheBackground() throws Exception {
        ExposureChangeActivity blend = openBlendScreen();
        int before = save(blend).getPixel(PERSON_X, PERSON_Y);
        // The first touchBtn tap makes drags move the background (dstMatrix) while the person
        // (srcMatrix) stays put.
        tap(blend.touchBtn);
        drag(blend.exposureView, 100, 100, 200, 0);
        float[] values = new float[9];
        blend.exposureView.dstMatrix.getValues(values);
        // A 200 px horizontal drag becomes a 200 px x translation, within half a pixel.
        assertEquals(200f, values[android.graphics.Matrix.MTRANS_X], 0.5f);
        assertTrue(blend.exposureView.srcMatrix.isIdentity());
        assertTrue(save(blend).getPixel(PERSON_X, PERSON_Y) != before);
        // A second tap switches drags back to the person, so the 50 px vertical drag moves
        // srcMatrix instead.
        tap(blend.touchBtn);
        drag(blend.exposureView, 100, 100, 0, 50);
        blend.exposureView.srcMatrix.getValues(values);
        assertEquals(50f, values[android.graphics.Matrix.MTRANS_Y], 0.5f);
    }

    @Test
    public void cutOutEditErasesFromThePerson() throws Exception {
        ExposureChangeActivity blend = openBlendScreen();
        int before = save(blend).getPixel(PERSON_X, PERSON_Y);
        tap(blend.cutoutBtn);
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.cutout.CutOutEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor is built from the blend screen's own intent, so it takes the cut-out that
        // screen handed over.
        com.cutout.CutOutEditActivity editor = Robolectric.buildActivity(com.cutout.CutOutEditActivity.class, edit).setup().get();
        editor.brush(PERSON_X, PERSON_Y);
        editor.done();
        // Pausing and resuming the blend screen runs the path it takes on returning from the
        // editor.
        blendController.pause().resume();
        assertTrue(save(blend).getPixel(PERSON_X, PERSON_Y) != before);
    }

    @Test
    public void backAsksAndExitClosesBothScreens() throws Exception {
        ExposureChangeActivity blend = openBlendScreen();
        tap(blend.backBtn);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The exit button inside the back dialog.
        dialog.findViewById(app.blend.ResourceIds.exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(blend.isFinishing());
        // Both the blend screen and the DoubleExposureActivity that opened it are closing.
        assertTrue(start.isFinishing());
    }

    /** Three thumbnail zips a, b, c by request path (each picture in its own folder or not), and a's background. */
    public static java.util.Map<String, okio.Buffer> listZips(boolean inFolders) throws Exception {
        java.util.Map<String, okio.Buffer> zips = new java.util.HashMap<>();
        for (String name : new String[]{"a", "b", "c"}) {
            // Thumbnails a, b and c are blue. With inFolders set each entry sits under its own
            // folder, such as a/a.png.
            zips.put("/thumb/" + name + ".zip", zipOfPng((inFolders ? name + "/" : "") + name + ".png", Color.BLUE));
        }
        // Only a has a full-size background, magenta, so applying a is seen as magenta pixels.
        zips.put("/res/a.zip", zipOfPng("a/a_back.png", Color.MAGENTA));
        return zips;
    }

    /** A zip holding one PNG of one colour under folder/name. */
    public static okio.Buffer zipOfPng(String entry, int color) throws Exception {
        Bitmap picture = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        okio.Buffer buffer = new okio.Buffer();
        // Closing the zip in try-with-resources finishes its directory before the buffer is
        // returned.
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(buffer.outputStream())) {
            zip.putNextEntry(new java.util.zip.ZipEntry(entry));
            picture.compress(Bitmap.CompressFormat.PNG, 100, zip);
        }
        return buffer;
    }

    @Test
    public void storeBackgroundDownloadsFromTheServerAndApplies() throws Exception {
        okhttp3.mockwebserver.MockWebServer server = new okhttp3.mockwebserver.MockWebServer();
        // Thumbnail and background for the store's bg_1 are both yellow, so applying it turns the
        // background yellow.
        okio.Buffer thumbZip = zipOfPng("bg_1/bg_1.png", Color.YELLOW);
        okio.Buffer resZip = zipOfPng("bg_1/bg_1_back.png", Color.YELLOW);
        java.util.Map<String, okio.Buffer> listZips = listZips(true);
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                String path = request.getPath();
                if (listZips.containsKey(path)) {
                    // Each response gets a clone because a served Buffer is read to its end; the
                    // original stays whole for later requests.
                    return new okhttp3.mockwebserver.MockResponse().setBody(listZips.get(path).clone());
                }
                // The store's config lists one item, bg_1, with its thumbnail and background.
                if (path.equals("/new_bg_cfg.txt")) {
                    return new okhttp3.mockwebserver.MockResponse().setBody("{\"bg_thumb\":[{\"1\":\"" + server.url("/thumb/bg_1.zip")
                            + "\"}],\"bg_res\":[{\"1\":\"" + server.url("/res/bg_1.zip") + "\"}],\"os14_free\":[]}");
                }
                if (path.equals("/os14_res_cfg.txt")) {
                    // The panel's own list: it shows once three thumbnails are in.
                    return new okhttp3.mockwebserver.MockResponse().setBody("{\"bg_thumb\":[{\"1\":\"" + server.url("/thumb/a.zip")
                            + "\"},{\"2\":\"" + server.url("/thumb/b.zip") + "\"},{\"3\":\"" + server.url("/thumb/c.zip")
                            + "\"}],\"bg_res\":[{\"1\":\"" + server.url("/res/a.zip") + "\"}]}");
                }
                // Any other path falls back to the bg_1 zips, chosen by its /thumb prefix.
                return new okhttp3.mockwebserver.MockResponse().setBody((path.startsWith("/thumb") ? thumbZip : resZip).clone());
            }
        });
        server.start();
        // These properties send the store config and the config and download hosts to the local
        // server.
        System.setProperty("camera.bg.config.url", server.url("/new_bg_cfg.txt").toString());
        System.setProperty("camera.config.host", "http://127.0.0.1:" + server.getPort());
        System.setProperty("camera.download.host", "http://127.0.0.1:" + server.getPort());
        try {
            ExposureChangeActivity blend = openBlendScreen();
            int before = save(blend).getPixel(PERSON_X, PERSON_Y);
            tap(blend.backgroundBtn);
            BackgroundFragment panel = blend.backgroundFragment;
            // A row of the panel's list downloads its background and applies it.
            tapRow(panel.recyclerView, 1, app.blend.ResourceIds.image);
            waitFor(() -> blend.exposureView.getDstBmp().getPixel(10, 10) == Color.MAGENTA);
            // Row 0 is the store entry, which starts BackgroundStoreActivity.
            Intent storeIntent = tapRow(panel.recyclerView, 0, app.blend.ResourceIds.image);
            assertEquals(BackgroundStoreActivity.class.getName(), storeIntent.getComponent().getClassName());
            BackgroundStoreActivity store = Robolectric.buildActivity(BackgroundStoreActivity.class, storeIntent).setup().get();
            // The store is ready once bg_1's thumbnail is in.
            waitFor(() -> store.thumbPaths.size() == 1);
            clickThumb(store.bgList, 0);
            // Choosing a thumbnail downloads its background, applies it and closes the store.
            waitFor(store::isFinishing);
            assertEquals(Color.YELLOW, blend.exposureView.getDstBmp().getPixel(10, 10));
            // Five entries: the store entry, a, b, c and the bg_1 just taken from the store.
            assertEquals(5, panel.thumbPaths.size());
            assertTrue(save(blend).getPixel(PERSON_X, PERSON_Y) != before);
        } finally {
            // Cleared so later tests fall back to the default hosts.
            System.clearProperty("camera.bg.config.url");
            System.clearProperty("camera.config.host");
            System.clearProperty("camera.download.host");
            server.shutdown();
        }
    }

    @Test
    public void panelWithTwoBackgroundsShowsThem() throws Exception {
        okhttp3.mockwebserver.MockWebServer server = new okhttp3.mockwebserver.MockWebServer();
        java.util.Map<String, okio.Buffer> listZips = listZips(true);
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                String path = request.getPath();
                if (listZips.containsKey(path)) {
                    return new okhttp3.mockwebserver.MockResponse().setBody(listZips.get(path).clone());
                }
                if (path.equals("/os14_res_cfg.txt")) {
                    return new okhttp3.mockwebserver.MockResponse().setBody("{\"bg_thumb\":[{\"1\":\"" + server.url("/thumb/a.zip")
                            + "\"},{\"2\":\"" + server.url("/thumb/b.zip") + "\"}],\"bg_res\":[{\"1\":\"" + server.url("/res/a.zip") + "\"}]}");
                }
                // Everything else, including the store config, answers 404.
                return new okhttp3.mockwebserver.MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty("camera.config.host", "http://127.0.0.1:" + server.getPort());
        System.setProperty("camera.download.host", "http://127.0.0.1:" + server.getPort());
        try {
            ExposureChangeActivity blend = openBlendScreen();
            tap(blend.backgroundBtn);
            BackgroundFragment panel = blend.backgroundFragment;
            // A list of only two backgrounds shows once both are in: the store entry and a, b.
            waitFor(() -> panel.recyclerView.getVisibility() == View.VISIBLE && panel.thumbPaths.size() == 3);
            tapRow(panel.recyclerView, 1, app.blend.ResourceIds.image);
            // Row 1 is a, as in the store test, so its magenta background gets applied.
            waitFor(() -> blend.exposureView.getDstBmp().getPixel(10, 10) == Color.MAGENTA);
        } finally {
            System.clearProperty("camera.config.host");
            System.clearProperty("camera.download.host");
            server.shutdown();
        }
    }

    @Test
    public void storeLeftWhileLoadingLoadsTheRestOnReturn() throws Exception {
        okhttp3.mockwebserver.MockWebServer server = new okhttp3.mockwebserver.MockWebServer();
        java.util.Map<String, okio.Buffer> listZips = listZips(true);
        listZips.put("/thumb/bg_1.zip", zipOfPng("bg_1/bg_1.png", Color.YELLOW));
        listZips.put("/thumb/bg_2.zip", zipOfPng("bg_2/bg_2.png", Color.CYAN));
        // Counts store thumbnail requests across the server's threads.
        java.util.concurrent.atomic.AtomicInteger storeThumbs = new java.util.concurrent.atomic.AtomicInteger();
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                String path = request.getPath();
                // incrementAndGet counts every bg_ thumbnail request, so only the second one gets
                // the one-second delay.
                if (path.startsWith("/thumb/bg_") && storeThumbs.incrementAndGet() == 2) {
                    // The store's second thumbnail is slow enough to be still on its way when the
                    // user leaves the store.
                    return new okhttp3.mockwebserver.MockResponse().setBody(listZips.get(path).clone())
                            .setBodyDelay(1, java.util.concurrent.TimeUnit.SECONDS);
                }
                if (listZips.containsKey(path)) {
                    return new okhttp3.mockwebserver.MockResponse().setBody(listZips.get(path).clone());
                }
                if (path.equals("/new_bg_cfg.txt")) {
                    return new okhttp3.mockwebserver.MockResponse().setBody("{\"bg_thumb\":[{\"1\":\"" + server.url("/thumb/bg_1.zip")
                            + "\"},{\"2\":\"" + server.url("/thumb/bg_2.zip") + "\"}],\"bg_res\":[],\"os14_free\":[]}");
                }
                if (path.equals("/os14_res_cfg.txt")) {
                    return new okhttp3.mockwebserver.MockResponse().setBody("{\"bg_thumb\":[{\"1\":\"" + server.url("/thumb/a.zip")
                            + "\"},{\"2\":\"" + server.url("/thumb/b.zip") + "\"},{\"3\":\"" + server.url("/thumb/c.zip")
                            + "\"}],\"bg_res\":[{\"1\":\"" + server.url("/res/a.zip") + "\"}]}");
                }
                return new okhttp3.mockwebserver.MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty("camera.bg.config.url", server.url("/new_bg_cfg.txt").toString());
        System.setProperty("camera.config.host", "http://127.0.0.1:" + server.getPort());
        System.setProperty("camera.download.host", "http://127.0.0.1:" + server.getPort());
        try {
            ExposureChangeActivity blend = openBlendScreen();
            tap(blend.backgroundBtn);
            Intent storeIntent = tapRow(blend.backgroundFragment.recyclerView, 0, app.blend.ResourceIds.image);
            org.robolectric.android.controller.ActivityController<BackgroundStoreActivity> storeController =
                    Robolectric.buildActivity(BackgroundStoreActivity.class, storeIntent).setup();
            BackgroundStoreActivity store = storeController.get();
            waitFor(() -> store.thumbPaths.size() == 1);
            // The user leaves the store while the second thumbnail downloads, and comes back.
            storeController.pause().stop();
            // Real time passes and posted work runs while the store is stopped.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            storeController.start().resume();
            // Back in the foreground, the store should end up with both thumbnails.
            waitFor(() -> store.thumbPaths.size() == 2);
            // The joined paths serve as the failure message, showing what did load.
            String thumbs = String.join(",", store.thumbPaths);
            assertTrue(thumbs, thumbs.contains("bg_1.png") && thumbs.contains("bg_2.png"));
        } finally {
            System.clearProperty("camera.bg.config.url");
            System.clearProperty("camera.config.host");
            System.clearProperty("camera.download.host");
            server.shutdown();
        }
    }

    /** Waits for a list to show, taps the picture of a row and returns what that starts. */
    public static Intent tapRow(androidx.recyclerview.widget.RecyclerView list, int row, int pictureId) throws InterruptedException {
        // A list stays hidden until enough of it has loaded, so it must be visible before its rows
        // can be clicked.
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        clickPicture(list, row, pictureId);
        // Robolectric returns null here when the click started no activity, as when a row only
        // applies a background.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks the picture of a store row once the list is laid out. */
    static void clickThumb(androidx.recyclerview.widget.RecyclerView list, int position) {
        // Store rows carry their picture under the item id rather than image.
        clickPicture(list, position, app.blend.ResourceIds.item);
    }

    /** Clicks the picture of a row once the list is laid out. */
    public static void clickPicture(androidx.recyclerview.widget.RecyclerView list, int row, int pictureId) {
        // Gives the list 100 ms of looper time to lay out so the row's view holder exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(pictureId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
