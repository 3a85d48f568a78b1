/*
 * Opens the app's home screen under Robolectric and checks where each button, the banner and the
 * editor's local broadcasts lead, and which preferences they set on the way. Other tests cover a
 * denied storage permission, a purchase that removes ads and the job scheduled at start. setUp
 * clears the static AdManager.instance and keeps the default preferences that most checks read.
 * click zeroes lastSelectTime, taps a view and returns the next started activity, and
 * nextStartedScreen does the same while passing over permission requests.
 */
package com.camera.function.main.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.billing.PrimeActivity;
import com.common.code.util.UtilsTransActivity;
import com.image.singleselector.ImageProductionActivity;
import com.telvivo.photolib.collage.PuzzleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.ads.AdManager;
import camera.os.cam.editor.R;

@RunWith(RobolectricTestRunner.class)
public class CameraHomepageActivityTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // AdManager.instance is static and outlives each test's activity, so it is nulled before
        // every test.
        AdManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    private CameraHomepageActivity openHome() {
        return Robolectric.buildActivity(CameraHomepageActivity.class).setup().get();
    }

    private Intent click(CameraHomepageActivity home, int buttonId) {
        // lastSelectTime is zeroed before every tap here and before each broadcast in the
        // broadcast test, since each tap comes right after the last one.
        home.lastSelectTime = 0;
        home.findViewById(buttonId).performClick();
        // Takes the oldest activity start the application has recorded; the result is null when
        // there is none.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void photoButtonsSetTheirPreferenceAndOpenThePicker() {
        // With the media permission granted, the buttons go straight to the picker; without it, as
        // in the denial test, the same tap opens UtilsTransActivity.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        CameraHomepageActivity home = openHome();
        // Each row pairs a button with the preference it must set; the gallery row's key,
        // is_enter_from_homepage, is also checked after every other button.
        Object[][] buttons = {
                {R.id.btn_edit, "from_homepage_edit"},
                {R.id.btn_beautify, "from_homepage_beautify"},
                {R.id.btn_cutout, "from_homepage_cutout"},
                {R.id.btn_double_exposure, "from_homepage_double_exposure"},
                {R.id.btn_spiral, "from_homepage_spiral"},
                {R.id.btn_splash_color, "from_homepage_splash_color"},
                {R.id.btn_blur, "from_homepage_blur"},
                {R.id.btn_instagram, "from_homepage_instagram"},
                {R.id.btn_banner_sticker, "edit_open_sticker"},
                {R.id.btn_gallery, "is_enter_from_homepage"},
        };
        for (Object[] button : buttons) {
            // onResume runs before each tap, as when the user comes back from the picker to the
            // home screen.
            home.onResume();
            Intent started = click(home, (Integer) button[0]);
            assertEquals(button[1].toString(), ImageProductionActivity.class.getName(), started.getComponent().getClassName());
            assertTrue(button[1].toString(), prefs.getBoolean((String) button[1], false));
            assertTrue(prefs.getBoolean("is_enter_from_homepage", false));
        }
        // The gallery button shows every photo; the others only load one for their editor.
        assertFalse(prefs.getBoolean("only_load_image", true));
    }

    @Test
    public void primeSettingsCameraAndCollageButtonsOpenTheirScreens() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        // The camera and settings screens come with the camera part; here they are only declared.
        String camera = "com.camera.function.main.ui.CoolCameraMainActivity";
        String settings = "com.camera.function.main.ui.CoolCameraSettingsActivity";
        // Declaring the two names lets the package manager resolve them, so starting them is
        // recorded by name.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(app, camera));
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(app, settings));
        CameraHomepageActivity home = openHome();

        assertEquals(PrimeActivity.class.getName(), click(home, R.id.btn_prime).getComponent().getClassName());
        assertEquals(settings, click(home, R.id.btn_setting).getComponent().getClassName());
        assertEquals(camera, click(home, R.id.btn_camera).getComponent().getClassName());

        // The collage button starts the multi-photo picker for a result, with request code 275.
        click(home, R.id.btn_collage);
        assertEquals(275, shadowOf(home).getNextStartedActivityForResult().requestCode);
        // The photos picked for the collage go to the collage screen.
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/a.jpg", "/b.jpg"));
        // Result OK on request 275, with the picked paths, starts PuzzleActivity with the same
        // list under select_result.
        home.onActivityResult(275, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        Intent collage = shadowOf(home).getNextStartedActivity();
        assertEquals(PuzzleActivity.class.getName(), collage.getComponent().getClassName());
        assertEquals(paths, collage.getStringArrayListExtra("select_result"));
        // Back from the collage asks for other photos: the multi-photo picker opens again.
        home.onActivityResult(19, 17, new Intent("reselect_image_Action"));
        // Request code 19 with result code 17 and the reselect_image_Action intent starts the 275
        // picker again.
        assertEquals(275, shadowOf(home).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void bannerTurnsToTheFilterPageWhichOpensTheEditorWithItsFilters() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        CameraHomepageActivity home = openHome();
        int first = home.bannerViewPager.mViewPager.getCurrentItem();
        // The banner turns to its next page after five seconds: the photo editor's filters.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        int current = home.bannerViewPager.mViewPager.getCurrentItem();
        assertEquals(first + 1, current);
        // The pager's first child is the RecyclerView that holds the pages; clicking the current
        // page's item view acts as a user tap.
        RecyclerView pages = (RecyclerView) ((ViewGroup) home.bannerViewPager.mViewPager).getChildAt(0);
        pages.findViewHolderForAdapterPosition(current).itemView.performClick();
        // The banner tap sets both from_homepage_edit and edit_open_filter before it starts the
        // picker.
        assertTrue(prefs.getBoolean("from_homepage_edit", false));
        assertTrue(prefs.getBoolean("edit_open_filter", false));
        assertEquals(ImageProductionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storagePermissionDeniedForGoodOpensTheAppSettingsNotThePicker() {
        CameraHomepageActivity home = openHome();
        // No permission is granted, so the tap opens UtilsTransActivity to ask for it instead of
        // opening the picker.
        Intent asking = click(home, R.id.btn_edit);
        assertEquals(UtilsTransActivity.class.getName(), asking.getComponent().getClassName());

        // Denied once: the system may ask again, so the settings are not opened.
        UtilsTransActivity ask = Robolectric.buildActivity(UtilsTransActivity.class, asking).setup().get();
        String[] storage = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        for (String permission : storage) {
            // A rationale of true means the system can still show its permission dialog.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // Request code 1 with both storage permissions denied: the asking screen closes and starts
        // nothing but a permission request.
        ask.onRequestPermissionsResult(1, storage, denied);
        assertTrue(ask.isFinishing());
        assertNull(nextStartedScreen());

        // Denied for good: only the system's page of the app can grant it.
        for (String permission : storage) {
            // A denial with a rationale of false is treated as a denial for good.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        // A fresh tap and a fresh asking screen, since the first one has finished.
        ask = Robolectric.buildActivity(UtilsTransActivity.class, click(home, R.id.btn_edit)).setup().get();
        ask.onRequestPermissionsResult(1, storage, denied);
        Intent settings = nextStartedScreen();
        // The settings intent opens this app's details page through its package: URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // The preference stays unset because the picker never opened.
        assertFalse(prefs.getBoolean("from_homepage_edit", false));
    }

    /** The next screen started, passing over the system's permission dialog. */
    private Intent nextStartedScreen() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Robolectric records requestPermissions as a started activity with
        // ACTION_REQUEST_PERMISSIONS; skipping those leaves only a real screen.
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void editorsBroadcastsOpenThePickerOrThePrimeScreenThroughHome() {
        CameraHomepageActivity home = openHome();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);

        // Sent through LocalBroadcastManager; idling the main looper delivers it to the home
        // screen's receiver.
        broadcasts.sendBroadcast(new Intent("clipboard_add_photo"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ImageProductionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs.getBoolean("from_homepage_clipboard_add_photo", false));
        // A default of true means from_homepage_clipboard must have been written as false, not
        // just left absent.
        assertFalse(prefs.getBoolean("from_homepage_clipboard", true));

        home.lastSelectTime = 0;
        broadcasts.sendBroadcast(new Intent("show_prime_view"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PrimeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A user who has bought the ad-free product is not sent to the prime screen.
        prefs.edit().putBoolean("is_remove_ad", true).apply();
        // Zeroed again, since this broadcast follows the previous one at once.
        home.lastSelectTime = 0;
        broadcasts.sendBroadcast(new Intent("show_prime_view"));
        shadowOf(Looper.getMainLooper()).idle();
        // Null: no screen was started at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void billingAnswersUnpaidAndAnOwnedPurchaseRemovesTheAds() {
        CameraHomepageActivity home = openHome();
        assertFalse(prefs.getBoolean("is_remove_ad", false));
        // A purchase that only a test reports: the billing stand-in reports none.
        home.adHelper.onPurchasesUpdated(e.b.a.a.d0.k,
                Collections.singletonList(new e.b.a.a.m_2(Collections.singletonList("prime_forever_key"))));
        // adHelper handles the purchase naming prime_forever_key: it writes is_remove_ad and sets
        // the static AdManager.isPrime.
        assertTrue(prefs.getBoolean("is_remove_ad", false));
        assertTrue(AdManager.isPrime);
    }

    @Test
    public void eachStartSchedulesTheAppsJob() {
        // Building the home screen alone schedules the job; get(0) takes the first pending job,
        // and its service must be OpJobService.
        openHome();
        android.app.job.JobInfo job = ((android.app.job.JobScheduler) app.getSystemService(
                android.content.Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().get(0);
        assertEquals(com.camera.function.main.live.OpJobService.class.getName(), job.getService().getClassName());
    }
}
