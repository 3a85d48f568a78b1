/*
 * Drives the photo editor through Robolectric to check its filter page: switching tabs,
 * previewing, committing and dropping filters, locked filters that ask for prime, and downloading
 * a pack from the filter store. setUp writes a solid red JPEG for the editor to open and counts
 * each "show_prime_view" local broadcast in primeAsks. openFilterPage starts the editor on that
 * photo and waits until the filter list has an adapter. For the store, serveStore starts a local
 * HTTP server and points the camera.filter.config.url system property at it; tearDown clears that
 * property and stops the server. Colour checks read the centre pixel, and the inverting lookup
 * table gives results that can be worked out by hand.
 */
package com.brinelin.imageeditlibrary.editimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.brinelin.imageeditlibrary.editimage.EditImageActivityTest.idle;
import static com.brinelin.imageeditlibrary.editimage.EditImageActivityTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterShopActivity;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.FilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.local.FruitFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.local.VintageFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.FilterShopAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.LifeFilterAdapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.camera.listeners.FilterPrefs;
import app.resources2.DrawableRes;

/** The photo editor's filter page and the filter store, from the editor opened as the picker opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterPageTest {
    private Context context;
    /**
     * JPEG written in setUp under the app's files folder; every test opens it through
     * openFilterPage.
     */
    private File photo;
    /**
     * Stays null unless serveStore ran, which is why tearDown checks it before stopping.
     */
    private HttpServer server;
    /**
     * JUnit makes a new test instance for each test, so this count of prime requests starts at 0
     * every time.
     */
    private int primeAsks;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // AsyncTask work now runs at once on the calling thread, so loading and filtering finish
        // inside the call that starts them instead of on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A 300 by 200 photo all of rgb(200, 40, 40); the colour checks compare against these
        // values, with a tolerance for JPEG's lossy compression.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 40, 40));
        photo = new File(context.getFilesDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Lets tests see whether a filter tap asked for prime without needing the screen that
        // would answer the broadcast.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                primeAsks++;
            }
        }, new IntentFilter("show_prime_view"));
    }

    @After
    public void tearDown() {
        // Cleared after each test, so a config URL pointing at one test's server, whose port
        // differs each run, cannot reach the next test.
        System.clearProperty("camera.filter.config.url");
        if (server != null) {
            // A delay of 0 seconds stops the server at once and frees its port.
            server.stop(0);
        }
    }

    /** The editor as the picker starts it, with its filter page opened from the main menu. */
    private EditImageActivity openFilterPage() throws Exception {
        Intent intent = new Intent(context, EditImageActivity.class);
        intent.setAction("null");
        intent.putExtra("file_path", photo.getAbsolutePath());
        intent.putExtra("extra_output", (String) null);
        intent.putExtra("image_from_where", (String) null);
        EditImageActivity activity = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        // originalBitmap is filled in after setup returns, so the test waits for it before tapping
        // filter.
        waitFor(() -> activity.originalBitmap != null);
        activity.mainMenuFragment.filterButton.performClick();
        // The list and its adapter exist only once the filter fragment is built, so tests that
        // read the adapter wait for both.
        waitFor(() -> activity.filterListFragment.filterRecyclerView != null
                && activity.filterListFragment.filterRecyclerView.getAdapter() != null);
        return activity;
    }

    private static int centre(Bitmap bitmap) {
        // For the 300 by 200 photo this reads the pixel at (150, 100).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** A lookup table that turns each colour into its opposite. */
    private static byte[] invertingLut() {
        // Lays out a 64-level colour cube as an 8 by 8 grid of 64 by 64 tiles: blue picks the tile
        // (column b % 8, row b / 8), red is the x offset and green the y offset inside it. For b =
        // 9, r = 10, g = 20 the pixel lands at (74, 84).
        Bitmap lut = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        for (int b = 0; b < 64; b++) {
            for (int r = 0; r < 64; r++) {
                for (int g = 0; g < 64; g++) {
                    // Each level is scaled by 255 / 63 and then subtracted from 255, so level 0
                    // becomes 255 and level 63 becomes 0; the photo's red 200 comes out near 55
                    // and its green 40 near 215.
                    lut.setPixel((b % 8) * 64 + r, (b / 8) * 64 + g, Color.rgb(255 - r * 255 / 63, 255 - g * 255 / 63, 255 - b * 255 / 63));
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG keeps every table entry exact, where a lossy format would shift the colours.
        lut.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Serves the store's config (three packs; address on this machine) and the life pack's zip. */
    private void serveStore() throws Exception {
        // Port 0 lets the system pick a free port, which the next line reads back into the base
        // URL, so no fixed port is needed.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/filter/";
        // Three subgroups across two classes, so the store is expected to list three rows. Festive
        // is the third, at index 2; its local directory "life" matches the zip served below, and
        // its totalAmount of 2 matches the zip's two tables.
        String config = "{\"address\":\"" + base + "\",\"directory\":\"filter\",\"filterData\":["
                + "{\"filterGroupClass\":\"Film\",\"filterGroupSubClassAmount\":2,\"filterGroupSubClass\":["
                + "{\"filterGroupName\":\"Retro\",\"filterGroupLocalDirectory\":\"outside_r\",\"totalAmount\":3,\"size\":\"1M\"},"
                + "{\"filterGroupName\":\"Classic\",\"filterGroupLocalDirectory\":\"blackwhite\",\"totalAmount\":3,\"size\":\"1M\"}]},"
                + "{\"filterGroupClass\":\"Life\",\"filterGroupSubClassAmount\":1,\"filterGroupSubClass\":["
                + "{\"filterGroupName\":\"Festive\",\"filterGroupLocalDirectory\":\"life\",\"totalAmount\":2,\"size\":\"2M\"}]}]}";
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // Both entries hold the same inverting table, so either life filter inverts the colours.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            byte[] lut = invertingLut();
            for (String name : new String[]{"filter_lut_life_k1.png", "filter_lut_life_k2.png"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(lut);
                out.closeEntry();
            }
        }
        // Both paths are registered before server.start(), and the system property is set only
        // once the server can answer.
        serve("/filter/filter_cfg.txt", config.getBytes("UTF-8"));
        serve("/filter/life.zip", zip.toByteArray());
        server.start();
        System.setProperty("camera.filter.config.url", base + "filter_cfg.txt");
    }

    private void serve(String path, byte[] body) {
        // Each request to the path gets status 200 and the whole body. The length is given up
        // front, so the response is not chunked.
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @Test
    public void thePageOpensOnTheFruitTabAndSwitchesTabs() throws Exception {
        EditImageActivity activity = openFilterPage();
        FilterListFragment page = activity.filterListFragment;
        // 2 is the mode the editor reports while the filter page is open; after back or commit the
        // tests expect 0.
        assertEquals(2, activity.currentMode);
        assertTrue(page.fruitTabSelected);
        assertTrue(page.filterRecyclerView.getAdapter() instanceof FruitFilterAdapter);
        assertEquals(View.VISIBLE, page.filterListLayout.getVisibility());

        page.vintageTab.performClick();
        assertTrue(page.vintageTabSelected && !page.fruitTabSelected);
        assertTrue(page.filterRecyclerView.getAdapter() instanceof VintageFilterAdapter);
        // shadowOf reports which resource the background was created from, so this checks that the
        // selected tab got item_tab_select_bg.
        assertEquals(shadowOf(page.vintageTab.getBackground()).getCreatedFromResId(), DrawableRes.item_tab_select_bg);

        // A store pack that is not downloaded leaves the tabs as they are and opens the store.
        page.lifeTab.performClick();
        // lifeTabSelected stays false and the adapter stays vintage, so the page has not moved;
        // the only effect is the store activity started.
        assertFalse(page.lifeTabSelected);
        assertTrue(page.filterRecyclerView.getAdapter() instanceof VintageFilterAdapter);
        assertEquals(FilterShopActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFreeFilterIsShownThenCommittedOrDroppedByBack() throws Exception {
        EditImageActivity activity = openFilterPage();
        FilterListFragment page = activity.filterListFragment;
        FilterAdapter fruit = (FilterAdapter) page.filterRecyclerView.getAdapter();
        // Index 1 of the fruit list works as a free filter, and its listener accepts null as the
        // clicked view.
        fruit.clickListener(1).onClick(null);
        assertTrue(page.filterPending);
        // The preview lives in filteredBitmap, while originalBitmap keeps red 200 within 8;
        // nothing reaches the original before commit.
        int shown = centre(page.filteredBitmap);
        assertTrue(Color.red(shown) > 225 && Color.green(shown) < 35);
        assertEquals(200, Color.red(centre(activity.originalBitmap)), 8);

        // Back drops the pending preview and leaves the filter page, back to mode 0 with the photo
        // unchanged.
        activity.onBackPressed();
        assertFalse(page.filterPending);
        assertEquals(0, activity.currentMode);
        assertEquals(200, Color.red(centre(activity.originalBitmap)), 8);

        activity.mainMenuFragment.filterButton.performClick();
        // Gives the page 300 ms of looper time to rebuild its list before the adapter is read
        // again.
        idle(300);
        ((FilterAdapter) page.filterRecyclerView.getAdapter()).clickListener(1).onClick(null);
        // The strength bar is shown once a filter is pending.
        assertEquals(View.VISIBLE, page.filterSeekbarLayout.getVisibility());
        // At half strength the photo is halfway between itself and the filtered photo.
        page.filterView.setProgress(50);
        // secondIcon commits the pending filter into originalBitmap and closes the page; the idle
        // lets the commit finish.
        activity.secondIcon.performClick();
        idle(300);
        assertEquals(0, activity.currentMode);
        int committed = centre(activity.originalBitmap);
        // Halfway: red moves from 200 toward a filtered value near 232 and lands at 216, and green
        // moves from 40 toward about 24 and lands at 32. Both filtered values fit the earlier
        // preview checks of above 225 and below 35, and the tolerance of 8 covers JPEG rounding.
        assertEquals(216, Color.red(committed), 8);
        assertEquals(32, Color.green(committed), 8);
    }

    @Test
    public void aLockedFilterAsksForPrimeUntilPrimeIsBought() throws Exception {
        EditImageActivity activity = openFilterPage();
        FilterListFragment page = activity.filterListFragment;
        ((FilterAdapter) page.filterRecyclerView.getAdapter()).clickListener(2).onClick(null);
        // The locked filter at index 2 sends exactly one show_prime_view broadcast and starts no
        // preview.
        idle(100);
        assertEquals(1, primeAsks);
        assertFalse(page.filterPending);

        // apply() updates the in-memory preferences at once, so the very next click already sees
        // is_prime_month as true.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_prime_month", true).apply();
        ((FilterAdapter) page.filterRecyclerView.getAdapter()).clickListener(2).onClick(null);
        // The count is still 1, so the second click asked for nothing; the filter is pending, and
        // selectedFilter records index 2.
        idle(100);
        assertEquals(1, primeAsks);
        assertTrue(page.filterPending);
        assertEquals(2, page.selectedFilter);
    }

    @Test
    public void theStoreListsItsPacksDownloadsOneAndItsFiltersApply() throws Exception {
        // The server and the property must be in place before the store opens, so serveStore runs
        // first.
        serveStore();
        EditImageActivity activity = openFilterPage();
        FilterListFragment page = activity.filterListFragment;
        page.filterShopButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // visible() attaches the window so the RecyclerView lays out its rows; without a layout
        // pass, findViewHolderForAdapterPosition returns null.
        FilterShopActivity store = Robolectric.buildActivity(FilterShopActivity.class, intent).setup().visible().get();
        waitFor(() -> store.adapter != null);
        // One row for each subgroup in the served config: Retro, Classic and Festive.
        assertEquals(3, store.adapter.getItemCount());
        assertEquals("life", store.adapter.filters.get(2).localDirectory);
        // Gives the list time to bind its rows before one is looked up.
        idle(100);
        FilterShopAdapter.GroupViewHolder row = (FilterShopAdapter.GroupViewHolder) store.filterList.findViewHolderForAdapterPosition(2);
        assertEquals("Festive", row.subtitle.getText().toString());

        // This build (the os14 flavour) shows the packs as free: a tap downloads one.
        row.thumbnail.performClick();
        // The download counts as done once the preference keyed by the pack's local directory,
        // "life", turns from 0 to 1; the zip's tables are then found in the folder FilterPrefs
        // gives for that pack.
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(context).getInt("life", 0) == 1);
        assertTrue(new File(FilterPrefs.getFilterPackDir(context, "life"), "filter_lut_life_k1.png").exists());
        // The page heard of the download and opened the pack's tab.
        idle(100);
        assertTrue(page.lifeTabSelected);
        assertTrue(page.filterRecyclerView.getAdapter() instanceof LifeFilterAdapter);

        idle(100);
        // Fetched again, so the check reads the row as bound after the download.
        row = (FilterShopAdapter.GroupViewHolder) store.filterList.findViewHolderForAdapterPosition(2);
        assertEquals(View.VISIBLE, row.applyBadge.getVisibility());
        // Switching the page to vintage first means lifeTabSelected can only be true again if
        // applying from the store moved it back.
        page.vintageTab.performClick();
        row.applyBadge.performClick();
        idle(100);
        assertTrue(store.isFinishing());
        // The store finishes and leaves the applied pack's name in the static applyFilterName.
        assertEquals("life", FilterShopActivity.applyFilterName);
        assertTrue(page.lifeTabSelected);

        ((FilterAdapter) page.filterRecyclerView.getAdapter()).clickListener(1).onClick(null);
        // Committing life filter 1 runs the inverting table: 255 - 200 = 55 red and 255 - 40 = 215
        // green. The tolerance of 10 covers JPEG and the table's 64-level steps.
        activity.secondIcon.performClick();
        idle(300);
        int pixel = centre(activity.originalBitmap);
        assertEquals(55, Color.red(pixel), 10);
        assertEquals(215, Color.green(pixel), 10);
        // filteredBitmap is cleared once the filter is committed.
        assertNull(page.filteredBitmap);
    }

    @Test
    public void aTabClosedByBackOpensAgainOnItsNextTap() throws Exception {
        // The life pack as a finished download leaves it: its preference is 1 and its folder holds its tables.
        File pack = FilterPrefs.getFilterPackDir(context, "life");
        // The folder is created first because FileOutputStream does not create missing folders.
        pack.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pack, "filter_lut_life_k1.png"))) {
            out.write(invertingLut());
        }
        // Written before openFilterPage, so the page is built with the pack already counted as
        // downloaded.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("life", 1).apply();
        EditImageActivity activity = openFilterPage();
        FilterListFragment page = activity.filterListFragment;

        page.backButton.performClick();
        // Back hides the list but stays on the filter page; a tab tap shows the list again.
        assertEquals(View.GONE, page.filterListLayout.getVisibility());
        page.fruitTab.performClick();
        assertEquals(View.VISIBLE, page.filterListLayout.getVisibility());
        assertTrue(page.filterRecyclerView.getAdapter() instanceof FruitFilterAdapter);

        page.lifeTab.performClick();
        assertTrue(page.filterRecyclerView.getAdapter() instanceof LifeFilterAdapter);
        page.backButton.performClick();
        // Life is already the selected tab here, so this checks that tapping the selected tab
        // after back still reopens the list.
        page.lifeTab.performClick();
        assertEquals(View.VISIBLE, page.filterListLayout.getVisibility());
        assertTrue(page.filterRecyclerView.getAdapter() instanceof LifeFilterAdapter);
    }
}
