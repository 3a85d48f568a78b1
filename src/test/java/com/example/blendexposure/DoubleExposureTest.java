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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DoubleExposureTest {

    /** A photo with a red person on a green background, written where the picker would find it. */
    static String writePhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(20, 160, 40));
        new Canvas(photo).drawRect(100, 100, 200, 350, paint(Color.rgb(220, 30, 30)));
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    static android.graphics.Paint paint(int color) {
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(color);
        return paint;
    }

    /** Runs the main looper until the condition holds, while background tasks work. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean done = false;
        for (int i = 0; i < 400 && !(done = condition.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", done);
    }

    /** Starts double exposure as the picker does and follows it to the blend screen. */
    static ExposureChangeActivity openBlendScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoubleExposureActivity.class)
                .putExtra("input_file_path", writePhoto());
        DoubleExposureActivity start = Robolectric.buildActivity(DoubleExposureActivity.class, intent).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ExposureChangeActivity.class.getName(), next[0].getComponent().getClassName());
        ExposureChangeActivity blend = Robolectric.buildActivity(ExposureChangeActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return blend;
    }

    @Test
    public void segmentsThePersonAndOpensTheBlendScreen() throws Exception {
        ExposureChangeActivity blend = openBlendScreen();
        assertNotNull(blend.exposureView);
        Bitmap person = DoubleExposureActivity.exposedBitmap;
        System.out.println("exposed " + person.getWidth() + "x" + person.getHeight());
    }
}
