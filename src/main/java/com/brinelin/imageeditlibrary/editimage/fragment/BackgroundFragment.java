/*
 * Drives a background tool inside an image editor: the photo is scaled into a BackgroundView and
 * placed over either a solid colour or an image picked from one of eight downloadable packs. Entry
 * runs through show, which resets the host activity's image views, keeps a copy of the original
 * bitmap and, 200 ms later, clicks the colour tab so a default colour appears. Each tab click
 * either fills the shared horizontal RecyclerView with that tab's lazily built adapter or, when
 * its pack is absent, starts a download whose callback receives this fragment. Adapters report
 * picks back through onColorSelected and onImageSelected, and showLoadingAndReset undoes
 * everything and frees the adapters.
 */
package com.brinelin.imageeditlibrary.editimage.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.listeners.BitmapUtils;
import app.media.VideoUtils;
import com.base.common.helper.SpeedLinearLayoutManager;
import com.base.common.imagezoom.ImageViewTouchBase;
import com.base.common.loading.RotateLoading;
import app.promo.ui.ImageUtils;
import app.promo.widget.ToastUtils;
import app.ui.common.util.DensityUtil;
import app.promo.ui.MediaScanner;
import com.brinelin.imageeditlibrary.R;
import com.brinelin.imageeditlibrary.editimage.adapter.background.BgTypeEightAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.background.BgTypeFiveAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.background.BgTypeFourAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.background.BgTypeNineAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.background.BgTypeOneAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.background.BgTypeSevenAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.background.BgTypeSixAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.background.BgTypeThreeAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.background.BgTypeTwoAdapter;
import com.brinelin.imageeditlibrary.editimage.callback.BackgroundSelectListener;
import app.filter.tab.FlowerDownloadCallback;
import app.filter.tab.FruitDownloadCallback;
import app.filter.tab.GeometryDownloadCallback;
import app.filter.tab.MorandiDownloadCallback;
import app.filter.tab.OrnamentationDownloadCallback;
import app.filter.tab.TypeFourDownloadCallback;
import app.filter.tab.TypeOneDownloadCallback;
import app.filter.tab.TypeThreeDownloadCallback;
import com.brinelin.imageeditlibrary.editimage.utils.download.BgDownloadConfig;
import com.brinelin.imageeditlibrary.editimage.view.BackgroundView;

/**
 * Acts as click listener for the nine tab frames and as the BackgroundSelectListener handed to
 * every adapter it builds. The activity and applied fields and the show hook are inherited, not
 * declared here.
 */
public class BackgroundFragment extends BaseEditFragment implements View.OnClickListener, BackgroundSelectListener {

    /**
     * Inflated once in onCreateView and reused while non-null. onDestroyView clears it, so the
     * next view creation inflates afresh.
     */
    public View rootView;
    /**
     * One clickable frame per tab. onClick tells them apart by comparing the clicked View against
     * these fields by identity.
     */
    public FrameLayout colorTab, dreamTab, graphicTab, lightTab, flowerTab, fruitTab, geometryTab, morandiTab, ornamentationTab;
    /**
     * A single list shared by all tabs: switching tab swaps its adapter, not the list.
     */
    public RecyclerView backgroundList;
    public LinearLayoutManager layoutManager;
    /**
     * Each adapter is built on first use of its tab and kept until releaseAdapters. The number in
     * each name pairs with a tab: One dream, Two colour, Three light, Four graphic, Five flower,
     * Six fruit, Seven geometry, Eight morandi, Nine ornamentation.
     */
    public BgTypeOneAdapter typeOneAdapter;
    public BgTypeTwoAdapter typeTwoAdapter;
    public BgTypeThreeAdapter typeThreeAdapter;
    public BgTypeFourAdapter typeFourAdapter;
    public BgTypeFiveAdapter typeFiveAdapter;
    public BgTypeSixAdapter typeSixAdapter;
    public BgTypeSevenAdapter typeSevenAdapter;
    public BgTypeEightAdapter typeEightAdapter;
    public BgTypeNineAdapter typeNineAdapter;

    /**
     * Borrowed from the host activity in onActivityCreated. This fragment writes its rectangle and
     * bitmaps directly and recycles them in resetBackgroundState.
     */
    public BackgroundView backgroundView;
    /**
     * Mutable copy of the activity's original bitmap, taken in resetEditImageView.
     * resetBackgroundState hands it back to the activity when the edit was not applied.
     */
    public Bitmap backupBitmap;
    public boolean isSaved;
    /**
     * Shared by every image-pack decode in onImageSelected.
     */
    public BitmapFactory.Options decodeOptions;

    /**
     * Per-pack spinners. Their started flag is the guard that keeps onClick from launching a
     * second download of the same pack.
     */
    public RotateLoading dreamLoading, graphicLoading, lightLoading, flowerLoading, fruitLoading, geometryLoading, morandiLoading, ornamentationLoading;

    /**
     * Per-pack download badges. onActivityCreated hides the badge of each pack already reported as
     * downloaded.
     */
    public ImageView dreamDownload, graphicDownload, lightDownload, flowerDownload, fruitDownload, geometryDownload, morandiDownload, ornamentationDownload;

    /**
     * Tab labels whose background drawable marks the selected tab. On each tab switch exactly one
     * label gets item_tab_select_bg and the rest get item_tab_bg.
     */
    public TextView colorText, dreamText, graphicText, lightText, flowerText, fruitText, geometryText, morandiText, ornamentationText;


