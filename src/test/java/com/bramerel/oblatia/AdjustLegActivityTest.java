package com.bramerel.oblatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdjustLegActivityTest {

    /** Starts the screen as its caller does, with a striped photo that the test writes. */
    static AdjustLegActivity open() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        File photo = new File(caller.getFilesDir(), "body.jpg");
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int x = 0; x < 200; x += 20) {
            paint.setColor(x % 40 == 0 ? Color.RED : Color.BLUE);
            canvas.drawRect(x, 0, x + 20, 300, paint);
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        AdjustLegActivity.start(caller, photo.getAbsolutePath(), new File(caller.getFilesDir(), "out.jpg").getAbsolutePath());
        Intent intent = shadowOf(caller).getNextStartedActivity();
        AdjustLegActivity activity = Robolectric.buildActivity(AdjustLegActivity.class, intent).setup().get();
        waitFor(() -> activity.photoView.bitmap != null);
        return activity;
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithThePhoto() throws Exception {
        AdjustLegActivity activity = open();
        assertNotNull(activity.photoView.bitmap);
        assertEquals(200, activity.photoView.bitmap.getWidth());
        assertEquals(1, activity.points.size());
    }
}
