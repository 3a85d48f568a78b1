package com.example.effectlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EffectActivityTest {

    /** The photo the editor hands over: a colour gradient, so every moved pixel shows. */
    static Bitmap photo() {
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 90; y++) {
            for (int x = 0; x < 120; x++) {
                bitmap.setPixel(x, y, Color.rgb(x * 2, y * 2, (x + y) % 256));
            }
        }
        return bitmap;
    }

    /** Starts the effect screen as the photo editor does, and waits until its list is built. */
    static EffectActivity open() throws InterruptedException {
        EffectActivity.sourceBitmap = photo();
        EffectActivity activity = Robolectric.buildActivity(EffectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EffectActivity.class)).setup().get();
        for (int i = 0; i < 500 && activity.effectAdapter == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** Taps the effect of this name in the list, as the user does. */
    static void pick(EffectActivity activity, String name) {
        activity.effectAdapter.mOnItemClickListener.onItemClick(null, activity.effectNames.indexOf(name));
    }

    /** How many pixels of the two pictures differ. */
    static int changed(Bitmap a, Bitmap b) {
        int count = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) count++;
            }
        }
        return count;
    }

    @Test
    public void opensWithTheEditorsPhotoAndEveryEffect() throws Exception {
        EffectActivity activity = open();
        assertEquals(45, activity.effectAdapter.getItemCount());
        assertEquals(activity.effectItems.size(), activity.effectTypes.size());
        Bitmap result = activity.effectView.getResultBitmap();
        assertEquals(120, result.getWidth());
        assertEquals(photo().getPixel(30, 40), result.getPixel(30, 40));
    }
}