    /**
     * Looks up every view from rootView, so onCreateView must already have run. After
     * onDestroyView clears the fields, this is the step that fills them again.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be bound before any tab is used: applyBackgroundBitmap and both selection callbacks
        // work on this shared view.
        backgroundView = activity.backgroundView;

        colorTab = (FrameLayout) rootView.findViewById(R.id.bg_color);
        dreamTab = (FrameLayout) rootView.findViewById(R.id.bg_dream);
        graphicTab = (FrameLayout) rootView.findViewById(R.id.bg_graphic);
        lightTab = (FrameLayout) rootView.findViewById(R.id.bg_light);
        flowerTab = (FrameLayout) rootView.findViewById(R.id.bg_flower);
        fruitTab = (FrameLayout) rootView.findViewById(R.id.bg_fruit);
        geometryTab = (FrameLayout) rootView.findViewById(R.id.bg_geometry);
        morandiTab = (FrameLayout) rootView.findViewById(R.id.bg_morandi);
        ornamentationTab = (FrameLayout) rootView.findViewById(R.id.bg_ornamentation);

        colorText = (TextView) rootView.findViewById(R.id.bg_color_text);
        dreamText = (TextView) rootView.findViewById(R.id.bg_dream_text);
        graphicText = (TextView) rootView.findViewById(R.id.bg_graphic_text);
        lightText = (TextView) rootView.findViewById(R.id.bg_light_text);
        flowerText = (TextView) rootView.findViewById(R.id.bg_flower_text);
        fruitText = (TextView) rootView.findViewById(R.id.bg_fruit_text);
        geometryText = (TextView) rootView.findViewById(R.id.bg_geometry_text);
        morandiText = (TextView) rootView.findViewById(R.id.bg_morandi_text);
        ornamentationText = (TextView) rootView.findViewById(R.id.bg_ornamentation_text);

        dreamLoading = (RotateLoading) rootView.findViewById(R.id.loading_dream);
        graphicLoading = (RotateLoading) rootView.findViewById(R.id.loading_graphic);
        lightLoading = (RotateLoading) rootView.findViewById(R.id.loading_light);
        flowerLoading = (RotateLoading) rootView.findViewById(R.id.loading_flower);
        fruitLoading = (RotateLoading) rootView.findViewById(R.id.loading_fruit);
        geometryLoading = (RotateLoading) rootView.findViewById(R.id.loading_geometry);
        morandiLoading = (RotateLoading) rootView.findViewById(R.id.loading_morandi);
        ornamentationLoading = (RotateLoading) rootView.findViewById(R.id.loading_ornamentation);

        dreamDownload = (ImageView) rootView.findViewById(R.id.download_dream);
        graphicDownload = (ImageView) rootView.findViewById(R.id.download_graphic);
        lightDownload = (ImageView) rootView.findViewById(R.id.download_light);
        flowerDownload = (ImageView) rootView.findViewById(R.id.download_flower);
        fruitDownload = (ImageView) rootView.findViewById(R.id.download_fruit);
        geometryDownload = (ImageView) rootView.findViewById(R.id.download_geometry);
        morandiDownload = (ImageView) rootView.findViewById(R.id.download_morandi);
        ornamentationDownload = (ImageView) rootView.findViewById(R.id.download_ornamentation);

        // inSampleSize 1 decodes at full size. RGB_565 stores 2 bytes per pixel instead of the 4
        // of ARGB_8888, so a 1000 x 1000 pack image takes about 2 MB rather than 4 MB, at the cost
        // of alpha.
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = 1;
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        colorTab.setOnClickListener(this);
        dreamTab.setOnClickListener(this);
        graphicTab.setOnClickListener(this);
        lightTab.setOnClickListener(this);
        flowerTab.setOnClickListener(this);
        fruitTab.setOnClickListener(this);
        geometryTab.setOnClickListener(this);
        morandiTab.setOnClickListener(this);
        ornamentationTab.setOnClickListener(this);
        backgroundList = (RecyclerView) rootView.findViewById(R.id.background_list);
        // Horizontal strip: items scroll sideways, and MediaScanner.scrollToPosition later moves
        // it to the picked item.
        layoutManager = new SpeedLinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        backgroundList.setLayoutManager(layoutManager);

        // Prepares the download config before the per-pack checks below query it.
        if(getContext()!=null){
            BgDownloadConfig.init(getContext());
        }

        // A badge stays visible only for a pack that is not reported present, marking a tab whose
        // tap downloads rather than opens.
        if(BgDownloadConfig.isDreamDownloaded(getContext().getApplicationContext())){
            dreamDownload.setVisibility(View.GONE);
        }
        if(BgDownloadConfig.isLightDownloaded(getContext().getApplicationContext())){
            lightDownload.setVisibility(View.GONE);
        }
        if(BgDownloadConfig.isGraphicDownloaded(getContext().getApplicationContext())){
            graphicDownload.setVisibility(View.GONE);
        }
        if(BgDownloadConfig.isFlowerDownloaded(getContext().getApplicationContext())){
            flowerDownload.setVisibility(View.GONE);
        }
        if(BgDownloadConfig.isFruitDownloaded(getContext().getApplicationContext())){
            fruitDownload.setVisibility(View.GONE);
        }
        if(BgDownloadConfig.isGeometryDownloaded(getContext().getApplicationContext())){
            geometryDownload.setVisibility(View.GONE);
        }
        if(BgDownloadConfig.isMorandiDownloaded(getContext().getApplicationContext())){
            morandiDownload.setVisibility(View.GONE);
        }
        if(BgDownloadConfig.isOrnamentationDownloaded(getContext().getApplicationContext())){
            ornamentationDownload.setVisibility(View.GONE);
        }

    }


    /**
     * Frees all nine adapters and nulls their fields, so the next tab selection builds new ones.
     * An adapter that was never created is skipped.
     */
    public void releaseAdapters() {
        if (typeOneAdapter != null) {
            typeOneAdapter.release();
            typeOneAdapter = null;
        }
        // The colour adapter is reset by hand instead of through release: its selection goes back
        // to 0, the list is redrawn, and its listener and colour array are dropped before the
        // field is cleared.
        if (typeTwoAdapter != null) {
            typeTwoAdapter.currentSelect = 0;
            typeTwoAdapter.notifyDataSetChanged();
            typeTwoAdapter.onBackgroundSelectListener = null;
            typeTwoAdapter.backgrounds = null;
            typeTwoAdapter = null;
        }
        if (typeThreeAdapter != null) {
            typeThreeAdapter.release();
            typeThreeAdapter = null;
        }
        if (typeFourAdapter != null) {
            typeFourAdapter.release();
            typeFourAdapter = null;
        }
        if (typeFiveAdapter != null) {
            typeFiveAdapter.release();
            typeFiveAdapter = null;
        }
        if (typeSixAdapter != null) {
            typeSixAdapter.release();
            typeSixAdapter = null;
        }
        if (typeSevenAdapter != null) {
            typeSevenAdapter.release();
            typeSevenAdapter = null;
        }
        if (typeEightAdapter != null) {
            typeEightAdapter.release();
            typeEightAdapter = null;
        }
        if (typeNineAdapter != null) {
            typeNineAdapter.release();
            typeNineAdapter = null;
        }
    }

