/*
 * Shows a strip of filter-pack tabs and a horizontal list of filter previews, and applies the
 * tapped filter to the photos held by puzzleActivity. Opening a tab builds that pack's adapter on
 * a small thumbnail of the picked photo. A tap comes back through onFilterSelected to a per-pack
 * callback, which either starts one of three background tasks or, for the art and halo packs,
 * overlays an image file inline. Every path copies originalBitmaps into workingBitmaps, fills
 * filteredBitmaps and writes the results into the activity's cells and displayBitmaps, and the
 * strength bar later blends filteredBitmaps back over the originals. currentMode and selectedIndex
 * record the applied filter, one boolean per tab records the open tab, and local broadcasts carry
 * download completion, errors and store picks into the page; imagePaths has to be set before a
 * filter is applied, since every push reads its size.
 */
package com.telvivo.photolib.collage.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.helper.SpeedLinearLayoutManager;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterShopActivity;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.FilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.local.ArtFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.local.FruitFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.local.HaloFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.local.VintageFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.ArchitectureMFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.BlackWhiteFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.FoodieAFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.LifeFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.OutsideRFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.OutsideVFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.PortraitBFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.PortraitMFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.SeasideAFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.SeasonFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.StilllifeCFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.fliter.PhotoProcessing;
import com.filter.photofilters.imageprocessors.NativeImageProcessor;
import com.telvivo.photolib.collage.PuzzleActivity;

import app.common.base.dialog.LoadingDialog;
import ext.base.common.filter.ImageFilter;
import app.promo.widget.ToastUtils;
import app.promo.ui.ImageUtils;
import app.collage.listener.fragment.BlackWhiteFilterClickListener;
import app.collage.listener.fragment.FilterPanelHideCallback;
import app.collage.listener.fragment.FilterPanelShowCallback;
import app.collage.listener.fragment.FilterTabClickListener;
import app.collage.listener.fragment.FoodieFilterClickListener;
import app.collage.listener.fragment.HitRectTouchListener;
import app.collage.listener.fragment.LifeFilterClickListener;
import app.collage.listener.fragment.OutsideRFilterClickListener;
import app.collage.listener.fragment.OutsideVFilterClickListener;
import app.collage.listener.fragment.PortraitBFilterClickListener;
import app.collage.listener.fragment.PortraitMFilterClickListener;
import app.collage.listener.fragment.SeasideFilterClickListener;
import app.collage.listener.fragment.SeasonFilterClickListener;
import app.collage.listener.fragment.StilllifeFilterClickListener;
import ext.editor.lib.R;
import editimage.filter.listener.FilterReleasable;
import ext.editor.lib.image.listener.OnFilterSelectListener;
import ext.editor.lib.image.resource.manager.FilterResourceHelper;
import app.camera.listeners.BitmapUtils;
import app.camera.listeners.FilterPrefs;
import ext.photo.filters.core.PhotoFilter;
import app.ui.common.util.DensityUtil;
import app.promo.ui.MediaScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * 滤镜主fragment
 */
public class FilterListFragment extends BaseEditFragment implements View.OnClickListener, OnFilterSelectListener {

    /**
     * One constant per filter pack, plus None for no applied filter. onFilterSelected looks a
     * constant up with valueOf on the adapter's mode name, so each adapter's mode must carry one
     * of these exact names or valueOf throws IllegalArgumentException.
     */
    public enum FilterMode {
        None, Vintage, Fruit, Art, Halo,
        Outside_r, BlackWhite, Life,
        Portrait_b, Portrait_m, Foodie_a,
        Seaside_a, Stilllife_c, Architecture_m,
        Outside_v, Season
    }

    /**
     * The pack whose filter is now applied to the photos; None at start and after a reset. Each
     * pack callback compares it, together with selectedIndex, to tell a repeat tap, which only
     * toggles the adjust panel, from a new choice.
     */
    public FilterMode currentMode = FilterMode.None;

    /**
     * List position of the applied filter within currentMode's pack, or -1 when none. When the
     * same pack's tab is rebuilt this index is copied into the new adapter, so Halo applied at
     * position 3 and then reopened shows item 3 marked.
     */
    public int selectedIndex = -1;

    /**
     * Inflated once in onCreateView and reused while the fragment keeps its view; onDestroyView
     * sets it to null, so the next onCreateView inflates a fresh layout.
     */
    public View rootView;
    public FrameLayout vintageTab, haloTab, fruitTab, artTab;
    public LinearLayout filterShopLayout;
    /**
     * One flag per tab, halo being the halo tab's flag; each select step in this class sets its
     * own flag and clears the other fourteen. fruitTabSelected starts true, so reselectCurrentTab
     * opens the fruit tab on the first opening of the page.
     */
    public boolean vintageTabSelected, fruitTabSelected = true, artTabSelected, halo, outsideRTabSelected,
            blackWhiteTabSelected, lifeTabSelected,
            portraitBTabSelected, portraitMTabSelected, seasideTabSelected,
            foodieTabSelected, stillLifeTabSelected, architectureTabSelected,
            outsideVTabSelected, seasonTabSelected;

    /**
     * Tab captions; the open tab's caption gets item_tab_select_bg and every other one
     * item_tab_bg, each call guarded because a caption is null after onDestroyView.
     */
    public TextView vintageTabText, fruitTabText, artTabText, haloTabText,
            outsideRTabText, blackWhiteTabText, lifeTabText, portraitBTabText,
            portraitMTabText, seasideTabText, foodieTabText, stillLifeTabText,
            architectureTabText, outsideVTabText, seasonTabText;
    /**
     * Scrolled horizontally so that a tab opened from code, by a store pick, a finished download
     * or a reopen, comes into view.
     */
    public HorizontalScrollView tabScroll;

    /**
     * Holds the preview list; made visible when a tab opens and hidden by the back button and by
     * both reset paths.
     */
    public LinearLayout filterListLayout;
    /**
     * Clicked from code as the first step of each tab switch, so its onClick branch doubles as the
     * teardown that runs before a new adapter is built.
     */
    public ImageView backToTypeButton;

    /**
     * One adapter field per pack. The four local ones are rebuilt on every opening of their tab;
     * clearAdapterSelections unmarks them and releaseAdapters releases and nulls them.
     */
    public VintageFilterAdapter vintageAdapter;
    public FruitFilterAdapter fruitAdapter;
    public ArtFilterAdapter artAdapter;
    public HaloFilterAdapter haloAdapter;
    public PortraitBFilterAdapter portraitBAdapter;
    public PortraitMFilterAdapter portraitMAdapter;
    public SeasideAFilterAdapter seasideAAdapter;
    public FoodieAFilterAdapter foodieAAdapter;
    public StilllifeCFilterAdapter stillLifeCAdapter;
    public ArchitectureMFilterAdapter architectureMAdapter;
    public OutsideVFilterAdapter outsideVAdapter;
    public SeasonFilterAdapter seasonAdapter;
    public OutsideRFilterAdapter outsideRAdapter;
    public BlackWhiteFilterAdapter blackWhiteAdapter;
    public LifeFilterAdapter lifeAdapter;

    /**
     * Maps a pack to its current adapter so that the back button can release the adapter of the
     * applied pack. It may be null, so each put is guarded; releaseAdapters clears and nulls it,
     * after which no adapter is recorded.
     */
    public ArrayMap<FilterMode, FilterReleasable> filterAdapters;

    /**
     * Shown for packs that still need fetching; each is hidden when onActivityCreated finds its
     * pack ready or when onDownloadFinished hears that the pack arrived.
     */
    public ImageView artDownloadIcon, haloDownloadIcon, outsideRDownloadIcon, blackWhiteDownloadIcon,
            lifeDownloadIcon, portraitBDownloadIcon, portraitMDownloadIcon, seasideDownloadIcon,
            foodieDownloadIcon, stillLifeDownloadIcon, architectureDownloadIcon,
            outsideVDownloadIcon, seasonDownloadIcon;

    /**
     * Tabs of the store packs; a tab is looked up only when its preference flag is 1, so a pack
     * switched off keeps a null field and every use checks for null.
     */
    public FrameLayout outsideRTab, blackWhiteTab, lifeTab, portraitBTab, portraitMTab, foodieTab,
            seasideTab, stillLifeTab, architectureTab, outsideVTab, seasonTab;

    /**
     * Horizontal list whose adapter is swapped on each tab switch.
     */
    public RecyclerView filterList;

    /**
     * Scratch objects of the latest strength blend, replaced for every image on every bar move;
     * onDestroy recycles only the last blendBitmap.
     */
    public Bitmap blendBitmap;
    public Canvas blendCanvas;
    public Paint blendPaint;

    /**
     * Full-strength filter results, one per working copy and in the same order as originalBitmaps,
     * filled by the tasks or by the art and halo paths. The strength bar blends these over the
     * originals, so a filter has to be applied before the bar can blend.
     */
    public ArrayList<Bitmap> filteredBitmaps = new ArrayList<>();
    /**
     * Results of the latest blend; with a single photo the one blend is added twice, so indexes 0
     * and 1 both resolve.
     */
    public ArrayList<Bitmap> blendedBitmaps = new ArrayList<>();

    /**
     * Whether the applied filter still owes an ad or a purchase prompt. A new non-original choice
     * sets it unless a free-package check clears it, restoring the originals clears it, and
     * refreshAdState reads it and may clear it.
     */
    public boolean adPending = false;

    /**
     * Image the preview thumbnail is cut from: refreshFilterList sets it to originImage,
     * prepareThumbnail replaces it with a copy of the picked cell's original, and both reset paths
     * null it.
     */
    public Bitmap previewSource;

    /**
     * Borrowed from puzzleActivity in onActivityCreated; when puzzleActivity is null they stay
     * null, which is why every helper that touches them checks first.
     */
    public LinearLayout adjustPanel;
    public FrameLayout touchOverlay;
    public TextView progressLabel;
    public SeekBar strengthBar;

