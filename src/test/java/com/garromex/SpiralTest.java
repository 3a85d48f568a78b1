/*
 * Tests the spiral effect screen under Robolectric with native graphics, so saved pictures hold
 * real pixels. openSpiral starts the screen on a photo from the shared helpers and waits until the
 * cut-out and crop rectangle exist. save then clicks through the save dialog and decodes the bytes
 * the resolver routed to a stream registered for the next insert. Most tests compare colours at
 * the fixed points below before and after a control changes. The prime flag set before each test
 * lets saving go ahead; the store test clears it once and serves its config and zip files from a
 * MockWebServer whose address reaches the app through system properties.
 */
package com.garromex;

import static com.example.blendexposure.DoubleExposureTest.channelSpread;
import static com.example.blendexposure.DoubleExposureTest.waitFor;
import static com.example.blendexposure.DoubleExposureTest.writePhoto;
import static com.example.blendexposure.DoubleExposureTest.zipOfPng;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.base.common.ShareActivity;
import com.cutout.CutOutEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.blend.ResourceIds;
import app.common.base.save.SaveDialog;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpiralTest {
    /**
     * In the saved picture (the 300x400 photo fitted to 320x427): the person's centre, a point of
     * the back ring beside the person, a corner of the background, and where the front ring
     * crosses the person.
     */
    static final int PERSON_X = 160, PERSON_Y = 240, RING_X = 285, RING_Y = 213, CORNER = 21, FRONT_RING_Y = 131;

    /**
     * Kept so a test can pause and resume the same screen that openSpiral built.
     */
    ActivityController<SpiralActivity> controller;

    @Before
    public void noManufacturer() {
        // Without a manufacturer the gallery folder is the plain DCIM/Camera, whatever the flavour.
        ShadowBuild.setManufacturer("");
        // In this flavour the spiral is saved for prime users only (see the store test).
        com.example.blendexposure.DoubleExposureTest.setPrime(true);
    }

    /** Starts the spiral screen as the picker does and waits for the cut-out and the layers. */
    SpiralActivity openSpiral() throws Exception {
        // The photo path goes in input_file_path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpiralActivity.class)
                .putExtra("input_file_path", writePhoto());
        controller = Robolectric.buildActivity(SpiralActivity.class, intent).setup();
        SpiralActivity spiral = controller.get();
        // Blocks until the screen has made both its cut-out bitmap and its crop rectangle.
        waitFor(() -> spiral.cutoutBitmap != null && spiral.cropRect != null);
        // Another 500 ms of main-looper time lets work posted after that run, so the layers are in
        // place before a test acts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return spiral;
    }

    /** Saves through the save dialog and returns the picture the share screen is given. */
    static Bitmap save(SpiralActivity spiral) throws Exception {
        android.content.ContentResolver resolver = spiral.getContentResolver();
        java.io.ByteArrayOutputStream saved = new java.io.ByteArrayOutputStream();
        // The id is the number of inserts so far plus one, so the first save in a test writes to
        // .../1 and the second to .../2, each into a fresh stream.
        shadowOf(resolver).registerOutputStream(android.content.ContentUris.withAppendedId(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(resolver).getInsertStatements().size() + 1), saved);
        // Saved files are named by the second: two saves must lie a second apart.
        Thread.sleep(1000);
        spiral.saveButton.performClick();
        ((SaveDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        // A one-element array lets the lambda below store the started Intent, since a lambda may
        // only capture effectively final locals.
        Intent[] share = new Intent[1];
        // Waits until some activity has been started; it must be the share screen.
        waitFor(() -> (share[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ShareActivity.class.getName(), share[0].getComponent().getClassName());
        // Decodes what the save wrote into the registered stream.
        return BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
    }

    @Test
    public void defaultSpiralLiesBehindThePersonAndHueTurnsIt() throws Exception {
        SpiralActivity spiral = openSpiral();
        Bitmap before = save(spiral);
        // The ring point shows the spiral's blue and the person's centre shows its own red.
        assertEquals(Color.rgb(30, 110, 230), before.getPixel(RING_X, RING_Y));
        assertEquals(Color.rgb(220, 30, 30), before.getPixel(PERSON_X, PERSON_Y));
        // The front ring crosses the person above its centre.
        assertEquals(Color.rgb(240, 140, 20), before.getPixel(PERSON_X, FRONT_RING_Y));
        // Turning the hue to 180 changes the ring pixel but leaves the person pixel identical, so
        // hue acts on the spiral only.
        spiral.hueSeekBar.setProgress(180f);
        Bitmap after = save(spiral);
        assertTrue(after.getPixel(RING_X, RING_Y) != before.getPixel(RING_X, RING_Y));
        assertEquals(before.getPixel(PERSON_X, PERSON_Y), after.getPixel(PERSON_X, PERSON_Y));
    }

    @Test
    public void saturationChangesThePersonOnly() throws Exception {
        SpiralActivity spiral = openSpiral();
        Bitmap before = save(spiral);
        spiral.adjustButton.performClick();
        assertEquals(View.VISIBLE, spiral.adjustLayout.getVisibility());
        // Saturation 0 leaves the person pixel with a channel spread of 0, while the corner and
        // ring pixels stay exactly as before.
        spiral.saturationSeekBar.setProgress(0);
        Bitmap after = save(spiral);
        assertEquals(0, channelSpread(after.getPixel(PERSON_X, PERSON_Y)));
        assertEquals(before.getPixel(CORNER, CORNER), after.getPixel(CORNER, CORNER));
        assertEquals(before.getPixel(RING_X, RING_Y), after.getPixel(RING_X, RING_Y));
    }

    @Test
    public void cutOutEditErasesFromThePerson() throws Exception {
        SpiralActivity spiral = openSpiral();
        // The cut-out button starts CutOutEditActivity, which is then built from the Intent it
        // sent.
        spiral.cutoutButton.performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CutOutEditActivity.class.getName(), edit.getComponent().getClassName());
        CutOutEditActivity editor = Robolectric.buildActivity(CutOutEditActivity.class, edit).setup().get();
        // One brush stroke at (150, 225), the same point checked below, then done.
        editor.brush(150, 225);
        editor.done();
        // Pausing and resuming the spiral screen is what brings the edited cut-out into
        // spiral.cutoutBitmap in this test.
        controller.pause().resume();
        // The photo behind the cut-out shows the unedited person, so the spot is no longer covered
        // by the cut-out alone: the cut-out changed.
        assertEquals(0, Color.alpha(spiral.cutoutBitmap.getPixel(150, 225)));
    }

    @Test
    public void backClosesTheAdjustPanelThenAsksBeforeLeaving() throws Exception {
        SpiralActivity spiral = openSpiral();
        spiral.adjustButton.performClick();
        // The first back only hides the open adjust panel; the second shows the leave dialog,
        // whose exit button finishes the screen.
        spiral.backButton.performClick();
        assertEquals(View.GONE, spiral.adjustLayout.getVisibility());
        spiral.backButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(ResourceIds.exit).performClick();
        assertTrue(spiral.isFinishing());
    }

    @Test
    public void storeSpiralDownloadsFromTheServerAndComesBack() throws Exception {
        MockWebServer server = new MockWebServer();
        // Both zips hold a single yellow PNG: thumbZip's is a thumbnail, resZip's the back layer
        // of spiral sp_1.
        okio.Buffer thumbZip = zipOfPng("sp_1.png", Color.YELLOW);
        okio.Buffer resZip = zipOfPng("sp_1/sp_1_back.png", Color.YELLOW);
        // The list files from the shared helpers, keyed by request path.
        java.util.Map<String, okio.Buffer> listZips = com.example.blendexposure.DoubleExposureTest.listZips(false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (listZips.containsKey(path)) {
                    // clone hands each response a copy, since reading an okio Buffer consumes it
                    // and a path may be requested more than once.
                    return new MockResponse().setBody(listZips.get(path).clone());
                }
                if (path.equals("/os14_res_cfg.txt")) {
                    // The screen's own list: it shows once three thumbnails are in.
                    return new MockResponse().setBody("{\"sp_thumb\":[{\"1\":\"" + server.url("/thumb/a.zip") + "\"},{\"2\":\""
                            + server.url("/thumb/b.zip") + "\"},{\"3\":\"" + server.url("/thumb/c.zip") + "\"}],\"sp_res\":[{\"1\":\""
                            + server.url("/res/a.zip") + "\"}]}");
                }
                // The store's config: one thumbnail and one resource, both for sp_1, and an empty
                // os14_free list.
                if (path.equals("/spiral_cfg.txt")) {
                    return new MockResponse().setBody("{\"sp_thumb\":[{\"1\":\"" + server.url("/thumb/sp_1.zip")
                            + "\"}],\"sp_res\":[{\"1\":\"" + server.url("/res/sp_1.zip") + "\"}],\"os14_free\":[]}");
                }
                // Any other path is a zip download: paths under /thumb get the thumbnail zip, the
                // rest get the resource zip.
                return new MockResponse().setBody((path.startsWith("/thumb") ? thumbZip : resZip).clone());
            }
        });
        server.start();
        // These properties point the app's config download and host at the mock server; the
        // finally block clears them.
        System.setProperty("camera.spiral.config.url", server.url("/spiral_cfg.txt").toString());
        System.setProperty("camera.config.host", "http://127.0.0.1:" + server.getPort());
        try {
            SpiralActivity spiral = openSpiral();
            // A row of the list downloads its spiral; the next tap lays it on the photo.
            com.example.blendexposure.DoubleExposureTest.tapRow(spiral.resourceRecycler, 1, ResourceIds.item);
            waitFor(() -> new java.io.File(spiral.getExternalFilesDir(null), "spiral_res/a").exists());
            com.example.blendexposure.DoubleExposureTest.tapRow(spiral.resourceRecycler, 1, ResourceIds.item);
            assertEquals(Color.MAGENTA, save(spiral).getPixel(CORNER, CORNER));
            // Row 0 opens the store; tapRow returns the Intent it started.
            Intent storeIntent = com.example.blendexposure.DoubleExposureTest.tapRow(spiral.resourceRecycler, 0, ResourceIds.item);
            assertEquals(SpiralStoreActivity.class.getName(), storeIntent.getComponent().getClassName());
            SpiralStoreActivity store = Robolectric.buildActivity(SpiralStoreActivity.class, storeIntent).setup().get();
            // One resource path, as spiral_cfg.txt lists one sp_res entry.
            waitFor(() -> store.resPaths.size() == 1);
            // Picking the store's spiral makes the store finish and hand the spiral back to the
            // spiral screen.
            com.example.blendexposure.DoubleExposureTest.clickPicture(store.spiralList, 0, ResourceIds.item);
            waitFor(store::isFinishing);
            assertEquals(5, spiral.itemPaths.size());
            // Unpaid, save asks for the upgrade instead of saving.
            com.example.blendexposure.DoubleExposureTest.setPrime(false);
            spiral.saveButton.performClick();
            assertTrue(!(ShadowDialog.getLatestDialog() instanceof SaveDialog));
            com.example.blendexposure.DoubleExposureTest.setPrime(true);
            // The store spiral's back layer is resZip's solid yellow, so it covers the corner of
            // the saved picture.
            assertEquals(Color.YELLOW, save(spiral).getPixel(CORNER, CORNER));
        } finally {
            // Runs even when an assertion fails, so later tests see no leftover properties and the
            // server's port is released.
            System.clearProperty("camera.spiral.config.url");
            System.clearProperty("camera.config.host");
            server.shutdown();
        }
    }
}
