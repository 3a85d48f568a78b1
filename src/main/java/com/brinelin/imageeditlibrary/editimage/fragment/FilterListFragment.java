/*
 * Runs the filter tool's page. A built-in tab tapped here, or a store tab opened through its own
 * listener, puts a list adapter built on a 120-pixel-wide preview into the recycler. A picked item
 * comes back through onFilterSelected, which filters the full photo and shows it with the strength
 * slider at 100, and moving the slider redraws filteredBitmap as the photo with fullFilterBitmap
 * over it at that opacity. hasPendingChanges commits filteredBitmap, and closeFilter clears the
 * shared state before leaving the tool through the base class. A local broadcast receiver, live
 * from onCreate to onDestroy, opens the tab of a pack the store has downloaded or applied.
 */
package com.brinelin.imageeditlibrary.editimage.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterShopActivity;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.FilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.local.ArtFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.local.FruitFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.local.HaloFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.local.VintageFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.BlackWhiteFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.FoodieAFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.LifeFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.OutsideRFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.OutsideVFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.PortraitBFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.PortraitMFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.SeasonFilterAdapter;

import app.filter.tab.BlackWhiteTabClickListener;
import app.filter.tab.FilterTouchForwarder;
import app.filter.tab.FoodieAFilterTabListener;
import app.filter.tab.LifeFilterTabListener;
import app.filter.tab.OutsideRTabClickListener;
import app.filter.tab.OutsideVTabClickListener;
import app.filter.tab.PortraitBFilterTabListener;
import app.filter.tab.PortraitMFilterTabListener;
import app.filter.tab.SeasonTabClickListener;
import app.resources2.DrawableRes;
import camera.os.cam.editor.R;
import editimage.filter.listener.FilterReleasable;
import ext.editor.lib.image.listener.OnFilterSelectListener;

/**
 * The filter tool's page: a strip of tabs (the built-in vintage, fruit, art and halo filters and
 * the store's packs) over the list of the open tab's filters. A tapped filter is shown on the
 * photo; the commit keeps it, the page's back drops it. pendingFilterName names the pack that the
 * main menu's shortcut asks it to open.
 */
public class FilterListFragment extends BaseEditFragment implements View.OnClickListener, OnFilterSelectListener {
    /**
     * Static, so it outlives any one page; openPendingFilter opens the named tab once and then
     * clears it, and a name that selectFilterTab does not know is dropped without effect.
     */
    public static String pendingFilterName;

    /** Which tab's filter is on the photo; None while there is none. */
    public enum FilterMode {
        /**
         * Each adapter carries one of these as its mode, which keys filterAdapterMap and lets
         * openLocalTab tell whether the shown filter belongs to the tab being opened.
         */
        None, Vintage, Fruit, Art, Halo, Outside_r, BlackWhite, Life, Portrait_b, Portrait_m, Foodie_a, Seaside_a,
        Stilllife_c, Architecture_m, Outside_v, Season
    }

    /** A filter shown on the photo but not applied yet. */
    public boolean filterPending;
    /**
     * What the commit applies: either the full-strength result from showFilter or the blend the
     * slider last drew.
     */
    public Bitmap filteredBitmap;
    /**
     * openPendingFilter opens the fruit tab only while this is None, so a shown filter keeps its
     * tab.
     */
    public FilterMode currentFilterMode = FilterMode.None;
    /** The shown filter's item in its tab; carried into the tab's list when it is rebuilt. */
    public int selectedFilter = -1;

    /**
     * Kept across view creations: onCreateView inflates the layout only the first time and
     * afterwards hands back this same view.
     */
    public View rootView;
    public TextView vintageTab, fruitTab, artTab, haloTab, outsideRTab, blackWhiteTab, lifeTab, portraitBTab,
            portraitMTab, seasideTab, foodieATab, stillLifeTab, architectureTab, outsideVTab, seasonTab;
    /** Exactly one is true while a tab is open. */
    public boolean vintageTabSelected, fruitTabSelected, artTabSelected, haloTabSelected, outsideRTabSelected,
            blackWhiteTabSelected, lifeTabSelected, portraitBTabSelected, portraitMTabSelected, seasideTabSelected,
            foodieATabSelected, stillLifeTabSelected, architectureTabSelected, outsideVTabSelected, seasonTabSelected;
    public ImageView backButton;
    public View filterListLayout;
    /**
     * Opens the filter store through onClick.
     */
    public View filterShopButton;
    public RecyclerView filterRecyclerView;
    /** The shown filter's strength (0 to 100): the photo with the filtered photo over it at that opacity. */
    public SeekBar filterView;
    public View filterSeekbarLayout;
    public TextView filterAlphaText;
    /** The shown filter at full strength. */
    public Bitmap fullFilterBitmap;
    /** A small copy of the photo that the lists show their filters on. */
    public Bitmap previewImage;

