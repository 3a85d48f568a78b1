/*
 * Robolectric tests of the app's entry screens: the launcher's consent screen, the splash that
 * waits on an app-open ad, and the help and privacy-detail screens that load bundled HTML pages.
 * Before each test the shared AdManager instance is cleared, so ad entries one test adds cannot
 * reach another. The launcher test follows the package's launch intent through the consent
 * activity to the homepage, then launches again. The splash tests place an app_open entry in the
 * manager's ads list. They then drive its callback and the main looper's clock to decide when the
 * splash finishes.
 */
package com.camera.function.main.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.da.config.AdMobBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.ads.AdCallback;
import app.ads.AdManager;
import app.promo.ui.ProgressDialogHelper;
import camera.os.cam.editor.R;

@RunWith(RobolectricTestRunner.class)
public class LauncherScreensTest {

    @Before
    public void freshAdManager() {
        // Runs before every test. Nulling the static field means ad entries added through
        // AdManager.getInstance in one test are not in the manager that the next test sees.
        AdManager.instance = null;
    }

    /**
     * The README's start command: opens the launcher screen as Android would, prints what it shows,
     * starts, and prints the home screen that follows. A later start goes to home at once: the ad
     * stand-in serves no app-open ad.
     */
    @Test
    public void launcherAsksConsentThenOpensHome() throws Exception {
        // Resolves the launcher the way the system does, from the package's launch intent. The
        // test therefore checks which activity the manifest marks as the launcher instead of
        // naming it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Class.forName loads the class named by the intent's component. asSubclass throws
        // ClassCastException if it is not an Activity. setup() runs create, start and resume, so
        // the layout exists before it is described.
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        StringBuilder shown = new StringBuilder("Launcher screen: " + screen.getClass().getSimpleName() + "\n");
        // The dump starts at android.R.id.content, the container holding the activity's own
        // layout.
        describe(screen.findViewById(android.R.id.content), "  ", shown);
        assertTrue(screen instanceof CoolCameraPrivacyActivity);
        assertTrue(shown.toString().contains(screen.getString(R.string.teams_service_detail)));

        // The terms and privacy links of the consent text open the help screen on their page.
        CoolCameraPrivacyActivity consent = (CoolCameraPrivacyActivity) screen;
        // The test indexes the spans as getSpans returns them: the first leads to the terms page
        // and the second to the privacy page.
        ClickableSpan[] links = consent.policyText.getSpans(0, consent.policyText.length(), ClickableSpan.class);
        links[0].onClick(consent.privacyText);
        // getNextStartedActivity removes the intent it returns, so each check sees only the start
        // caused by its own click. The help test below maps 206 to the Terms of Service page and
        // 205 to the Privacy Policy page.
        assertEquals(206, shadowOf(screen).getNextStartedActivity().getIntExtra("switch_webview_select", 0));
        links[1].onClick(consent.privacyText);
        assertEquals(205, shadowOf(screen).getNextStartedActivity().getIntExtra("switch_webview_select", 0));

        // The start button finishes the consent screen and starts the homepage. That intent is
        // then built into a real activity so its views can be dumped too.
        screen.findViewById(R.id.privacy_start).performClick();
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraHomepageActivity.class.getName(), next.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(CameraHomepageActivity.class, next).setup().get();
        shown.append("Then: ").append(home.getClass().getSimpleName()).append('\n');
        describe(home.findViewById(android.R.id.content), "  ", shown);
        System.out.print(shown);

        // A second consent screen made in the same test finishes at once and starts the homepage.
        // So the consent given by the start button above is kept beyond that activity instance.
        Activity later = Robolectric.buildActivity(CoolCameraPrivacyActivity.class, launch).setup().get();
        assertTrue(later.isFinishing());
        assertEquals(CameraHomepageActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Appends one line per view, depth first: its simple class name and, for any TextView subclass
     * such as Button, its text in quotes. Each level down adds two spaces. Example: a FrameLayout
     * holding a TextView showing Hi gives "  FrameLayout" and then "    TextView "Hi"".
     */
    private static void describe(View view, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getSimpleName());
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        // Only ViewGroups have children; leaf views end the recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }

    @Test
    public void splashTimeoutEndsTheWaitForAnUnloadedAd() {
        // An app_open entry in the manager's list makes the splash wait for that ad. Here nothing
        // reports it shown, so only the splash's own timeout can end the wait.
        AdMobBean appOpen = new AdMobBean();
        appOpen.adType = "app_open";
        AdManager.getInstance(RuntimeEnvironment.getApplication()).ads.add(appOpen);

        CameraSplashActivity splash = Robolectric.buildActivity(CameraSplashActivity.class).setup().get();
        // idleFor advances the main looper's clock and runs what falls due. The splash is up after
        // 4 seconds and finished after 6, so its timeout lies in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWaitsForAnAdShownInTimeUntilItCloses() {
        AdMobBean appOpen = new AdMobBean();
        appOpen.adType = "app_open";
        AdManager.getInstance(RuntimeEnvironment.getApplication()).ads.add(appOpen);

        CameraSplashActivity splash = Robolectric.buildActivity(CameraSplashActivity.class).setup().get();
        // The entry's callback is the one it holds once the splash exists. Reporting the ad shown
        // before any timeout keeps the splash open through 10 seconds, until reportClosed ends it.
        appOpen.callback.reportShown(appOpen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(splash.isFinishing());
        appOpen.callback.reportClosed(appOpen);
        assertTrue(splash.isFinishing());
        assertEquals(CameraHomepageActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashOpensHomeOnceWhenAnAdAlreadyOnScreenCloses() {
        AdMobBean appOpen = new AdMobBean();
        appOpen.adType = "app_open";
        AdManager.getInstance(RuntimeEnvironment.getApplication()).ads.add(appOpen);
        // The consent screen shows the ad with the ad's own callback before the splash opens.
        appOpen.callback = new AdCallback() {
        };
        // The ad is shown before the splash is created, through an anonymous AdCallback that only
        // has the interface's default behaviour.
        appOpen.callback.reportShown(appOpen);

        CameraSplashActivity splash = Robolectric.buildActivity(CameraSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(splash.isFinishing());
        appOpen.callback.reportClosed(appOpen);
        assertTrue(splash.isFinishing());
        assertEquals(CameraHomepageActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // No second start is queued, so closing the ad opens the homepage exactly once, even
        // though 10 seconds of looper time also passed.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void helpShowsTermsOrPrivacyWithLoadingDialogAndBackCloses() throws Exception {
        // The help screen chooses its page from the switch_webview_select extra: 206 gives the
        // terms page, and 205 further down gives the privacy page.
        Intent terms = new Intent(RuntimeEnvironment.getApplication(), CoolCameraHelpActivity.class)
                .putExtra("switch_webview_select", 206);
        CoolCameraHelpActivity help = Robolectric.buildActivity(CoolCameraHelpActivity.class, terms).setup().get();
        assertEquals("Terms of Service", help.getTitle().toString());
        assertEquals("file:///android_asset/terms.html", shadowOf(help.webView).getLastLoadedUrl());
        // Reads the asset itself, so the check covers the bundled file's content as well as the
        // URL the WebView was given.
        assertTrue(asset(help, "terms.html").contains("Terms of Service"));

        // LOAD_DEFAULT is a real WebView's starting cache mode.
        help.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // The client's page callbacks are called directly. The loading dialog shows when a page
        // starts and is dismissed when it finishes. ProgressDialogHelper keeps that dialog in a
        // static field, where the test reads it.
        help.webViewClient.onPageStarted(help.webView, "file:///android_asset/terms.html", null);
        assertTrue(ProgressDialogHelper.progressDialog.isShowing());
        help.webViewClient.onPageFinished(help.webView, "file:///android_asset/terms.html");
        assertFalse(ProgressDialogHelper.progressDialog.isShowing());

        // onKeyDown returns true for back, which shows the screen handled the key itself by
        // finishing.
        assertTrue(help.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(help.isFinishing());

        Intent privacy = new Intent(RuntimeEnvironment.getApplication(), CoolCameraHelpActivity.class)
                .putExtra("switch_webview_select", 205);
        help = Robolectric.buildActivity(CoolCameraHelpActivity.class, privacy).setup().get();
        assertEquals("Privacy Policy", help.getTitle().toString());
        assertEquals("file:///android_asset/privacy.html", shadowOf(help.webView).getLastLoadedUrl());
    }

    @Test
    public void privacyDetailShowsThePrivacyPage() throws Exception {
        CoolCameraPrivacyDetailActivity detail =
                Robolectric.buildActivity(CoolCameraPrivacyDetailActivity.class).setup().get();
        // This screen needs no extra and always loads the privacy page.
        assertEquals("file:///android_asset/privacy.html", shadowOf(detail.webView).getLastLoadedUrl());
        assertTrue(asset(detail, "privacy.html").contains("Privacy Policy"));
    }

    /**
     * Reads a whole bundled asset as UTF-8 text. AssetManager.open throws IOException for a
     * missing name. Try-with-resources closes the stream even when reading fails.
     */
    private static String asset(android.content.Context context, String name) throws Exception {
        try (InputStream in = context.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
