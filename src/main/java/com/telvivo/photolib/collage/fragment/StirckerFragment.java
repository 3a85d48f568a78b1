/*
 * Runs the sticker panel of the collage editor: a pager of sticker grids, a tab strip of tab
 * icons, and a canvas that receives the chosen sticker. onCreate reads a JSON sticker config, from
 * a cached file or by downloading it, on a background thread and then starts loadTab. loadTab
 * walks the configured tabs one after another, reading an unpacked folder or downloading and
 * unzipping it, and appends every file to the static stickerPaths list. Local broadcasts put store
 * picks at the head of that list or rebuild the pages from a tab file. A gallery pick goes to the
 * cut-out editor, and onResume stores the result in the sticker table and places it. The static
 * lists and the needsPageSetup flag outlive single fragment instances.
 */
package com.telvivo.photolib.collage.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.promo.ui.MediaScanner;

import com.base.common.helper.GridSpacingItemDecoration;
import com.base.common.loading.RotateLoading;
import com.telvivo.photolib.collage.adapt.StickerAdapter;
import com.telvivo.photolib.collage.adapt.StickerTypeAdapter;
import com.telvivo.photolib.collage.view.StickerView;
import com.cutout.CutOutEditActivity;
import com.brinelin.imageeditlibrary.BaseCommonActivity;
import com.brinelin.imageeditlibrary.editimage.StickerStoreActivity;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;

