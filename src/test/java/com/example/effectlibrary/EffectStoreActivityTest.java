/*
 * Tests the effect store against a local mock HTTP server that serves a JSON config and zipped
 * PNGs. The camera.effect.host system property points the store at that server. The first test
 * opens the store from the effect screen, taps a downloaded effect, and checks that it is unpacked
 * and applied. It then checks that confirming shows the prime offer until the is_prime_month flag
 * is set. The second test serves a thumbnail group that cannot be unpacked and checks that the
 * group after it is still listed and loading ends.
 */
package com.example.effectlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectStoreActivityTest {
    /**
     * Every request is answered by the dispatcher each test installs; after each test the server
     * is shut down and the host property cleared.
     */
    final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws IOException {
        server.shutdown();
        // Clearing the property keeps the mock host from leaking into tests that run later in the
        // same process.
        System.clearProperty("camera.effect.host");
    }

    /** A zip holding one opaque PNG of this colour under this name. */
    static byte[] zipOfPng(String name, int rgb) throws IOException {
        // The 16×16 image is filled with alpha forced to 0xFF, so the given RGB comes out opaque,
        // for example 0x3366FF as 0xFF3366FF.
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) image.setRGB(x, y, 0xFF000000 | rgb);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            // ImageIO writes the PNG straight into the open entry; closing the zip in
            // try-with-resources finishes the archive before its bytes are read.
            ImageIO.write(image, "png", zip);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 10 ms, draining the main looper between checks; it does not
        // fail by itself, so the asserts that follow must do that.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void downloadedStoreEffectIsAppliedBehindThePrimeGate() throws Exception {
        // The server URL ends in a slash, which is removed so paths can be joined as host +
        // "/path".
        String host = server.url("/").toString().replaceAll("/$", "");
        byte[] thumbs = zipOfPng("neon.png", 0x3366FF);
        byte[] effect = zipOfPng("neon_light.png", 0xFF2020);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/effect_cfg.txt":
                        // The config lists one thumbnail group and one resource zip, both under
                        // key "1" and pointing back at this server, with an empty os14_free list.
                        return new MockResponse().setBody("{\"effect_thumb\":[{\"1\":\"" + host + "/thumbs/group_a.zip\"}],"
                                + "\"effect_res\":[{\"1\":\"" + host + "/res/neon.zip\"}],\"os14_free\":[]}");
                    case "/thumbs/group_a.zip":
                        return new MockResponse().setBody(new Buffer().write(thumbs));
                    case "/res/neon.zip":
                        return new MockResponse().setBody(new Buffer().write(effect));
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        System.setProperty("camera.effect.host", host);
        EffectActivity editor = EffectActivityTest.open();

        editor.moreButton.performClick();
        Intent storeIntent = shadowOf(editor).getNextStartedActivity();
        EffectStoreActivity store = Robolectric.buildActivity(EffectStoreActivity.class, storeIntent).setup().get();
        // The store is ready once it lists exactly one thumbnail path, the one PNG in the group
        // zip.
        waitFor(() -> store.effectPaths.size() == 1);
        // A manual measure and layout make the list bind its rows, so the holder for position 0
        // exists to be clicked.
        store.effectList.measure(1080, 1920);
        store.effectList.layout(0, 0, 1080, 1920);
        ((EffectStoreActivity.EffectViewHolder) store.effectList.findViewHolderForAdapterPosition(0)).itemImage.performClick();
        waitFor(store::isFinishing);

        // Tapping the thumbnail downloads the resource zip and unpacks it under effect_res/neon in
        // external files.
        assertTrue(new File(store.getExternalFilesDir(null), "effect_res/neon/neon_light.png").exists());
        assertEquals("Store", editor.effectNames.get(1));
        // After the store closes, the editor has "Store" as its second entry and shows effect type
        // 80.
        assertEquals(80, editor.effectView.effectType);
        editor.secondSeekbar.setProgress(0);
        // The black corner takes the downloaded red light, screened in at full strength.
        assertEquals(0xFFFF2020, editor.effectView.getResultBitmap().getPixel(0, 0));

        List<String> primeAsked = EffectActivityTest.listen("show_prime_view");
        editor.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, primeAsked.size());
        // Without the prime flag, confirm broadcasts show_prime_view once and the screen stays
        // open.
        assertFalse(editor.isFinishing());

        // With is_prime_month set, the same confirm now writes photoeffect.png and finishes.
        PreferenceManager.getDefaultSharedPreferences(editor).edit().putBoolean("is_prime_month", true).apply();
        editor.confirmButton.performClick();
        waitFor(editor::isFinishing);
        assertTrue(new File(editor.getFilesDir(), "photoeffect.png").length() > 0);
    }

    @Test
    public void aGroupThatCannotBeUnpackedDoesNotStopTheGroupsAfterIt() throws Exception {
        String host = server.url("/").toString().replaceAll("/$", "");
        // Cutting the zip to its first 60 bytes leaves group a unreadable, so its thumbnail can
        // never be unpacked.
        byte[] cutShort = Arrays.copyOf(zipOfPng("neon.png", 0x3366FF), 60);
        byte[] thumbs = zipOfPng("fire.png", 0xFF2020);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/effect_cfg.txt":
                        return new MockResponse().setBody("{\"effect_thumb\":[{\"1\":\"" + host + "/thumbs/group_a.zip\"},"
                                + "{\"2\":\"" + host + "/thumbs/group_b.zip\"}],"
                                + "\"effect_res\":[{\"1\":\"" + host + "/res/fire.zip\"}],\"os14_free\":[]}");
                    case "/thumbs/group_a.zip":
                        return new MockResponse().setBody(new Buffer().write(cutShort));
                    case "/thumbs/group_b.zip":
                        return new MockResponse().setBody(new Buffer().write(thumbs));
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        System.setProperty("camera.effect.host", host);
        EffectActivity editor = EffectActivityTest.open();

        editor.moreButton.performClick();
        Intent storeIntent = shadowOf(editor).getNextStartedActivity();
        EffectStoreActivity store = Robolectric.buildActivity(EffectStoreActivity.class, storeIntent).setup().get();
        // Waiting on the loading view as well makes sure the store has finished working through
        // every group, not just found one path.
        waitFor(() -> store.effectPaths.size() == 1 && store.loadingEffect.getVisibility() == View.GONE);

        assertEquals(1, store.effectPaths.size());
        // Only group b's thumbnail is listed, so the failed group a was skipped rather than ending
        // the loading.
        assertTrue(store.effectPaths.get(0).endsWith("effect_thumb/group_b/fire.png"));
        assertEquals(View.GONE, store.loadingEffect.getVisibility());
    }
}