    /**
     * Puts the original bitmap into the BackgroundView at the size and place where the main image
     * view currently shows it. It then swaps the two views and starts with a white fill.
     */
    public final void applyBackgroundBitmap() {
        try {
            // The main view is hidden right after its rectangle is read. Both the null-rectangle
            // branch and the catch show it again, so a failure does not leave the photo hidden.
            RectF rectF = activity.mainImageView.getBitmapRect();
            activity.mainImageView.setVisibility(View.GONE);
            if (rectF != null) {
                // scale the current bitmap to the bounds it is displayed in
                BackgroundView view = backgroundView;
                // The rectangle is stored both as a whole and as four separate edges, in the
                // fields BackgroundView reads.
                view.bitmapRect = rectF;
                view.rectLeft = rectF.left;
                view.rectTop = rectF.top;
                view.rectRight = rectF.right;
                view.rectBottom = rectF.bottom;
                // Scales to the on-screen size: a displayed rectangle of 719.6 x 540.4 px is
                // rounded to a 720 x 540 bitmap, so bitmapWidth and bitmapHeight match what the
                // user saw.
                view.sourceBitmap = Bitmap.createScaledBitmap(activity.originalBitmap, Math.round(view.bitmapRect.width()),
                        Math.round(view.bitmapRect.height()), true);
                view.bitmapWidth = view.sourceBitmap.getWidth();
                view.bitmapHeight = view.sourceBitmap.getHeight();
                backgroundView.setVisibility(View.VISIBLE);
                // Refresh runs before the fill is set. The white default is the same one that
                // onColorSelected and onImageSelected use for position 0.
                backgroundView.refresh();
                backgroundView.setIsFillColor(true);
                backgroundView.setFillColor(getResources().getColor(R.color.white_text_color));
            } else {
                activity.mainImageView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any failure, such as a null original bitmap or a zero-sized rectangle that
            // createScaledBitmap rejects, falls back to the plain image view.
            if (activity.mainImageView != null) {
                activity.mainImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called back by the colour adapter. Position 0 restores the white fill without scrolling,
     * refreshing or revealing the compare controls. Any other position parses the adapter's string
     * as hex after prefixing '#', so "FF8800" becomes an opaque orange.
     */
    @Override
    public void onColorSelected(int position, String color) {
        if (position == 0) {
            backgroundView.setIsFillColor(true);
            backgroundView.setFillColor(getResources().getColor(R.color.white_text_color));
        } else {
            MediaScanner.scrollToPosition(backgroundList, position);
            backgroundView.setIsFillColor(true);
            // Once '#' is prefixed, the string must be six or eight hex digits. Color.parseColor
            // rejects anything else with IllegalArgumentException.
            int fillColor = Color.parseColor("#" + color);
            backgroundView.setFillColor(fillColor);
            backgroundView.refresh();
            // The bottom label and compare layout appear only after a non-default pick.
            // resetEditImageView hides them again.
            activity.bottomLabel.setVisibility(View.VISIBLE);
            activity.compareLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each selectType method does the same steps for its tab: build the adapter once, attach it,
     * re-place the photo and pick the default item through the matching refresh, then move the
     * highlight. This one highlights the morandi label.
     */
    public final void selectTypeEight() {
        if (typeEightAdapter == null) {
            typeEightAdapter = new BgTypeEightAdapter(getContext(), this);
        }
        // The adapter must exist before refreshTypeEight runs, because that call reads this field
        // without checking it.
        backgroundList.setAdapter(typeEightAdapter);
        refreshTypeEight();
        colorText.setBackgroundResource(R.drawable.item_tab_bg);
        dreamText.setBackgroundResource(R.drawable.item_tab_bg);
        lightText.setBackgroundResource(R.drawable.item_tab_bg);
        graphicText.setBackgroundResource(R.drawable.item_tab_bg);
        flowerText.setBackgroundResource(R.drawable.item_tab_bg);
        fruitText.setBackgroundResource(R.drawable.item_tab_bg);
        geometryText.setBackgroundResource(R.drawable.item_tab_bg);
        morandiText.setBackgroundResource(R.drawable.item_tab_select_bg);
        ornamentationText.setBackgroundResource(R.drawable.item_tab_bg);
    }

    /**
     * Flower tab: type five adapter, with the flower label highlighted.
     */
    public final void selectTypeFive() {
        if (typeFiveAdapter == null) {
            typeFiveAdapter = new BgTypeFiveAdapter(getContext(), this);
        }
        backgroundList.setAdapter(typeFiveAdapter);
        refreshTypeFive();
        colorText.setBackgroundResource(R.drawable.item_tab_bg);
        dreamText.setBackgroundResource(R.drawable.item_tab_bg);
        lightText.setBackgroundResource(R.drawable.item_tab_bg);
        graphicText.setBackgroundResource(R.drawable.item_tab_bg);
        flowerText.setBackgroundResource(R.drawable.item_tab_select_bg);
        fruitText.setBackgroundResource(R.drawable.item_tab_bg);
        geometryText.setBackgroundResource(R.drawable.item_tab_bg);
        morandiText.setBackgroundResource(R.drawable.item_tab_bg);
        ornamentationText.setBackgroundResource(R.drawable.item_tab_bg);
    }

    /**
     * Graphic tab: type four adapter, with the graphic label highlighted.
     */
    public final void selectTypeFour() {
        if (typeFourAdapter == null) {
            typeFourAdapter = new BgTypeFourAdapter(getContext(), this);
        }
        backgroundList.setAdapter(typeFourAdapter);
        refreshTypeFour();
        colorText.setBackgroundResource(R.drawable.item_tab_bg);
        dreamText.setBackgroundResource(R.drawable.item_tab_bg);
        lightText.setBackgroundResource(R.drawable.item_tab_bg);
        graphicText.setBackgroundResource(R.drawable.item_tab_select_bg);
        flowerText.setBackgroundResource(R.drawable.item_tab_bg);
        fruitText.setBackgroundResource(R.drawable.item_tab_bg);
        geometryText.setBackgroundResource(R.drawable.item_tab_bg);
        morandiText.setBackgroundResource(R.drawable.item_tab_bg);
        ornamentationText.setBackgroundResource(R.drawable.item_tab_bg);
    }

    /**
     * Ornamentation tab: type nine adapter, with the ornamentation label highlighted.
     */
    public final void selectTypeNine() {
        if (typeNineAdapter == null) {
            typeNineAdapter = new BgTypeNineAdapter(getContext(), this);
        }
        backgroundList.setAdapter(typeNineAdapter);
        refreshTypeNine();
        colorText.setBackgroundResource(R.drawable.item_tab_bg);
        dreamText.setBackgroundResource(R.drawable.item_tab_bg);
        lightText.setBackgroundResource(R.drawable.item_tab_bg);
        graphicText.setBackgroundResource(R.drawable.item_tab_bg);
        flowerText.setBackgroundResource(R.drawable.item_tab_bg);
        fruitText.setBackgroundResource(R.drawable.item_tab_bg);
        geometryText.setBackgroundResource(R.drawable.item_tab_bg);
        morandiText.setBackgroundResource(R.drawable.item_tab_bg);
        ornamentationText.setBackgroundResource(R.drawable.item_tab_select_bg);
    }

    /**
     * Dream tab: type one adapter, with the dream label highlighted.
     */
    public final void selectTypeOne() {
        if (typeOneAdapter == null) {
            typeOneAdapter = new BgTypeOneAdapter(getContext(), this);
        }
        backgroundList.setAdapter(typeOneAdapter);
        refreshTypeOne();
        colorText.setBackgroundResource(R.drawable.item_tab_bg);
        dreamText.setBackgroundResource(R.drawable.item_tab_select_bg);
        lightText.setBackgroundResource(R.drawable.item_tab_bg);
        graphicText.setBackgroundResource(R.drawable.item_tab_bg);
        flowerText.setBackgroundResource(R.drawable.item_tab_bg);
        fruitText.setBackgroundResource(R.drawable.item_tab_bg);
        geometryText.setBackgroundResource(R.drawable.item_tab_bg);
        morandiText.setBackgroundResource(R.drawable.item_tab_bg);
        ornamentationText.setBackgroundResource(R.drawable.item_tab_bg);
    }

    /**
     * Geometry tab: type seven adapter, with the geometry label highlighted.
     */
    public final void selectTypeSeven() {
        if (typeSevenAdapter == null) {
            typeSevenAdapter = new BgTypeSevenAdapter(getContext(), this);
        }
        backgroundList.setAdapter(typeSevenAdapter);
        refreshTypeSeven();
        colorText.setBackgroundResource(R.drawable.item_tab_bg);
        dreamText.setBackgroundResource(R.drawable.item_tab_bg);
        lightText.setBackgroundResource(R.drawable.item_tab_bg);
        graphicText.setBackgroundResource(R.drawable.item_tab_bg);
        flowerText.setBackgroundResource(R.drawable.item_tab_bg);
        fruitText.setBackgroundResource(R.drawable.item_tab_bg);
        geometryText.setBackgroundResource(R.drawable.item_tab_select_bg);
        morandiText.setBackgroundResource(R.drawable.item_tab_bg);
        ornamentationText.setBackgroundResource(R.drawable.item_tab_bg);
    }

    /**
     * Fruit tab: type six adapter, with the fruit label highlighted.
     */
    public final void selectTypeSix() {
        if (typeSixAdapter == null) {
            typeSixAdapter = new BgTypeSixAdapter(getContext(), this);
        }
        backgroundList.setAdapter(typeSixAdapter);
        refreshTypeSix();
        colorText.setBackgroundResource(R.drawable.item_tab_bg);
        dreamText.setBackgroundResource(R.drawable.item_tab_bg);
        lightText.setBackgroundResource(R.drawable.item_tab_bg);
        graphicText.setBackgroundResource(R.drawable.item_tab_bg);
        flowerText.setBackgroundResource(R.drawable.item_tab_bg);
        fruitText.setBackgroundResource(R.drawable.item_tab_select_bg);
        geometryText.setBackgroundResource(R.drawable.item_tab_bg);
        morandiText.setBackgroundResource(R.drawable.item_tab_bg);
        ornamentationText.setBackgroundResource(R.drawable.item_tab_bg);
    }

    /**
     * Light tab: type three adapter, with the light label highlighted.
     */
    public final void selectTypeThree() {
        if (typeThreeAdapter == null) {
            typeThreeAdapter = new BgTypeThreeAdapter(getContext(), this);
        }
        backgroundList.setAdapter(typeThreeAdapter);
        refreshTypeThree();
        colorText.setBackgroundResource(R.drawable.item_tab_bg);
        dreamText.setBackgroundResource(R.drawable.item_tab_bg);
        lightText.setBackgroundResource(R.drawable.item_tab_select_bg);
        graphicText.setBackgroundResource(R.drawable.item_tab_bg);
        flowerText.setBackgroundResource(R.drawable.item_tab_bg);
        fruitText.setBackgroundResource(R.drawable.item_tab_bg);
        geometryText.setBackgroundResource(R.drawable.item_tab_bg);
        morandiText.setBackgroundResource(R.drawable.item_tab_bg);
        ornamentationText.setBackgroundResource(R.drawable.item_tab_bg);
    }

    /**
     * Selects the third colour (index 2) rather than index 0, so onColorSelected runs its full
     * branch: scroll, fill, refresh and compare controls. typeTwoAdapter must be non-null and its
     * backgrounds array must hold at least three entries.
     */
    public void selectTypeTwoItem() {
        // The photo is placed in the BackgroundView before the colour is chosen, so the fill lands
        // behind a freshly scaled bitmap.
        applyBackgroundBitmap();
        typeTwoAdapter.currentSelect = 2;
        typeTwoAdapter.notifyDataSetChanged();
        // The listener is read from the adapter instead of being called on this fragment directly.
        // releaseAdapters sets that listener to null, and the check tolerates that.
        BackgroundSelectListener selectListener = typeTwoAdapter.onBackgroundSelectListener;
        if (selectListener != null) {
            selectListener.onColorSelected(2, typeTwoAdapter.backgrounds[2]);
        }
    }

    /**
     * Routes each tab click. The colour tab never downloads. Each of the other eight tabs opens
     * its pack when present; otherwise it shows a no-network toast and stops, or starts the pack
     * download unless its spinner is already started.
     */
    @Override
    public void onClick(View v) {
        if (v == dreamTab) {//dream
            // Dream pack: when present, it opens through selectTypeOne.
            if (BgDownloadConfig.isDreamDownloaded(getContext().getApplicationContext())) {
                selectTypeOne();
            } else {
                // Without a network, the tap only shows a toast and returns. Any exception from
                // showing the toast is swallowed.
                if (!ImageUtils.isNetworkAvailable(getContext().getApplicationContext())) {
                    try {
                        if (getActivity() != null) {
                            ToastUtils.makeText(getActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ignored) {
                    }
                    return;
                }
                // The spinner flag blocks a duplicate download while one is running. The callback
                // gets this fragment plus a fresh two-element long array that it shares with the
                // download call.
                if (!dreamLoading.started) {
                    final long[] mId = new long[2];
                    // resourceUrls and resourceIds are indexed in parallel: dream 0, light 1,
                    // graphic 2, flower 3, fruit 4, geometry 5, morandi 6, ornamentation 7. A new
                    // pack needs an entry at the same index in both arrays.
                    VideoUtils.download(getContext().getApplicationContext(), BgDownloadConfig.resourceUrls[0], BgDownloadConfig.getDreamPath(getContext().getApplicationContext()), "ByTypeOne.zip", BgDownloadConfig.resourceIds[0], new TypeOneDownloadCallback(BackgroundFragment.this, mId), getActivity());
                }
            }
        } else if (v == colorTab) {//color
            // Colour tab: the adapter is built once and attached. selectTypeTwoItem then places
            // the photo and picks index 2, and only after that is the colour label highlighted.
            if (typeTwoAdapter == null) {
                typeTwoAdapter = new BgTypeTwoAdapter(getContext(), this);
            }
            backgroundList.setAdapter(typeTwoAdapter);
            selectTypeTwoItem();
            colorText.setBackgroundResource(R.drawable.item_tab_select_bg);
            dreamText.setBackgroundResource(R.drawable.item_tab_bg);
            lightText.setBackgroundResource(R.drawable.item_tab_bg);
            graphicText.setBackgroundResource(R.drawable.item_tab_bg);
            flowerText.setBackgroundResource(R.drawable.item_tab_bg);
            fruitText.setBackgroundResource(R.drawable.item_tab_bg);
            geometryText.setBackgroundResource(R.drawable.item_tab_bg);
            morandiText.setBackgroundResource(R.drawable.item_tab_bg);
            ornamentationText.setBackgroundResource(R.drawable.item_tab_bg);
        } else if (v == lightTab) {//light

            // Light pack, index 1: when present, it opens type three.
            if (BgDownloadConfig.isLightDownloaded(getContext().getApplicationContext())) {
                selectTypeThree();
            } else {
                if (!ImageUtils.isNetworkAvailable(getContext().getApplicationContext())) {
                    try {
                        if (getActivity() != null) {
                            ToastUtils.makeText(getActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ignored) {
                    }
                    return;
                }
                if (!lightLoading.started) {
                    final long[] mId = new long[2];
                    VideoUtils.download(getContext().getApplicationContext(), BgDownloadConfig.resourceUrls[1], BgDownloadConfig.getLightPath(getContext().getApplicationContext()), "ByTypeThree.zip", BgDownloadConfig.resourceIds[1], new TypeThreeDownloadCallback(BackgroundFragment.this, mId), getActivity());
                }
            }
        } else if (v == graphicTab) {//graphic

            // Graphic pack, index 2: when present, it opens type four.
            if (BgDownloadConfig.isGraphicDownloaded(getContext().getApplicationContext())) {
                selectTypeFour();
            } else {
                if (!ImageUtils.isNetworkAvailable(getContext().getApplicationContext())) {
                    try {
                        if (getActivity() != null) {
                            ToastUtils.makeText(getActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ignored) {
                    }
                    return;
                }
                if (!graphicLoading.started) {
                    final long[] mId = new long[2];
                    VideoUtils.download(getContext().getApplicationContext(), BgDownloadConfig.resourceUrls[2], BgDownloadConfig.getGraphicPath(getContext().getApplicationContext()), "ByTypeFour.zip", BgDownloadConfig.resourceIds[2], new TypeFourDownloadCallback(BackgroundFragment.this, mId), getActivity());
                }
            }
        } else if (v == flowerTab) {//flower

            // Flower pack, index 3: when present, it opens type five.
            if (BgDownloadConfig.isFlowerDownloaded(getContext().getApplicationContext())) {
                selectTypeFive();
            } else {
                if (!ImageUtils.isNetworkAvailable(getContext().getApplicationContext())) {
                    try {
                        if (getActivity() != null) {
                            ToastUtils.makeText(getActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ignored) {
                    }
                    return;
                }
                if (!flowerLoading.started) {
                    final long[] mId = new long[2];
                    VideoUtils.download(getContext().getApplicationContext(), BgDownloadConfig.resourceUrls[3], BgDownloadConfig.getFlowerPath(getContext().getApplicationContext()), "flower.zip", BgDownloadConfig.resourceIds[3], new FlowerDownloadCallback(BackgroundFragment.this, mId), getActivity());
                }
            }
        } else if (v == fruitTab) {//fruit

            // Fruit pack, index 4: when present, it opens type six.
            if (BgDownloadConfig.isFruitDownloaded(getContext().getApplicationContext())) {
                selectTypeSix();
            } else {
                if (!ImageUtils.isNetworkAvailable(getContext().getApplicationContext())) {
                    try {
                        if (getActivity() != null) {
                            ToastUtils.makeText(getActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ignored) {
                    }
                    return;
                }
                if (!fruitLoading.started) {
                    final long[] mId = new long[2];
                    VideoUtils.download(getContext().getApplicationContext(), BgDownloadConfig.resourceUrls[4], BgDownloadConfig.getFruitPath(getContext().getApplicationContext()), "fruit.zip", BgDownloadConfig.resourceIds[4], new FruitDownloadCallback(BackgroundFragment.this, mId), getActivity());
                }
            }
        } else if (v == geometryTab) {//geometry

            // Geometry pack, index 5: when present, it opens type seven.
            if (BgDownloadConfig.isGeometryDownloaded(getContext().getApplicationContext())) {
                selectTypeSeven();
            } else {
                if (!ImageUtils.isNetworkAvailable(getContext().getApplicationContext())) {
                    try {
                        if (getActivity() != null) {
                            ToastUtils.makeText(getActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ignored) {
                    }
                    return;
                }
                if (!geometryLoading.started) {
                    final long[] mId = new long[2];
                    VideoUtils.download(getContext().getApplicationContext(), BgDownloadConfig.resourceUrls[5], BgDownloadConfig.getGeometryPath(getContext().getApplicationContext()), "geometry.zip", BgDownloadConfig.resourceIds[5], new GeometryDownloadCallback(BackgroundFragment.this, mId), getActivity());
                }
            }
        } else if (v == morandiTab) {//morandi

            // Morandi pack, index 6: when present, it opens type eight.
            if (BgDownloadConfig.isMorandiDownloaded(getContext().getApplicationContext())) {
                selectTypeEight();
            } else {
                if (!ImageUtils.isNetworkAvailable(getContext().getApplicationContext())) {
                    try {
                        if (getActivity() != null) {
                            ToastUtils.makeText(getActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ignored) {
                    }
                    return;
                }
                if (!morandiLoading.started) {
                    final long[] mId = new long[2];
                    VideoUtils.download(getContext().getApplicationContext(), BgDownloadConfig.resourceUrls[6], BgDownloadConfig.getMorandiPath(getContext().getApplicationContext()), "morandi.zip", BgDownloadConfig.resourceIds[6], new MorandiDownloadCallback(BackgroundFragment.this, mId), getActivity());
                }
            }
        } else if (v == ornamentationTab) {//ornamentation

            // Ornamentation pack, index 7: when present, it opens type nine.
            if (BgDownloadConfig.isOrnamentationDownloaded(getContext().getApplicationContext())) {
                selectTypeNine();
            } else {
                if (!ImageUtils.isNetworkAvailable(getContext().getApplicationContext())) {
                    try {
                        if (getActivity() != null) {
                            ToastUtils.makeText(getActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ignored) {
                    }
                    return;
                }
                if (!ornamentationLoading.started) {
                    final long[] mId = new long[2];
                    VideoUtils.download(getContext().getApplicationContext(), BgDownloadConfig.resourceUrls[7], BgDownloadConfig.getOrnamentationPath(getContext().getApplicationContext()), "ornamentation.zip", BgDownloadConfig.resourceIds[7], new OrnamentationDownloadCallback(BackgroundFragment.this, mId), getActivity());
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the cached tree when one exists, so only the first call after construction or after
     * onDestroyView inflates. Inflating with a null parent means the layout root's layout params
     * are not resolved against container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_image_background, null);
        }
        return rootView;
    }


    /**
     * Drops every view reference so the fragment stops holding the destroyed tree. Adapters and
     * bitmaps are left alone; showLoadingAndReset frees those. Anything that touches these fields
     * between here and the next onActivityCreated sees null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (rootView != null) {
            rootView = null;
        }

        if (backgroundList != null) {
            backgroundList = null;
        }

        if (colorTab != null) {
            colorTab = null;
        }

        if (dreamTab != null) {
            dreamTab = null;
        }

        if (graphicTab != null) {
            graphicTab = null;
        }

        if (lightTab != null) {
            lightTab = null;
        }

        if (flowerTab != null) {
            flowerTab = null;
        }

        if (fruitTab != null) {
            fruitTab = null;
        }

        if (geometryTab != null) {
            geometryTab = null;
        }

        if (morandiTab != null) {
            morandiTab = null;
        }

        if (ornamentationTab != null) {
            ornamentationTab = null;
        }

        if (layoutManager != null) {
            layoutManager = null;
        }

        if (colorText != null) {
            colorText = null;
        }

        if (dreamText != null) {
            dreamText = null;
        }

        if (graphicText != null) {
            graphicText = null;
        }

        if (lightText != null) {
            lightText = null;
        }

        if (flowerText != null) {
            flowerText = null;
        }

        if (fruitText != null) {
            fruitText = null;
        }

        if (geometryText != null) {
            geometryText = null;
        }

        if (morandiText != null) {
            morandiText = null;
        }

        if (ornamentationText != null) {
            ornamentationText = null;
        }

        if (dreamDownload != null) {
            dreamDownload = null;
        }

        if (graphicDownload != null) {
            graphicDownload = null;
        }

        if (lightDownload != null) {
            lightDownload = null;
        }

        if (flowerDownload != null) {
            flowerDownload = null;
        }

        if (fruitDownload != null) {
            fruitDownload = null;
        }

        if (geometryDownload != null) {
            geometryDownload = null;
        }

        if (morandiDownload != null) {
            morandiDownload = null;
        }

        if (ornamentationDownload != null) {
            ornamentationDownload = null;
        }

        if (dreamLoading != null) {
            dreamLoading = null;
        }

        if (graphicLoading != null) {
            graphicLoading = null;
        }

        if (lightLoading != null) {
            lightLoading = null;
        }

        if (flowerLoading != null) {
            flowerLoading = null;
        }

        if (fruitLoading != null) {
            fruitLoading = null;
        }

        if (geometryLoading != null) {
            geometryLoading = null;
        }

        if (morandiLoading != null) {
            morandiLoading = null;
        }

        if (ornamentationLoading != null) {
            ornamentationLoading = null;
        }

    }

    /**
     * Each refresh method needs its adapter already built, as the matching selectType method
     * ensures. It re-places the photo in the BackgroundView first, then has the adapter select its
     * default item.
     */
    public void refreshTypeEight() {
        applyBackgroundBitmap();
        typeEightAdapter.selectDefaultItem();
    }

    public void refreshTypeFive() {
        applyBackgroundBitmap();
        typeFiveAdapter.selectDefaultItem();
    }

    public void refreshTypeFour() {
        applyBackgroundBitmap();
        typeFourAdapter.selectDefaultItem();
    }

    public void refreshTypeNine() {
        applyBackgroundBitmap();
        typeNineAdapter.selectDefaultItem();
    }

    public void refreshTypeOne() {
        applyBackgroundBitmap();
        typeOneAdapter.selectDefaultItem();
    }

    public void refreshTypeSeven() {
        applyBackgroundBitmap();
        typeSevenAdapter.selectDefaultItem();
    }

    public void refreshTypeSix() {
        applyBackgroundBitmap();
        typeSixAdapter.selectDefaultItem();
    }

    public void refreshTypeThree() {
        applyBackgroundBitmap();
        typeThreeAdapter.selectDefaultItem();
    }

    /**
     * Leaves background mode: it returns the activity to mode 0 and the first pager page, recycles
     * the BackgroundView bitmaps and hides that view, then restores the main image view.
     */
    public void resetBackgroundState() {
        activity.currentMode = 0;
        activity.viewPager.setCurrentItem(0);
        activity.bottomBar.setVisibility(View.GONE);
        activity.topLabel.setText("");
        BackgroundView view = backgroundView;
        if (view != null) {
            try {
                // Each bitmap is recycled only when present and not already recycled, and its
                // field is nulled so a second call finds nothing to free. An exception during
                // recycling is ignored so the rest of the reset still runs.
                if (view.sourceBitmap != null && !view.sourceBitmap.isRecycled()) {
                    view.sourceBitmap.recycle();
                    view.sourceBitmap = null;
                }
                if (view.fillBitmap != null && !view.fillBitmap.isRecycled()) {
                    view.fillBitmap.recycle();
                    view.fillBitmap = null;
                }
            } catch (Exception ignored) {
            }
            backgroundView.setVisibility(View.GONE);
        }
        // When the edit was not applied, the copy taken on entry is pushed back into the activity,
        // so the photo returns to its state before background mode. Either way, zoom stays off.
        if (applied) {
            activity.mainImageView.setVisibility(View.VISIBLE);
            activity.mainImageView.setScaleEnabled(false);
        } else {
            activity.applyBitmap(backupBitmap);
            activity.mainImageView.setVisibility(View.VISIBLE);
            activity.mainImageView.setScaleEnabled(false);
        }
        // Cleared so the next visit starts as unapplied.
        applied = false;
        activity.secondImageView.setVisibility(View.GONE);
        activity.compareLayout.setVisibility(View.GONE);
        // The pager goes back to 70 dp high after resetEditImageView raised it to 100 dp. The cast
        // requires the pager's layout params to be LinearLayout ones.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.viewPager.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dpToPx(70f);
        activity.viewPager.setLayoutParams(layoutParams);
    }

    /**
     * Enters background mode: it hides sticker layers that hold content, sets mode 12, shows the
     * original bitmap fitted and unzoomable in both image views, and saves a copy for a later
     * undo.
     */
    public void resetEditImageView() {
        try {
            // Empty sticker layers are left as they are. showLoadingAndReset re-shows only layers
            // with content, mirroring these checks.
            if (activity.stickerView != null && activity.stickerView.getBank().size() > 0 ) {
                activity.stickerView.setVisibility(View.GONE);
            }
            if (activity.textStickerView != null && activity.textStickerView.getChildCount() > 0) {
                activity.textStickerView.setVisibility(View.GONE);
            }
            if (activity.tagStickerView != null && activity.tagStickerView.getChildCount() > 0) {
                activity.tagStickerView.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
        try {
            if(activity!=null){
                activity.currentMode = 12;
                activity.secondImageView.setImageBitmap(activity.originalBitmap);
                activity.secondImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                activity.secondImageView.setScaleEnabled(false);
                activity.secondImageView.setVisibility(View.GONE);
                if (activity.originalBitmap != null) {
                    // copy with isMutable true gives a separate, editable bitmap, so later changes
                    // to originalBitmap do not reach the backup. When originalBitmap is null, the
                    // previous backup is kept.
                    backupBitmap = activity.originalBitmap.copy(activity.originalBitmap.getConfig(), true);
                }
                activity.mainImageView.setImageBitmap(activity.originalBitmap);
                activity.mainImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                activity.mainImageView.setScaleEnabled(false);
                activity.bottomLabel.setVisibility(View.GONE);
                activity.compareLayout.setVisibility(View.GONE);
                // The pager is set to full width and 100 dp high while background mode is active;
                // resetBackgroundState sets it back to 70 dp.
                LinearLayout.LayoutParams preBackLayoutParams = (LinearLayout.LayoutParams) activity.viewPager.getLayoutParams();
                preBackLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                preBackLayoutParams.height = DensityUtil.dpToPx( 100f);
                activity.viewPager.setLayoutParams(preBackLayoutParams);
                // The colour-tab click, which leads to applyBackgroundBitmap, is posted 200 ms
                // later on the decor view rather than made at once. It therefore runs after the
                // main view has received the bitmap set above. A null rectangle at that point just
                // leaves the main view showing.
                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                    public void run() {
                        colorTab.performClick();
                    }
                }, 200);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Called back for image packs. Position 0 gives the white fill, as onColorSelected does. Any
     * other position decodes the file at path with the shared options and makes it the fill.
     */
    @Override
    public void onImageSelected(int position, String path) {
        if (position == 0) {
            backgroundView.setIsFillColor(true);
            backgroundView.setFillColor(getResources().getColor(R.color.white_text_color));
        } else {
            MediaScanner.scrollToPosition(backgroundList, position);
            try {
                // OutOfMemoryError is caught along with exceptions because a full-size decode may
                // not fit in memory. In that case the user gets an error toast, and the previous
                // fill stays because setFillBitmap is never reached.
                Bitmap bitmap = BitmapFactory.decodeFile(path, decodeOptions);
                backgroundView.setIsFillColor(false);
                backgroundView.setFillBitmap(bitmap);
                backgroundView.refresh();
                activity.bottomLabel.setVisibility(View.VISIBLE);
                activity.compareLayout.setVisibility(View.VISIBLE);
            } catch (Exception | OutOfMemoryError e) {
                if (getActivity() != null) {
                    try {
                        ToastUtils.makeText(getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /** Opening the tool's page enters background mode. */
    @Override
    public void show() {
        // Entry resets the views first. The delayed colour-tab click scheduled inside
        // resetEditImageView then builds the default background.
        resetEditImageView();
    }

    /**
     * Exit path, the mirror of resetEditImageView: it re-shows sticker layers that hold content,
     * leaves background mode, and only then frees the adapters, after the BackgroundView bitmaps
     * have been recycled.
     */
    public void showLoadingAndReset() {
        try {
            if (activity.stickerView != null && activity.stickerView.getBank().size() > 0) {
                activity.stickerView.setVisibility(View.VISIBLE);
            }
            if (activity.textStickerView != null && activity.textStickerView.getChildCount() > 0) {
                activity.textStickerView.setVisibility(View.VISIBLE);
            }
            if (activity.tagStickerView != null && activity.tagStickerView.getChildCount() > 0) {
                activity.tagStickerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
        resetBackgroundState();
        releaseAdapters();//释放adapters
    }
}