import app.resources.AnimRes;
import app.resources2.DrawableRes;
import app.resources2.ViewIds;
import app.resources2.LayoutRes;
import app.collage.listener.sticker.FileNameComparator;
import app.collage.listener.sticker.FileNumberComparator;
import app.collage.listener.sticker.StickerDbHelper;
import app.cutout.SaveCutOutTask;
import app.promo.ui.ImageUtils;
import app.promo.widget.ToastUtils;
import app.resources.ColorRes;
import app.res.StringRes;
import app.camera.listeners.BitmapUtils;
import app.ui.common.util.DensityUtil;
import app.util.FileUtils;
import app.util.TextFileUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StirckerFragment extends BaseEditFragment {
    /** The screen that shows this page. */
    public BaseCommonActivity editActivity;
    /**
     * Inflated once in onCreateView and returned again while it is non-null; onDestroyView clears
     * it so the next view creation inflates a fresh layout.
     */
    public View rootView;
    /**
     * Canvas that placed stickers are added to through addSticker; resetEditState cuts its
     * stickers list back to keptStickers.
     */
    public StickerView stickerView;
    /**
     * One adapter serves every page: each page change attaches it to that page's RecyclerView.
     * populateStickerList and onResume replace its stickerPaths in place.
     */
    public StickerAdapter stickerAdapter;
    /**
     * Looked up in onActivityCreated; every branch in this class that touches it sets it to GONE.
     */
    public LinearLayout addCustomStickerTip;
    /**
     * Tab strip scrolled to the selected page index on each page change. The local variable of the
     * same name in onActivityCreated shadows this field.
     */
    public RecyclerView recyclerView;
    /**
     * Holds one icon path per configured tab through setPaths; selectType and selectedIndex mark
     * the current tab.
     */
    public StickerTypeAdapter stickerTypeAdapter;
    /**
     * Shows pageLayouts; loadTab only pushes new paths to the adapter while current item 1 is
     * showing.
     */
    public ViewPager viewPager;
    public ImageView stickerStoreButton;
    /**
     * Local copy of the sticker config JSON, written after each successful download and read back
     * while read_config_time is recent enough.
     */
    public String configFilePath;
    /**
     * Chosen in onCreate by the first package check that matches; stays null if none matches.
     */
    public String configUrl;
    /**
     * Root folder for sticker tabs under the app's external files dir; each tab unpacks into
     * stickerDir/<tab name>.
     */
    public String stickerDir;
    /**
     * Each page is a RelativeLayout whose child 0 is the sticker RecyclerView and child 1 an
     * ImageView overlay; the code reaches them with getChildAt(0) and getChildAt(1), so the order
     * of addView calls must stay.
     */
    public ArrayList<RelativeLayout> pageLayouts = new ArrayList<>();
    /**
     * Static, so it is shared by all instances; onCreate clears it, loadTab appends each tab's
     * files, and store picks are put at index 0. Page 1 shows this list.
     */
    public static ArrayList<String> stickerPaths = new ArrayList<>();
    /**
     * Tab names derived from the config URLs, kept index-aligned with stickerUrls; loadTab reads
     * both with the same index.
     */
    public ArrayList<String> stickerNames = new ArrayList<>();
    /**
     * Values of the config's sticker_free array, read with the same keys "1", "2", ... as the
     * sticker entries.
     */
    public ArrayList<String> freeStickerNames = new ArrayList<>();
    /**
     * Download URL of each tab's zip, in config order.
     */
    public ArrayList<String> stickerUrls = new ArrayList<>();
    /**
     * Index of the tab loadTab is working on; it is raised by one after each tab until it reaches
     * stickerUrls.size() - 1.
     */
    public int pageIndex = 0;
    /**
     * Stopped once stickerPaths holds more than 20 entries.
     */
    public RotateLoading loadingView;
    public TextView loadingProgressText;

    /**
     * Static list of the sticker table's paths in row order; views show it reversed, so the newest
     * path comes first.
     */
    public static ArrayList<String> recentStickers = new ArrayList<>();
    /**
     * Handles the two local actions registered in onCreate: a store pick, or a rebuild of the
     * pages from sticker_tab.txt.
     */
    public BroadcastReceiver stickerReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action.equals("click_sticker_store_item")) {
                    try {
                        // Path of the sticker picked in the store.
                        String storeItemPath = intent.getStringExtra("sticker_store_item_path");

                        // Only the most recent store pick stays at the head. Example: [a, b] with
                        // pick s1 gives [s1, a, b]; a later pick s2 first removes s1, giving [s2,
                        // a, b].
                        if (hasPickedSticker) {
                            stickerPaths.remove(0);
                        }

                        // The new order is built in a side list and copied back into the same
                        // static list, so anything holding stickerPaths sees the change.
                        ArrayList<String> updatedPaths = new ArrayList<>();
                        updatedPaths.add(storeItemPath);
                        for (int i = 0; i < stickerPaths.size(); i++) {
                            updatedPaths.add(stickerPaths.get(i));
                        }
                        stickerPaths.clear();
                        stickerPaths.addAll(updatedPaths);

                        // The adapter shows the list with the pick selected at position 0.
                        stickerAdapter.setStickers(stickerPaths);
                        stickerAdapter.selectedPosition = 0;
                        stickerAdapter.notifyDataSetChanged();

                        // isAsset is false, so showSticker decodes the file and adds it to the
                        // canvas instead of opening the gallery.
                        showSticker(storeItemPath, false);
                        hasPickedSticker = true;
                    } catch (Exception e) {
                    }
                } else if (action.equals("update_sticker_tab")) {
                    ArrayList<String> configUrlList = new ArrayList<>();
                    // The tab file is read as a comma-terminated list of tab folder names.
                    String tabContent = TextFileUtils.readText(getActivity().getExternalFilesDir(null) + File.separator + "sticker_tab.txt");
                    // With no tab file content, only the two fixed pages are rebuilt, with no tab
                    // icons, and page 1 is selected.
                    if (TextUtils.isEmpty(tabContent)) {
                        try {
                            ArrayList<String> emptyPaths = new ArrayList<>();
                            stickerTypeAdapter.setPaths(emptyPaths);
                            pageLayouts.clear();

                            // Every overlay is created with no image and hidden.
                            for (int i = 0; i < 2; i++) {
                                RelativeLayout layout = new RelativeLayout(getActivity());
                                layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

                                RecyclerView rv = new RecyclerView(getActivity());
                                rv.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                                rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
                                rv.setHorizontalScrollBarEnabled(false);

                                ImageView overlay = new ImageView(getActivity());
                                overlay.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                                overlay.setPadding(DensityUtil.dpToPx(15.0F), DensityUtil.dpToPx(10.0F), DensityUtil.dpToPx(15.0F), DensityUtil.dpToPx(10.0F));
                                overlay.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                overlay.setBackgroundResource(ColorRes.top_and_bottom_bar_color);
                                if (i == 0) {
                                    overlay.setImageResource(0);
                                    overlay.setVisibility(View.GONE);
                                } else if (i == 1) {
                                    overlay.setImageResource(0);
                                    overlay.setVisibility(View.GONE);
                                }

                                layout.addView(rv);
                                layout.addView(overlay);
                                pageLayouts.add(layout);
                            }

                            // The cast to RelativeLayout.LayoutParams relies on addView having
                            // replaced the plain ViewGroup params with RelativeLayout ones. Each
                            // grid gets 5-column spacing of STICKER_SPACING.
                            for (int i = 0; i < 2; i++) {
                                RecyclerView rv = (RecyclerView) pageLayouts.get(i).getChildAt(0);
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rv.getLayoutParams();
                                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                rv.setLayoutParams(lp);
                                rv.addItemDecoration(new GridSpacingItemDecoration(5, STICKER_SPACING, false));
                            }

                            // A new adapter makes the pager read the rebuilt pageLayouts and its
                            // new size.
                            viewPager.setAdapter(new ViewPagerAdapter());
                            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                public void onPageScrollStateChanged(int position) {
                                }

                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                }

                                // Clicks the page's overlay, attaches the shared adapter to the
                                // page's grid as a 5-column vertical staggered grid (orientation
                                // 1), and moves the tab strip to the same index; any exception is
                                // swallowed.
                                public void onPageSelected(int position) {
                                    try {
                                        pageLayouts.get(position).getChildAt(1).performClick();
                                        RecyclerView rv = (RecyclerView) pageLayouts.get(position).getChildAt(0);
                                        rv.setLayoutManager(new StaggeredGridLayoutManager(5, 1));
                                        rv.setAdapter(stickerAdapter);

                                        recyclerView.scrollToPosition(position);
                                        stickerTypeAdapter.selectType(position);
                                    } catch (Exception e) {
                                    }
                                }
                            });
                            // The same steps as onPageSelected are run here directly for page 1.
                            viewPager.setCurrentItem(1);
                            pageLayouts.get(1).getChildAt(1).performClick();
                            RecyclerView rv = (RecyclerView) pageLayouts.get(1).getChildAt(0);
                            rv.setLayoutManager(new StaggeredGridLayoutManager(5, 1));
                            rv.setAdapter(stickerAdapter);
                            recyclerView.scrollToPosition(1);
                            stickerTypeAdapter.selectType(1);
                        } catch (Exception e) {
                        }
                        // Ends the handling; the tab-file branch below is not reached.
                        return;
                    }

                    // The last character is dropped before splitting. Example: "flowers,hearts,"
                    // becomes "flowers,hearts" and then [flowers, hearts].
                    String[] parts = tabContent.substring(0, tabContent.length() - 1).split(",");
                    for (int i = 0; i < parts.length; i++) {
                        configUrlList.add(parts[i]);
                    }

                    // Nothing is rebuilt when the split yields no names.
                    if (configUrlList.size() <= 0) {
                        return;
                    }
                    try {
                        ArrayList<String> typePaths = new ArrayList<>();
                        for (int i = 0; i < configUrlList.size(); i++) {
                            // Each tab folder is listed sorted by file name so that a fixed index
                            // picks the same file every time.
                            List<File> files = FileUtils.listFiles(
                                    getActivity().getExternalFilesDir(null) + File.separator + "PhotoEditor" + File.separator + "Sticker" + File.separator + configUrlList.get(i),
                                    new java.util.Comparator() {
                                        public int compare(Object a, Object b) {
                                            File fileA = (File) a;
                                            File fileB = (File) b;
                                            return fileA.getName().compareTo(fileB.getName());
                                        }
                                    });

                            // each app flavour takes its tab icon from a different file of the tab folder
                            if (MediaScanner.isPhotoEditor(getActivity().getPackageName())) {
                                // The package checks are tried in order and the first match fixes
                                // the file index, 1 through 9. If the folder holds fewer files,
                                // get throws and the outer catch drops the whole rebuild; only the
                                // last check falls back to file 0. When no check matches, the tab
                                // adds no icon.
                                typePaths.add(files.get(1).getAbsolutePath());
                                continue;
                            }

                            if (MediaScanner.isOs13(getActivity().getPackageName())) {
                                typePaths.add(files.get(2).getAbsolutePath());
                                continue;
                            }

                            if (MediaScanner.isCoolS20(getActivity().getPackageName())) {
                                typePaths.add(files.get(3).getAbsolutePath());
                                continue;
                            }

                            if (MediaScanner.isCoolMi(getActivity().getPackageName())) {
                                typePaths.add(files.get(4).getAbsolutePath());
                                continue;
                            }

                            if (MediaScanner.isS2(getActivity().getPackageName())) {
                                typePaths.add(files.get(5).getAbsolutePath());
                                continue;
                            }

                            if (MediaScanner.isMix(getActivity().getPackageName())) {
                                typePaths.add(files.get(6).getAbsolutePath());
                                continue;
                            }

                            if (MediaScanner.isS10(getActivity().getPackageName())) {
                                typePaths.add(files.get(7).getAbsolutePath());
                                continue;
                            }

                            if (MediaScanner.isS20(getActivity().getPackageName())) {
                                typePaths.add(files.get(8).getAbsolutePath());
                                continue;
                            }

                            if (MediaScanner.isOs14(getActivity().getPackageName())) {
                                try {
                                    typePaths.add(files.get(9).getAbsolutePath());
                                } catch (Exception e) {
                                    typePaths.add(files.get(0).getAbsolutePath());
                                }
                            }

                        }

                        // The tab strip gets the collected icons before the pages are rebuilt.
                        stickerTypeAdapter.setPaths(typePaths);
                        pageLayouts.clear();

                        // Two fixed pages plus one per tab name. Example: 3 names give 5 pages,
                        // indices 0 to 4.
                        for (int i = 0; i < configUrlList.size() + 2; i++) {
                            RelativeLayout layout = new RelativeLayout(getActivity());
                            layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

                            RecyclerView rv = new RecyclerView(getActivity());
                            rv.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                            rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
                            rv.setHorizontalScrollBarEnabled(false);

                            ImageView overlay = new ImageView(getActivity());
                            overlay.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                            overlay.setPadding(DensityUtil.dpToPx(15.0F), DensityUtil.dpToPx(10.0F), DensityUtil.dpToPx(15.0F), DensityUtil.dpToPx(10.0F));
                            overlay.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            overlay.setBackgroundResource(ColorRes.top_and_bottom_bar_color);
                            if (i == 0) {
                                overlay.setImageResource(0);
                                overlay.setVisibility(View.GONE);
                            } else if (i == 1) {
                                overlay.setImageResource(0);
                                overlay.setVisibility(View.GONE);
                            } else {
                                overlay.setImageResource(0);
                                overlay.setVisibility(View.GONE);
                            }

                            layout.addView(rv);
                            layout.addView(overlay);
                            pageLayouts.add(layout);
                        }

                        // Same layout rules and spacing as the fixed-page rebuild above, applied
                        // to every page.
                        for (int i = 0; i < configUrlList.size() + 2; i++) {
                            RecyclerView rv = (RecyclerView) pageLayouts.get(i).getChildAt(0);
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rv.getLayoutParams();
                            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            rv.setLayoutParams(lp);
                            rv.addItemDecoration(new GridSpacingItemDecoration(5, STICKER_SPACING, false));
                        }

                        viewPager.setAdapter(new ViewPagerAdapter());
                        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            public void onPageScrollStateChanged(int position) {
                            }

                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            public void onPageSelected(int position) {
                                try {
                                    pageLayouts.get(position).getChildAt(1).performClick();
                                    RecyclerView rv = (RecyclerView) pageLayouts.get(position).getChildAt(0);
                                    rv.setLayoutManager(new StaggeredGridLayoutManager(5, 1));
                                    rv.setAdapter(stickerAdapter);

                                    recyclerView.scrollToPosition(position);
                                    stickerTypeAdapter.selectType(position);
                                } catch (Exception e) {
                                }
                            }
                        });
                        // By default the last page is selected. Example: 3 names select index 4.
                        // pendingTabSwitch selects page 1 instead and is consumed once.
                        int tabIndex = configUrlList.size() + 1;
                        if (pendingTabSwitch) {
                            pendingTabSwitch = false;
                            tabIndex = 1;
                        }
                        viewPager.setCurrentItem(tabIndex);
                        pageLayouts.get(tabIndex).getChildAt(1).performClick();
                        RecyclerView rv = (RecyclerView) pageLayouts.get(tabIndex).getChildAt(0);
                        rv.setLayoutManager(new StaggeredGridLayoutManager(5, 1));
                        rv.setAdapter(stickerAdapter);
                        recyclerView.scrollToPosition(tabIndex);
                        stickerTypeAdapter.selectType(tabIndex);
                    } catch (Exception e) {
                    }
                }

            }
        }
    };
    /**
     * When true, the next rebuild from sticker_tab.txt selects page 1 instead of the last page,
     * then the flag is cleared.
     */
    public boolean pendingTabSwitch;
    /** How many stickers the collage held when the panel opened: back takes back those placed since. */
    public int keptStickers;
    /**
     * Set after the first store pick so a later pick replaces the head entry instead of stacking;
     * onDestroy resets it.
     */
    public boolean hasPickedSticker = false;
    /**
     * Computed once when the class loads.
     */
    public static final int STICKER_SPACING = DensityUtil.dpToPx(8.0F);
    /**
     * Static flag: onActivityCreated adds layout rules and grid spacing only while it is true,
     * sets it false, and onDestroy sets it back to true.
     */
    public static boolean needsPageSetup = true;

    /**
     * Serves the stored pageLayouts directly; each page view doubles as its own key object.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * The count follows pageLayouts, which is why the rebuilds refill pageLayouts before
         * setting a new adapter.
         */
        public int getCount() {
            return pageLayouts.size();
        }

        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            try {
                container.removeView((View) object);
            } catch (Exception e) {
            }
        }

        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            try {
                RelativeLayout layout = pageLayouts.get(position);
                container.addView(layout);
                return layout;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Fills the shared adapter for one page: page 0 from the sticker table, page 1 from the static
     * stickerPaths, any other page from the files in the given folder. The first-show tip runs for
     * page 0 before anything else, and the filling only happens while the edit screen's mode is 2
     * or no edit screen is set.
     */
    public void populateStickerList(String stickerDir, int tabIndex) {
        if (tabIndex == 0) {
            SQLiteDatabase db = StickerDbHelper.getInstance(getActivity()).getReadableDatabase();
            Cursor cursor = db.query("sticker_table", null, null, null, null, null, null, null);
            if (cursor == null || cursor.getCount() <= 0) {
                addCustomStickerTip.setVisibility(View.GONE);
                // The sticker_first_show preference makes the tip toast appear only once; it is
                // written false right after the toast.
                boolean showTip = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("sticker_first_show", true);
                if (showTip) {
                    ToastUtils.makeText(getActivity(), StringRes.add_sticker_tips_2, Toast.LENGTH_LONG).show();
                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                    edit.putBoolean("sticker_first_show", false).apply();
                }
            } else {
                addCustomStickerTip.setVisibility(View.GONE);
            }
            cursor.close();
        } else {
            addCustomStickerTip.setVisibility(View.GONE);
        }
        // Any mode other than 2 stops here, after the tip handling but before the pager or adapter
        // change.
        if (editActivity != null && editActivity.currentMode != 2) {
            return;
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(tabIndex);
        }
        if (stickerAdapter != null) {
            stickerAdapter.stickerPaths.clear();
            if (tabIndex == 0) {
                // Page 0 is both useAssets and deletable; showSticker reads from assets only when
                // deletable is false, so these entries load from files.
                stickerAdapter.useAssets = true;
                stickerAdapter.deletable = true;
                SQLiteDatabase db = StickerDbHelper.getInstance(stickerAdapter.fragment.getActivity()).getReadableDatabase();
                Cursor cursor = db.query("sticker_table", null, null, null, null, null, null, null);
                if (cursor == null || cursor.getCount() <= 0) {
                    // An empty-string entry always takes position 0, so stored paths start at
                    // position 1.
                    stickerAdapter.stickerPaths.add("");
                    if (cursor != null) {
                        cursor.close();
                    }
                } else {
                    stickerAdapter.stickerPaths.add("");
                    recentStickers.clear();
                    // Rows whose file fails isStickerFileValid are deleted from the table while
                    // the cursor is read, so they do not show again.
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow("sticker_path_name"));
                        if (path != null) {
                            if (MediaScanner.isStickerFileValid(stickerAdapter.fragment.getActivity(), path)) {
                                recentStickers.add(path);
                            } else {
                                db.delete("sticker_table", " sticker_path_name = ? ", new String[]{path});
                            }
                        }
                    }
                    cursor.close();
                    // Shown newest first. Example: rows a, b, c give the adapter list ["", c, b,
                    // a].
                    ArrayList<String> reversed = new java.util.ArrayList<>();
                    reversed.addAll(recentStickers);
                    Collections.reverse(reversed);
                    for (String path : reversed) {
                        stickerAdapter.stickerPaths.add(path);
                    }
                }
            } else if (tabIndex == 1) {
                stickerAdapter.useAssets = false;
                stickerAdapter.deletable = false;
                try {
                    // Copies the shared download list that loadTab fills.
                    for (int i = 0; i < stickerPaths.size(); i++) {
                        stickerAdapter.stickerPaths.add(stickerPaths.get(i));
                    }
                } catch (Exception e) {
                }
            } else {
                stickerAdapter.useAssets = false;
                stickerAdapter.deletable = false;
                try {
                    // listFiles returns null for a missing folder; Arrays.asList then throws, and
                    // the catch lists the folder through FileUtils with a name comparator instead.
                    // Sorting the Arrays.asList view sorts the array itself.
                    File stickerFolder = new File(stickerDir);
                    File[] stickerFiles = stickerFolder.listFiles();
                    Collections.sort(Arrays.asList(stickerFiles), new FileNumberComparator(stickerAdapter));
                    for (File file : stickerFiles) {
                        stickerAdapter.stickerPaths.add(file.getAbsolutePath());
                    }
                    // The whole adapter list is reversed after the numeric sort.
                    Collections.reverse(stickerAdapter.stickerPaths);
                } catch (Exception e) {
                    List<File> files = FileUtils.listFiles(stickerDir, new FileNameComparator(stickerAdapter));
                    for (File file3 : files) {
                        stickerAdapter.stickerPaths.add(file3.getAbsolutePath());
                    }
                }
            }
            stickerAdapter.notifyDataSetChanged();
            // The selection is cleared after the first refresh, and the second notify shows that
            // no item is selected.
            stickerAdapter.selectedPosition = -1;
            stickerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Closes the sticker panel. It returns the edit screen to mode 0 and page 0, removes the
     * stickers placed since the panel opened, clears tab and sticker selection, and shrinks the
     * pager back to 50dp from the 190dp set in onActivityCreated.
     */
    public void resetEditState() {
        // Mode 0 is the state populateStickerList treats as not showing the panel.
        editActivity.currentMode = 0;
        editActivity.viewPager.setCurrentItem(0);
        editActivity.bottomBar.setVisibility(View.GONE);
        editActivity.overlayView.setVisibility(View.VISIBLE);
        editActivity.topLabel.setText("");
        if (stickerTypeAdapter != null) {
            stickerTypeAdapter.selectedIndex = 0;
            stickerTypeAdapter.notifyDataSetChanged();
        }
        editActivity.secondIcon.setVisibility(View.GONE);
        // Removes every sticker from index keptStickers to the end. Example: keptStickers 2 with 5
        // stickers removes indices 2, 3 and 4. subList throws if keptStickers is greater than the
        // list size.
        stickerView.stickers.subList(keptStickers, stickerView.stickers.size()).clear();
        stickerView.invalidate();
        if (stickerAdapter != null) {
            stickerAdapter.selectedPosition = -1;
            stickerAdapter.notifyDataSetChanged();
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editActivity.viewPager.getLayoutParams();
        layoutParams.width = -1;
        layoutParams.height = DensityUtil.dpToPx(50.0F);
        editActivity.viewPager.setLayoutParams(layoutParams);
    }

    /**
     * Does the tab, selection, secondIcon and pager-height part of resetEditState but keeps the
     * mode, page and placed stickers.
     */
    public void resetStickerTabs() {
        if (stickerTypeAdapter != null) {
            stickerTypeAdapter.selectedIndex = 0;
            stickerTypeAdapter.notifyDataSetChanged();
        }
        editActivity.secondIcon.setVisibility(View.GONE);
        if (stickerAdapter != null) {
            stickerAdapter.selectedPosition = -1;
            stickerAdapter.notifyDataSetChanged();
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editActivity.viewPager.getLayoutParams();
        layoutParams.width = -1;
        layoutParams.height = DensityUtil.dpToPx(50.0F);
        editActivity.viewPager.setLayoutParams(layoutParams);
    }

    /**
     * With isAsset true it only opens the gallery picker under request code 272; otherwise it
     * decodes the path and adds it to the canvas. The bitmap comes from the asset folder when the
     * adapter is useAssets and not deletable, and from ImageUtils.loadBitmap otherwise. Decode
     * failures, including OutOfMemoryError, are swallowed and addSticker is still called with
     * whatever bitmap was set.
     */
    public void showSticker(String path, boolean isAsset) {
        try {
            if (isAsset) {
                Intent pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, 272);
                getActivity().overridePendingTransition(AnimRes.activity_in, 0);
                return;
            }
            if (stickerView != null) {
                Bitmap bitmap = null;
                AssetManager assetManager = getResources().getAssets();
                try {
                    if (stickerAdapter.useAssets && !stickerAdapter.deletable) {
                        InputStream inputStream = assetManager.open(path);
                        bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                    } else {
                        bitmap = ImageUtils.loadBitmap(getActivity(), path);
                    }
                } catch (Exception e) {
                } catch (OutOfMemoryError e2) {
                }
                stickerView.addSticker(path, bitmap);
            }
            // secondIcon is shown once a sticker has been handled.
            if (editActivity.secondIcon != null) {
                editActivity.secondIcon.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Loads one tab by index and then moves on to the next through pageIndex, so callers must
     * start it with index equal to pageIndex. A folder that already exists is read at once;
     * otherwise the zip is downloaded, unpacked and read in the success callback. Example: 3 URLs
     * run tabs 0, 1, 2 and stop, because 2 < 2 is false.
     */
    public final void loadTab(int index) {
        // The tab folder is named after stickerNames at this index.
        String tabDir = stickerDir + File.separator + stickerNames.get(index);
        if (FileUtils.exists(tabDir)) {
            List<File> files = FileUtils.listFiles(tabDir, new java.util.Comparator() {
                public int compare(Object fileA, Object fileB) {
                    File left = (File) fileA;
                    File right = (File) fileB;
                    return left.getName().compareTo(right.getName());
                }
            });
            // File listing runs on the caller's thread; the list and adapter updates are posted to
            // the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    for (File file : files) {
                        stickerPaths.add(file.getAbsolutePath());
                    }
                    // The adapter is only refreshed while page 1 is showing; the paths still pile
                    // up in stickerPaths for later.
                    if (viewPager != null && viewPager.getCurrentItem() == 1 && stickerAdapter != null) {
                        stickerAdapter.setStickers(stickerPaths);
                        stickerAdapter.notifyDataSetChanged();
                    }
                    // The spinner stops once more than 20 paths have been collected, not when the
                    // last tab finishes.
                    if (stickerPaths.size() > 20 && loadingView != null) {
                        loadingView.stop();
                    }
                }
            });
            // With unpacked folders the chain recurses on this thread without waiting, so the call
            // depth grows by one per tab.
            if (pageIndex < stickerUrls.size() - 1) {
                pageIndex = pageIndex + 1;
                loadTab(pageIndex);
            }
        } else {
            String url = stickerUrls.get(index);
            // An empty URL neither downloads nor calls loadTab, so the chain stops at this tab.
            if (!TextUtils.isEmpty(url)) {
                GetRequest request = new GetRequest(url);
                // The zip is saved as temp/<tab name>.zip under the app's external files dir.
                String tempDir = getActivity().getExternalFilesDir(null).getAbsolutePath() + File.separator + "temp";
                request.execute(new FileCallback(tempDir, stickerNames.get(index) + ".zip") {
                    // Unlike onSuccess below, this callback never calls loadTab; it removes the downloaded
                    // file, so the chain stops at this tab.
                    public void onError(Response<File> response) {
                        super.onError(response);
                        OkGo.getInstance().cancelTag(index);
                        // A partly downloaded file is deleted.
                        if (response.body() != null && response.body().exists()) {
                            File file = response.body();
                            file.delete();
                        }
                    }

                    public void onSuccess(Response<File> response) {
                        // The listing below expects the archive to unpack into a folder named
                        // after the tab directly under stickerDir.
                        String targetDir = stickerDir + File.separator + stickerNames.get(index);
                        try {
                            // The zip is deleted after unpacking; if unzip throws, the catch skips
                            // the deletion and the rest of the chain.
                            BitmapUtils.unzip(response.body().getAbsolutePath(), stickerDir);
                            if (response.body() != null && response.body().exists()) {
                                File file = response.body();
                                file.delete();
                            }
                            List<File> extractedFiles = FileUtils.listFiles(targetDir, new java.util.Comparator() {
                                public int compare(Object fileA, Object fileB) {
                                    File left = (File) fileA;
                                    File right = (File) fileB;
                                    return left.getName().compareTo(right.getName());
                                }
                            });
                            // Here the paths are appended before posting to the UI thread, unlike
                            // the folder branch above, which appends inside the posted runnable.
                            for (File file2 : extractedFiles) {
                                stickerPaths.add(file2.getAbsolutePath());
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    if (viewPager != null && viewPager.getCurrentItem() == 1 && stickerAdapter != null) {
                                        stickerAdapter.setStickers(stickerPaths);
                                        stickerAdapter.notifyDataSetChanged();
                                    }
                                    if (stickerPaths.size() > 20 && loadingView != null) {
                                        loadingView.stop();
                                    }
                                }
                            });
                            // Same advance to the next tab as in the folder branch.
                            if (pageIndex < stickerUrls.size() - 1) {
                                pageIndex = pageIndex + 1;
                                loadTab(pageIndex);
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Progress is ignored; loadingProgressText is not updated here.
                    public void downloadProgress(Progress progress) {
                    }
                });
            }

        }
    }

    /**
     * Builds the two fixed pages, adds their layout rules once per needsPageSetup cycle, grows the
     * host pager to 190dp, places the custom-sticker tip and sets the store button icon. If any
     * step throws, including OutOfMemoryError, the panel is closed with resetEditState and an
     * error toast.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            loadingView = (RotateLoading) rootView.findViewById(ViewIds.loading_thumb);
            loadingProgressText = (TextView) rootView.findViewById(ViewIds.loading_thumb_progress);
            stickerStoreButton = (ImageView) rootView.findViewById(ViewIds.sticker_store);
            // Two pages: 0 for the sticker table and 1 for downloaded stickers.
            for (int i = 0; i < 2; i++) {
                RelativeLayout pageLayout = new RelativeLayout(getActivity());
                pageLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                RecyclerView recyclerView = new RecyclerView(getActivity());
                recyclerView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                recyclerView.setHorizontalScrollBarEnabled(false);
                ImageView topOverlay = new ImageView(getActivity());
                topOverlay.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                topOverlay.setPadding(DensityUtil.dpToPx(15.0F), DensityUtil.dpToPx(10.0F), DensityUtil.dpToPx(15.0F), DensityUtil.dpToPx(10.0F));
                topOverlay.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                topOverlay.setBackgroundResource(ColorRes.top_and_bottom_bar_color);
                if (i == 0) {
                    topOverlay.setImageResource(0);
                    topOverlay.setVisibility(View.GONE);
                } else if (i == 1) {
                    topOverlay.setImageResource(0);
                    topOverlay.setVisibility(View.GONE);
                } else {
                    topOverlay.setImageResource(0);
                }
                pageLayout.addView(recyclerView);
                pageLayout.addView(topOverlay);
                pageLayouts.add(pageLayout);
            }
            if (needsPageSetup) {
                needsPageSetup = false;
                for (int i = 0; i < 2; i++) {
                    // Page 0 gets the same two rules twice; addRule sets the same verb again, so
                    // the second call changes nothing.
                    switch (i) {
                        case 0:
                            RecyclerView cv = (RecyclerView) pageLayouts.get(i).getChildAt(0);
                            RelativeLayout.LayoutParams clp = (RelativeLayout.LayoutParams) cv.getLayoutParams();
                            clp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            clp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            cv.setLayoutParams(clp);
                    }
                    RecyclerView rv = (RecyclerView) pageLayouts.get(i).getChildAt(0);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rv.getLayoutParams();
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    rv.setLayoutParams(lp);
                    rv.addItemDecoration(new GridSpacingItemDecoration(5, STICKER_SPACING, false));
                }
            }
            // The host pager is grown to 190dp; resetEditState and resetStickerTabs bring it back
            // to 50dp.
            LinearLayout.LayoutParams vLayoutParams = (LinearLayout.LayoutParams) editActivity.viewPager.getLayoutParams();
            vLayoutParams.width = -1;
            vLayoutParams.height = DensityUtil.dpToPx(190.0F);
            editActivity.viewPager.setLayoutParams(vLayoutParams);

            addCustomStickerTip = (LinearLayout) rootView.findViewById(ViewIds.add_custom_sticker_tip);
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) addCustomStickerTip.getLayoutParams();
            // Half of 70dp, that is 35dp above the bottom.
            rlp.bottomMargin = DensityUtil.dpToPx(70.0F) / 2;
            addCustomStickerTip.setLayoutParams(rlp);
            // The first matching package check picks the store icon; one branch also gives the
            // button a 15dp left margin.
            if (MediaScanner.isPhotoEditor(getActivity().getPackageName())) {
                stickerStoreButton.setImageResource(DrawableRes.ic_photoeditor_store);
            } else if (MediaScanner.isOs13(getActivity().getPackageName())) {
                stickerStoreButton.setImageResource(DrawableRes.ic_os13_store);
            } else if (MediaScanner.isCoolS20(getActivity().getPackageName())) {
                stickerStoreButton.setImageResource(DrawableRes.ic_cool_s20_store);
            } else if (MediaScanner.isCoolMi(getActivity().getPackageName())) {
                stickerStoreButton.setImageResource(DrawableRes.ic_cool_mi_store);
                LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) stickerStoreButton.getLayoutParams();
                lp2.leftMargin = DensityUtil.dpToPx(15.0F);
                stickerStoreButton.setLayoutParams(lp2);
            } else if (MediaScanner.isS2(getActivity().getPackageName())) {
                stickerStoreButton.setImageResource(DrawableRes.ic_s2_store);
            } else if (MediaScanner.isMix(getActivity().getPackageName())) {
                stickerStoreButton.setImageResource(DrawableRes.ic_mix_store);
            } else if (MediaScanner.isS10(getActivity().getPackageName())) {
                stickerStoreButton.setImageResource(DrawableRes.ic_s10_store);
            } else if (MediaScanner.isS20(getActivity().getPackageName())) {
                stickerStoreButton.setImageResource(DrawableRes.ic_s20_store);
            } else if (MediaScanner.isOs14(getActivity().getPackageName())) {
                stickerStoreButton.setImageResource(DrawableRes.ic_os14_store);
            }

            stickerStoreButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Opens StickerStoreActivity with the two stay animations.
                    Intent intent = new Intent(getActivity(), StickerStoreActivity.class);
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(AnimRes.activity_stay_alpha_in, AnimRes.activity_stay_alpha_out);
                }
            });

        } catch (Exception | OutOfMemoryError e) {
            try {
                // Closes the panel and shows the generic error string; failures here are swallowed
                // too.
                resetEditState();
                ToastUtils.makeText(getActivity(), getResources().getString(StringRes.error), Toast.LENGTH_SHORT).show();
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Handles the gallery pick started by showSticker: gets the image's file path from the content
     * resolver, checks its size, loads it with its EXIF rotation, passes it to CutOutEditActivity
     * through static fields and starts that screen. pickedImagePath is kept so onResume can fall
     * back to the original image.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 272 is the request code used by showSticker.
        if (requestCode == 272 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                Uri uri = data.getData();
                // "_data" is the MediaStore column that holds the file path.
                String[] columns = {"_data"};
                Cursor cursor;
                // Both branches query through an application context; only the activity used to
                // reach it differs.
                if (editActivity != null) {
                    cursor = editActivity.getApplicationContext().getContentResolver().query(uri, columns, null, null, null);
                } else {
                    cursor = getActivity().getApplicationContext().getContentResolver().query(uri, columns, null, null, null);
                }
                if (cursor != null) {
                    String imagePath;
                    try {
                        // The cursor is closed in finally even when reading the path throws.
                        cursor.moveToFirst();
                        imagePath = cursor.getString(cursor.getColumnIndex(columns[0]));
                    } finally {
                        cursor.close();
                    }
                    // 104857600 is 100 × 1024 × 1024 bytes. A size of 0 or below, as for an
                    // unreadable file, also gets the "Image too large" toast.
                    long fileSize = FileUtils.getFileSize(imagePath);
                    // only images below 100 MB are opened in the cut-out editor
                    if (fileSize > 0 && fileSize < 104857600) {
                        pickedImagePath = imagePath;
                        Bitmap sourceBitmap = ImageUtils.loadBitmap(getActivity(), imagePath);
                        int orientation = ImageUtils.readExifRotation(getActivity(), imagePath);
                        // Two bitmaps made from the same source go to the editor, with the
                        // rotation beside them.
                        CutOutEditActivity.frameCutPhoto = Bitmap.createBitmap(sourceBitmap);
                        CutOutEditActivity.frameCutCopy = Bitmap.createBitmap(sourceBitmap);
                        CutOutEditActivity.frameCutRotation = orientation;
                        startActivity(new Intent(getActivity(), CutOutEditActivity.class));
                        getActivity().overridePendingTransition(AnimRes.activity_in, 0);
                        // is_enter_from_sticker marks that the cut-out editor was opened from this
                        // panel.
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                                .putBoolean("is_enter_from_sticker", true).apply();
                    } else {
                        ToastUtils.makeText(getActivity(), "Image too large", Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception | OutOfMemoryError e) {
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Takes the inherited activity reference once super.onAttach has run.
        editActivity = activity;
    }

    /**
     * Sets the sticker folder and the per-package config source, clears the shared path list, and,
     * only when the network is available, loads the config on a new thread and starts loadTab. The
     * broadcast receiver is registered last and outside the try, so it is registered even when
     * that setup throws.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stickerDir = getActivity().getExternalFilesDir(null) + File.separator + "PhotoEditor" + File.separator + "Sticker";
        try {
            if (MediaScanner.isPhotoEditor(getActivity().getPackageName())) {
                configUrl = "https://cdn-a.example/photoeditor_res_cfg.txt";
                configFilePath = getActivity().getExternalFilesDir(null) + File.separator + "photoeditor_res_cfg.txt";
            } else if (MediaScanner.isOs13(getActivity().getPackageName())) {
                configUrl = "https://cdn-a.example/os13_res_cfg.txt";
                configFilePath = getActivity().getExternalFilesDir(null) + File.separator + "os13_res_cfg.txt";
            } else if (MediaScanner.isCoolS20(getActivity().getPackageName())) {
                configUrl = "https://cdn-a.example/cool_s20_res_cfg.txt";
                configFilePath = getActivity().getExternalFilesDir(null) + File.separator + "cool_s20_res_cfg.txt";
            } else if (MediaScanner.isCoolMi(getActivity().getPackageName())) {
                configUrl = "https://cdn-a.example/cool_mi_res_cfg.txt";
                configFilePath = getActivity().getExternalFilesDir(null) + File.separator + "cool_mi_res_cfg.txt";
            } else if (MediaScanner.isS2(getActivity().getPackageName())) {
                configUrl = "https://cdn-b.example/s2_res_cfg.txt";
                configFilePath = getActivity().getExternalFilesDir(null) + File.separator + "s2_res_cfg.txt";
            } else if (MediaScanner.isMix(getActivity().getPackageName())) {
                configUrl = "https://cdn-b.example/mix_res_cfg.txt";
                configFilePath = getActivity().getExternalFilesDir(null) + File.separator + "mix_res_cfg.txt";
            } else if (MediaScanner.isS10(getActivity().getPackageName())) {
                configUrl = "https://cdn-c.example/s10_res_cfg.txt";
                configFilePath = getActivity().getExternalFilesDir(null) + File.separator + "s10_res_cfg.txt";
            } else if (MediaScanner.isS20(getActivity().getPackageName())) {
                configUrl = "https://cdn-c.example/s20_res_cfg.txt";
                configFilePath = getActivity().getExternalFilesDir(null) + File.separator + "s20_res_cfg.txt";
            } else if (MediaScanner.isOs14(getActivity().getPackageName())) {
                // The host of this config can be replaced by the camera.config.host system
                // property.
                configUrl = System.getProperty("camera.config.host", "https://cdn-d.example") + "/os14_res_cfg.txt";
                configFilePath = getActivity().getExternalFilesDir(null) + File.separator + "os14_res_cfg.txt";
            }
            // A new instance starts with an empty shared list, since loadTab only appends.
            stickerPaths.clear();
            if (ImageUtils.isNetworkAvailable(getActivity())) {
                new Thread(new Runnable() {
                    public void run() {
                        String configContent;
                        boolean useCache = false;
                        if (FileUtils.exists(configFilePath)) {
                            long lastRead = PreferenceManager.getDefaultSharedPreferences(getActivity()).getLong("read_config_time", 0L);
                            // a cached config is used for up to 15 days
                            if ((System.currentTimeMillis() - lastRead) / 1000 < 1296000) {
                                useCache = true;
                            }
                        }
                        // The cached text is parsed the same way as a downloaded one; a null read
                        // still returns below, so no download is tried.
                        if (useCache) {
                            configContent = TextFileUtils.readText(configFilePath);
                            if (configContent != null) {
                                try {
                                    stickerNames.clear();
                                    stickerUrls.clear();
                                    freeStickerNames.clear();
                                    JSONObject jsonObject = new JSONObject(configContent);
                                    JSONArray jsonArray = jsonObject.getJSONArray("sticker");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject item = jsonArray.getJSONObject(i);
                                        // Entries are read under the keys "1", "2", ... matching
                                        // their 1-based position; a missing key throws, and the
                                        // catch skips loadTab.
                                        int number = i + 1;
                                        String url = item.getString(String.valueOf(number));
                                        // The tab name is the last path segment without its
                                        // extension. Example: a URL ending in /flowers.zip gives
                                        // "flowers".
                                        String name = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
                                        stickerNames.add(name);
                                        stickerUrls.add(url);
                                    }
                                    JSONArray freeArray = jsonObject.getJSONArray("sticker_free");
                                    for (int i = 0; i < freeArray.length(); i++) {
                                        JSONObject item = freeArray.getJSONObject(i);
                                        int number = i + 1;
                                        String free = item.getString(String.valueOf(number));
                                        freeStickerNames.add(free);
                                    }
                                    loadTab(pageIndex);
                                } catch (Exception e) {
                                }
                            }
                            return;
                        }
                        String url = configUrl;
                        GetRequest configRequest = new GetRequest(url);
                        configRequest.execute(new StringCallback() {
                            public void onSuccess(Response<String> response) {
                                try {
                                    // The fetch time is stored before the body is checked, so a
                                    // null body still restarts the cache window.
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                                    editor.putLong("read_config_time", System.currentTimeMillis()).apply();
                                } catch (Exception e) {
                                }
                                if (response.body() != null) {
                                    try {
                                        // The body is written to the cache file before parsing, so
                                        // text that fails to parse is still stored.
                                        TextFileUtils.writeText(configFilePath, response.body());
                                        stickerNames.clear();
                                        stickerUrls.clear();
                                        freeStickerNames.clear();
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        JSONArray jsonArray = jsonObject.getJSONArray("sticker");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject item = jsonArray.getJSONObject(i);
                                            int number = i + 1;
                                            String url = item.getString(String.valueOf(number));
                                            String name = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
                                            stickerNames.add(name);
                                            stickerUrls.add(url);
                                        }
                                        JSONArray freeArray = jsonObject.getJSONArray("sticker_free");
                                        for (int i = 0; i < freeArray.length(); i++) {
                                            JSONObject item = freeArray.getJSONObject(i);
                                            int number = i + 1;
                                            String free = item.getString(String.valueOf(number));
                                            freeStickerNames.add(free);
                                        }
                                        // Starts the tab chain at pageIndex, which is 0 for a new
                                        // instance.
                                        loadTab(pageIndex);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        });
                    }
                }).start();
            }
        } catch (Exception e) {
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("click_sticker_store_item");
        filter.addAction("update_sticker_tab");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(stickerReceiver, filter);
    }

    /**
     * Picks one of three layouts by package check; the inflated view is reused until onDestroyView
     * clears rootView.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            if (MediaScanner.isOs13(getActivity().getPackageName())) {
                rootView = inflater.inflate(LayoutRes.fragment_edit_collage_sticker_os13, (ViewGroup) null);
            } else if (MediaScanner.isCoolMi(getActivity().getPackageName())) {
                rootView = inflater.inflate(LayoutRes.fragment_edit_collage_sticker_cool_mi, (ViewGroup) null);
            } else {
                rootView = inflater.inflate(LayoutRes.fragment_edit_collage_sticker_type, (ViewGroup) null);
            }
        }
        return rootView;

    }

    /**
     * Re-arms needsPageSetup, unregisters the receiver, cancels every OkGo request so the pending
     * tab downloads stop, and resets the store-pick flag.
     */
    public void onDestroy() {
        super.onDestroy();
        needsPageSetup = true;
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(stickerReceiver);
        OkGo.getInstance().cancelAll();
        hasPickedSticker = false;
    }

    /**
     * Drops the view and adapter references; the next onCreateView inflates a new layout.
     */
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            rootView = null;
        }
        if (addCustomStickerTip != null) {
            addCustomStickerTip = null;
        }
        if (stickerTypeAdapter != null) {
            stickerTypeAdapter = null;
        }
        if (stickerAdapter != null) {
            stickerAdapter = null;
        }
        if (recyclerView != null) {
            recyclerView = null;
        }
        if (viewPager != null) {
            viewPager = null;
        }
    }

    /**
     * Set in onActivityResult and cleared in onResume once it has been added as a sticker.
     */
    public String pickedImagePath;


    /**
     * Runs only after the is_exit_cutout_activity preference is set. A saved cut-out file is
     * preferred; otherwise the picked original image is used. In both cases the table rows are
     * read, the new path is added, the adapter shows the list newest first with the new sticker
     * selected, and the sticker is placed on the canvas.
     */
    public void onResume() {
        super.onResume();
        try {
            if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("is_exit_cutout_activity", false)) {
                // The cut-out result path is read from SaveCutOutTask's static field.
                String savedPath = SaveCutOutTask.savedPath;
                if (FileUtils.exists(savedPath)) {
                    SQLiteDatabase database = StickerDbHelper.getInstance(getActivity()).getReadableDatabase();
                    Cursor cursor = database.query("sticker_table", null, null, null, null, null, null, null);
                    // With existing rows, the new path goes after all stored paths; with none, it
                    // is the only entry.
                    if (cursor != null && cursor.getCount() > 0) {
                        recentStickers.clear();
                        while (cursor.moveToNext()) {
                            String stickerPath = cursor.getString(cursor.getColumnIndexOrThrow("sticker_path_name"));
                            if (stickerPath != null) {
                                recentStickers.add(stickerPath);
                            }
                        }
                        recentStickers.add(savedPath);
                    } else {
                        recentStickers.clear();
                        recentStickers.add(savedPath);
                    }
                    cursor.close();
                    for (String path : recentStickers) {
                        ContentValues values = new ContentValues();
                        values.put("sticker_path_name", path);
                        database.insert("sticker_table", null, values);
                    }
                    // Example: rows a, b and saved path s give recentStickers [a, b, s] and the
                    // adapter list ["", s, b, a].
                    java.util.ArrayList<String> reversed = new java.util.ArrayList<>();
                    reversed.addAll(recentStickers);
                    Collections.reverse(reversed);
                    stickerAdapter.stickerPaths.clear();
                    stickerAdapter.stickerPaths.add("");
                    for (String path : reversed) {
                        stickerAdapter.stickerPaths.add(path);
                    }
                    // Position 1 is the newest sticker, because position 0 holds the empty entry.
                    stickerAdapter.selectedPosition = 1;
                    stickerAdapter.notifyDataSetChanged();
                    stickerAdapter.notifyDataSetChanged();
                    addCustomStickerTip.setVisibility(View.GONE);
                    showSticker(savedPath, false);
                    // The saved file is passed to MediaScanner.scanFile.
                    MediaScanner.scanFile(getActivity(), savedPath);
                    // Clearing the static path stops a later resume from adding the same file
                    // again.
                    SaveCutOutTask.savedPath = null;
                } else if (pickedImagePath != null) {
                    SQLiteDatabase database = StickerDbHelper.getInstance(getActivity()).getReadableDatabase();
                    Cursor cursor = database.query("sticker_table", null, null, null, null, null, null, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        recentStickers.clear();
                        while (cursor.moveToNext()) {
                            String stickerPath = cursor.getString(cursor.getColumnIndexOrThrow("sticker_path_name"));
                            if (stickerPath != null) {
                                recentStickers.add(stickerPath);
                            }
                        }
                        recentStickers.add(pickedImagePath);
                    } else {
                        recentStickers.clear();
                        recentStickers.add(pickedImagePath);
                    }
                    cursor.close();
                    for (String path : recentStickers) {
                        ContentValues values = new ContentValues();
                        values.put("sticker_path_name", path);
                        database.insert("sticker_table", null, values);
                    }
                    java.util.ArrayList<String> reversed = new java.util.ArrayList<>();
                    reversed.addAll(recentStickers);
                    Collections.reverse(reversed);
                    stickerAdapter.stickerPaths.clear();
                    stickerAdapter.stickerPaths.add("");
                    for (String path : reversed) {
                        stickerAdapter.stickerPaths.add(path);
                    }
                    // Same selection of the newest entry as in the cut-out branch.
                    stickerAdapter.selectedPosition = 1;
                    stickerAdapter.notifyDataSetChanged();
                    stickerAdapter.notifyDataSetChanged();
                    addCustomStickerTip.setVisibility(View.GONE);
                    showSticker(pickedImagePath, false);
                    // Cleared so the same image is not added on the next resume.
                    pickedImagePath = null;
                }
                // The flag is reset whichever branch ran, so only the first resume after leaving
                // the cut-out screen does this work.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                editor.putBoolean("is_exit_cutout_activity", false).apply();
            }
        } catch (Exception e1) {
        }
    }
}
