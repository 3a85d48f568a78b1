/*
 * Opens the prime purchase screen with Robolectric and checks its fullscreen window, its scrolling
 * pictures, its close button, the picture height on a long screen and how purchases set the
 * is_remove_ad preference. Each test builds a fresh screen through open, and removeAd reads that
 * preference, giving false when it is absent.
 */
package com.camera.function.main.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

import camera.os.cam.editor.R;
import e.b.a.a.d0;
import e.b.a.a.f_2;
import e.b.a.a.m_2;

@RunWith(RobolectricTestRunner.class)
public class PrimeActivityTest {

    /** Opens the screen as the home screen does. */
    private static PrimeActivity open() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PrimeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return Robolectric.buildActivity(PrimeActivity.class, intent).setup().get();
    }

    private static boolean removeAd() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("is_remove_ad", false);
    }

    @Test
    public void opensFullscreenWithScrollingPicturesAndCloseFinishesIt() {
        PrimeActivity screen = open();
        assertFalse(screen.isFinishing());
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        int before = screen.scrollView.computeHorizontalScrollOffset();
        // One second of main-looper time passes with no input, so a changed horizontal offset
        // shows that the pictures scrolled on their own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(before, screen.scrollView.computeHorizontalScrollOffset());

        screen.findViewById(R.id.cancel_iv).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void longScreenShowsLargerPictures() {
        PrimeActivity screen = open();
        // Runs pending layout so the strip's child has its measured height.
        shadowOf(Looper.getMainLooper()).idle();
        int height = screen.scrollView.getChildAt(0).getHeight();
        assertEquals(Math.round(260 * screen.getResources().getDisplayMetrics().density), height);
    }

    @Test
    public void buyWithTheStandInLeavesRemoveAdUnset() {
        PrimeActivity screen = open();
        screen.findViewById(R.id.go_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping pay leaves is_remove_ad unset and keeps the screen open.
        assertFalse(removeAd());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void storeReportingThePrimePurchaseSetsRemoveAd() {
        PrimeActivity screen = open();
        // As the store would report a paid purchase: in test code only.
        f_2 client = (f_2) screen.billingManager.billingClient;
        // Both calls go through the listener held by the screen's billingManager: a purchase
        // naming only other_key leaves the flag unset, and the next one, naming prime_forever_key,
        // sets it.
        client.listener.onPurchasesUpdated(d0.k, Collections.singletonList(new m_2(Collections.singletonList("other_key"))));
        assertFalse(removeAd());
        client.listener.onPurchasesUpdated(d0.k, Collections.singletonList(new m_2(Collections.singletonList("prime_forever_key"))));
        assertTrue(removeAd());
    }
}
