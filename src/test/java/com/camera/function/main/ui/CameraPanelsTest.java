/*
 * Robolectric tests of the main camera screen's panels and toggles: filters and the filter shop,
 * stickers and effects, beauty levels, posture guides, pro-mode settings, collage, vignette, night
 * scene, HDR, tilt-shift and exposure. Each test opens the camera through a
 * CoolCameraMainActivityTest instance, whose DeviceCamera shadow is installed by @Config. It then
 * taps views and checks what reaches the GL renderer, the effect binder, the camera parameters and
 * the default shared preferences. Download tests start a local HTTP server and name it in the
 * camera.download.host system property. tearDown stops that server, clears the property and clears
 * the renderer's static save path, so one test's state does not reach the next.
 */
package com.camera.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.camera.function.main.ui.module.ColorTemperatureSeekBar;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterShopActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.camera.effect.download.resource.EffectPaths;
import com.camera.effect.download.resource.EffectResource;
import app.camera.capture.ClickDebouncer;
import app.camera.core.main.effect.gl.filter.group.FilterImage;
import app.camera.filter.catalog.FilterNames;
import camera.os.cam.editor.R;
import shared.camera.base.kit.render.effect.gl.group.EffectGroup;
import shared.camera.base.kit.render.effect.gl.group.GroupEffect;
import shared.camera.base.kit.render.effect.gl.shader.ShaderEffect;
import shared.camera.base.kit.render.effect.gl.sticker.StickerEffect;
import com.camera.function.main.filter.helper.FilterType;

