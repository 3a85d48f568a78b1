package com.bramerel.seniorEditor.lightandshadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ColorCorrectionActivityTest {

    static ColorCorrectionActivity open() throws Exception {
        // The device has OpenGL ES 2, which GPUImage asks for.
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        File photo = new File(caller.getFilesDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(100, 120, 140));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ColorCorrectionActivity.start(caller, photo.getPath(), new File(caller.getFilesDir(), "out.jpg").getPath());
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        ColorCorrectionActivity activity = Robolectric.buildActivity(ColorCorrectionActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensWithThePhoto() throws Exception {
        ColorCorrectionActivity activity = open();
        assertNotNull(activity.currentBitmap);
        assertEquals(40, activity.currentBitmap.getWidth());
        System.out.println("pixel " + Integer.toHexString(activity.currentBitmap.getPixel(5, 5)) + " finishing " + activity.isFinishing());
    }
}
