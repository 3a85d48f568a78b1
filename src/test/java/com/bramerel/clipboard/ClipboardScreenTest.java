package com.bramerel.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import app.clipboard.sticker.StickerItem;

@RunWith(RobolectricTestRunner.class)
public class ClipboardScreenTest {
    @Before
    public void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** A photo of one colour, written where the picker would find it. */
    public static String writePhoto(int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo_" + color + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getAbsolutePath();
    }

    /** Starts the screen as the picker's from_homepage_clipboard branch does, and lets it load. */
    public static ClipboardActivity startScreen(String path) {
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        ClipboardActivity.start(picker, path);
        Intent intent = shadowOf(picker).getNextStartedActivity();
        ClipboardActivity screen = Robolectric.buildActivity(ClipboardActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithThePhotoAsBackgroundAndSticker() throws Exception {
        ClipboardActivity screen = startScreen(writePhoto(400, 300, 0xFF3366CC));

        assertEquals("file_path", screen.sourcePath, screen.getIntent().getStringExtra("file_path"));
        assertNotNull(screen.mainImage.getDrawable());
        assertEquals(400, screen.imageWidth);
        StickerItem sticker = (StickerItem) screen.stickerView.getCurrentSticker();
        assertNotNull(sticker);
        assertEquals(screen.originalBitmap.getWidth(), sticker.getWidth());
        assertTrue(screen.mainImage.getBitmapRect().width() > 0);
    }
}
