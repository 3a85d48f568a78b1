/*
 * Robolectric tests, run in native graphics mode so bitmaps, canvas drawing and PNG encoding give
 * real pixels, that drive CutOutEditActivity by three ways in. A photo named by the input_path
 * extra is segmented while DoubleExposureTest.waitFor pumps the main looper, and done() writes the
 * result. A cut-out handed over in the activity's static bitmaps, with input_file_path set
 * instead, is shown for a finger to erase. An unreadable file closes the screen with the error
 * toast.
 */
package com.cutout;

import static com.example.blendexposure.DoubleExposureTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The home screen's person cut-out, opened as the photo picker opens it (extra input_path). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutOutEditActivityTest {
    @Test
    public void thePersonIsCutOutOfThePickedPhotoAndDoneWritesIt() throws Exception {
        // A white photo with a red person in its middle.
        Bitmap photo = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        // The person spans 60..140 by 40..120, so (100, 80) lies inside it and (10, 10) and (190,
        // 150) lie in the white.
        new Canvas(photo).drawRect(60, 40, 140, 120, paint);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "person.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the exact red and white survive the round trip through the file.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CutOutEditActivity.class)
                .putExtra("input_path", file.getAbsolutePath());
        CutOutEditActivity screen = Robolectric.buildActivity(CutOutEditActivity.class, intent).setup().get();
        // The cut-out is produced off the main thread, so the test idles the looper until
        // editBitmap is set.
        waitFor(() -> screen.editBitmap != null);

        assertTrue(CutOutEditActivity.cutoutSucceeded);
        assertEquals(Color.RED, screen.editBitmap.getPixel(100, 80));
        // A value of 0 is fully transparent, so the white background has been removed rather than
        // kept or recoloured.
        assertEquals(0, screen.editBitmap.getPixel(10, 10));
        screen.done();
        // done() writes the edited picture to cutout_temp.png in the app's external files folder.
        Bitmap saved = BitmapFactory.decodeFile(new File(screen.getExternalFilesDir(null), "cutout_temp.png").getPath());
        assertEquals(Color.RED, saved.getPixel(100, 80));
        assertEquals(0, saved.getPixel(190, 150));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFingerErasesWhereItTouchesThePicture() throws Exception {
        // The blend screen's way in: the cut-out waits in cutoutBitmap, the picture is centred in its view.
        Bitmap cutout = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        cutout.eraseColor(Color.RED);
        // The same red bitmap serves as both the original and the cut-out, so every pixel starts
        // red.
        CutOutEditActivity.originalBitmap = cutout;
        CutOutEditActivity.cutoutBitmap = cutout;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CutOutEditActivity.class)
                .putExtra("input_file_path", "blend.jpg");
        CutOutEditActivity screen = Robolectric.buildActivity(CutOutEditActivity.class, intent).setup().get();
        // Idling lets the view lay out, so the image matrix that centres the picture is set before
        // it is used.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.brushSize = 10;
        float[] finger = {100, 30};
        // Touch events arrive in view coordinates, so the bitmap point (100, 30) is mapped through
        // the image matrix to where it is drawn.
        screen.imageView.getImageMatrix().mapPoints(finger);
        screen.imageView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, finger[0], finger[1], 0));

        assertEquals(0, screen.editBitmap.getPixel(100, 30));
        // A point 30 px further down stays red, so the erase is local rather than clearing the
        // whole picture.
        assertEquals(Color.RED, screen.editBitmap.getPixel(100, 60));
    }

    @Test
    public void aPhotoThatCannotBeReadClosesTheScreenWithTheErrorToast() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "not_a_photo.jpg");
        // An empty file, which cannot be decoded as a picture.
        new FileOutputStream(file).close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CutOutEditActivity.class)
                .putExtra("input_path", file.getAbsolutePath());
        CutOutEditActivity screen = Robolectric.buildActivity(CutOutEditActivity.class, intent).setup().get();
        waitFor(screen::isFinishing);
        assertEquals(screen.getString(camera.os.cam.editor.R.string.error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
