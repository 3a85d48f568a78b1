/*
 * Tests the font list in the text editor against a local mock server named by the
 * camera.download.host property. The server is started before each test and stopped after it. The
 * test queues a 404 and then the Roboto font bytes, and clicks a not-yet-downloaded font twice.
 * The first click must fail and leave nothing selected. The second must write the file and change
 * the sticker's typeface. A later click must use the stored file without asking the server again.
 */
package com.example.fontlibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.adapter.FontListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** The text editor's font list, its fonts served from this machine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontListTest {
    public MockWebServer server = new MockWebServer();

    @Before
    public void serve() throws Exception {
        server.start();
        String url = server.url("/").toString();
        // The trailing slash is removed from the server URL, so the font path "/fonts/font_02.ttf"
        // can be appended directly.
        System.setProperty("camera.download.host", url.substring(0, url.length() - 1));
    }

    @After
    public void stop() throws Exception {
        System.clearProperty("camera.download.host");
        server.shutdown();
    }

    @Test
    public void fontIsDownloadedOnceThenPickedForTheTextSticker() throws Exception {
        EditImageActivity activity = FontTextStylingTest.editorWithText("HI");
        FontTextSticker sticker = activity.stickers.get(0);
        byte[] font;
        try (InputStream in = activity.getAssets().open("fonts/Roboto-Regular.ttf")) {
            font = in.readAllBytes();
        }
        // Responses go out in queue order: the first font request gets a 404, the second gets the
        // font bytes.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setBody(new Buffer().write(font)));
        RecyclerView list = (RecyclerView) activity.textEditLayout.editorView.getChildAt(1);
        FontListAdapter adapter = activity.textEditLayout.fontListAdapter;
        FontListAdapter.FontViewHolder holder = (FontListAdapter.FontViewHolder) list.findViewHolderForAdapterPosition(2);
        // The download mark is visible on row 2, so that font is not on the device before the test
        // starts.
        assertEquals(View.VISIBLE, holder.downloadView.getVisibility());
        Typeface before = sticker.textPaint.getTypeface();

        // the first try fails: the download mark comes back and nothing is picked
        holder.itemView.performClick();
        // The progress view shows as soon as the row is clicked, before any response has come
        // back.
        assertEquals(View.VISIBLE, holder.progressView.getVisibility());
        waitFor(() -> holder.downloadView.getVisibility() == View.VISIBLE);
        assertEquals(0, adapter.selectedPosition);
        // The failed try must still have asked for font_02.ttf, the file name that goes with row
        // 2.
        assertEquals("/fonts/font_02.ttf", server.takeRequest().getPath());

        holder.itemView.performClick();
        waitFor(() -> adapter.selectedPosition == 2);
        File file = new File(activity.getFilesDir(), "fonts/font_02.ttf");
        // The file is saved under fonts/ in internal storage with the same byte count the server
        // sent.
        assertEquals(font.length, file.length());
        assertTrue(sticker.textPaint.getTypeface() != before);

        // a downloaded font is picked without asking the server again
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        FontTextStylingTest.idle();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, adapter.selectedPosition);
        // Only the two queued requests were made, so the third pick of row 2 was served from the
        // stored file.
        assertEquals(2, server.getRequestCount());
    }

    static void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        // Polls up to 300 times, sleeping 10 ms and running 100 ms of simulated main-looper time
        // each time, then fails the test if the condition is still false.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            FontTextStylingTest.idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