    /**
     * Registered in onCreate and removed in onDestroy, so it hears its three local actions only
     * during the fragment's lifetime.
     */
    public BroadcastReceiver messageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A finished download names its pack in the flag extra; the static helper hides that
            // pack's download icon and opens its tab. A missing flag makes str.equals throw inside
            // that helper.
            if ("all_download_successful".equals(action)) {
                intent.getStringExtra("urlGroupName");
                String flag = intent.getStringExtra("flag");
                FilterListFragment.onDownloadFinished(FilterListFragment.this, flag);
            } else if ("edit error".equals(action)) {
                if ((FilterListFragment.this.getActivity() != null)) {
                    try {
                        ToastUtils.makeText(FilterListFragment.this.getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
                // The no-argument Handler binds to the looper of the thread calling onReceive;
                // LocalBroadcastManager delivers on the main thread, so the delayed reset also
                // runs there, 1000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FilterListFragment.dismissLoadingDialog(FilterListFragment.this);
                        FilterListFragment.this.resetToOriginal();
                    }
                }, 1000);
            } else if ("filter_apply".equals(action)) {
                // The store screen leaves the chosen pack's name in its static applyFilterName;
                // selectFilterTab maps it to a tab and clicks that tab.
                selectFilterTab(FilterShopActivity.applyFilterName);
            }
        }
    };

    /**
     * The last task started of each kind; each new tap replaces the field with a fresh task, and
     * the reset paths cancel and null whatever is held.
     */
    public GpuFilterTask gpuFilterTask;
    public FruitFilterTask fruitTask;
    public VintageFilterTask vintageTask;
    /**
     * Small copy of the picked photo that each adapter draws its previews on. prepareThumbnail
     * keeps it while it is not recycled, so the back button and the reset paths recycle it to
     * force a fresh one.
     */
    public Bitmap thumbnailBitmap;
    /**
     * Its size is taken as the number of collage cells; a size of 1 switches every push to the
     * single-photo rule that fills cells 0 and 1.
     */
    public ArrayList<String> imagePaths;
    /**
     * Created once in onCreateView; the tasks show it before their work and dismiss it when done,
     * and the error path dismisses it too.
     */
    public Dialog loadingDialog;
    /** The collage screen (BaseEditFragment's activity), whose photos the filters change. */
    public PuzzleActivity puzzleActivity;
    /** The first photo, and the photo that the page opened on, as the main menu hands them on. */
    public Bitmap originImage, currentImage;
    /** A hint that the page hides when it opens; this page has none. */
    public TextView tipText;
    /** The previews of one opening of the page, made new at each. */
    public ArrayMap<String, Bitmap> filterMap;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity comes from BaseEditFragment; this runs before onActivityCreated, which reads
        // the panels of puzzleActivity.
        puzzleActivity = activity;
    }

    /**
     * Opens the tab of the pack named, or again the open tab (fruit at first), its list drawn on the
     * photo that the menu handed on (no cell being picked).
     */
    public void refreshFilterList(String pack) {
        // The menu's photo becomes the preview source; prepareThumbnail replaces it only when a
        // cell is picked.
        previewSource = originImage;
        // A null pack throws NullPointerException here; an empty one reopens the tab whose flag is
        // set, which is fruit on first use.
        if (pack.isEmpty()) {
            reselectCurrentTab();
        } else {
            selectFilterTab(pack);
        }
    }

    /** Makes the preview image that the open tab's list draws its filters on, and ends the opening's wait. */
    public void createPreviews() {
        // prepareThumbnail returns at once while a live thumbnail exists, and on failure it
        // broadcasts edit error, whose receiver resets the page a second later.
        prepareThumbnail();
        dismissLoadingDialog(this);
    }

    /** A tab's list hands on the filter tapped: the tab's callback filters the photos with it. */
    @Override
    public void onFilterSelected(FilterAdapter adapter, int position) {
        // Binds the tapped position into a single ImageFilter; the fruit branch adapts the same
        // lambda to PhotoFilter with filter::apply, and FruitFilterTask calls it through process.
        ImageFilter filter = source -> adapter.filter(source, position);
        String name = adapter.mode.name();
        // Wraps the adapter's preview image; only the art and halo callbacks take it as a
        // parameter.
        BitmapDrawable preview = new BitmapDrawable(getResources(), adapter.previewImage);
        switch (FilterMode.valueOf(name)) {
            case Vintage: onVintageFilterSelected(position, name); break;
            case Fruit: onFruitFilterSelected(filter::apply, position, name); break;
            case Art: onArtFilterSelected(preview, position, name); break;
            case Halo: onHaloFilterSelected(preview, position, name); break;
            case Outside_r: onOutsideRFilterSelected(filter, position, name); break;
            case BlackWhite: onBlackWhiteFilterSelected(filter, position, name); break;
            case Life: onLifeFilterSelected(filter, position, name); break;
            case Portrait_b: onPortraitBFilterSelected(filter, position, name); break;
            case Portrait_m: onPortraitMFilterSelected(filter, position, name); break;
            case Foodie_a: onFoodieFilterSelected(filter, position, name); break;
            case Seaside_a: onSeasideFilterSelected(filter, position, name); break;
            case Stilllife_c: onStilllifeFilterSelected(filter, position, name); break;
            case Architecture_m: onArchitectureFilterSelected(filter, position, name); break;
            case Outside_v: onOutsideVFilterSelected(filter, position, name); break;
            // Season and any constant not listed above, None included, fall to default and reach
            // the season callback.
            default: onSeasonFilterSelected(filter, position, name);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing rootView keeps the tab strip's state when the view is asked for again; once
        // onDestroyView has nulled it, a fresh layout is inflated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_image_fliter, container, false);
        }
        if (loadingDialog == null) {
            // Built once per fragment instance, with the activity as its context.
            loadingDialog = new LoadingDialog(getActivity());
        }
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without the activity these four stay null, and the overlay listener, the label text and
        // the bar listener below are skipped.
        if (puzzleActivity != null) {
            adjustPanel = puzzleActivity.adjustPanel;
            touchOverlay = puzzleActivity.touchOverlay;
            progressLabel = puzzleActivity.progressLabel;
            strengthBar = puzzleActivity.strengthBar;
        }

        filterListLayout = (LinearLayout) rootView.findViewById(R.id.filters_layout);
        backToTypeButton = (ImageView)rootView.findViewById(R.id.filters_back_to_type);
        filterShopLayout = (LinearLayout) rootView.findViewById(R.id.filter_shop);

        vintageTab = (FrameLayout) rootView.findViewById(R.id.filters_vintage);
        fruitTab = (FrameLayout) rootView.findViewById(R.id.filters_fruit);
        artTab = (FrameLayout) rootView.findViewById(R.id.filters_art);
        haloTab = (FrameLayout) rootView.findViewById(R.id.filters_halo);

        artDownloadIcon = (ImageView) rootView.findViewById(R.id.download_art);
        haloDownloadIcon = (ImageView) rootView.findViewById(R.id.download_halo);

        // Art and halo packs are checked on disk through FilterResourceHelper with the application
        // context; a ready pack hides its download icon.
        boolean artUnpackState = FilterResourceHelper
                .isArtFilterReady(getContext().getApplicationContext());
        boolean haloUnpackState = FilterResourceHelper
                .isHaloFilterReady(getContext().getApplicationContext());

        if (artUnpackState) {
            artDownloadIcon.setVisibility(View.GONE);
        }
        if (haloUnpackState) {
            haloDownloadIcon.setVisibility(View.GONE);
        }

        outsideRDownloadIcon = (ImageView) rootView.findViewById(R.id.download_outside_r);
        blackWhiteDownloadIcon = (ImageView) rootView.findViewById(R.id.download_blackwhite);
        lifeDownloadIcon = (ImageView) rootView.findViewById(R.id.download_life_f);
        portraitBDownloadIcon = (ImageView) rootView.findViewById(R.id.download_portrait_b);
        portraitMDownloadIcon = (ImageView) rootView.findViewById(R.id.download_portrait_m);
        seasideDownloadIcon = (ImageView) rootView.findViewById(R.id.download_seaside_a);
        foodieDownloadIcon = (ImageView) rootView.findViewById(R.id.download_foodie_a);
        stillLifeDownloadIcon = (ImageView) rootView.findViewById(R.id.download_stilllife_c);
        architectureDownloadIcon = (ImageView) rootView.findViewById(R.id.download_architecture_m);
        outsideVDownloadIcon = (ImageView) rootView.findViewById(R.id.download_outside_v);
        seasonDownloadIcon = (ImageView) rootView.findViewById(R.id.download_season);

        // Only these six views route through this class's onClick; each store tab gets its own
        // listener further down.
        fruitTab.setOnClickListener(this);
        artTab.setOnClickListener(this);
        vintageTab.setOnClickListener(this);
        haloTab.setOnClickListener(this);
        filterShopLayout.setOnClickListener(this);
        backToTypeButton.setOnClickListener(this);

        if (touchOverlay != null) {
            // HitRectTouchListener receives the fragment itself, so touches on the activity's
            // overlay reach this page.
            touchOverlay.setOnTouchListener(new HitRectTouchListener(this));
        }

        filterList = (RecyclerView)rootView.findViewById(R.id.filters_list);

        // Promises RecyclerView that changes in the adapter's content never change the list's own
        // size, so item changes do not make it request a new layout of itself.
        filterList.setHasFixedSize(true);
        // Horizontal and not reversed, so position 0 sits at the start of the strip.
        SpeedLinearLayoutManager layoutManager = new SpeedLinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        filterList.setLayoutManager(layoutManager);

        // Each index 0 to 10 of FilterPrefs.filterPacks is paired with the icon of the group it
        // hides, so the list order must match these pairs.

        if (FilterPrefs.isFilterPackDownloaded(getActivity(), FilterPrefs.filterPacks.get(0))) {
            outsideRDownloadIcon.setVisibility(View.GONE);
        }
        if (FilterPrefs.isFilterPackDownloaded(getActivity(), FilterPrefs.filterPacks.get(1))) {
            blackWhiteDownloadIcon.setVisibility(View.GONE);
        }
        if (FilterPrefs.isFilterPackDownloaded(getActivity(), FilterPrefs.filterPacks.get(2))) {
            lifeDownloadIcon.setVisibility(View.GONE);
        }
        if (FilterPrefs.isFilterPackDownloaded(getActivity(), FilterPrefs.filterPacks.get(3))) {
            portraitBDownloadIcon.setVisibility(View.GONE);
        }
        if (FilterPrefs.isFilterPackDownloaded(getActivity(), FilterPrefs.filterPacks.get(4))) {
            portraitMDownloadIcon.setVisibility(View.GONE);
        }
        if (FilterPrefs.isFilterPackDownloaded(getActivity(), FilterPrefs.filterPacks.get(5))) {
            seasideDownloadIcon.setVisibility(View.GONE);
        }
        if (FilterPrefs.isFilterPackDownloaded(getActivity(), FilterPrefs.filterPacks.get(6))) {
            foodieDownloadIcon.setVisibility(View.GONE);
        }
        if (FilterPrefs.isFilterPackDownloaded(getActivity(), FilterPrefs.filterPacks.get(7))) {
            stillLifeDownloadIcon.setVisibility(View.GONE);
        }
        if (FilterPrefs.isFilterPackDownloaded(getActivity(), FilterPrefs.filterPacks.get(8))) {
            architectureDownloadIcon.setVisibility(View.GONE);
        }
        if (FilterPrefs.isFilterPackDownloaded(getActivity(), FilterPrefs.filterPacks.get(9))) {
            outsideVDownloadIcon.setVisibility(View.GONE);
        }
        if (FilterPrefs.isFilterPackDownloaded(getActivity(), FilterPrefs.filterPacks.get(10))) {
            seasonDownloadIcon.setVisibility(View.GONE);
        }

        // Each store pack has a visibility flag under its own key; getInt's default of 1 means a
        // key never written still shows the tab.
        Context appContext = getContext().getApplicationContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        int outsideR = preferences.getInt("outside_r", 1);
        int blackWhite = preferences.getInt("blackwhite", 1);
        int life = preferences.getInt("life", 1);
        int portraitB = preferences.getInt("portrait_b", 1);
        int portraitM = preferences.getInt("portrait_m", 1);
        int seaside = preferences.getInt("seaside_a", 1);
        int foodie = preferences.getInt("foodie_a", 1);
        int stillLife = preferences.getInt("stilllife_c", 1);
        int architecture = preferences.getInt("architecture_m", 1);
        int outsideV = preferences.getInt("outside_v", 1);
        int season = preferences.getInt("season", 1);
        // A tab is looked up, wired and shown only when its flag is 1; any exception from the
        // lookup or the listener setup is swallowed.
        if (outsideR == 1) {
            try {
                outsideRTab = (FrameLayout) rootView.findViewById(R.id.filters_outside_r);
                outsideRTab.setOnClickListener(new OutsideRFilterClickListener(this));
            } catch (Exception e) {
            }
            outsideRTab.setVisibility(View.VISIBLE);
        }
        if (blackWhite == 1) {
            try {
                blackWhiteTab = (FrameLayout) rootView.findViewById(R.id.filters_blackwhite);
                blackWhiteTab.setOnClickListener(new BlackWhiteFilterClickListener(this));
            } catch (Exception e) {
            }
            blackWhiteTab.setVisibility(View.VISIBLE);
        }
        if (life == 1) {
            try {
                lifeTab = (FrameLayout) rootView.findViewById(R.id.filters_life);
                lifeTab.setOnClickListener(new LifeFilterClickListener(this));
            } catch (Exception e) {
            }
            lifeTab.setVisibility(View.VISIBLE);
        }
        if (portraitB == 1) {
            try {
                portraitBTab = (FrameLayout) rootView.findViewById(R.id.filters_portrait_b);
                portraitBTab.setOnClickListener(new PortraitBFilterClickListener(this));
            } catch (Exception e) {
            }
            portraitBTab.setVisibility(View.VISIBLE);
        }
        if (portraitM == 1) {
            try {
                portraitMTab = (FrameLayout) rootView.findViewById(R.id.filters_portrait_m);
                portraitMTab.setOnClickListener(new PortraitMFilterClickListener(this));
            } catch (Exception e) {
            }
            portraitMTab.setVisibility(View.VISIBLE);
        }
        if (seaside == 1) {
            try {
                foodieTab = (FrameLayout) rootView.findViewById(R.id.filters_foodie_a);
                foodieTab.setOnClickListener(new FoodieFilterClickListener(this));
            } catch (Exception e) {
            }
            foodieTab.setVisibility(View.VISIBLE);
        }
        if (foodie == 1) {
            try {
                seasideTab = (FrameLayout) rootView.findViewById(R.id.filters_seaside_a);
                seasideTab.setOnClickListener(new SeasideFilterClickListener(this));
            } catch (Exception e) {
            }
            seasideTab.setVisibility(View.VISIBLE);
        }
        if (stillLife == 1) {
            try {
                stillLifeTab = (FrameLayout) rootView.findViewById(R.id.filters_stilllife_c);
                stillLifeTab.setOnClickListener(new StilllifeFilterClickListener(this));
            } catch (Exception e) {
            }
            stillLifeTab.setVisibility(View.VISIBLE);
        }
        if (architecture == 1) {
            try {
                architectureTab = (FrameLayout) rootView.findViewById(R.id.filters_architecture_m);
                architectureTab.setOnClickListener(new FilterTabClickListener(this));
            } catch (Exception e) {
            }
            architectureTab.setVisibility(View.VISIBLE);
        }
        if (outsideV == 1) {
            try {
                outsideVTab = (FrameLayout) rootView.findViewById(R.id.filters_outside_v);
                outsideVTab.setOnClickListener(new OutsideVFilterClickListener(this));
            } catch (Exception e) {
            }
            outsideVTab.setVisibility(View.VISIBLE);
        }
        if (season == 1) {
            try {
                seasonTab = (FrameLayout) rootView.findViewById(R.id.filters_season);
                seasonTab.setOnClickListener(new SeasonFilterClickListener(this));
            } catch (Exception e) {
            }
            seasonTab.setVisibility(View.VISIBLE);
        }

        // The label starts at progress, which is 100 unless changed.
        if (progressLabel != null) {
            progressLabel.setText(String.valueOf(progress));
        }

        if (strengthBar != null) {
            // A fresh listener per onActivityCreated, so its cached scaleFactor is computed again
            // on the first drag.
            strengthBar.setOnSeekBarChangeListener(new FilterStrengthListener());
        }

        // Captions of store tabs are looked up whatever their flag, so a hidden tab still has a
        // caption field that onClick restyles.
        tabScroll = (HorizontalScrollView) rootView.findViewById(R.id.filter_tab_layout);
        vintageTabText = (TextView) rootView.findViewById(R.id.filters_vintage_text);
        fruitTabText = (TextView) rootView.findViewById(R.id.filters_fruit_text);
        artTabText = (TextView) rootView.findViewById(R.id.filters_art_text);
        haloTabText = (TextView) rootView.findViewById(R.id.filters_halo_text);
        outsideRTabText = (TextView) rootView.findViewById(R.id.filters_outside_r_text);
        blackWhiteTabText = (TextView) rootView.findViewById(R.id.filters_blackwhite_text);
        lifeTabText = (TextView) rootView.findViewById(R.id.filters_life_text);
        portraitBTabText = (TextView) rootView.findViewById(R.id.filters_portrait_b_text);
        portraitMTabText = (TextView) rootView.findViewById(R.id.filters_portrait_m_text);
        seasideTabText = (TextView) rootView.findViewById(R.id.filters_seaside_a_text);
        foodieTabText = (TextView) rootView.findViewById(R.id.filters_foodie_a_text);
        stillLifeTabText = (TextView) rootView.findViewById(R.id.filters_stilllife_c_text);
        architectureTabText = (TextView) rootView.findViewById(R.id.filters_architecture_m_text);
        outsideVTabText = (TextView) rootView.findViewById(R.id.filters_outside_v_text);
        seasonTabText = (TextView) rootView.findViewById(R.id.filters_season_text);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 is handled; onClick starts the store screen with
        // request code 1.
        if (resultCode == 1 && 1 == requestCode) {
            if (data != null) {
                // The apply_filter extra names a pack with the same keys as the preferences; an
                // unknown or missing name leaves the local selectedTab null and nothing happens.
                String filterApply = data.getStringExtra("apply_filter");
                FrameLayout selectedTab = null;
                if ("outside_r".equals(filterApply)) {
                    selectedTab = outsideRTab;
                } else if ("blackwhite".equals(filterApply)) {
                    selectedTab = blackWhiteTab;
                } else if ("life".equals(filterApply)) {
                    selectedTab = lifeTab;
                } else if ("portrait_b".equals(filterApply)) {
                    selectedTab = portraitBTab;
                } else if ("portrait_m".equals(filterApply)) {
                    selectedTab = portraitMTab;
                } else if ("seaside_a".equals(filterApply)) {
                    selectedTab = seasideTab;
                } else if ("foodie_a".equals(filterApply)) {
                    selectedTab = foodieTab;
                } else if ("stilllife_c".equals(filterApply)) {
                    selectedTab = stillLifeTab;
                } else if ("architecture_m".equals(filterApply)) {
                    selectedTab = architectureTab;
                } else if ("outside_v".equals(filterApply)) {
                    selectedTab = outsideVTab;
                } else if ("season".equals(filterApply)) {
                    selectedTab = seasonTab;
                }
                if (selectedTab != null) {
                    // performClick runs the tab's own listener as a real tap would, and the tab's
                    // left edge in its parent becomes the strip's scroll offset.
                    selectedTab.performClick();
                    if (tabScroll != null) {
                        tabScroll.scrollTo(selectedTab.getLeft(), 0);
                    }
                }
            }
        }
    }


    /**
     * Opens a pack's tab by name, then scrolls the strip to it. It writes the shared selectedTab
     * field, so an unmatched or null name leaves the earlier value in place and that value is
     * used.
     */
    public void selectFilterTab(String filterApply) {
        if ("outside_r".equals(filterApply)) {
            selectedTab = outsideRTab;
        } else if ("blackwhite".equals(filterApply)) {
            selectedTab = blackWhiteTab;
        } else if ("life".equals(filterApply)) {
            selectedTab = lifeTab;
        } else if ("portrait_b".equals(filterApply)) {
            selectedTab = portraitBTab;
        } else if ("portrait_m".equals(filterApply)) {
            selectedTab = portraitMTab;
        } else if ("seaside_a".equals(filterApply)) {
            selectedTab = seasideTab;
        } else if ("foodie_a".equals(filterApply)) {
            selectedTab = foodieTab;
        } else if ("stilllife_c".equals(filterApply)) {
            selectedTab = stillLifeTab;
        } else if ("architecture_m".equals(filterApply)) {
            selectedTab = architectureTab;
        } else if ("outside_v".equals(filterApply)) {
            selectedTab = outsideVTab;
        } else if ("season".equals(filterApply)) {
            selectedTab = seasonTab;
        }
        if (selectedTab != null) {
            selectedTab.performClick();
            try {
                // The scroll is posted to the window's decor view 200 ms later and reads
                // selectedTab when it runs, not when posted; any exception, such as one from a
                // null puzzleActivity, is swallowed.
                puzzleActivity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tabScroll != null) {
                            tabScroll.scrollTo(selectedTab.getLeft(), 0);
                        }
                    }
                }, 200);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Shows the wait dialog for the tasks' onPreExecute; a missing dialog is skipped and any
     * exception from show is swallowed.
     */
    public static void showLoadingDialog(FilterListFragment filterListFragment) {
        try {
            if (filterListFragment.loadingDialog != null) {
                filterListFragment.loadingDialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Hides the finished pack's download icon and, when its tab exists, clicks it so the new pack
     * opens at once. Keys match the preference keys; an unknown key does nothing and a null one
     * throws NullPointerException.
     */
    public static void onDownloadFinished(FilterListFragment filterListFragment, String str) {
        if (str.equals("outside_r")) {
            filterListFragment.outsideRDownloadIcon.setVisibility(View.GONE);

            if (filterListFragment.outsideRTab != null) {
                filterListFragment.outsideRTab.performClick();
            }
        } else if (str.equals("blackwhite")) {
            filterListFragment.blackWhiteDownloadIcon.setVisibility(View.GONE);

            if (filterListFragment.blackWhiteTab != null) {
                filterListFragment.blackWhiteTab.performClick();
            }
        } else if (str.equals("life")) {
            filterListFragment.lifeDownloadIcon.setVisibility(View.GONE);

            if (filterListFragment.lifeTab != null) {
                filterListFragment.lifeTab.performClick();
            }
        } else if (str.equals("portrait_b")) {
            filterListFragment.portraitBDownloadIcon.setVisibility(View.GONE);

            if (filterListFragment.portraitBTab != null) {
                filterListFragment.portraitBTab.performClick();
            }
        } else if (str.equals("portrait_m")) {
            filterListFragment.portraitMDownloadIcon.setVisibility(View.GONE);

            if (filterListFragment.portraitMTab != null) {
                filterListFragment.portraitMTab.performClick();
            }
        } else if (str.equals("seaside_a")) {
            filterListFragment.seasideDownloadIcon.setVisibility(View.GONE);

            if (filterListFragment.seasideTab != null) {
                filterListFragment.seasideTab.performClick();
            }
        } else if (str.equals("foodie_a")) {
            filterListFragment.foodieDownloadIcon.setVisibility(View.GONE);

            if (filterListFragment.foodieTab != null) {
                filterListFragment.foodieTab.performClick();
            }
        } else if (str.equals("stilllife_c")) {
            filterListFragment.stillLifeDownloadIcon.setVisibility(View.GONE);

            if (filterListFragment.stillLifeTab != null) {
                filterListFragment.stillLifeTab.performClick();
            }
        } else if (str.equals("architecture_m")) {
            filterListFragment.architectureDownloadIcon.setVisibility(View.GONE);

            if (filterListFragment.architectureTab != null) {
                filterListFragment.architectureTab.performClick();
            }
        } else if (str.equals("outside_v")) {
            filterListFragment.outsideVDownloadIcon.setVisibility(View.GONE);

            if (filterListFragment.outsideVTab != null) {
                filterListFragment.outsideVTab.performClick();
            }
        } else if (str.equals("season")) {
            filterListFragment.seasonDownloadIcon.setVisibility(View.GONE);

            if (filterListFragment.seasonTab != null) {
                filterListFragment.seasonTab.performClick();
            }
        }
    }

    /**
     * Handles the four fixed tabs, the store entry and the back button; store tabs have their own
     * listeners.
     */
    @Override
    public void onClick(View view) {
        if (view == fruitTab) {
            // The tab opens only when PhotoProcessing.available is true. Otherwise a toast is shown and
            // nothing changes.
            boolean isUnsupportAction = false;
            if (fruitTab == fruitTab) {
                isUnsupportAction = !PhotoProcessing.available;
            } else if (vintageTab == fruitTab) {
                isUnsupportAction = !NativeImageProcessor.available;
            }
            if (isUnsupportAction) {
                if (getActivity() != null) {
                    try {
                        ToastUtils.makeText(getActivity(), R.string
                                .unsupport_so_file, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
                return;
            }
            // A tap on the tab already open does nothing; reselectCurrentTab clears this flag
            // first so it can rebuild the list.
            if (fruitTabSelected) return;

            // The back click runs first: it hides the list, unmarks the adapters, may release the
            // applied pack's adapter and recycles the thumbnail, so prepareThumbnail below builds
            // a fresh one.
            if (backToTypeButton != null)
                backToTypeButton.performClick();
            if (vintageTabText != null)
                vintageTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (fruitTabText != null)
                fruitTabText.setBackgroundResource(R.drawable.item_tab_select_bg);
            if (artTabText != null)
                artTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (haloTabText != null)
                haloTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (outsideRTabText != null)
                outsideRTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (blackWhiteTabText != null)
                blackWhiteTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (lifeTabText != null)
                lifeTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (portraitBTabText != null)
                portraitBTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (portraitMTabText != null)
                portraitMTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (seasideTabText != null)
                seasideTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (foodieTabText != null)
                foodieTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (stillLifeTabText != null)
                stillLifeTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (architectureTabText != null)
                architectureTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (outsideVTabText != null)
                outsideVTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (seasonTabText != null)
                seasonTabText.setBackgroundResource(R.drawable.item_tab_bg);

            // Only the fruit flag ends true, which reselectCurrentTab and the early return above
            // rely on.
            vintageTabSelected = false;
            fruitTabSelected = true;
            artTabSelected = false;
            halo = false;
            outsideRTabSelected = false;
            blackWhiteTabSelected = false;
            lifeTabSelected = false;
            portraitBTabSelected = false;
            portraitMTabSelected = false;
            seasideTabSelected = false;
            foodieTabSelected = false;
            stillLifeTabSelected = false;
            architectureTabSelected = false;
            outsideVTabSelected = false;
            seasonTabSelected = false;

            filterListLayout.setVisibility(View.VISIBLE);
            // Has to run before the adapter is made, since the adapter takes thumbnailBitmap; if
            // no thumbnail can be made an error is broadcast and the adapter gets whatever
            // thumbnailBitmap holds.
            prepareThumbnail();
            fruitAdapter = new FruitFilterAdapter(getContext(), thumbnailBitmap, this);
            // The adapter is handed the activity's second icon and compare button.
            fruitAdapter.secondIcon = puzzleActivity.secondIcon;
            fruitAdapter.iconOption = puzzleActivity.compareButton;

            if (filterAdapters != null) {
                filterAdapters.put(FilterMode.Fruit, fruitAdapter);
            }

            // Reopening the pack whose filter is applied restores its highlight; otherwise the new
            // adapter starts unmarked.
            if (currentMode == FilterMode.Fruit) {
                fruitAdapter.selectedIndex = selectedIndex;
                fruitAdapter.notifyDataSetChanged();
            }

            // Replaces the previous pack's adapter in the list.
            filterList.setAdapter(fruitAdapter);

            getContext();
            ImageUtils.onResume();

        } else if (view == artTab) {
            Context appContext = getContext().getApplicationContext();
            // The art tab opens when its pack is unpacked; otherwise it downloads the pack when a
            // network is available, and otherwise shows a no-network toast.
            boolean isArtUnpacked = FilterResourceHelper.isArtFilterReady(appContext);

            if (isArtUnpacked) {
                if (artTabSelected) return;
                selectArtTab();
                filterListLayout.setVisibility(View.VISIBLE);
                showArtFilters();
            } else if (ImageUtils.isNetworkAvailable(getContext().getApplicationContext())) {
                // Index 0 of downloadUrls and resourceNames is used for art here and index 1 for
                // halo below, so those arrays must keep that order; the callback receives this
                // fragment.
                BitmapUtils.downloadFilterZip(
                        getContext().getApplicationContext(),
                        FilterResourceHelper.downloadUrls[0],
                        FilterResourceHelper.getArtFilterPath(getContext().getApplicationContext()),
                        "ArtFilters.zip",
                        FilterResourceHelper.resourceNames[0],
                        new  FilterPanelHideCallback(this), getActivity()
                );
            } else {
                if (getActivity() != null) {
                    try {
                        ToastUtils.makeText(getActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
            }
            getContext();
            ImageUtils.onResume();

        } else if (view == vintageTab) {
            // The tab opens only when NativeImageProcessor.available is true. Otherwise a toast is shown
            // and nothing changes.
            boolean isUnsupportAction = false;
            if (fruitTab == vintageTab) {
                isUnsupportAction = !PhotoProcessing.available;
            } else if (vintageTab == vintageTab) {
                isUnsupportAction = !NativeImageProcessor.available;
            }
            if (isUnsupportAction) {
                if (getActivity() != null) {
                    try {
                        ToastUtils.makeText(getActivity(), R.string
                                .unsupport_so_file, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
                return;
            }

            // Same early return as the fruit tab, on the vintage flag.
            if (vintageTabSelected) return;
            // Same teardown and highlight steps as the fruit tab, with the vintage caption marked.
            if (backToTypeButton != null)
                backToTypeButton.performClick();
            if (vintageTabText != null)
                vintageTabText.setBackgroundResource(R.drawable.item_tab_select_bg);
            if (fruitTabText != null)
                fruitTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (artTabText != null)
                artTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (haloTabText != null)
                haloTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (outsideRTabText != null)
                outsideRTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (blackWhiteTabText != null)
                blackWhiteTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (lifeTabText != null)
                lifeTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (portraitBTabText != null)
                portraitBTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (portraitMTabText != null)
                portraitMTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (seasideTabText != null)
                seasideTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (foodieTabText != null)
                foodieTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (stillLifeTabText != null)
                stillLifeTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (architectureTabText != null)
                architectureTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (outsideVTabText != null)
                outsideVTabText.setBackgroundResource(R.drawable.item_tab_bg);
            if (seasonTabText != null)
                seasonTabText.setBackgroundResource(R.drawable.item_tab_bg);

            vintageTabSelected = true;
            fruitTabSelected = false;
            artTabSelected = false;
            halo = false;
            outsideRTabSelected = false;
            blackWhiteTabSelected = false;
            lifeTabSelected = false;
            portraitBTabSelected = false;
            portraitMTabSelected = false;
            seasideTabSelected = false;
            foodieTabSelected = false;
            stillLifeTabSelected = false;
            architectureTabSelected = false;
            outsideVTabSelected = false;
            seasonTabSelected = false;

            filterListLayout.setVisibility(View.VISIBLE);
            // Thumbnail first and adapter second, in the order the fruit branch needs.
            prepareThumbnail();
            vintageAdapter = new VintageFilterAdapter(getContext(), thumbnailBitmap, this);
            vintageAdapter.secondIcon = puzzleActivity.secondIcon;
            vintageAdapter.iconOption = puzzleActivity.compareButton;

            if (filterAdapters != null) {
                filterAdapters.put(FilterMode.Vintage, vintageAdapter);
            }

            if (currentMode == FilterMode.Vintage) {
                vintageAdapter.selectedIndex = selectedIndex;
                vintageAdapter.notifyDataSetChanged();
            }

            filterList.setAdapter(vintageAdapter);

            getContext();
            ImageUtils.onResume();

        } else if (view == haloTab) {
            Context appContext = getContext().getApplicationContext();
            boolean isHaloUnpacked = FilterResourceHelper.isHaloFilterReady(appContext);

            if (isHaloUnpacked) {
                // halo is the halo tab's open flag; a repeat tap on the open tab does nothing.
                if (halo) {
                    return;
                }
                selectHaloTab();
                filterListLayout.setVisibility(View.VISIBLE);
                showHaloFilters();
            } else if (ImageUtils.isNetworkAvailable(getContext().getApplicationContext())) {
                // Fetches the halo pack with index 1 of the download tables and a
                // FilterPanelShowCallback bound to this fragment.
                BitmapUtils.downloadFilterZip(
                        getContext().getApplicationContext(),
                        FilterResourceHelper.downloadUrls[1],
                        FilterResourceHelper.getHaloFilterPath(getContext().getApplicationContext()),
                        "HaloFilters.zip",
                        FilterResourceHelper.resourceNames[1],
                        new  FilterPanelShowCallback(this), getActivity()
                );
            } else {
                if (getActivity() != null) {
                    try {
                        ToastUtils.makeText(getActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
            }
            getContext();
            ImageUtils.onResume();

        } else if (view == filterShopLayout) {
            // Opens the store through the activity with request code 1, which onActivityResult
            // matches, then records editor_to_filter_store as true in the default preferences.
            Intent intent = new Intent(getActivity(), FilterShopActivity.class);
            getActivity().startActivityForResult(intent, 1);
            // Sets the enter and exit animations for the store screen.
            getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_stay_alpha_out);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            sharedPreferences.edit().putBoolean("editor_to_filter_store", true).apply();
            getContext();
            ImageUtils.onResume();

        } else if (view == backToTypeButton) {
            // Hides the list and the adjust panel and unmarks every adapter; each tab switch also
            // runs this branch as its first step.
            if (filterListLayout != null) {
                filterListLayout.setVisibility(View.GONE);
            }
            clearAdapterSelections();
            hideAdjustPanel();

            // Releases the adapter recorded under currentMode, only when the map holds more than
            // one entry; with currentMode None no key matches.
            if (filterAdapters != null && filterAdapters.size() > 1) {
                ArrayList<FilterReleasable> toRemove = new ArrayList<>();
                ArrayMap<FilterMode, FilterReleasable> adapterEntries = filterAdapters;
                for (Map.Entry<FilterMode, FilterReleasable> entry : adapterEntries.entrySet()) {
                    FilterMode key = entry.getKey();
                    if (currentMode.equals(key)) {
                        FilterReleasable adapter = entry.getValue();

                        toRemove.add(adapter);
                        adapter.release();
                    }
                }
                ArrayMap<FilterMode, FilterReleasable> adapterEntries2 = filterAdapters;
                if (adapterEntries2 != null) {
                    adapterEntries2.removeAll(toRemove);
                    toRemove.clear();
                }
            }
            // Recycling the thumbnail makes the next prepareThumbnail build it again from the
            // picked photo.
            recycleBitmap(thumbnailBitmap);
        }
    }

    /**
     * Strength shown on the label and pushed back to the bar by syncSeekBarProgress at each new
     * filter.
     */
    public int progress = 100;

    /**
     * Builds the halo adapter on a thumbnail, records it, restores the highlight when halo is the
     * applied pack and shows it; onClick calls it after selectHaloTab.
     */
    public void showHaloFilters() {
        prepareThumbnail();
        haloAdapter = new HaloFilterAdapter(getContext(), thumbnailBitmap, this);
        haloAdapter.secondIcon = puzzleActivity.secondIcon;
        haloAdapter.iconOption = puzzleActivity.compareButton;

        if (filterAdapters != null) {
            filterAdapters.put(FilterMode.Halo, haloAdapter);
        }

        if (currentMode == FilterMode.Halo) {
            haloAdapter.selectedIndex = selectedIndex;
            haloAdapter.notifyDataSetChanged();
        }

        filterList.setAdapter(haloAdapter);
    }

    /**
     * Art counterpart of showHaloFilters; onClick calls it after selectArtTab.
     */
    public void showArtFilters() {
        prepareThumbnail();
        artAdapter = new ArtFilterAdapter(getContext(), thumbnailBitmap, this);
        artAdapter.secondIcon = puzzleActivity.secondIcon;
        artAdapter.iconOption = puzzleActivity.compareButton;

        if (filterAdapters != null) {
            filterAdapters.put(FilterMode.Art, artAdapter);
        }

        if (currentMode == FilterMode.Art) {
            artAdapter.selectedIndex = selectedIndex;
            artAdapter.notifyDataSetChanged();
        }

        filterList.setAdapter(artAdapter);
    }

    /**
     * Tears down through the back button, then marks only the art caption and flag; building the
     * list is left to showArtFilters.
     */
    public final void selectArtTab() {
        if (backToTypeButton != null)
            backToTypeButton.performClick();
        if (vintageTabText != null)
            vintageTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (fruitTabText != null)
            fruitTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (artTabText != null)
            artTabText.setBackgroundResource(R.drawable.item_tab_select_bg);
        if (haloTabText != null)
            haloTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (outsideRTabText != null)
            outsideRTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (blackWhiteTabText != null)
            blackWhiteTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (lifeTabText != null)
            lifeTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (portraitBTabText != null)
            portraitBTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (portraitMTabText != null)
            portraitMTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (seasideTabText != null)
            seasideTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (foodieTabText != null)
            foodieTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (stillLifeTabText != null)
            stillLifeTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (architectureTabText != null)
            architectureTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (outsideVTabText != null)
            outsideVTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (seasonTabText != null)
            seasonTabText.setBackgroundResource(R.drawable.item_tab_bg);

        vintageTabSelected = false;
        fruitTabSelected = false;
        artTabSelected = true;
        halo = false;
        outsideRTabSelected = false;
        blackWhiteTabSelected = false;
        lifeTabSelected = false;
        portraitBTabSelected = false;
        portraitMTabSelected = false;
        seasideTabSelected = false;
        foodieTabSelected = false;
        stillLifeTabSelected = false;
        architectureTabSelected = false;
        outsideVTabSelected = false;
        seasonTabSelected = false;
    }

    /**
     * Halo counterpart of selectArtTab; the flag it sets is halo.
     */
    public final void selectHaloTab() {
        if (backToTypeButton != null)
            backToTypeButton.performClick();
        if (vintageTabText != null)
            vintageTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (fruitTabText != null)
            fruitTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (artTabText != null)
            artTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (haloTabText != null)
            haloTabText.setBackgroundResource(R.drawable.item_tab_select_bg);
        if (outsideRTabText != null)
            outsideRTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (blackWhiteTabText != null)
            blackWhiteTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (lifeTabText != null)
            lifeTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (portraitBTabText != null)
            portraitBTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (portraitMTabText != null)
            portraitMTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (seasideTabText != null)
            seasideTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (foodieTabText != null)
            foodieTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (stillLifeTabText != null)
            stillLifeTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (architectureTabText != null)
            architectureTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (outsideVTabText != null)
            outsideVTabText.setBackgroundResource(R.drawable.item_tab_bg);
        if (seasonTabText != null)
            seasonTabText.setBackgroundResource(R.drawable.item_tab_bg);

        vintageTabSelected = false;
        fruitTabSelected = false;
        artTabSelected = false;
        halo = true;
        outsideRTabSelected = false;
        blackWhiteTabSelected = false;
        lifeTabSelected = false;
        portraitBTabSelected = false;
        portraitMTabSelected = false;
        seasideTabSelected = false;
        foodieTabSelected = false;
        stillLifeTabSelected = false;
        architectureTabSelected = false;
        outsideVTabSelected = false;
        seasonTabSelected = false;
    }

    /**
     * Shows the activity's compare button when it is not on screen; isShown is also false when an
     * ancestor is hidden, and then only this view's own visibility changes.
     */
    @Override
    public void showCompareButton() {
        if (puzzleActivity.compareButton != null && !puzzleActivity.compareButton.isShown()) {
            puzzleActivity.compareButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three actions go into one filter, so a single receiver handles downloads, errors and
        // store picks.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("all_download_successful");
        intentFilter.addAction("edit error");
        intentFilter.addAction("filter_apply");
        // The local manager delivers only broadcasts sent through it within this process.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(messageReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // Unregisters from the same manager, then recycles the thumbnail and the last blend
        // bitmap.
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(messageReceiver);
        recycleBitmap(thumbnailBitmap);
        recycleBitmap(blendBitmap);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references; a null rootView makes the next onCreateView inflate again.
        rootView = null;
        filterShopLayout = null;
        tabScroll = null;
        filterListLayout = null;
        backToTypeButton = null;
        filterList = null;
        vintageTab = null;
        artTab = null;
        fruitTab = null;
        haloTab = null;
        vintageTabText = null;
        fruitTabText = null;
        artTabText = null;
        haloTabText = null;
        outsideRTabText = null;
        blackWhiteTabText = null;
        lifeTabText = null;
        portraitBTabText = null;
        portraitMTabText = null;
        seasideTabText = null;
        foodieTabText = null;
        stillLifeTabText = null;
        architectureTabText = null;
        outsideVTabText = null;
        seasonTabText = null;

        portraitBTab = null;
        portraitMTab = null;
        foodieTab = null;
        seasideTab = null;
        stillLifeTab = null;
        architectureTab = null;
        outsideVTab = null;
        seasonTab = null;

        outsideRTab = null;
        blackWhiteTab = null;
        lifeTab = null;

        artDownloadIcon = null;
        haloDownloadIcon = null;

        selectedTab = null;
    }

    /**
     * Puts every cell back to its original and resets the page: mode None, index -1, list hidden,
     * tasks cancelled, adapters released and the editor bar back on its first page. The two try
     * blocks are separate, so a failure in the teardown still lets the originals be restored.
     */
    public void resetToOriginal() {
        try {
            recycleBitmap(thumbnailBitmap);
            previewSource = null;
            currentMode = FilterMode.None;
            selectedIndex = -1;
            if (filterListLayout != null) {
                filterListLayout.setVisibility(View.GONE);
            }
            if (gpuFilterTask != null) {
                // cancel(true) may interrupt the worker, and a cancelled AsyncTask does not run
                // onPostExecute, so it cannot push late results.
                gpuFilterTask.cancel(true);
                gpuFilterTask = null;
            }
            if (fruitTask != null) {
                fruitTask.cancel(true);
                fruitTask = null;
            }
            if (vintageTask != null) {
                vintageTask.cancel(true);
                vintageTask = null;
            }
            clearAdapterSelections();
            hideAdjustPanel();
            if (progressLabel != null) {
                progressLabel.setVisibility(View.GONE);
            }
            releaseAdapters();
            resetEditorBar();
        } catch (OutOfMemoryError | Exception ignored) {
        }
        try {
            // With one path, the single original fills cells 0 and 1 and displayBitmaps entry 0;
            // otherwise each cell i gets original i.
            if (imagePaths.size() == 1) {
                puzzleActivity.setPuzzleBitmap(0, puzzleActivity.originalBitmaps.get(0));
                puzzleActivity.setPuzzleBitmap(1, puzzleActivity.originalBitmaps.get(0));
                puzzleActivity.displayBitmaps.set(0, puzzleActivity.originalBitmaps.get(0));
            } else {
                for (int i = 0; i < imagePaths.size(); i++) {
                    puzzleActivity.setPuzzleBitmap(i, puzzleActivity.originalBitmaps.get(i));
                    puzzleActivity.displayBitmaps.set(i, puzzleActivity.originalBitmaps.get(i));
                }
            }
        } catch (OutOfMemoryError | Exception ignored) {
        }
    }

    /**
     * Unmarks every adapter that exists. The four local adapters are touched only when something
     * is marked, which spares a rebind; the store adapters use their own clearSelection.
     */
    public void clearAdapterSelections() {
        if (fruitAdapter != null && fruitAdapter.selectedIndex != -1) {
            fruitAdapter.selectedIndex = -1;
            fruitAdapter.notifyDataSetChanged();
        }

        if (artAdapter != null && artAdapter.selectedIndex != -1) {
            artAdapter.selectedIndex = -1;
            artAdapter.notifyDataSetChanged();
        }

        if (haloAdapter != null && haloAdapter.selectedIndex != -1) {
            haloAdapter.selectedIndex = -1;
            haloAdapter.notifyDataSetChanged();
        }

        if (vintageAdapter != null && vintageAdapter.selectedIndex != -1) {
            vintageAdapter.selectedIndex = -1;
            vintageAdapter.notifyDataSetChanged();
        }

        if (foodieAAdapter != null) {
            foodieAAdapter.clearSelection();
        }

        if (portraitBAdapter != null) {
            portraitBAdapter.clearSelection();
        }

        if (portraitMAdapter != null) {
            portraitMAdapter.clearSelection();
        }

        if (seasideAAdapter != null) {
            seasideAAdapter.clearSelection();
        }

        if (stillLifeCAdapter != null) {
            stillLifeCAdapter.clearSelection();
        }

        if (architectureMAdapter != null) {
            architectureMAdapter.clearSelection();
        }

        if (outsideVAdapter != null) {
            outsideVAdapter.clearSelection();
        }

        if (seasonAdapter != null) {
            seasonAdapter.clearSelection();
        }
    }

    /**
     * Halo pick: a repeat tap on the marked filter at any position but 0 only toggles the adjust
     * panel. Position 0 restores the originals; any other position overlays the halo image for
     * that position on each photo inline, with no background task and no wait dialog.
     */
    @Override
    public void onHaloFilterSelected(BitmapDrawable bitmapDrawable, int i, String str) {
        if (this.currentMode == FilterMode.Halo && this.selectedIndex == i && i != 0) {
            toggleAdjustPanel();
            return;
        }
        if (this.currentMode != FilterMode.Halo) {
            this.currentMode = FilterMode.Halo;
        }
        this.selectedIndex = i;
        int imageIndex = 0;
        // Resets the bar to progress for the new filter; when the value changes, the bar's
        // listener sees fromUser false and only rewrites the label.
        syncSeekBarProgress();
        trackFilterSelection(str);
        if (i == 0) {
            restoreOriginalImages();
        } else {
            // The working copies are rebuilt from the originals each time, so a new filter never
            // stacks on an earlier result.
            puzzleActivity.workingBitmaps.clear();
            for (Bitmap bm : puzzleActivity.originalBitmaps) {
                // Each original is copied before use, so originalBitmaps itself stays untouched.
                puzzleActivity.workingBitmaps.add(Bitmap.createBitmap(bm.copy(bm.getConfig(), true)));
            }
            filteredBitmaps.clear();
            // -1 means no cell is picked, and then every cell takes its result.
            int selectedPosition = puzzleActivity.getSelectedPosition();
            for (int originalImage = 0; originalImage < puzzleActivity.workingBitmaps.size(); originalImage++) {
                ArrayList<Bitmap> bitmapArrayList = this.filteredBitmaps;
                Bitmap drawToBitmap = puzzleActivity.workingBitmaps.get(originalImage);
                Context context = getActivity().getApplicationContext();
                String path = FilterResourceHelper.getHaloFilterPath(context);
                String[] filterFolders = null;
                BitmapDrawable drawableOne = null;
                BitmapDrawable drawableTwo = null;
                Drawable[] layerDrawable = new Drawable[2];

                // the first entry stays empty so that list position i maps to folder entry i
                if (FilterResourceHelper.isHaloFilterReady(getActivity())) {
                    // File.list returns null when the path is not a readable directory, leaving
                    // filterFolders null. Example: three files a, b and c give filterFolders of
                    // length 4 holding the empty entry, a, b and c, so position 2 loads b.
                    String[] mFilterFolders = new File(path).list();
                    if (mFilterFolders != null && mFilterFolders.length > 0) {
                        filterFolders = new String[(mFilterFolders.length + 1)];
                        System.arraycopy(mFilterFolders, 0, filterFolders, 1, mFilterFolders.length);
                        filterFolders[0] = "";
                    }
                }
                // Layer 0 is the working copy when it is live; a recycled copy leaves layer 0
                // null.
                if (drawToBitmap != null && !drawToBitmap.isRecycled()) {
                    drawableOne = new BitmapDrawable(getResources(), drawToBitmap);
                    layerDrawable[0] = drawableOne;
                }
                if (i == 0) {
                    if (drawToBitmap != null && !drawToBitmap.isRecycled()) {
                        drawableTwo = new BitmapDrawable(getResources(), drawToBitmap);
                        layerDrawable[1] = drawableTwo;
                    }
                } else {
                    // Layer 1 is the halo image decoded from the folder entry at the tapped
                    // position.
                    String filterPath = FilterResourceHelper.getHaloFilterPath(getActivity().getApplicationContext())
                            + File.separator + filterFolders[i];
                    layerDrawable[1] = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(filterPath));
                }
                // setAlpha takes 0 to 255, so the overlay is drawn at 90 of 255, about 35 percent,
                // over the photo in layer 0.
                layerDrawable[1].setAlpha(90);
                // Renders both layers at the working copy's size; drawToBitmap returns null when
                // the allocation fails.
                Bitmap layerBitmap = drawToBitmap(
                        new LayerDrawable(layerDrawable),
                        puzzleActivity.workingBitmaps.get(originalImage).getWidth(),
                        puzzleActivity.workingBitmaps.get(originalImage).getHeight()
                );
                bitmapArrayList.add(layerBitmap);
            }
            // Slot rule shared by every push: with one path, a picked cell gets its own result,
            // and otherwise result 0 fills cells 0 and 1; with several paths only the picked cell
            // changes, or every cell when none is picked. Example: three paths with cell 1 picked
            // replace only cell 1.
            int imageWidgetCount = imagePaths.size();
            if (imageWidgetCount == 1) {
                if (selectedPosition != -1) {
                    puzzleActivity.setPuzzleBitmap(selectedPosition, filteredBitmaps.get(selectedPosition));
                    puzzleActivity.displayBitmaps.set(selectedPosition, filteredBitmaps.get(selectedPosition));
                } else {
                    puzzleActivity.setPuzzleBitmap(0, filteredBitmaps.get(0));
                    puzzleActivity.setPuzzleBitmap(1, filteredBitmaps.get(0));
                    puzzleActivity.displayBitmaps.set(0, filteredBitmaps.get(0));
                }
            } else if (selectedPosition != -1) {
                puzzleActivity.setPuzzleBitmap(selectedPosition, filteredBitmaps.get(selectedPosition));
                puzzleActivity.displayBitmaps.set(selectedPosition, filteredBitmaps.get(selectedPosition));
            } else {
                for (imageIndex = 0; imageIndex < imagePaths.size(); imageIndex++) {
                    puzzleActivity.setPuzzleBitmap(imageIndex, filteredBitmaps.get(imageIndex));
                    puzzleActivity.displayBitmaps.set(imageIndex, filteredBitmaps.get(imageIndex));
                }
            }
            // After the push the adjust panel opens, the list is told the tapped position,
            // update_filter_bitmap is broadcast so the collage redraws, and an ad is marked as
            // owed.
            showAdjustPanel();
            MediaScanner.notifyItemSelected(filterList, i);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("update_filter_bitmap"));
            adPending = true;
        }
    }

    /**
     * Black-and-white pick: same repeat-tap and position-0 rules as halo; any other position runs
     * the bound filter on a GpuFilterTask.
     */
    @Override
    public void onBlackWhiteFilterSelected(ImageFilter filter, int i, String str) {
        if (this.currentMode == FilterMode.BlackWhite && this.selectedIndex == i && i != 0) {
            toggleAdjustPanel();
            return;
        }
        if (this.currentMode != FilterMode.BlackWhite) {
            this.currentMode = FilterMode.BlackWhite;
        }
        this.selectedIndex = i;
        syncSeekBarProgress();
        trackFilterSelection(str);
        if (i == 0) {
            restoreOriginalImages();
        } else {
            try {
                this.gpuFilterTask = new GpuFilterTask();
                // execute has to be called on the main thread; the task then shows the wait dialog
                // before any work.
                this.gpuFilterTask.execute(new ImageFilter[]{filter});
            } catch (OutOfMemoryError e2) {
            }
            // adPending is set now, before the task finishes, so a task that fails still leaves it
            // true.
            MediaScanner.notifyItemSelected(filterList, i);
            this.adPending = true;
        }
    }

    /**
     * Fruit pick: other positions run a FruitFilterTask with the adapted PhotoFilter, and the
     * position goes in as the task's argument.
     */
    @Override
    public void onFruitFilterSelected(PhotoFilter photoFilter, int i, String str) {
        if (this.currentMode == FilterMode.Fruit && this.selectedIndex == i && i != 0) {
            toggleAdjustPanel();
            return;
        }
        if (this.currentMode != FilterMode.Fruit) {
            this.currentMode = FilterMode.Fruit;
        }
        this.selectedIndex = i;
        syncSeekBarProgress();
        trackFilterSelection(str);
        if (i == 0) {
            restoreOriginalImages();
        } else {
            try {
                this.fruitTask = new FruitFilterTask(photoFilter);
                this.fruitTask.execute(new Integer[]{i});
            } catch (OutOfMemoryError unused) {
            }
            MediaScanner.notifyItemSelected(filterList, i);
            // A package that MediaScanner counts as a free fruit package owes no ad for this pack.
            if (MediaScanner.isFreeFruitFilterPackage(getActivity().getPackageName())) {
                this.adPending = false;
            } else {
                this.adPending = true;
            }
        }
    }


    /**
     * Every mode reaches the single default branch, which ends in the ImageUtils.onResume call.
     */
    public final void trackFilterSelection(String str) {
        switch (this.currentMode.ordinal()) {
            default:
                currentMode.toString().toLowerCase();
                str.toLowerCase();
                getContext();
                ImageUtils.onResume();
                break;
        }
    }

    /**
     * Runs a PhotoFilter over copies of every original in the background, then pushes the results
     * with the slot rule. It returns the number of results, and 0 turns into an edit error
     * broadcast.
     */
    public final class FruitFilterTask extends AsyncTask {
        private PhotoFilter processor;

        FruitFilterTask(PhotoFilter photoFilter) {
            this.processor = photoFilter;
        }

        /**
         * Runs on the main thread before doInBackground and shows the wait dialog.
         */
        public void onPreExecute() {
            FilterListFragment.showLoadingDialog(FilterListFragment.this);
        }

        public Object doInBackground(Object[] objArr) {
            // workingBitmaps is refilled here, on the worker that runs these tasks one at a time,
            // so a quick second tap can't empty it while an earlier task reads it.
            FilterListFragment.this.puzzleActivity.workingBitmaps.clear();
            // Each original becomes a mutable copy, so processing never touches originalBitmaps.
            for (Bitmap copy : FilterListFragment.this.puzzleActivity.originalBitmaps) {
                FilterListFragment.this.puzzleActivity.workingBitmaps.add(Bitmap.createBitmap(copy.copy(copy.getConfig(), true)));
            }
            Integer[] numArr = (Integer[]) objArr;
            // Without a processor the count is 0, and onPostExecute broadcasts edit error.
            if (this.processor == null) {
                return Integer.valueOf(0);
            }
            // One result per working copy, in order, so index i of filteredBitmaps belongs to cell
            // i.
            FilterListFragment.this.filteredBitmaps.clear();
            for (int i2 = 0; i2 < FilterListFragment.this.puzzleActivity.workingBitmaps.size(); i2++) {
                FilterListFragment.this.filteredBitmaps.add(this.processor.process(FilterListFragment.this.puzzleActivity.workingBitmaps.get(i2)));
            }
            return FilterListFragment.this.filteredBitmaps.size();
        }

        /**
         * Runs on the main thread; the wait dialog closes first, so it closes even when the push
         * below throws, and any Exception or OutOfMemoryError in the push is swallowed.
         */
        public void onPostExecute(Object obj) {
            Integer num = (Integer) obj;
            try {
                FilterListFragment.dismissLoadingDialog(FilterListFragment.this);
                if (num.intValue() == 0) {
                    FilterListFragment.this.sendErrorBroadcast();
                } else {
                    // -1 from getSelectedPosition means every cell takes its result; otherwise
                    // only the picked one changes.
                    int selectedPos = FilterListFragment.this.puzzleActivity.getSelectedPosition();
                    int imageCount = FilterListFragment.this.imagePaths.size();
                    int i = 0;
                    // Same slot rule as the halo path.
                    if (imageCount == 1) {
                        if (selectedPos != -1) {
                            FilterListFragment.this.puzzleActivity.setPuzzleBitmap(selectedPos, FilterListFragment.this.filteredBitmaps.get(selectedPos));
                            FilterListFragment.this.puzzleActivity.displayBitmaps.set(selectedPos, FilterListFragment.this.filteredBitmaps.get(selectedPos));
                        } else {
                            FilterListFragment.this.puzzleActivity.setPuzzleBitmap(0, FilterListFragment.this.filteredBitmaps.get(0));
                            FilterListFragment.this.puzzleActivity.setPuzzleBitmap(1, FilterListFragment.this.filteredBitmaps.get(0));
                            FilterListFragment.this.puzzleActivity.displayBitmaps.set(0, FilterListFragment.this.filteredBitmaps.get(0));
                        }
                    } else if (selectedPos != -1) {
                        FilterListFragment.this.puzzleActivity.setPuzzleBitmap(selectedPos, FilterListFragment.this.filteredBitmaps.get(selectedPos));
                        FilterListFragment.this.puzzleActivity.displayBitmaps.set(selectedPos, FilterListFragment.this.filteredBitmaps.get(selectedPos));
                    } else {
                        for (i = 0; i < FilterListFragment.this.imagePaths.size(); i++) {
                            FilterListFragment.this.puzzleActivity.setPuzzleBitmap(i, FilterListFragment.this.filteredBitmaps.get(i));
                            FilterListFragment.this.puzzleActivity.displayBitmaps.set(i, FilterListFragment.this.filteredBitmaps.get(i));
                        }
                    }
                    // Opens the strength panel and broadcasts update_filter_bitmap so the collage
                    // redraws.
                    FilterListFragment.this.showAdjustPanel();
                    LocalBroadcastManager.getInstance(FilterListFragment.this
                            .getActivity()).sendBroadcast(new Intent("update_filter_bitmap"));
                }
            } catch (OutOfMemoryError e) {
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Same shape as FruitFilterTask, except that the filter arrives as the first execute argument
     * and is called through apply.
     */
    public final class GpuFilterTask extends AsyncTask {
        public void onPreExecute() {
            FilterListFragment.showLoadingDialog(FilterListFragment.this);
        }

        public Object doInBackground(Object[] objArr) {
            // The working copies are rebuilt from the originals here as well, on the background
            // thread.
            FilterListFragment.this.puzzleActivity.workingBitmaps.clear();
            for (Bitmap copy : FilterListFragment.this.puzzleActivity.originalBitmaps) {
                FilterListFragment.this.puzzleActivity.workingBitmaps.add(Bitmap.createBitmap(copy.copy(copy.getConfig(), true)));
            }
            ImageFilter filter = ((ImageFilter[]) objArr)[0];
            // A null filter yields a count of 0 and with it an edit error broadcast.
            if (filter == null) {
                return Integer.valueOf(0);
            }
            FilterListFragment.this.filteredBitmaps.clear();
            for (int i = 0; i < FilterListFragment.this.puzzleActivity.workingBitmaps.size(); i++) {
                FilterListFragment.this.filteredBitmaps.add(filter.apply(FilterListFragment.this.puzzleActivity.workingBitmaps.get(i)));
            }
            return FilterListFragment.this.filteredBitmaps.size();
        }

        /**
         * The dialog is dismissed first, then the results are pushed with the slot rule; failures
         * are swallowed.
         */
        public void onPostExecute(Object obj) {
            Integer num = (Integer) obj;
            try {
                FilterListFragment.dismissLoadingDialog(FilterListFragment.this);
                if (num.intValue() == 0) {
                    FilterListFragment.this.sendErrorBroadcast();
                } else {
                    int selectedPos = FilterListFragment.this.puzzleActivity.getSelectedPosition();
                    int imageCount = FilterListFragment.this.imagePaths.size();
                    int i = 0;
                    if (imageCount == 1) {
                        if (selectedPos != -1) {
                            FilterListFragment.this.puzzleActivity.setPuzzleBitmap(selectedPos, FilterListFragment.this.filteredBitmaps.get(selectedPos));
                            FilterListFragment.this.puzzleActivity.displayBitmaps.set(selectedPos, FilterListFragment.this.filteredBitmaps.get(selectedPos));
                        } else {
                            FilterListFragment.this.puzzleActivity.setPuzzleBitmap(0, FilterListFragment.this.filteredBitmaps.get(0));
                            FilterListFragment.this.puzzleActivity.setPuzzleBitmap(1, FilterListFragment.this.filteredBitmaps.get(0));
                            FilterListFragment.this.puzzleActivity.displayBitmaps.set(0, FilterListFragment.this.filteredBitmaps.get(0));
                        }
                    } else if (selectedPos != -1) {
                        FilterListFragment.this.puzzleActivity.setPuzzleBitmap(selectedPos, FilterListFragment.this.filteredBitmaps.get(selectedPos));
                        FilterListFragment.this.puzzleActivity.displayBitmaps.set(selectedPos, FilterListFragment.this.filteredBitmaps.get(selectedPos));
                    } else {
                        for (i = 0; i < FilterListFragment.this.imagePaths.size(); i++) {
                            FilterListFragment.this.puzzleActivity.setPuzzleBitmap(i, FilterListFragment.this.filteredBitmaps.get(i));
                            FilterListFragment.this.puzzleActivity.displayBitmaps.set(i, FilterListFragment.this.filteredBitmaps.get(i));
                        }
                    }
                    FilterListFragment.this.showAdjustPanel();
                    LocalBroadcastManager.getInstance(FilterListFragment.this
                            .getActivity()).sendBroadcast(new Intent("update_filter_bitmap"));
                }
            } catch (OutOfMemoryError e) {
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Outside_r pick: same repeat-tap and position-0 rules; other positions run on a GpuFilterTask
     * and set adPending at once.
     */
    @Override
    public void onOutsideRFilterSelected(ImageFilter filter, int i, String str) {
        if (this.currentMode == FilterMode.Outside_r && this.selectedIndex == i && i != 0) {
            toggleAdjustPanel();
            return;
        }
        if (this.currentMode != FilterMode.Outside_r) {
            this.currentMode = FilterMode.Outside_r;
        }
        this.selectedIndex = i;
        syncSeekBarProgress();
        trackFilterSelection(str);
        if (i == 0) {
            restoreOriginalImages();
        } else {
            try {
                this.gpuFilterTask = new GpuFilterTask();
                this.gpuFilterTask.execute(new ImageFilter[]{filter});
            } catch (OutOfMemoryError e2) {
            }
            MediaScanner.notifyItemSelected(filterList, i);
            this.adPending = true;
        }
    }

    /**
     * Portrait_m pick, handled the same way as the other store packs, through a GpuFilterTask.
     */
    @Override
    public void onPortraitMFilterSelected(ImageFilter filter, int i, String str) {
        if (currentMode == FilterMode.Portrait_m && selectedIndex == i && i != 0) {
            toggleAdjustPanel();
            return;
        }
        if (currentMode != FilterMode.Portrait_m) {
            currentMode = FilterMode.Portrait_m;
        }
        selectedIndex = i;
        syncSeekBarProgress();
        trackFilterSelection(str);
        if (i == 0) {
            restoreOriginalImages();
        } else {
            try {
                gpuFilterTask = new GpuFilterTask();
                gpuFilterTask.execute(new ImageFilter[]{filter});
            } catch (OutOfMemoryError ignored) {
            }
            MediaScanner.notifyItemSelected(filterList, i);
            adPending = true;
        }
    }

    /**
     * Seaside_a pick; same flow, with Seaside_a recorded as the applied pack.
     */
    @Override
    public void onSeasideFilterSelected(ImageFilter filter, int i, String str) {
        if (currentMode == FilterMode.Seaside_a && selectedIndex == i && i != 0) {
            toggleAdjustPanel();
            return;
        }
        if (currentMode != FilterMode.Seaside_a) {
            currentMode = FilterMode.Seaside_a;
        }
        selectedIndex = i;
        syncSeekBarProgress();
        trackFilterSelection(str);
        if (i == 0) {
            restoreOriginalImages();
        } else {
            try {
                gpuFilterTask = new GpuFilterTask();
                gpuFilterTask.execute(new ImageFilter[]{filter});
            } catch (OutOfMemoryError ignored) {
            }
            MediaScanner.notifyItemSelected(filterList, i);
            adPending = true;
        }
    }

    /**
     * Outside_v pick; same flow as the other store packs.
     */
    @Override
    public void onOutsideVFilterSelected(ImageFilter filter, int i, String str) {
        if (currentMode == FilterMode.Outside_v && selectedIndex == i && i != 0) {
            toggleAdjustPanel();
            return;
        }
        if (currentMode != FilterMode.Outside_v) {
            currentMode = FilterMode.Outside_v;
        }
        selectedIndex = i;
        syncSeekBarProgress();
        trackFilterSelection(str);
        if (i == 0) {
            restoreOriginalImages();
        } else {
            try {
                gpuFilterTask = new GpuFilterTask();
                gpuFilterTask.execute(new ImageFilter[]{filter});
            } catch (OutOfMemoryError ignored) {
            }
            MediaScanner.notifyItemSelected(filterList, i);
            adPending = true;
        }
    }

    /**
     * Foodie_a pick; same flow as the other store packs.
     */
    @Override
    public void onFoodieFilterSelected(ImageFilter filter, int i, String str) {
        if (currentMode == FilterMode.Foodie_a && selectedIndex == i && i != 0) {
            toggleAdjustPanel();
            return;
        }
        if (currentMode != FilterMode.Foodie_a) {
            currentMode = FilterMode.Foodie_a;
        }
        selectedIndex = i;
        syncSeekBarProgress();
        trackFilterSelection(str);
        if (i == 0) {
            restoreOriginalImages();
        } else {
            try {
                gpuFilterTask = new GpuFilterTask();
                gpuFilterTask.execute(new ImageFilter[]{filter});
            } catch (OutOfMemoryError ignored) {
            }
            MediaScanner.notifyItemSelected(filterList, i);
            adPending = true;
        }
    }

    /**
     * Season pick; onFilterSelected's default branch also lands here.
     */
    @Override
    public void onSeasonFilterSelected(ImageFilter filter, int i, String str) {
        if (currentMode == FilterMode.Season && selectedIndex == i && i != 0) {
            toggleAdjustPanel();
            return;
        }
        if (currentMode != FilterMode.Season) {
            currentMode = FilterMode.Season;
        }
        selectedIndex = i;
        syncSeekBarProgress();
        trackFilterSelection(str);
        if (i == 0) {
            restoreOriginalImages();
        } else {
            try {
                gpuFilterTask = new GpuFilterTask();
                gpuFilterTask.execute(new ImageFilter[]{filter});
            } catch (OutOfMemoryError ignored) {
            }
            MediaScanner.notifyItemSelected(filterList, i);
            adPending = true;
        }
    }

    /**
     * Architecture_m pick; same flow as the other store packs.
     */
    @Override
    public void onArchitectureFilterSelected(ImageFilter filter, int i, String str) {
        if (currentMode == FilterMode.Architecture_m && selectedIndex == i && i != 0) {
            toggleAdjustPanel();
            return;
        }
        if (currentMode != FilterMode.Architecture_m) {
            currentMode = FilterMode.Architecture_m;
        }
        selectedIndex = i;
        syncSeekBarProgress();
        trackFilterSelection(str);
        if (i == 0) {
            restoreOriginalImages();
        } else {
            try {
                gpuFilterTask = new GpuFilterTask();
                gpuFilterTask.execute(new ImageFilter[]{filter});
            } catch (OutOfMemoryError ignored) {
            }
            MediaScanner.notifyItemSelected(filterList, i);
            adPending = true;
        }
    }

    /**
     * Applies PhotoProcessing.filterPhoto to each working copy, with the list position as its second
     * argument.
     */
    public final class VintageFilterTask extends AsyncTask {
        /**
         * Shows the wait dialog on the main thread before the work starts.
         */
        public void onPreExecute() {
            FilterListFragment.showLoadingDialog(FilterListFragment.this);
        }

        public Object doInBackground(Object[] objArr) {
            FilterListFragment.this.puzzleActivity.workingBitmaps.clear();
            for (Bitmap copy : FilterListFragment.this.puzzleActivity.originalBitmaps) {
                FilterListFragment.this.puzzleActivity.workingBitmaps.add(Bitmap.createBitmap(copy.copy(copy.getConfig(), true)));
            }
            Integer[] numArr = (Integer[]) objArr;
            // The list position is the style handed to filterPhoto; position 0 never gets here,
            // since onVintageFilterSelected restores the originals for it.
            int style = numArr[0].intValue();
            FilterListFragment.this.filteredBitmaps.clear();
            for (int i = 0; i < FilterListFragment.this.puzzleActivity.workingBitmaps.size(); i++) {
                FilterListFragment.this.filteredBitmaps.add(PhotoProcessing.filterPhoto(FilterListFragment.this.puzzleActivity.workingBitmaps.get(i), style));
            }
            return FilterListFragment.this.filteredBitmaps.size();
        }

        /**
         * Same dismiss-then-push steps as the other two tasks.
         */
        public void onPostExecute(Object obj) {
            Integer num = (Integer) obj;
            try {
                FilterListFragment.dismissLoadingDialog(FilterListFragment.this);
                if (num.intValue() == 0) {
                    FilterListFragment.this.sendErrorBroadcast();
                } else {
                    int selectedPos = FilterListFragment.this.puzzleActivity.getSelectedPosition();
                    int imageCount = FilterListFragment.this.imagePaths.size();
                    int i = 0;
                    if (imageCount == 1) {
                        if (selectedPos != -1) {
                            FilterListFragment.this.puzzleActivity.setPuzzleBitmap(selectedPos, FilterListFragment.this.filteredBitmaps.get(selectedPos));
                            FilterListFragment.this.puzzleActivity.displayBitmaps.set(selectedPos, FilterListFragment.this.filteredBitmaps.get(selectedPos));
                        } else {
                            FilterListFragment.this.puzzleActivity.setPuzzleBitmap(0, FilterListFragment.this.filteredBitmaps.get(0));
                            FilterListFragment.this.puzzleActivity.setPuzzleBitmap(1, FilterListFragment.this.filteredBitmaps.get(0));
                            FilterListFragment.this.puzzleActivity.displayBitmaps.set(0, FilterListFragment.this.filteredBitmaps.get(0));
                        }
                    } else if (selectedPos != -1) {
                        FilterListFragment.this.puzzleActivity.setPuzzleBitmap(selectedPos, FilterListFragment.this.filteredBitmaps.get(selectedPos));
                        FilterListFragment.this.puzzleActivity.displayBitmaps.set(selectedPos, FilterListFragment.this.filteredBitmaps.get(selectedPos));
                    } else {
                        for (i = 0; i < FilterListFragment.this.imagePaths.size(); i++) {
                            FilterListFragment.this.puzzleActivity.setPuzzleBitmap(i, FilterListFragment.this.filteredBitmaps.get(i));
                            FilterListFragment.this.puzzleActivity.displayBitmaps.set(i, FilterListFragment.this.filteredBitmaps.get(i));
                        }
                    }
                    FilterListFragment.this.showAdjustPanel();
                    LocalBroadcastManager.getInstance(FilterListFragment.this
                            .getActivity()).sendBroadcast(new Intent("update_filter_bitmap"));
                }
            } catch (OutOfMemoryError e) {
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Puts the originals back with the slot rule, then hides the adjust panel and clears
     * adPending; an exception in the push skips those last two steps and is swallowed.
     */
    public void restoreOriginalImages() {
        try {
            int selectedPos = puzzleActivity.getSelectedPosition();
            if (imagePaths.size() == 1) {
                if (selectedPos != -1) {
                    puzzleActivity.setPuzzleBitmap(selectedPos, puzzleActivity.originalBitmaps.get(selectedPos));
                    puzzleActivity.displayBitmaps.set(selectedPos, puzzleActivity.originalBitmaps.get(selectedPos));
                } else {
                    puzzleActivity.setPuzzleBitmap(0, puzzleActivity.originalBitmaps.get(0));
                    puzzleActivity.setPuzzleBitmap(1, puzzleActivity.originalBitmaps.get(0));
                    puzzleActivity.displayBitmaps.set(0, puzzleActivity.originalBitmaps.get(0));
                }
            } else if (selectedPos != -1) {
                puzzleActivity.setPuzzleBitmap(selectedPos, puzzleActivity.originalBitmaps.get(selectedPos));
                puzzleActivity.displayBitmaps.set(selectedPos, puzzleActivity.originalBitmaps.get(selectedPos));
            } else {
                for (int i = 0; i < imagePaths.size(); i++) {
                    puzzleActivity.setPuzzleBitmap(i, puzzleActivity.originalBitmaps.get(i));
                    puzzleActivity.displayBitmaps.set(i, puzzleActivity.originalBitmaps.get(i));
                }
            }
            hideAdjustPanel();
            adPending = false;
        } catch (Exception ignored) {
        }
    }

    /**
     * Portrait_b pick; same flow as the other store packs.
     */
    @Override
    public void onPortraitBFilterSelected(ImageFilter filter, int i, String str) {
        if (currentMode == FilterMode.Portrait_b && selectedIndex == i && i != 0) {
            toggleAdjustPanel();
            return;
        }
        if (currentMode != FilterMode.Portrait_b) {
            currentMode = FilterMode.Portrait_b;
        }
        selectedIndex = i;
        syncSeekBarProgress();
        trackFilterSelection(str);
        if (i == 0) {
            restoreOriginalImages();
        } else {
            try {
                gpuFilterTask = new GpuFilterTask();
                gpuFilterTask.execute(new ImageFilter[]{filter});
            } catch (OutOfMemoryError ignored) {
            }
            MediaScanner.notifyItemSelected(filterList, i);
            adPending = true;
        }
    }

    /**
     * Life pick; same flow as the other store packs.
     */
    @Override
    public void onLifeFilterSelected(ImageFilter filter, int i, String str) {
        if (currentMode == FilterMode.Life && selectedIndex == i && i != 0) {
            toggleAdjustPanel();
            return;
        }
        if (currentMode != FilterMode.Life) {
            currentMode = FilterMode.Life;
        }
        selectedIndex = i;
        syncSeekBarProgress();
        trackFilterSelection(str);
        if (i == 0) {
            restoreOriginalImages();
        } else {
            try {
                gpuFilterTask = new GpuFilterTask();
                gpuFilterTask.execute(new ImageFilter[]{filter});
            } catch (OutOfMemoryError ignored) {
            }
            MediaScanner.notifyItemSelected(filterList, i);
            adPending = true;
        }
    }

    /**
     * Vintage pick: position 0 restores the originals, and other positions run a VintageFilterTask
     * with the position as the style.
     */
    @Override
    public void onVintageFilterSelected(int position, String filterName) {
        if (currentMode == FilterMode.Vintage && selectedIndex == position && position != 0) {
            toggleAdjustPanel();
            return;
        }
        if (currentMode != FilterMode.Vintage) {
            currentMode = FilterMode.Vintage;
        }
        selectedIndex = position;
        syncSeekBarProgress();
        trackFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImages();
        } else {
            try {
                vintageTask = new VintageFilterTask();
                vintageTask.execute(new Integer[]{position});
            } catch (OutOfMemoryError ignored) {
            }
            MediaScanner.notifyItemSelected(filterList, position);
            // A package counted as a free vintage package owes no ad for this pack.
            if (MediaScanner.isFreeVintageFilterPackage(getActivity().getPackageName())) {
                adPending = false;
            } else {
                adPending = true;
            }
        }
    }

    /**
     * Stilllife_c pick; same flow as the other store packs.
     */
    @Override
    public void onStilllifeFilterSelected(ImageFilter filter, int i, String str) {
        if (currentMode == FilterMode.Stilllife_c && selectedIndex == i && i != 0) {
            toggleAdjustPanel();
            return;
        }
        if (currentMode != FilterMode.Stilllife_c) {
            currentMode = FilterMode.Stilllife_c;
        }
        selectedIndex = i;
        syncSeekBarProgress();
        trackFilterSelection(str);
        if (i == 0) {
            restoreOriginalImages();
        } else {
            try {
                gpuFilterTask = new GpuFilterTask();
                gpuFilterTask.execute(new ImageFilter[]{filter});
            } catch (OutOfMemoryError ignored) {
            }
            MediaScanner.notifyItemSelected(filterList, i);
            adPending = true;
        }
    }

    /**
     * Art pick: same rules as halo, overlaying the art pack's image for the tapped position at
     * alpha 90 on each photo inline.
     */
    @Override
    public void onArtFilterSelected(BitmapDrawable bitmapDrawable, int i, String str) {
        if (currentMode == FilterMode.Art && selectedIndex == i && i != 0) {
            toggleAdjustPanel();
            return;
        }
        if (currentMode != FilterMode.Art) {
            currentMode = FilterMode.Art;
        }
        selectedIndex = i;
        syncSeekBarProgress();
        trackFilterSelection(str);
        if (i == 0) {
            restoreOriginalImages();
            // Position 0 returns right after restoring, so no broadcast is sent and
            // restoreOriginalImages has already cleared adPending.
            return;
        } else {
            puzzleActivity.workingBitmaps.clear();
            for (Bitmap bm : puzzleActivity.originalBitmaps) {
                puzzleActivity.workingBitmaps.add(Bitmap.createBitmap(bm.copy(bm.getConfig(), true)));
            }
            filteredBitmaps.clear();
            int selectedPosition = puzzleActivity.getSelectedPosition();
            for (int i3 = 0; i3 < puzzleActivity.workingBitmaps.size(); i3++) {
                ArrayList<Bitmap> bitmaps = filteredBitmaps;
                Bitmap bitmap = puzzleActivity.workingBitmaps.get(i3);
                Context context = getActivity().getApplicationContext();
                String cacheDir = FilterResourceHelper.getArtFilterPath(context);
                String[] filterNames = null;
                Drawable[] layers = new Drawable[2];
                // the first entry stays empty so that list position i maps to folder entry i
                if (FilterResourceHelper.isArtFilterReady(getActivity())) {
                    // Same folder listing as the halo path, from the art folder; a null listing
                    // leaves filterNames null.
                    String[] list = new File(cacheDir).list();
                    if (list != null && list.length > 0) {
                        filterNames = new String[(list.length + 1)];
                        System.arraycopy(list, 0, filterNames, 1, list.length);
                        filterNames[0] = "";
                    }
                }
                Resources res = getResources();
                if (bitmap != null && !bitmap.isRecycled()) {
                    layers[0] = new BitmapDrawable(res, bitmap);
                }
                if (i == 0) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        layers[1] = new BitmapDrawable(getResources(), bitmap);
                    }
                } else {
                    String internalCacheDir = FilterResourceHelper.getArtFilterPath(getActivity().getApplicationContext());
                    String filterPath = internalCacheDir + File.separator + filterNames[i];
                    layers[1] = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(filterPath));
                }
                layers[1].setAlpha(90);
                LayerDrawable layerDrawable = new LayerDrawable(layers);
                // The layer pair is rendered at the working copy's size and added in cell order.
                bitmaps.add(drawToBitmap(layerDrawable, puzzleActivity.workingBitmaps.get(i3).getWidth(), puzzleActivity.workingBitmaps.get(i3).getHeight()));
            }
            int imageCount = imagePaths.size();
            if (imageCount == 1) {
                if (selectedPosition != -1) {
                    puzzleActivity.setPuzzleBitmap(selectedPosition, filteredBitmaps.get(selectedPosition));
                    puzzleActivity.displayBitmaps.set(selectedPosition, filteredBitmaps.get(selectedPosition));
                } else {
                    puzzleActivity.setPuzzleBitmap(0, filteredBitmaps.get(0));
                    puzzleActivity.setPuzzleBitmap(1, filteredBitmaps.get(0));
                    puzzleActivity.displayBitmaps.set(0, filteredBitmaps.get(0));
                }
            } else if (selectedPosition != -1) {
                puzzleActivity.setPuzzleBitmap(selectedPosition, filteredBitmaps.get(selectedPosition));
                puzzleActivity.displayBitmaps.set(selectedPosition, filteredBitmaps.get(selectedPosition));
            } else {
                for (int i5 = 0; i5 < imagePaths.size(); i5++) {
                    puzzleActivity.setPuzzleBitmap(i5, filteredBitmaps.get(i5));
                    puzzleActivity.displayBitmaps.set(i5, filteredBitmaps.get(i5));
                }
            }
            showAdjustPanel();
            MediaScanner.notifyItemSelected(filterList, i);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("update_filter_bitmap"));
            // A free art package owes no ad for this pack.
            if (MediaScanner.isFreeArtFilterPackage(getActivity().getPackageName())) {
                adPending = false;
            } else {
                adPending = true;
            }
        }
    }

    /**
     * Decides whether the applied filter still owes an ad or a purchase prompt and returns that
     * answer. If it does, the prompt is shown and the page stays as it is; if not, the page's
     * filter state is closed while the filtered photos stay in the cells. Any failure closes the
     * state the same way and returns false.
     */
    public boolean refreshAdState() {
        try {
            // Watch-ad packages accept a removed-ad purchase, an active month or a finished
            // rewarded ad; other packages accept the first two, a free app and a free art package.
            if (MediaScanner.isWatchAdApp(getActivity().getPackageName())) {
                boolean isRemoveAdPurchased = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("is_remove_ad", false);
                boolean isPrimeMonthActive = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("is_prime_month", false);
                boolean rewardedAdWatched = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("watch_ad_success", false);
                if (isRemoveAdPurchased || isPrimeMonthActive || rewardedAdWatched) {
                    adPending = false;
                    // The reward flag goes back to false, so one watched ad clears one filter.
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("watch_ad_success", false).apply();
                }
            } else {
                boolean isRemoveAdPurchased = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("is_remove_ad", false);
                boolean isPrimeMonthActive = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("is_prime_month", false);
                if (isRemoveAdPurchased || isPrimeMonthActive) {
                    adPending = false;
                }
                if (MediaScanner.isFreeApp(getActivity().getPackageName())) {
                    adPending = false;
                }
                // This free-art check applies whichever pack is applied.
                boolean isArtFilterFree = MediaScanner.isFreeArtFilterPackage(getActivity().getPackageName());
                if (isArtFilterFree) {
                    adPending = false;
                }
            }
            // Example: in a package that is not a watch-ad one, with neither purchase flag set,
            // not free and with no free art pack, a filter tap keeps adPending true, so
            // show_prime_view is broadcast and true is returned.
            if (adPending) {
                if (MediaScanner.isWatchAdApp(getActivity().getPackageName())) {
                    // The collage view is captured as a bitmap and handed to the watch-ad dialog.
                    Bitmap sourceBitmap = BitmapUtils.captureView(puzzleActivity.puzzleView);
                    MediaScanner.showWatchAdDialog(getActivity(), sourceBitmap);
                } else {
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("show_prime_view"));
                }
            } else {
                // Same teardown as the first part of resetToOriginal, but the cells keep the
                // filtered images.
                recycleBitmap(thumbnailBitmap);
                previewSource = null;
                currentMode = FilterMode.None;
                selectedIndex = -1;
                if (filterListLayout != null) {
                    filterListLayout.setVisibility(View.GONE);
                }
                if (gpuFilterTask != null) {
                    gpuFilterTask.cancel(true);
                    gpuFilterTask = null;
                }
                if (fruitTask != null) {
                    fruitTask.cancel(true);
                    fruitTask = null;
                }
                if (vintageTask != null) {
                    vintageTask.cancel(true);
                    vintageTask = null;
                }
                clearAdapterSelections();
                hideAdjustPanel();
                if (progressLabel != null) {
                    progressLabel.setVisibility(View.GONE);
                }
                releaseAdapters();
                resetEditorBar();
            }
            return adPending;
        } catch (OutOfMemoryError | Exception e) {
            // On any failure the same teardown runs and false is returned.
            try {
                recycleBitmap(thumbnailBitmap);
                previewSource = null;
                currentMode = FilterMode.None;
                selectedIndex = -1;
                if (filterListLayout != null) {
                    filterListLayout.setVisibility(View.GONE);
                }
                if (gpuFilterTask != null) {
                    gpuFilterTask.cancel(true);
                    gpuFilterTask = null;
                }
                if (fruitTask != null) {
                    fruitTask.cancel(true);
                    fruitTask = null;
                }
                if (vintageTask != null) {
                    vintageTask.cancel(true);
                    vintageTask = null;
                }
                clearAdapterSelections();
                hideAdjustPanel();
                if (progressLabel != null) {
                    progressLabel.setVisibility(View.GONE);
                }
                releaseAdapters();
                resetEditorBar();
            } catch (OutOfMemoryError e2) {
            } catch (Exception e3) {
            }
            return false;
        }
    }

    /**
     * Returns the activity's editor bar to its first page: the adjust panel is hidden and the
     * pager gets full width and a 50 dp height.
     */
    public void resetEditorBar() {
        if (puzzleActivity != null) {
            puzzleActivity.currentPage = 0;
            puzzleActivity.viewPager.setCurrentItem(0);
            puzzleActivity.adjustPanel.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) puzzleActivity.viewPager
                    .getLayoutParams();
            // FILL_PARENT is the older name of MATCH_PARENT; both are -1.
            params.width = LinearLayout.LayoutParams.FILL_PARENT;
            params.height = DensityUtil.dpToPx(50.0F);
            puzzleActivity.viewPager
                    .setLayoutParams(params);
        }
    }

    /**
     * Renders a drawable into a new w by h bitmap, stretched to fill it. Non-opaque drawables get
     * ARGB_4444 and opaque ones RGB_565, both 2 bytes per pixel, so a 1200 by 900 photo needs
     * 2,160,000 bytes. A failed allocation returns null.
     */
    public Bitmap drawToBitmap(Drawable drawable, int w, int h) {
        Bitmap mutableBitmap;
        // A LayerDrawable resolves its opacity from its layers, so a translucent overlay layer
        // leads to ARGB_4444.
        Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Config.ARGB_4444 : Config.RGB_565;
        try {
            mutableBitmap = Bitmap.createBitmap(w, h, config);
        } catch (OutOfMemoryError e) {
            return null;
        } catch (Exception e4) {
            return null;
        }
        Canvas canvas = new Canvas(mutableBitmap);
        // Bounds set to the full size make each layer stretch over the whole bitmap, so an overlay
        // image of any size covers the photo.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return mutableBitmap;
    }

    /**
     * Tab last chosen by selectFilterTab, read again by its delayed scroll; onDestroyView nulls
     * it.
     */
    public FrameLayout selectedTab = null;

    /**
     * Skips null or already recycled bitmaps and swallows exceptions; prepareThumbnail treats a
     * recycled thumbnail as missing and builds a new one.
     */
    public void recycleBitmap(Bitmap bm) {
        try {
            if (bm != null && !bm.isRecycled()) {
                bm.recycle();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The panel belongs to puzzleActivity and may be null.
     */
    public final void hideAdjustPanel() {
        if (adjustPanel != null) {
            adjustPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the panel between visible and gone; a null panel does nothing. A repeat tap on the
     * marked filter lands here.
     */
    public final void toggleAdjustPanel() {
        if (adjustPanel != null) {
            if (adjustPanel.getVisibility() == View.VISIBLE) {
                hideAdjustPanel();
            } else {
                showAdjustPanel();
            }
        }
    }

    /**
     * Opened after each successful push so the strength bar can be used.
     */
    public final void showAdjustPanel() {
        if (adjustPanel != null) {
            adjustPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the bar back to progress; when this changes the value, the listener runs with fromUser
     * false and only sets the label to progress.
     */
    public final void syncSeekBarProgress() {
        if (strengthBar != null) {
            strengthBar.setProgress(progress);
        }
    }

    /**
     * Clicks the open tab again, found as the first set flag in a fixed order, and scrolls the
     * strip to it. Clearing the flag first gets past the open-tab return in the fruit, vintage,
     * art and halo branches, so the list is rebuilt. Example: on the first opening
     * fruitTabSelected is true; it is cleared, and the fruit click sets it back and builds the
     * list.
     */
    public void reselectCurrentTab() {
        if (vintageTabSelected) {
            vintageTabSelected = false;
            if (vintageTab != null) {
                vintageTab.performClick();
                tabScroll.scrollTo(vintageTab.getLeft(), 0);
            }
        } else if (fruitTabSelected) {
            fruitTabSelected = false;
            if (fruitTab != null) {
                fruitTab.performClick();
                tabScroll.scrollTo(fruitTab.getLeft(), 0);
            }
        } else if (artTabSelected) {
            artTabSelected = false;
            if (artTab != null) {
                artTab.performClick();
                tabScroll.scrollTo(artTab.getLeft(), 0);
            }
        } else if (halo) {
            halo = false;
            if (haloTab != null) {
                haloTab.performClick();
                tabScroll.scrollTo(haloTab.getLeft(), 0);
            }
        } else if (outsideRTabSelected) {
            outsideRTabSelected = false;
            if (outsideRTab != null) {
                outsideRTab.performClick();
                tabScroll.scrollTo(outsideRTab.getLeft(), 0);
            }
        } else if (blackWhiteTabSelected) {
            blackWhiteTabSelected = false;
            if (blackWhiteTab != null) {
                blackWhiteTab.performClick();
                tabScroll.scrollTo(blackWhiteTab.getLeft(), 0);
            }
        } else if (lifeTabSelected) {
            lifeTabSelected = false;
            if (lifeTab != null) {
                lifeTab.performClick();
                tabScroll.scrollTo(lifeTab.getLeft(), 0);
            }
        } else if (portraitBTabSelected) {
            portraitBTabSelected = false;
            if (portraitBTab != null) {
                portraitBTab.performClick();
                tabScroll.scrollTo(portraitBTab.getLeft(), 0);
            }
        } else if (portraitMTabSelected) {
            portraitMTabSelected = false;
            if (portraitMTab != null) {
                portraitMTab.performClick();
                tabScroll.scrollTo(portraitMTab.getLeft(), 0);
            }
        } else if (seasideTabSelected) {
            seasideTabSelected = false;
            if (seasideTab != null) {
                seasideTab.performClick();
                tabScroll.scrollTo(seasideTab.getLeft(), 0);
            }
        } else if (foodieTabSelected) {
            foodieTabSelected = false;
            if (foodieTab != null) {
                foodieTab.performClick();
                tabScroll.scrollTo(foodieTab.getLeft(), 0);
            }
        } else if (stillLifeTabSelected) {
            stillLifeTabSelected = false;
            if (stillLifeTab != null) {
                stillLifeTab.performClick();
                tabScroll.scrollTo(stillLifeTab.getLeft(), 0);
            }
        } else if (architectureTabSelected) {
            architectureTabSelected = false;
            if (architectureTab != null) {
                architectureTab.performClick();
                tabScroll.scrollTo(architectureTab.getLeft(), 0);
            }
        } else if (outsideVTabSelected) {
            outsideVTabSelected = false;
            if (outsideVTab != null) {
                outsideVTab.performClick();
                tabScroll.scrollTo(outsideVTab.getLeft(), 0);
            }
        } else if (seasonTabSelected) {
            seasonTabSelected = false;
            if (seasonTab != null) {
                seasonTab.performClick();
                tabScroll.scrollTo(seasonTab.getLeft(), 0);
            }
        }
    }

    /**
     * Releases each pack adapter that exists and nulls its field, then clears and nulls
     * filterAdapters, so the tab paths stop recording adapters.
     */
    public void releaseAdapters() {
        if (vintageAdapter != null) {
            vintageAdapter.release();
            vintageAdapter = null;
        }
        if (fruitAdapter != null) {
            fruitAdapter.release();
            fruitAdapter = null;
        }
        if (artAdapter != null) {
            artAdapter.release();
            artAdapter = null;
        }
        if (haloAdapter != null) {
            haloAdapter.release();
            haloAdapter = null;
        }
        if (portraitBAdapter != null) {
            portraitBAdapter.release();
            portraitBAdapter = null;
        }
        if (portraitMAdapter != null) {
            portraitMAdapter.release();
            portraitMAdapter = null;
        }

        if (seasideAAdapter != null) {
            seasideAAdapter.release();
            seasideAAdapter = null;
        }

        if (foodieAAdapter != null) {
            foodieAAdapter.release();
            foodieAAdapter = null;
        }
        if (stillLifeCAdapter != null) {
            stillLifeCAdapter.release();
            stillLifeCAdapter = null;
        }
        if (architectureMAdapter != null) {
            architectureMAdapter.release();
            architectureMAdapter = null;
        }
        if (outsideVAdapter != null) {
            outsideVAdapter.release();
            outsideVAdapter = null;
        }
        if (seasonAdapter != null) {
            seasonAdapter.release();
            seasonAdapter = null;
        }

        if (filterAdapters != null) {
            filterAdapters.clear();
            filterAdapters = null;
        }
    }

    /**
     * Turns bar moves into a live blend of the filtered photos over the originals and shows the
     * value on the label, which fades 500 ms after the finger lifts.
     */
    public class FilterStrengthListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Cached ratio of 255 to the bar's maximum; 0 means it has not been computed yet.
         */
        public float scaleFactor;

        public void onStopTrackingTouch(SeekBar seekBar) {
            if (FilterListFragment.this.progressLabel != null) {
                // The fade is posted 500 ms after the touch ends; a new drag removes it again.
                FilterListFragment.this.progressLabel.postDelayed(FilterListFragment.this.hideLabelTask, 500);
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * User moves blend and update the label; moves made from code only set the label to
         * progress. Errors, including a blend attempted before any filter produced results, are
         * swallowed.
         */
        public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
            try {
                if (fromUser) {
                    // maps the bar range onto a 0..255 paint alpha
                    if (this.scaleFactor == 0.0f) {
                        this.scaleFactor = 255.0f / ((float) seekBar.getMax());
                    }
                    // Example: a bar maximum of 100 gives scaleFactor 2.55, and progress 50
                    // becomes alpha 127 after truncation.
                    int alpha = (int) (((float) i) * this.scaleFactor);
                    // Each move blends on the main thread and allocates one ARGB_8888 bitmap per
                    // cell at 4 bytes per pixel, 4,320,000 bytes for a 1200 by 900 photo.
                    FilterListFragment.applyAlphaBlend(FilterListFragment.this, alpha);
                    if (FilterListFragment.this.progressLabel != null) {
                        // Cancels a pending fade and any running animation so the label stays up
                        // while dragging.
                        FilterListFragment.this.progressLabel.removeCallbacks(FilterListFragment.this.hideLabelTask);
                        FilterListFragment.this.progressLabel.clearAnimation();
                        if (FilterListFragment.this.progressLabel.getVisibility() == View.GONE) {
                            FilterListFragment.this.progressLabel.setVisibility(View.VISIBLE);
                        }
                        FilterListFragment.this.progressLabel.setText(String
                                .valueOf(i));
                        return;
                    }
                    return;
                }
                if (FilterListFragment.this.progressLabel != null) {
                    FilterListFragment.this.progressLabel.setText(String.valueOf(FilterListFragment.this.progress));
                }
            } catch (OutOfMemoryError | Exception ignored) {
            }
        }
    }

    /**
     * Draws the filtered bitmaps over the originals with the given alpha; alpha 0 restores the originals.
     */
    public static void applyAlphaBlend(FilterListFragment fragment, int alpha) {
        // Alpha 0 puts the originals back with the slot rule and sends no update broadcast.
        if (alpha == 0) {
            int selectedPosition = fragment.puzzleActivity.getSelectedPosition();
            if (fragment.imagePaths.size() == 1) {
                if (selectedPosition != -1) {
                    fragment.puzzleActivity.setPuzzleBitmap(selectedPosition, fragment.puzzleActivity.originalBitmaps.get(selectedPosition));
                    fragment.puzzleActivity.displayBitmaps.set(selectedPosition, fragment.puzzleActivity.originalBitmaps.get(selectedPosition));
                } else {
                    fragment.puzzleActivity.setPuzzleBitmap(0, fragment.puzzleActivity.originalBitmaps.get(0));
                    fragment.puzzleActivity.setPuzzleBitmap(1, fragment.puzzleActivity.originalBitmaps.get(0));
                    fragment.puzzleActivity.displayBitmaps.set(0, fragment.puzzleActivity.originalBitmaps.get(0));
                }
            } else if (selectedPosition != -1) {
                fragment.puzzleActivity.setPuzzleBitmap(selectedPosition, fragment.puzzleActivity.originalBitmaps.get(selectedPosition));
                fragment.puzzleActivity.displayBitmaps.set(selectedPosition, fragment.puzzleActivity.originalBitmaps.get(selectedPosition));
            } else {
                for (int i = 0; i < fragment.imagePaths.size(); i++) {
                    fragment.puzzleActivity.setPuzzleBitmap(i, fragment.puzzleActivity.originalBitmaps.get(i));
                    fragment.puzzleActivity.displayBitmaps.set(i, fragment.puzzleActivity.originalBitmaps.get(i));
                }
            }
        } else {
            fragment.blendedBitmaps.clear();
            // With one path the loop runs once, and the blend is added twice so blendedBitmaps
            // indexes 0 and 1 both hold it.
            if (fragment.imagePaths.size() == 1) {
                for (int j = 0; j < fragment.imagePaths.size(); j++) {
                    Bitmap currentBitmap = fragment.puzzleActivity.originalBitmaps.get(j);
                    fragment.blendBitmap = Bitmap.createBitmap(currentBitmap.getWidth(), currentBitmap.getHeight(), Config.ARGB_8888);
                    fragment.blendPaint = new Paint();
                    fragment.blendCanvas = new Canvas(fragment.blendBitmap);
                    int blendWidth = currentBitmap.getWidth();
                    int blendHeight = currentBitmap.getHeight();
                    Rect blendRect = new Rect(0, 0, blendWidth, blendHeight);
                    // Only the filtered layer gets the alpha, with the original drawn opaque
                    // below. For opaque pixels the result is about original times (1 minus a/255)
                    // plus filtered times a/255, so alpha 127 mixes the two nearly half and half.
                    fragment.blendPaint.setAlpha(alpha);
                    fragment.blendCanvas.drawBitmap(currentBitmap, null, blendRect, null);
                    // filteredBitmaps has to hold a result at index j already, left by an earlier
                    // filter tap.
                    fragment.blendCanvas.drawBitmap(fragment.filteredBitmaps.get(j), null, blendRect, fragment.blendPaint);
                    fragment.blendedBitmaps.add(fragment.blendBitmap);
                    fragment.blendedBitmaps.add(fragment.blendBitmap);
                }
            } else {
                // One new blend per path, each from original k and filtered result k.
                for (int k = 0; k < fragment.imagePaths.size(); k++) {
                    Bitmap currentBitmap = fragment.puzzleActivity.originalBitmaps.get(k);
                    fragment.blendBitmap = Bitmap.createBitmap(currentBitmap.getWidth(), currentBitmap.getHeight(), Config.ARGB_8888);
                    fragment.blendPaint = new Paint();
                    fragment.blendCanvas = new Canvas(fragment.blendBitmap);
                    int blendWidth = currentBitmap.getWidth();
                    int blendHeight = currentBitmap.getHeight();
                    Rect blendRect = new Rect(0, 0, blendWidth, blendHeight);
                    fragment.blendPaint.setAlpha(alpha);
                    fragment.blendCanvas.drawBitmap(currentBitmap, null, blendRect, null);
                    fragment.blendCanvas.drawBitmap(fragment.filteredBitmaps.get(k), null, blendRect, fragment.blendPaint);
                    fragment.blendedBitmaps.add(fragment.blendBitmap);
                }
            }
            // The blends are pushed with the slot rule and update_filter_bitmap is broadcast.
            int imagePosition = fragment.puzzleActivity.getSelectedPosition();
            int imagesCount = fragment.imagePaths.size();

            if (imagesCount == 1) {
                if (imagePosition != -1) {
                    fragment.puzzleActivity.setPuzzleBitmap(imagePosition, fragment.blendedBitmaps.get(imagePosition));
                    fragment.puzzleActivity.displayBitmaps.set(imagePosition, fragment.blendedBitmaps.get(imagePosition));
                } else {
                    fragment.puzzleActivity.setPuzzleBitmap(0, fragment.blendedBitmaps.get(0));
                    fragment.puzzleActivity.setPuzzleBitmap(1, fragment.blendedBitmaps.get(0));
                    fragment.puzzleActivity.displayBitmaps.set(0, fragment.blendedBitmaps.get(0));
                }
            } else if (imagePosition != -1) {
                fragment.puzzleActivity.setPuzzleBitmap(imagePosition, fragment.blendedBitmaps.get(imagePosition));
                fragment.puzzleActivity.displayBitmaps.set(imagePosition, fragment.blendedBitmaps.get(imagePosition));
            } else {
                for (int m = 0; m < fragment.imagePaths.size(); m++) {
                    fragment.puzzleActivity.setPuzzleBitmap(m, fragment.blendedBitmaps.get(m));
                    fragment.puzzleActivity.displayBitmaps.set(m, fragment.blendedBitmaps.get(m));
                }
            }
            LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(new Intent("update_filter_bitmap"));
        }
    }

    /**
     * Dismisses the wait dialog when one exists; the tasks, the error path and createPreviews use
     * it.
     */
    public static void dismissLoadingDialog(FilterListFragment filterListFragment) {
        Dialog dialog = filterListFragment.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Fades the label from full to zero opacity over 500 ms and marks it gone; the bar listener
     * posts it when a drag ends.
     */
    public Runnable hideLabelTask = new Runnable() {
        @Override
        public void run() {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(500);
            if (progressLabel != null) {
                progressLabel.startAnimation(alphaAnimation);
                progressLabel.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Builds a small copy of the selected image for the filter previews.
     */
    public void prepareThumbnail() {
        boolean fallbackNeeded = false;
        try {
            // A live thumbnail is kept as it is, so a rebuild needs the thumbnail recycled first,
            // as the back button does.
            if (thumbnailBitmap != null && !thumbnailBitmap.isRecycled()) {
                return;
            }
            // This local shadows the field of the same name and holds the activity's picked cell,
            // not the applied filter.
            int selectedIndex = puzzleActivity.getSelectedPosition();
            if (selectedIndex != -1) {
                // With a cell picked, the preview comes from a mutable copy of that cell's
                // original; otherwise it stays whatever refreshFilterList set.
                previewSource = puzzleActivity.originalBitmaps.get(selectedIndex).copy(puzzleActivity.originalBitmaps.get(selectedIndex).getConfig(), true);
            }
            // A missing or recycled source ends in the error broadcast below.
            if (previewSource == null || previewSource.isRecycled()) {
                fallbackNeeded = true;
            } else {
                int sourceWidth = previewSource.getWidth();
                int sourceHeight = previewSource.getHeight();
                boolean isLandscape = sourceWidth > sourceHeight;
                Resources resources = getResources();
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                // These are 46 and 60 dp converted to pixels for the current screen density.
                int scaledWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46.0f, displayMetrics);
                int scaledHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0f, displayMetrics);
                float scale = 1.0f;
                // Sources that fit within twice the 46 by 60 dp box are used as they are;
                // landscape ones are scaled to twice the box height and others to twice its width.
                // Example at density 3, a 138 by 180 px box: 4000 by 3000 scales by 360/3000 =
                // 0.12 to 480 by 360, and 3000 by 4000 by 276/3000 = 0.092 to 276 by 368.
                if (sourceWidth <= scaledWidth * 2 && sourceHeight <= scaledHeight * 2) {
                    scale = 1.0f;
                } else if (isLandscape) {
                    scale = (scaledHeight * 2 * 1.0f) / sourceHeight;
                } else {
                    // A tall narrow source such as 200 by 1000 at density 3 gets scale 276/200 =
                    // 1.38, so the branch below copies it unscaled.
                    scale = (scaledWidth * 2 * 1.0f) / sourceWidth;
                }
                try {
                    // Only a shrink goes through the matrix, with filtering on; a scale of 1 or
                    // more makes a plain mutable copy at full size.
                    if (scale < 1.0f) {
                        Matrix matrix = new Matrix();
                        matrix.postScale(scale, scale);
                        thumbnailBitmap = Bitmap.createBitmap(previewSource, 0, 0, sourceWidth, sourceHeight, matrix, true);
                    } else {
                        thumbnailBitmap = previewSource.copy(previewSource.getConfig(), true);
                    }
                } catch (Exception e) {
                    fallbackNeeded = true;
                } catch (OutOfMemoryError e) {
                    fallbackNeeded = true;
                }
            }
        } catch (Exception e) {
            fallbackNeeded = true;
        } catch (OutOfMemoryError e) {
            fallbackNeeded = true;
        }
        // The edit error broadcast makes the receiver show a toast and, a second later, reset the
        // page to the originals.
        if (fallbackNeeded) {
            sendErrorBroadcast();
        }
    }

    /**
     * Sends the action that messageReceiver handles as an error, through the same local manager it
     * listens on.
     */
    public void sendErrorBroadcast() {
        Intent intent = new Intent("edit error");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

}