/** The camera's panels, opened as home's camera button opens the camera. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CoolCameraMainActivityTest.DeviceCamera.class)
public class CameraPanelsTest {

    /**
     * Borrowed for its device setup. openCamera builds and returns a camera screen, and tests that
     * change the device's static settings or the download host call it again to get a screen made
     * under those settings.
     */
    private final CoolCameraMainActivityTest device = new CoolCameraMainActivityTest();
    private CoolCameraMainActivity camera;
    /**
     * Set only by serveZip; it stays null in tests that download nothing.
     */
    private HttpServer server;

    @Before
    public void setUp() throws ReflectiveOperationException {
        device.setUp();
        camera = device.openCamera();
    }

    @After
    public void tearDown() {
        if (server != null) {
            // A delay of 0 stops the server without waiting for open exchanges.
            server.stop(0);
        }
        // Cleared so a later test's screen does not pick up this test's download host.
        System.clearProperty("camera.download.host");
        // The collage names the renderer's next save path, which outlives this test's storage.
        com.camera.function.main.glessential.GLRender.savedImagePath = null;
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving its clock forward, such as
        // a broadcast receiver or a posted view update.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at position of a camera list, as its adapter binds it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static View row(androidx.recyclerview.widget.RecyclerView.Adapter adapter, int position) {
        // Creates a holder with a null parent and binds it as a RecyclerView would. The listeners
        // set during binding are what a later tap triggers. Each call makes a new holder, so rows
        // from separate calls share no views.
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(null, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void aFilterFromTheListGoesToTheRendererAndRemoveTakesItOff() {
        camera.filterButton.performClick();
        assertTrue(camera.filterButton.isSelected());
        assertEquals(View.VISIBLE, camera.filterList.getVisibility());

        // Read before the tap, so the renderer and the stored filter name are compared with the
        // type at position 5 of the adapter's list.
        FilterType chosen = camera.filterAdapter.filterTypes.get(5);
        row(camera.filterAdapter, 5).performClick();
        assertEquals(chosen, camera.glRender.filterType);
        assertEquals(5, camera.filterAdapter.selectedPosition);
        assertTrue(camera.filterApplied);
        assertEquals(FilterNames.getName(chosen),
                PreferenceManager.getDefaultSharedPreferences(camera).getString("camera_selected_filter", null));

        // The random filter is behind the package check, which stays in force: it changes nothing.
        camera.randomFilterButton.performClick();
        // The renderer still has the filter picked above.
        assertEquals(chosen, camera.glRender.filterType);

        camera.removeFilterEffectView.performClick();
        assertEquals(FilterType.NONE, camera.glRender.filterType);
        assertFalse(camera.filterApplied);
        // Removing the filter moves the selection to position 1 rather than clearing it to -1.
        assertEquals(1, camera.filterAdapter.selectedPosition);
    }

    @Test
    public void theStoreEntryOpensTheFilterShopAndItsAppliedPackGoesToTheRenderer() throws Exception {
        // The store row is found by the enum's index in the list rather than by a fixed position.
        int store = camera.filterAdapter.filterTypes.indexOf(FilterType.STORE);
        row(camera.filterAdapter, store).performClick();
        // The shop is started for a result with request code 3. receiveResult below answers that
        // same intent with result code 1, so the camera handles it as that request's result.
        org.robolectric.shadows.ShadowActivity.IntentForResult shop = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(FilterShopActivity.class.getName(), shop.intent.getComponent().getClassName());
        assertEquals(3, shop.requestCode);
        assertEquals(FilterType.NONE, camera.glRender.filterType);

        // The store unpacks the black-and-white pack, marks it and tells the camera, which lists
        // its three filters after the built-ins; applying it there picks the pack's first filter.
        File pack = app.camera.listeners.FilterPrefs.getFilterPackDir(camera, "blackwhite");
        pack.mkdirs();
        new File(pack, "filter_lut_blackwhite_c1.png").createNewFile();
        PreferenceManager.getDefaultSharedPreferences(camera).edit().putInt("blackwhite", 1).commit();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(camera)
                .sendBroadcast(new Intent("all_download_successful"));
        // The broadcast goes through LocalBroadcastManager; idle() lets the camera's receiver run
        // and rebuild the list.
        idle();
        // With n built-in filters, the pack's three rows sit at positions n, n+1 and n+2. Applying
        // the pack selects row n, its first filter C1.
        int builtIns = CoolFilterAdapter.defaultFilters.size();
        assertEquals(builtIns + 3, camera.filterAdapter.getItemCount());
        shadowOf(camera).receiveResult(shop.intent, 1, new Intent().putExtra("apply_filter", "blackwhite"));
        assertEquals(builtIns, camera.filterAdapter.selectedPosition);
        assertEquals("blackwhite", camera.glRender.onlineFilterName);
        assertEquals(FilterType.BLACKWHITE_C1, camera.glRender.filterType);
        assertTrue(camera.filterActive);

        // A tap on the pack's second row applies that filter of the pack.
        row(camera.filterAdapter, builtIns + 1).performClick();
        // The tap on row n+1 keeps the same pack name but switches the renderer to the pack's
        // second filter, C2.
        assertEquals("blackwhite", camera.glRender.onlineFilterName);
        assertEquals(FilterType.BLACKWHITE_C2, camera.glRender.filterType);
    }

    @Test
    public void theStickerButtonOpensTheStoredTabAndATabShowsItsList() {
        camera.stickerButton.performClick();
        assertEquals(View.VISIBLE, camera.stickerTabList.getVisibility());
        assertEquals(camera.effectAdapter, camera.effectList.getAdapter());

        // Tab 2 points the shared effect list at the online frame adapter. It also stores the
        // tab's index, which the sticker button uses to choose the tab shown on the next opening.
        row(camera.stickerTabAdapter, 2).performClick();
        assertEquals(camera.onlineFrameAdapter, camera.effectList.getAdapter());
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(camera).getInt("sticker_tab_click_index", -1));

        // The "Mine" tab lists the downloaded effects behind a delete entry, padded to 20.
        new File(EffectPaths.getOnlineEffectPath(), "rain").mkdirs();
        // Tab 0 reads the online effect folder when tapped, so the rain folder made just before
        // appears in its list.
        row(camera.stickerTabAdapter, 0).performClick();
        assertEquals(camera.downloadEffectAdapter, camera.effectList.getAdapter());
        assertEquals("delete", camera.downloadEffectNames.get(0));
        assertEquals("rain", camera.downloadEffectNames.get(1));
        assertEquals(20, camera.downloadEffectNames.size());
        // A downloaded effect picked there is stored and handed to the renderer.
        row(camera.downloadEffectAdapter, 1).findViewById(R.id.effect_root).performClick();
        // The click target is the row's effect_root view, not the row itself.
        assertEquals("rain", PreferenceManager.getDefaultSharedPreferences(camera).getString("camera_selected_effect", null));
        assertEquals("rain", camera.selectedEffect.id);
        // boundStage digs the picked effect out of the renderer's chain, and its path must be the
        // downloaded folder.
        assertEquals(new File(EffectPaths.getOnlineEffectPath(), "rain").getPath(), ((StickerEffect) boundStage()).path);
    }

    /** Serves a zip holding one small entry at path, from a server on this machine named by camera.download.host. */
    private void serveZip(String path, String entry) throws Exception {
        // Builds the archive in memory with one entry of three bytes. The stream is closed before
        // serving because closing a ZipOutputStream writes the central directory that readers
        // need.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry(entry));
            out.write(new byte[] {1, 2, 3});
            out.closeEntry();
        }
        // Port 0 lets the system choose a free port, read back through getAddress for the
        // property. The backlog argument 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request under path gets status 200, the exact body length and the same bytes.
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, zip.size());
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(zip.toByteArray());
            }
        });
        server.start();
        System.setProperty("camera.download.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Lets a download's threads and callbacks run until the preference key holds "downloaded". */
    private void waitForDownload(String key) throws InterruptedException {
        // Polls at most 50 times. Each pass advances the main looper 100 ms so posted callbacks
        // run, and sleeps 50 ms of real time so the download's background threads progress. This
        // bounds the wait to about 2.5 s of real time, or 5 s of looper time, before the assertion
        // fails.
        for (int i = 0; i < 50 && !"downloaded".equals(PreferenceManager.getDefaultSharedPreferences(camera).getString(key, null)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals("downloaded", PreferenceManager.getDefaultSharedPreferences(camera).getString(key, null));
        // A last idle runs any UI work posted after the key was written.
        idle();
    }

    @Test
    public void theTextTabDownloadsItsStickersFromTheServerAndListsThem() throws Exception {
        // The zip holds one file, hello.png, which should then be the only path the text tab
        // lists.
        serveZip("/camera/s20_camera/sticker_2/text.zip", "hello.png");

        camera.stickerButton.performClick();
        // Tab 3 is the text tab. Its download key is "text", which waitForDownload polls.
        View textTab = row(camera.stickerTabAdapter, 3);
        textTab.performClick();
        waitForDownload("text");
        assertTrue(camera.stickerTabAdapter.isTextTabSelected);
        assertEquals(View.VISIBLE, camera.stickerList.getVisibility());
        assertEquals(1, camera.filePaths.size());
        assertTrue(camera.filePaths.get(0).endsWith("hello.png"));

        // The remove button binds a fresh pass-through effect to the renderer.
        Object shown = camera.effectBinder.effect;
        // The flag is set by hand so the test can show that remove clears it.
        camera.hasDownloadedEffects = true;
        camera.removeStickerEffectView.performClick();
        assertFalse(camera.hasDownloadedEffects);
        // Compared by identity: remove must bind a new effect object, not change the one already
        // bound.
        assertTrue(camera.effectBinder.effect != shown);
    }

    /** The effect stage that the renderer was last handed, below its pass-through stage. */
    private FilterImage boundStage() {
        // The bound effect must be the last stage of the renderer's filter chain. It is an
        // EffectGroup, and its own last stage is the effect picked, returned so its path can be
        // checked.
        FilterImage bound = camera.effectBinder.effect;
        List<FilterImage> chain = camera.glRender.filterController.effects;
        assertEquals(bound, chain.get(chain.size() - 1));
        List<FilterImage> stages = ((EffectGroup) bound).effects;
        return stages.get(stages.size() - 1);
    }

    @Test
    public void localOnlineAndFrameEffectsGoToTheRendererAndRemoveTakesThemOff() {
        // A local effect of the list (the effect packs are installed into the local effect folder).
        EffectResource local = new EffectResource("glow", 2, "glow", "glow");
        // The folder must exist, because the bound shader effect's path is expected to point at
        // it.
        new File(EffectPaths.getLocalEffectPath(), "glow").mkdirs();
        // Appended, so its row is the adapter's last position.
        camera.effectAdapter.effects.add(local);
        camera.stickerButton.performClick();
        row(camera.effectAdapter, camera.effectAdapter.effects.size() - 1).findViewById(R.id.effect_root).performClick();
        assertEquals(local, camera.currentFilter);
        assertEquals(new File(EffectPaths.getLocalEffectPath(), "glow").getPath(), ((ShaderEffect) boundStage()).path);

        // A downloaded online sticker and a downloaded frame.
        String sticker = camera.onlineEffectAdapter.effectName[1];
        String frame = camera.onlineFrameAdapter.effectNames[0];
        // effectName[1] and effectNames[0] are whatever names those adapters hold. Each is given a
        // folder on disk and a "downloaded" preference, so a tap applies it without a download.
        new File(EffectPaths.getOnlineEffectPath(), sticker).mkdirs();
        new File(EffectPaths.getOnlineEffectPath(), frame).mkdirs();
        PreferenceManager.getDefaultSharedPreferences(camera).edit().putString(sticker, "downloaded").putString(frame, "downloaded").commit();
        row(camera.onlineEffectAdapter, 1).findViewById(R.id.effect_root).performClick();
        assertEquals(sticker, camera.selectedEffect.id);
        assertTrue(camera.hasDownloadedEffects);
        assertEquals(new File(EffectPaths.getOnlineEffectPath(), sticker).getPath(), ((StickerEffect) boundStage()).path);

        // A frame is bound as a GroupEffect itself rather than wrapped in an EffectGroup, so its
        // path is read from the bound effect directly.
        row(camera.onlineFrameAdapter, 0).findViewById(R.id.effect_root).performClick();
        assertEquals(frame, camera.selectedEffect.id);
        assertTrue(camera.effectBinder.effect instanceof GroupEffect);
        assertEquals(new File(EffectPaths.getOnlineEffectPath(), frame).getPath(), ((GroupEffect) camera.effectBinder.effect).path);

        camera.removeStickerEffectView.performClick();
        assertFalse(camera.hasDownloadedEffects);
        assertEquals(-1, camera.onlineEffectAdapter.selectedPosition);
        // After removal the bound group holds a single stage and no online row stays selected.
        assertEquals(1, ((EffectGroup) camera.effectBinder.effect).effects.size());
    }

    @Test
    public void beautyTabsShowTheirPageWhoseLevelsAreStoredAndTheCompareTouchShowsThePlainPreview() {
        camera.beautyButton.performClick();
        assertEquals(View.VISIBLE, camera.beautyLayout.getVisibility());

        // The tone tab is pager page 1 and the smooth tab is page 0.
        camera.toneTab.performClick();
        assertEquals(1, camera.beautyPager.getCurrentItem());
        camera.toneLevel3Text.performClick();
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(camera).getInt("preference_beauty_tone_level", -1));

        camera.smoothTab.performClick();
        assertEquals(0, camera.beautyPager.getCurrentItem());
        camera.skinLevel4Text.performClick();
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(camera).getInt("preference_rear_beauty_level", -1));
        // Tone and skin levels are stored under separate keys: choosing skin level 4 leaves the
        // stored tone level 3. The renderer's beautyLevel then follows the skin level.
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(camera).getInt("preference_beauty_tone_level", -1));
        assertEquals(4, camera.glRender.beautyLevel);
        assertTrue(camera.beautyActive);

        // While the compare button is held the preview has no filter and no beauty; then both come back.
        long now = SystemClock.uptimeMillis();
        // The arguments to MotionEvent.obtain are down time, event time, action, x, y and meta
        // state. DOWN drops the beauty level to 0 and the filter to NONE; UP restores the beauty
        // level 4.
        camera.compareButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(0, camera.glRender.beautyLevel);
        assertEquals(FilterType.NONE, camera.glRender.filterType);
        camera.compareButton.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(4, camera.glRender.beautyLevel);
    }

    @Test
    public void aCompareTouchThatTheSystemCancelsBringsTheBeautyBack() {
        camera.beautyButton.performClick();
        camera.smoothTab.performClick();
        camera.skinLevel4Text.performClick();
        assertEquals(4, camera.glRender.beautyLevel);

        // The held compare touch is cancelled (as when a parent view takes the gesture over).
        long now = SystemClock.uptimeMillis();
        camera.compareButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(0, camera.glRender.beautyLevel);
        // A CANCEL, not only an UP, must end the compare and restore level 4.
        camera.compareButton.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertEquals(4, camera.glRender.beautyLevel);
    }

    @Test
    public void thePostureButtonOpensTheGuidesAKindRebuildsTheListAGuideShowsAndCancelTakesItOff() {
        camera.postureButton.performClick();
        assertTrue(camera.isPostureOpen);
        assertEquals(View.VISIBLE, camera.postureKindList.getVisibility());
        assertEquals(View.VISIBLE, camera.postureList.getVisibility());

        // A kind's tab shows that kind's guides, none chosen.
        camera.postureKindAdapter.kindClickListener.onItemClick(null, 1);
        // The kind listener was called directly with a null view and position 1. That kind lists a
        // single guide, with no selection yet (-1).
        assertEquals(camera.postureSelectAdapter, camera.postureList.getAdapter());
        assertEquals(-1, camera.postureSelectAdapter.selectedPosition);
        assertEquals(1, camera.postureSelectAdapter.getItemCount());

        // A guide of the list shows over the preview with its buttons and marks the posture button.
        camera.postureList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // Measuring and laying out the list at 1080x300 makes the RecyclerView create holders.
        // findViewHolderForAdapterPosition finds none before layout.
        camera.postureList.layout(0, 0, 1080, 300);
        camera.postureList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0, camera.postureSelectAdapter.selectedPosition);
        assertEquals(View.VISIBLE, camera.postureChangeImage.getVisibility());
        assertNotNull(camera.postureChangeImage.getDrawable());
        assertTrue(camera.postureButton.isSelected());
        assertEquals(View.VISIBLE, camera.postureMirrorButton.getVisibility());

        // The hide button toggles the guide; cancel takes it off with its buttons.
        camera.postureHideButton.performClick();
        // Hide uses INVISIBLE and the next tap shows the guide again. Cancel then uses GONE for
        // the image and its mirror button.
        assertEquals(View.INVISIBLE, camera.postureChangeImage.getVisibility());
        camera.postureHideButton.performClick();
        assertEquals(View.VISIBLE, camera.postureChangeImage.getVisibility());
        camera.postureCancelButton.performClick();
        assertEquals(View.GONE, camera.postureChangeImage.getVisibility());
        assertEquals(View.GONE, camera.postureMirrorButton.getVisibility());
        assertFalse(camera.postureButton.isSelected());
    }

    @Test
    public void proModePanelsShowTheStoredSettingsAndTheColourTemperatureReachesTheRenderer() {
        camera.sceneLayout.performClick();
        assertEquals(View.VISIBLE, camera.sceneRecycler.getVisibility());
        // hintText2 names the chosen scene, Auto when nothing else is stored.
        assertEquals("Auto", camera.hintText2.getText().toString());
        // Opening another panel closes the open one.
        camera.whiteBalanceLayout.performClick();
        assertFalse(camera.sceneLayout.isSelected());
        assertEquals(View.VISIBLE, camera.whiteBalanceRecycler.getVisibility());
        camera.isoLayout.performClick();
        assertEquals(View.VISIBLE, camera.isoRecycler.getVisibility());
        // Opening ISO hides the white-balance list as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, camera.whiteBalanceRecycler.getVisibility());
        camera.focusLayout.performClick();
        assertEquals(View.VISIBLE, camera.focusRecycler.getVisibility());
        camera.exposureLayout.performClick();
        assertEquals(View.VISIBLE, camera.bubbleSeekBar.getVisibility());

        camera.colorTemperatureButton.performClick();
        ColorTemperatureSeekBar bar = camera.findViewById(R.id.sb_color_temperature);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // With max 100 and a bar 1000 px wide, a touch near x=990 gives progress close to the top.
        // The test only needs it above 50.
        bar.setMax(100);
        long now = SystemClock.uptimeMillis();
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 40);
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 990, 20, 0));
        bar.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 995, 20, 0));
        bar.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 990, 20, 0));
        int progress = bar.getProgress();
        assertTrue(progress > 50);
        // The renderer's temperature is 3 * (progress - 50) / 250, so the middle of the bar gives
        // 0. For example, progress 99 gives 3 * 49 / 250 = 0.588.
        assertEquals(3 * (progress - 50) / 250.0f, camera.glRender.colorTemperatureFilter.temperature, 1e-6);
        // Preferences keep the raw progress, not the derived temperature.
        assertEquals(progress, PreferenceManager.getDefaultSharedPreferences(camera).getInt("preference_color_temperature_value", -1));
    }

    @Test
    public void aCollageLayoutTakesItsShotsIntoItsCellsAndSavesTheCollage() throws Exception {
        // The GL surface's size, as the device reports it.
        camera.glRender.onSurfaceChanged(null, 60, 40);
        // The collage button opens the layout picker. The 1x2 layout then sets collage flag 1 and
        // two cells to fill.
        camera.collageButton.performClick();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.rl_collage_bg).getVisibility());
        camera.findViewById(R.id.ib_collage_1x2).performClick();
        assertTrue(camera.collageMode);
        assertEquals(1, camera.collageHelper.collageFlag);
        assertEquals(2, camera.collageHelper.maxCount);

        // Any earlier file at the temp path is deleted, so exists() below proves this run wrote
        // it.
        File collage = new File(camera.collageHelper.tempPath);
        collage.delete();
        CoolCameraMainActivityTest.press(camera.takePhotoButton);
        // The first shot is only held; the collage is saved once maxCount shots are taken.
        assertEquals(1, camera.collageHelper.currentBitmaps.size());
        // The debouncer's static last-click time is reset so the second press is not dropped as
        // too soon after the first.
        ClickDebouncer.lastClickTime = 0;
        CoolCameraMainActivityTest.press(camera.takePhotoButton);
        // Two 60x40 shots: two 20x40 strips side by side in a 40x40 square.
        assertTrue(collage.exists());
        android.graphics.Bitmap saved = android.graphics.BitmapFactory.decodeFile(collage.getPath());
        assertEquals(40, saved.getWidth());
        assertEquals(40, saved.getHeight());
        // Saving empties the held shots, and the saved collage opens in
        // CoolCameraShowPictureActivity.
        assertEquals(0, camera.collageHelper.currentBitmaps.size());
        Intent review = shadowOf(camera).getNextStartedActivity();
        assertEquals(CoolCameraShowPictureActivity.class.getName(), review.getComponent().getClassName());

        // The auto collage button times the shots: the shutter then starts the 125 ms timer.
        camera.autoCollageButton.performClick();
        assertEquals(1, camera.lastTouchTime);
        ClickDebouncer.lastClickTime = 0;
        CoolCameraMainActivityTest.press(camera.takePhotoButton);
        assertTrue(camera.collageHelper.isCapturing());
        // Stops the timer started by the press so it does not keep taking shots after the test.
        camera.collageHelper.stopCapture();
    }

    @Test
    public void vignetteStraightenScannerAndNightSceneReachTheRendererAndTheirSettings() {
        camera.vignetteButton.performClick();
        assertTrue(camera.glRender.effectEnabled);
        assertEquals(View.VISIBLE, camera.vignetteSeekBar.getVisibility());
        // The seek-bar listener runs during setProgress, so the renderer's strength is already set
        // when checked.
        camera.vignetteSeekBar.setProgress(9);
        assertEquals(1.0f, camera.glRender.vignetteStrength, 1e-6);
        camera.vignetteButton.performClick();
        // A second tap on the vignette button turns the renderer's effect off again.
        assertFalse(camera.glRender.effectEnabled);

        android.content.SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(camera);
        camera.straightenButton.performClick();
        assertTrue(preferences.getBoolean("preference_straighten", false));
        assertTrue(camera.straightenButton.isSelected());
        camera.scannerButton.performClick();
        assertTrue(preferences.getBoolean("preference_scanner", false));

        camera.nightSceneButton.performClick();
        assertTrue(preferences.getBoolean("preference_photo_night_scene", false));
        assertTrue(camera.nightSceneButton.isSelected());
        assertEquals(View.VISIBLE, camera.beautyBar.getVisibility());
        camera.nightSceneButton.performClick();
        // The default here is true, so reading false proves the key was written as false rather
        // than left unset.
        assertFalse(preferences.getBoolean("preference_photo_night_scene", true));
        assertEquals(View.GONE, camera.beautyBar.getVisibility());
    }

    @Test
    public void tiltShiftAndHdrSwitchNightSceneOffAndAnHdrShotShowsTheWaitView() {
        android.content.SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(camera);
        camera.nightSceneButton.performClick();
        camera.blurButton.performClick();
        assertTrue(camera.tiltShiftCircle);
        assertTrue(camera.cameraSurfaceView.tiltShift);
        // Turning on tilt-shift also switches night scene off, both on its button and in
        // preferences.
        assertFalse(camera.nightSceneButton.isSelected());
        assertFalse(preferences.getBoolean("preference_photo_night_scene", true));

        // HDR needs a large heap and a camera that locks exposure.
        org.robolectric.shadows.ShadowSystemProperties.override("dalvik.vm.heapsize", "256m");
        // These device settings are static and are read when the screen is made, so the camera is
        // opened again. The preferences read above are the same default store, so they stay valid.
        CoolCameraMainActivityTest.DeviceCamera.exposureLock = true;
        camera = device.openCamera();
        camera.nightSceneButton.performClick();
        camera.hdrButton.performClick();
        assertTrue(camera.hdrButton.isSelected());
        assertFalse(camera.nightSceneButton.isSelected());
        assertFalse(preferences.getBoolean("preference_photo_night_scene", true));
        assertEquals(View.GONE, camera.hdrWaitView.getVisibility());
        CoolCameraMainActivityTest.press(camera.takePhotoButton);
        // The wait view appears through work posted on the main looper; 500 ms of looper time lets
        // it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, camera.hdrWaitView.getVisibility());
    }

    @Test
    public void effectModeEndsTiltShiftDropsTheColourFilterAndHidesTheEffectPanelUntilTiltShiftEndsIt() {
        camera.blurButton.performClick();
        // CameraPanelClickListener enters effect mode after its package check, which stays in force.
        camera.enterEffectMode();
        // Entering effect mode ends the circle tilt-shift turned on by the blur tap above.
        assertTrue(camera.effectModeOn);
        assertFalse(camera.tiltShiftCircle);
        // The colour filter's stage, the first of the renderer's chain, is the plain one.
        assertTrue(camera.glRender.filterController.effects.get(0) instanceof shared.camera.base.kit.filter.basic.BasicFilter);
        assertTrue(camera.effectButton.isSelected());
        // The effect panel is hidden as INVISIBLE while effect mode is on.
        assertEquals(View.INVISIBLE, camera.effectLayout.getVisibility());

        // Tapping blur again turns tilt-shift back on. That leaves effect mode and shows the
        // effect panel again.
        camera.blurButton.performClick();
        assertTrue(camera.tiltShiftCircle);
        assertFalse(camera.effectModeOn);
        assertFalse(camera.effectButton.isSelected());
        assertEquals(View.VISIBLE, camera.effectLayout.getVisibility());
    }

    @Test
    public void anOnlineStickerIsDownloadedFromTheServerAndApplied() throws Exception {
        serveZip("/camera/s20_camera/sticker_1/local_1.zip", "local_1/config.json");
        // The list takes the download host when the screen is made.
        camera = device.openCamera();
        // The first name the online list holds is local_1, matching the zip served above.
        assertEquals("local_1", camera.onlineEffectAdapter.effectName[0]);
        row(camera.onlineEffectAdapter, 0).findViewById(R.id.effect_root).performClick();
        waitForDownload("local_1");
        File folder = new File(EffectPaths.getOnlineEffectPath(), "local_1");
        assertTrue(new File(folder, "config.json").exists());
        assertEquals("local_1", camera.selectedEffect.id);
        // The unpacked folder, containing the zip's config.json, is what the bound sticker stage
        // points at.
        assertEquals(folder.getPath(), ((StickerEffect) boundStage()).path);
    }

    @Test
    public void theExposureBarSetsTheCameraCompensationAndKeepsItForTheNextOpen() {
        // Robolectric's camera reports compensation -6..6 in steps of 0.5.
        // The exposure controls, as a tap in the focus ring shows them.
        camera.showExposureControls();
        android.widget.SeekBar bar = camera.exposureSeekBar;
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The bar's range is the reported maximum minus minimum, 6 - (-6) = 12. Progress p maps to
        // minimum + p.
        assertEquals(12, bar.getMax());
        // The user drags the bar to progress 8: compensation min + 8 = 2.
        android.widget.SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // The test wraps setProgress in the start and stop callbacks, as a drag does. The camera
        // parameter and the stored progress are checked after stop.
        listener.onStartTrackingTouch(bar);
        bar.setProgress(8);
        listener.onStopTrackingTouch(bar);
        assertEquals(2, camera.previewController.cameraManager.camera.getParameters().getExposureCompensation());
        assertEquals(8, PreferenceManager.getDefaultSharedPreferences(camera).getInt("rear_camera_exposure", -1));
        assertTrue(camera.exposureChanged);

        // The next opening applies the stored progress again.
        camera = device.openCamera();
        // 300 ms of looper time lets the new screen apply the stored progress to the camera.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2, camera.previewController.cameraManager.camera.getParameters().getExposureCompensation());
        assertEquals(8, camera.exposureSeekBar.getProgress());
    }

    @Test
    public void theExposureLockButtonLocksAndFreesTheCameraExposure() {
        // The shadow's static flag makes the reported camera support exposure lock. The screen is
        // reopened so it sees that support.
        CoolCameraMainActivityTest.DeviceCamera.exposureLock = true;
        camera = device.openCamera();
        camera.exposureLockButton.performClick();
        assertTrue(camera.previewController.exposureLocked);
        // The lock is checked both in the preview controller's flag and in the camera parameters,
        // and a second tap clears both.
        assertTrue(camera.previewController.cameraManager.camera.getParameters().getAutoExposureLock());
        camera.exposureLockButton.performClick();
        assertFalse(camera.previewController.exposureLocked);
        assertFalse(camera.previewController.cameraManager.camera.getParameters().getAutoExposureLock());
    }

    @Test
    public void hdrWithTheFilterListOpenClosesItAndBringsTheControlsBack() {
        // HDR needs a large heap and a camera that locks exposure.
        org.robolectric.shadows.ShadowSystemProperties.override("dalvik.vm.heapsize", "256m");
        CoolCameraMainActivityTest.DeviceCamera.exposureLock = true;
        camera = device.openCamera();
        camera.filterButton.performClick();
        assertEquals(View.VISIBLE, camera.effectLayout.getVisibility());
        // While the filter list is open, the switch-camera button is hidden.
        assertEquals(View.INVISIBLE, camera.switchCameraButton.getVisibility());

        camera.hdrButton.performClick();
        // idle() lets the panel changes that HDR posts run before the checks.
        idle();
        assertTrue(camera.hdrButton.isSelected());
        assertEquals(View.GONE, camera.effectLayout.getVisibility());
        assertEquals(View.VISIBLE, camera.switchCameraButton.getVisibility());
        assertEquals(View.VISIBLE, camera.galleryThumbnail.getVisibility());
        // The filter button is let go with the list, so one tap opens it again.
        camera.filterButton.performClick();
        // One tap hides the switch-camera button again, so the filter list reopened.
        assertEquals(View.INVISIBLE, camera.switchCameraButton.getVisibility());
    }

    @Test
    public void theBlurButtonsStepToLineTiltShiftClosesAnOpenFilterList() {
        camera.filterButton.performClick();
        // The first blur tap turns on circle tilt-shift with the filter list still open, so
        // switch-camera stays hidden.
        camera.blurButton.performClick();
        assertTrue(camera.tiltShiftCircle);
        assertEquals(View.INVISIBLE, camera.switchCameraButton.getVisibility());

        // The second tap steps to line tilt-shift, which closes the filter list and shows
        // switch-camera again.
        camera.blurButton.performClick();
        assertTrue(camera.tiltShiftLine);
        assertEquals(View.VISIBLE, camera.switchCameraButton.getVisibility());
        assertFalse(camera.filterButton.isSelected());
    }

    @Test
    public void aDragFarAboveTheLineTiltShiftsBandMovesTheBandAndKeepsItsHeight() {
        camera.blurButton.performClick();
        // Two taps: the first turns on the circle, the second the line guide, which is read
        // through the preview controller.
        camera.blurButton.performClick();
        app.camera.capture.LineAnimator guide = camera.previewController.lineGuide;
        float centerY = guide.centerPoint.y;
        float gap = guide.lineGap;
        // The finger goes down well over 40 dp above the band's top line and drags down by 20.
        float y = centerY - gap / 2 - 60 * guide.density;
        long now = SystemClock.uptimeMillis();
        // The band's top line is at centerY - gap / 2, and the touch goes down 60 dp above it,
        // with density turning dp into pixels. For example, with centerY 500, gap 200 and density
        // 2, y = 500 - 100 - 120 = 280.
        camera.glRootView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, y, 0));
        camera.glRootView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, y + 20, 0));
        // A drag that starts that far above the band moves the band's centre by the full 20 px and
        // leaves the gap between its lines unchanged.
        assertEquals(gap, guide.lineGap, 0f);
        assertEquals(centerY + 20, guide.centerPoint.y, 0f);
    }
}
