/*
 * Tests the burst screen under Robolectric with native graphics. start writes ten solid-colour
 * JPEG frames into a burst folder and copies the last one into the DCIM gallery as the burst's
 * photo. It registers one output stream per expected media-store row and opens the screen on that
 * photo. Each test then clicks a save or GIF button and checks the bytes in those streams: JPEG
 * centre colours within a tolerance, or the palette colour of each GIF frame read by
 * gifFrameColors.
 */
package com.image.singleselector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import camera.os.cam.editor.R;

/** Starts the burst screen as the works screen does: with the gallery photo of a burst. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BurstActivityTest {
    private static final int FRAMES = 10;
    /**
     * gallery.get(k) receives the bytes written to the media-store row with id k + 1.
     */
    private final List<ByteArrayOutputStream> gallery = new ArrayList<>();

    /** Frame n (1-based) of the burst is one solid colour. */
    private static int frameColor(int n) {
        // Frame 1 is rgb(24, 231, 60) and frame 10 is rgb(240, 15, 60); red and green stay within
        // 0..255 for n from 1 to 10.
        return Color.rgb(n * 24, 255 - n * 24, 60);
    }

    /** Writes burst_<ms>/1.jpg..10.jpg as the camera's shutter does, and its gallery photo. */
    private BurstActivity start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        File folder = new File(app.getExternalFilesDir(null), "burst_1700000000000");
        folder.mkdirs();
        // One bitmap is reused and repainted for each frame.
        Bitmap frame = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        for (int n = 1; n <= FRAMES; n++) {
            frame.eraseColor(frameColor(n));
            try (FileOutputStream out = new FileOutputStream(new File(folder, n + ".jpg"))) {
                frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        }
        // The gallery photo's name repeats the burst folder's name, and its content is a copy of
        // frame 10.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "os14 camera/burst_1700000000000.jpg");
        photo.getParentFile().mkdirs();
        Files.copy(new File(folder, FRAMES + ".jpg").toPath(), photo.toPath());

        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        // Ten streams, for ids 1 to 10, enough for saving every frame.
        for (int id = 1; id <= FRAMES; id++) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            gallery.add(out);
            resolver.registerOutputStream(
                    Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + id), out);
        }
        Intent intent = new Intent(app, BurstActivity.class)
                .putExtra("input_file_path", photo.getAbsolutePath());
        return Robolectric.buildActivity(BurstActivity.class, intent).setup().get();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 25 ms, ten seconds in all, idling the main looper each round; the
        // final assertion fails the test on timeout.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void assertColor(int expected, int actual) {
        // Each channel may differ by up to 11, room for the colour shift of JPEG compression and
        // GIF palettes.
        assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected),
                Math.abs(Color.red(expected) - Color.red(actual)) < 12
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    private static int centerColor(byte[] jpeg) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The first colour of each frame's colour table: a solid frame's only colour. */
    private static List<Integer> gifFrameColors(byte[] gif) {
        assertEquals("GIF89a", new String(gif, 0, 6));
        List<Integer> colors = new ArrayList<>();
        // Skips the 6-byte header and the 7-byte screen descriptor. If bit 0x80 of byte 10 is set,
        // a global colour table of 3 * 2^(n+1) bytes follows, n being that byte's low three bits,
        // so n = 7 starts p at 13 + 768 = 781.
        int p = 13 + ((gif[10] & 0x80) != 0 ? 3 << ((gif[10] & 7) + 1) : 0);
        // 0x3b is the trailer that ends the file.
        while (gif[p] != 0x3b) {
            if (gif[p] == 0x21) {
                // An extension: skip the 0x21 introducer and its label, then its sub-blocks below.
                p += 2;
            } else {
                assertEquals(0x2c, gif[p]);
                // The local colour table begins right after the 10-byte image descriptor; its
                // first entry is read, with & 0xff turning signed bytes into 0..255.
                colors.add(Color.rgb(gif[p + 10] & 0xff, gif[p + 11] & 0xff, gif[p + 12] & 0xff));
                // Skips the descriptor, a local table of 3 * 2^(n+1) bytes with n from the
                // descriptor's last byte, and the one-byte LZW minimum code size.
                p += 10 + 3 * (1 << ((gif[p + 9] & 7) + 1)) + 1;
            }
            // Data sub-blocks: each length byte is followed by that many bytes, until a
            // zero-length block, which is skipped next.
            while (gif[p] != 0) {
                p += (gif[p] & 0xff) + 1;
            }
            p++;
        }
        return colors;
    }

    @Test
    public void savesTheTappedFrameToTheGallery() throws Exception {
        BurstActivity activity = start();
        // Ten paths, the last being the file 10.jpg.
        assertEquals(FRAMES, activity.photoPaths.size());
        assertTrue(activity.photoPaths.get(FRAMES - 1).endsWith("/10.jpg"));

        // Clicking thumbnail 3 selects index 3; save then writes that frame's file unchanged.
        activity.imageList.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.ic_thumb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.selectedIndex);
        activity.findViewById(R.id.save_select_btn).performClick();

        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ShadowContentResolver.InsertStatement insert = shadowOf(resolver).getInsertStatements().get(0);
        // The first insert goes to the DCIM/os14 camera folder, and its stream holds the selected
        // file byte for byte.
        assertEquals("DCIM/os14 camera", insert.getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertArrayEquals(Files.readAllBytes(new File(activity.photoPaths.get(3)).toPath()),
                gallery.get(0).toByteArray());
    }

    @Test
    public void savesEveryFrameInOrder() throws Exception {
        BurstActivity activity = start();
        activity.findViewById(R.id.save_all_btn).performClick();
        // Waits on the last stream; the loop then checks that every frame landed in its own
        // stream, in order.
        waitFor(() -> gallery.get(FRAMES - 1).size() > 0);
        for (int n = 1; n <= FRAMES; n++) {
            assertColor(frameColor(n), centerColor(gallery.get(n - 1).toByteArray()));
        }
    }

    @Test
    public void makesGifsOfEverySecondAndEveryFourthFrame() throws Exception {
        BurstActivity activity = start();
        // The normal GIF takes every second frame: 1, 3, 5, 7 and 9.
        activity.findViewById(R.id.btn_gif).performClick();
        activity.findViewById(R.id.normal_gif_btn).performClick();
        waitFor(() -> activity.showGifLayout.getVisibility() == View.VISIBLE);
        List<Integer> colors = gifFrameColors(gallery.get(0).toByteArray());
        assertEquals(5, colors.size());
        for (int i = 0; i < 5; i++) {
            assertColor(frameColor(2 * i + 1), colors.get(i));
        }

        // Hidden again so the next wait sees the second GIF's preview rather than the first; that
        // GIF lands in the second stream, with frames 1, 5 and 9.
        activity.showGifLayout.setVisibility(View.GONE);
        activity.findViewById(R.id.btn_gif).performClick();
        activity.findViewById(R.id.flow_gif_btn).performClick();
        waitFor(() -> activity.showGifLayout.getVisibility() == View.VISIBLE);
        colors = gifFrameColors(gallery.get(1).toByteArray());
        assertEquals(3, colors.size());
        for (int i = 0; i < 3; i++) {
            assertColor(frameColor(4 * i + 1), colors.get(i));
        }
    }

    @Test
    public void backClosesTheChooserThenThePreviewThenTheScreen() throws Exception {
        BurstActivity activity = start();
        activity.findViewById(R.id.btn_gif).performClick();
        // Both layers are open here: the chooser from btn_gif and the GIF preview, set visible by
        // hand.
        activity.showGifLayout.setVisibility(View.VISIBLE);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // Each back key closes the topmost layer only; the screen stays open until back_up is
        // clicked.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(View.GONE, activity.chooseLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.showGifLayout.getVisibility());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(View.GONE, activity.showGifLayout.getVisibility());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.back_up).performClick();
        assertTrue(activity.isFinishing());
    }
}
