/*
 * Checks what CoolCameraApplication sets up when Robolectric creates it as the app's application.
 * It also checks how a repeated onCreate, with the splash turned off, treats app-open ads
 * depending on the stored ad-removal flag. The second test writes shared preferences and static ad
 * fields, calls onCreate directly, and reads those statics back.
 */
package com.camera.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.da.config.AdMobBean;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AdManager;
import app.ads.core.util.AdUtils;
import app.camera.capture.DisplayUtils;
import app.camera.listeners.BitmapUtils;

@RunWith(RobolectricTestRunner.class)
public class CoolCameraApplicationTest {

    @Test
    public void startsInTheDefaultProcess() {
        CoolCameraApplication app = (CoolCameraApplication) RuntimeEnvironment.getApplication();

        assertSame(app, CoolCameraApplication.getInstance());
        assertTrue(app.memoryInfo != null);
        assertEquals(30000, OkGo.getInstance().getOkHttpClient().readTimeoutMillis());
        assertEquals(3, OkGo.getInstance().getRetryCount());
        assertSame(app, OkGo.getInstance().getContext());
        assertTrue(DisplayUtils.density > 0);
        assertEquals(BitmapUtils.getConfigUrl(), CoolCameraApplication.configUrl);
    }

    @Test
    public void withoutSplashTurnsAppOpenAdsOffUnlessPrime() {
        CoolCameraApplication app = (CoolCameraApplication) RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("ShowSplash", false).putBoolean("is_remove_ad", true).commit();
        AdManager.enabled = true;
        // These sentinel values, enabled set to true and -1, let the assertions tell whether
        // onCreate touched these statics.
        AdMobBean.appOpenTime = -1;
        app.onCreate();
        assertTrue(AdManager.enabled);
        assertEquals(-1, AdMobBean.appOpenTime);

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_remove_ad", false).commit();
        app.onCreate();
        assertFalse(AdManager.enabled);
        assertTrue(AdMobBean.appOpenTime > 0);
        assertEquals("https://config.example/camera_config.txt", AdUtils.configUrl);
        // AdManager.enabled is static and would otherwise stay false for later tests in the same
        // process.
        AdManager.enabled = true;
    }
}