    /**
     * These hold the latest list of each tab; openLocalTab replaces the built-in one for the tab
     * it opens each time.
     */
    public VintageFilterAdapter vintageFilterAdapter;
    public FruitFilterAdapter fruitFilterAdapter;
    public ArtFilterAdapter artFilterAdapter;
    public HaloFilterAdapter haloFilterAdapter;
    public OutsideRFilterAdapter outsideRAdapter;
    public BlackWhiteFilterAdapter blackWhiteAdapter;
    public LifeFilterAdapter lifeFilterAdapter;
    public PortraitBFilterAdapter portraitBFilterAdapter;
    public PortraitMFilterAdapter portraitMFilterAdapter;
    public FoodieAFilterAdapter foodieAFilterAdapter;
    public OutsideVFilterAdapter outsideVAdapter;
    public SeasonFilterAdapter seasonAdapter;
    /**
     * openLocalTab puts each new adapter here under its mode, replacing the one before, and the
     * back button calls release on every entry.
     */
    public ArrayMap<FilterMode, FilterReleasable> filterAdapterMap = new ArrayMap<>();

    /** A pack downloaded in the store ("all_download_successful") or applied there ("filter_apply") opens. */
    public BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The download broadcast names the pack's folder in its "flag" extra. Any other action
            // can only be filter_apply, given the filter registered in onCreate, and takes its
            // name from FilterShopActivity.applyFilterName.
            if ("all_download_successful".equals(intent.getAction())) {
                selectFilterTab(intent.getStringExtra("flag"));
            } else {
                selectFilterTab(FilterShopActivity.applyFilterName);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered in onCreate and unregistered in onDestroy, so broadcasts
        // reach the page for its whole life, even while its view is gone.
        IntentFilter filter = new IntentFilter("all_download_successful");
        filter.addAction("filter_apply");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(messageReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(messageReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_image_fliter, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs onCreateView to have run first, because every lookup reads rootView.
        filterListLayout = rootView.findViewById(R.id.filters_layout);
        backButton = rootView.findViewById(R.id.filters_back_to_type);
        filterShopButton = rootView.findViewById(R.id.filter_shop);
        filterRecyclerView = rootView.findViewById(R.id.filters_list);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        vintageTab = rootView.findViewById(R.id.filters_vintage_text);
        fruitTab = rootView.findViewById(R.id.filters_fruit_text);
        artTab = rootView.findViewById(R.id.filters_art_text);
        haloTab = rootView.findViewById(R.id.filters_halo_text);
        outsideRTab = rootView.findViewById(R.id.filters_outside_r_text);
        blackWhiteTab = rootView.findViewById(R.id.filters_blackwhite_text);
        lifeTab = rootView.findViewById(R.id.filters_life_text);
        portraitBTab = rootView.findViewById(R.id.filters_portrait_b_text);
        portraitMTab = rootView.findViewById(R.id.filters_portrait_m_text);
        foodieATab = rootView.findViewById(R.id.filters_foodie_a_text);
        outsideVTab = rootView.findViewById(R.id.filters_outside_v_text);
        seasonTab = rootView.findViewById(R.id.filters_season_text);
        // The built-in tabs, the back button and the store button go to onClick; the store tabs
        // get their own listeners below.
        for (View view : new View[]{vintageTab, fruitTab, artTab, haloTab, backButton, filterShopButton}) {
            view.setOnClickListener(this);
        }
        // The marks of packs still to be downloaded are the collage's page's; this page opens the store for them.
        for (int id : new int[]{R.id.download_art, R.id.download_halo, R.id.download_outside_r, R.id.download_blackwhite,
                R.id.download_life_f, R.id.download_portrait_b, R.id.download_portrait_m, R.id.download_foodie_a,
                R.id.download_outside_v, R.id.download_season}) {
            rootView.findViewById(id).setVisibility(View.GONE);
        }
        // Store tabs are opened by listeners built on this page rather than by onClick.
        outsideRTab.setOnClickListener(new OutsideRTabClickListener(this));
        blackWhiteTab.setOnClickListener(new BlackWhiteTabClickListener(this));
        lifeTab.setOnClickListener(new LifeFilterTabListener(this));
        portraitBTab.setOnClickListener(new PortraitBFilterTabListener(this));
        portraitMTab.setOnClickListener(new PortraitMFilterTabListener(this));
        foodieATab.setOnClickListener(new FoodieAFilterTabListener(this));
        outsideVTab.setOnClickListener(new OutsideVTabClickListener(this));
        seasonTab.setOnClickListener(new SeasonTabClickListener(this));
        filterSeekbarLayout = rootView.findViewById(R.id.filter_seekbar_layout);
        filterAlphaText = rootView.findViewById(R.id.filter_alpha_text);
        filterView = rootView.findViewById(R.id.filter_alpha_seekbar);
        rootView.findViewById(R.id.filter_alpha_seekbar_touch_layout).setOnTouchListener(new FilterTouchForwarder(this));
        filterView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The blend is rebuilt from the committed photo on every move, so strengths never
                // stack. Alpha is progress * 255 / 100: 40 gives 102, 100 gives full opacity, and
                // 0 leaves the photo unchanged.
                if (fullFilterBitmap != null) {
                    Bitmap blend = activity.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                    paint.setAlpha(progress * 255 / 100);
                    new Canvas(blend).drawBitmap(fullFilterBitmap, 0, 0, paint);
                    // The blend becomes what the commit applies, so the chosen strength is kept.
                    filteredBitmap = blend;
                    activity.mainImageView.setImageBitmap(blend);
                }
                // The label follows the slider even when no filter is shown.
                filterAlphaText.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Mode 2 is this page, as show sets it; if show ran before the views existed, the pending
        // tab is opened here instead.
        if (activity.currentMode == 2) {
            openPendingFilter();
        }
    }

    /** Opens the tool: the editor's pager turns to its page, on the pack the menu asked for or the fruit tab. */
    public void show() {
        if (activity != null) {
            activity.currentMode = 2;
            activity.viewPager.setCurrentItem(2);
        }
        // backButton is set in onActivityCreated, so this waits until the views exist; otherwise
        // onActivityCreated opens the tab.
        if (rootView != null && backButton != null) {
            openPendingFilter();
        }
    }

    public void openPendingFilter() {
        if (pendingFilterName != null) {
            selectFilterTab(pendingFilterName);
            pendingFilterName = null;
        } else if (currentFilterMode == FilterMode.None) {
            fruitTabSelected = false;
            fruitTab.performClick();
        }
    }

    /** Opens the tab of the store's pack (its folder name), as a tap on it does. */
    public void selectFilterTab(String pack) {
        // packs and tabs are parallel arrays: index i of packs names the folder of tabs[i], so
        // "life" finds lifeTab at 2. A name outside this list, null, or a tab whose view is not
        // looked up yet does nothing.
        String[] packs = {"outside_r", "blackwhite", "life", "portrait_b", "portrait_m", "foodie_a", "outside_v", "season"};
        TextView[] tabs = {outsideRTab, blackWhiteTab, lifeTab, portraitBTab, portraitMTab, foodieATab, outsideVTab, seasonTab};
        for (int i = 0; i < packs.length; i++) {
            if (packs[i].equals(pack) && tabs[i] != null) {
                tabs[i].performClick();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            // Back to the tabs: the list closes and no item is marked; the photo keeps what it shows.
            filterListLayout.setVisibility(View.GONE);
            // Clearing every flag lets the next tap on any tab open it again.
            vintageTabSelected = fruitTabSelected = artTabSelected = haloTabSelected = false;
            outsideRTabSelected = blackWhiteTabSelected = lifeTabSelected = portraitBTabSelected = portraitMTabSelected = false;
            seasideTabSelected = foodieATabSelected = stillLifeTabSelected = architectureTabSelected = false;
            outsideVTabSelected = seasonTabSelected = false;
            // Each tab's adapter is released; openLocalTab then builds a fresh one.
            for (int i = 0; i < filterAdapterMap.size(); i++) {
                filterAdapterMap.valueAt(i).release();
            }
        } else if (view == filterShopButton) {
            // The store is started on the host activity with request code 1, so its result goes to
            // the activity's onActivityResult, not to this page.
            getActivity().startActivityForResult(new Intent(getActivity(), FilterShopActivity.class), 1);
        } else {
            TextView[] tabs = {vintageTab, fruitTab, artTab, haloTab};
            // A snapshot of the flags, indexed like tabs; a tap on the tab that is already open
            // changes nothing.
            boolean[] selected = {vintageTabSelected, fruitTabSelected, artTabSelected, haloTabSelected};
            for (int i = 0; i < tabs.length; i++) {
                if (view == tabs[i] && !selected[i]) {
                    openLocalTab(i);
                }
            }
        }
    }

    /** Opens built-in tab index (vintage, fruit, art, halo) as the store tabs' listeners open theirs. */
    public void openLocalTab(int index) {
        // Runs the back button's branch first, which closes the list, clears every flag and
        // releases the adapters before this tab's state is set.
        backButton.performClick();
        TextView[] tabs = {vintageTab, fruitTab, artTab, haloTab, outsideRTab, blackWhiteTab, lifeTab, portraitBTab,
                portraitMTab, foodieATab, outsideVTab, seasonTab};
        for (int i = 0; i < tabs.length; i++) {
            // Only the built-in indices 0 to 3 come here, so every store tab is shown unmarked.
            tabs[i].setBackgroundResource(i == index ? DrawableRes.item_tab_select_bg : DrawableRes.item_tab_bg);
        }
        vintageTabSelected = index == 0;
        fruitTabSelected = index == 1;
        artTabSelected = index == 2;
        haloTabSelected = index == 3;
        outsideRTabSelected = blackWhiteTabSelected = lifeTabSelected = portraitBTabSelected = portraitMTabSelected = false;
        seasideTabSelected = foodieATabSelected = stillLifeTabSelected = architectureTabSelected = false;
        outsideVTabSelected = seasonTabSelected = false;
        // The preview is rebuilt from the photo as it is committed now, so the list reflects
        // earlier edits.
        resetFilterState();
        FilterAdapter adapter;
        if (index == 0) {
            adapter = vintageFilterAdapter = new VintageFilterAdapter(getContext(), previewImage, this);
        } else if (index == 1) {
            adapter = fruitFilterAdapter = new FruitFilterAdapter(getContext(), previewImage, this);
        } else if (index == 2) {
            adapter = artFilterAdapter = new ArtFilterAdapter(getContext(), previewImage, this);
        } else {
            // Any index other than 0, 1 or 2 gets the halo list.
            adapter = haloFilterAdapter = new HaloFilterAdapter(getContext(), previewImage, this);
        }
        adapter.secondIcon = activity.secondIcon;
        adapter.iconOption = activity.originalCompareButton;
        filterAdapterMap.put(adapter.mode, adapter);
        // If the shown filter comes from this tab, its item is marked again: with fruit item 3
        // shown, tapping back and reopening fruit gives selectedIndex 3.
        if (currentFilterMode == adapter.mode) {
            adapter.selectedIndex = selectedFilter;
        }
        filterRecyclerView.setAdapter(adapter);
        filterListLayout.setVisibility(View.VISIBLE);
    }

    /** Makes the preview image that a tab's list is built on: the photo, 120 pixels wide. */
    public void resetFilterState() {
        Bitmap photo = activity.originalBitmap;
        // Keeps the aspect ratio: 4000 x 3000 gives 120 * 3000 / 4000 = 90. A very wide photo such
        // as 10000 x 5 rounds to 0, which is raised to 1 because createScaledBitmap rejects a zero
        // height.
        int height = Math.max(1, Math.round(120f * photo.getHeight() / photo.getWidth()));
        previewImage = Bitmap.createScaledBitmap(photo, 120, height, true);
    }

    @Override
    public void onFilterSelected(FilterAdapter adapter, int position) {
        // Filters the full-size photo rather than the preview, on the calling thread, so the shown
        // result has the photo's resolution.
        showFilter(adapter.mode, position, adapter.filter(activity.originalBitmap, position));
    }

    /** Shows a tab's filter on the photo, not yet applied. */
    public void showFilter(FilterMode mode, int position, Bitmap filtered) {
        currentFilterMode = mode;
        selectedFilter = position;
        // Both start as the full-strength result; the slider later replaces only filteredBitmap.
        filteredBitmap = fullFilterBitmap = filtered;
        filterPending = true;
        activity.mainImageView.setImageBitmap(filtered);
        // If the slider stood elsewhere, this runs its listener, which redraws the blend at full
        // opacity; either way the photo shows the filter at full strength.
        filterView.setProgress(100);
        filterSeekbarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The commit: a filter shown on the photo becomes the photo and the page closes. False: the
     * locked filters asked for prime before they were shown, so nothing is left to ask.
     */
    public boolean hasPendingChanges() {
        // Only a shown filter is committed; applied = true stops applyChanges, reached through
        // closeFilter, from putting the old photo back.
        if (filterPending) {
            activity.applyBitmap(filteredBitmap);
            applied = true;
        }
        closeFilter();
        return false;
    }

    /** Leaves the tool; a filter not applied is dropped. */
    public void closeFilter() {
        // State is cleared before the back click and applyChanges run, so nothing they do sees the
        // old filter.
        filterPending = false;
        filteredBitmap = fullFilterBitmap = null;
        if (filterSeekbarLayout != null) {
            filterSeekbarLayout.setVisibility(View.GONE);
        }
        currentFilterMode = FilterMode.None;
        selectedFilter = -1;
        // The null checks let this run before the views are looked up.
        if (backButton != null) {
            backButton.performClick();
        }
        // applyChanges restores the committed photo unless applied was set, then returns the
        // editor to mode 0 and pager item 0.
        applyChanges();
    }
}
