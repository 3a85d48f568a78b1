/*
 * Robolectric tests of downloading picture packs and frame templates from a MockWebServer on this
 * machine, and of applying what arrives. Before each test, serve makes AsyncTask work run inline
 * and points the system property camera.download.host at the server; stop clears it afterwards.
 * enqueueZip queues one zip response built from one-colour PNGs. Each test opens the clipboard
 * screen, triggers a download, polls with waitFor until the result shows up, and then checks the
 * requested path and the applied picture.
 */
package com.bramerel.clipboard;

import static com.bramerel.clipboard.ClipboardScreenTest.assertColor;
import static com.bramerel.clipboard.ClipboardScreenTest.idle;
import static com.bramerel.clipboard.ClipboardScreenTest.openScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.clipboard.ClipboardBgHelper;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** Picture packs and templates, served from this machine. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardDownloadTest {
    /**
     * A new server per test instance, since JUnit creates one instance for each test method.
     */
    public MockWebServer server = new MockWebServer();

    @Before
    public void serve() throws Exception {
        // Runnable::run makes AsyncTask background work run on the calling thread, so downloads
        // finish within the idle and poll loops.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server.start();
        String url = server.url("/").toString();
        // server.url("/") ends with a slash that is cut off here, so request paths such as
        // /clipboard/ByTypeOne.zip can be appended to the host as they are.
        System.setProperty("camera.download.host", url.substring(0, url.length() - 1));
    }

    @After
    public void stop() throws Exception {
        // Cleared so later tests don't send requests to a server that has been shut down.
        System.clearProperty("camera.download.host");
        server.shutdown();
    }

    /** A zip of one-colour 40 x 20 pictures, one per name. */
    public void enqueueZip(int color, String... names) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the zip and writes its central directory before the bytes are
        // read below.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : names) {
                Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(color);
                zip.putNextEntry(new ZipEntry(name));
                // PNG is lossless, so the entry holds the exact colour and quality 100 has no
                // effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, zip);
                zip.closeEntry();
            }
        }
        // The whole archive is one response body, and the server hands out responses in the order
        // they were enqueued.
        server.enqueue(new MockResponse().setBody(new Buffer().write(bytes.toByteArray())));
    }

    /**
     * This polls up to 100 times at 50 ms, about 5 seconds, idling the main looper each round, and
     * then fails with a plain assertion if the condition never became true.
     */
    public static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void backgroundPackDownloadsAndItsPictureBecomesTheBackground() throws Exception {
        enqueueZip(0xFFFF0000, "a.png", "b.png");
        ClipboardActivity screen = openScreen(0xFF3366CC);
        screen.btnBg.performClick();
        idle();
        ClipboardBgFragment bg = screen.bgFragment;

        // Clicking this tab starts the pack download that the adapter waits for.
        bg.dreamTabLayout.performClick();
        waitFor(() -> bg.typeTwoAdapter != null);

        // takeRequest returns the first recorded request, here the single download.
        assertEquals("/clipboard/ByTypeOne.zip", server.takeRequest().getPath());
        assertTrue(ClipboardBgHelper.isTypeTwoDownloaded(screen));
        assertEquals(View.GONE, bg.downloadDreamButton.getVisibility());
        assertEquals(6, bg.typeTwoAdapter.getItemCount());
        // Position 4 with that item's path applies the picture, which the red pixel at (5, 5)
        // confirms.
        bg.onDeleted(4, bg.typeTwoAdapter.getItemPath(screen, 4));
        assertColor(0xFFFF0000, screen.originalBitmap.getPixel(5, 5));
    }

    @Test
    public void borderPackPictureFillsTheBorder() throws Exception {
        enqueueZip(0xFF00FF00, "a.png");
        ClipboardActivity screen = openScreen(0xFF3366CC);
        screen.btnBorder.performClick();
        idle();
        ClipboardBorderFragment border = screen.borderFragment;

        border.graphicTab.performClick();
        waitFor(() -> border.typeFourAdapter != null);

        assertEquals("/clipboard/ByTypeFour.zip", server.takeRequest().getPath());
        // The same position-4 call on the border panel switches to frame mode with a picture
        // border.
        border.onDeleted(4, border.typeFourAdapter.getItemPath(screen, 4));
        assertTrue(screen.isFrameMode);
        assertEquals(25, ClipboardScreenTest.current(screen).borderWidth);
        assertColor(0xFF00FF00, ClipboardScreenTest.current(screen).borderBitmap.getPixel(5, 5));
    }

    @Test
    public void frameTemplateDownloadsAndFramesThePicture() throws Exception {
        enqueueZip(0xFF0000FF, "leftTop.png", "rightTop.png", "leftBottom.png", "rightBottom.png");
        ClipboardActivity screen = openScreen(0xFF3366CC);
        screen.btnFrame.performClick();
        idle();

        screen.frameFragment.onItemClick(1);
        // The first frame piece is filled only after the template has been downloaded and
        // unpacked.
        waitFor(() -> screen.clipboardFrameView.pieces[0] != null);

        assertEquals("/clipboard/template/frame_1.zip", server.takeRequest().getPath());
        ClipboardFrameView frame = screen.clipboardFrameView;
        // With four corner pictures in the zip, pieces 0, 2, 5 and 7 are switched on.
        assertTrue(frame.enabled[0] && frame.enabled[2] && frame.enabled[5] && frame.enabled[7]);
        // A corner piece is a quarter of the clip width, truncated: a clip 401 wide gives 100.
        assertEquals((int) frame.clipRectF.width() / 4, frame.pieces[7].getWidth());
        assertEquals(1, screen.frameFragment.selectedPosition);
    }
}
