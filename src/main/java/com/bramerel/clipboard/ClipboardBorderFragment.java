/*
 * Drives the clipboard editor's border panel. One horizontal RecyclerView lists the border
 * choices: solid colors, three downloadable image packs, and an entry to a separate shape screen.
 * Adapters report picks through onSelected and onDeleted with an index, and two seek bars set
 * border width and corner size. Every change ends in ClipboardActivity.updateStickerBorder, which
 * always gets the full state held in fields: both bar values, color-or-image mode, the color and
 * the image. onCreateView must supply rootView before onActivityCreated binds the views, and
 * onDestroyView and onDestroy drop the view, adapters and host again.
 */
package com.bramerel.clipboard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.listeners.BitmapUtils;
import app.clipboard.AnimationRes;
import app.clipboard.BorderColorPanelController;
import app.clipboard.BorderOptionsPanelController;
import app.clipboard.BorderSizePanelController;
import app.clipboard.ClipboardBgHelper;
import app.clipboard.ClipboardSelectionCallback;
import app.resources2.DrawableRes;
import app.resources2.ViewIds;
import app.resources2.LayoutRes;
import app.clipboard.RoundedBorderDrawable;
import app.res.StringRes;
import app.common.util.StringUtils;
import app.media.VideoUtils;
import app.promo.ui.MediaScanner;
import app.promo.ui.ImageUtils;
import app.promo.widget.ToastUtils;
import app.clipboard.sticker.StickerItem;

import com.base.common.helper.SpeedLinearLayoutManager;

/**
 * Acts as the click, seek-bar and selection listener for its own views and adapters, so every
 * input lands in this object's border state.
 */
public class ClipboardBorderFragment extends Fragment implements View.OnClickListener, ClipboardSelectionCallback,
        SeekBar.OnSeekBarChangeListener {
    public LinearLayout cornerLayout;
    public SeekBar borderSeekBar;
    public SeekBar cornerSeekBar;
    /**
     * Exit and commit both only hide the panel; see the end of onClick.
     */
    public ImageView exitButton;
    public ImageView commitButton;
    /**
     * Decode options for pack images, set in onActivityCreated to full size (inSampleSize 1) and
     * RGB_565.
     */
    public BitmapFactory.Options bitmapOptions;
    /**
     * Host editor that receives every border update. It is nulled in onDestroyView and onDestroy,
     * after which the null-checked update calls below do nothing.
     */
    public ClipboardActivity clipboardActivity;
    /**
     * Image drawn as the border while isColorBorder is false; a mutable copy also goes to
     * ClipboardActivity.cachedBitmap before color sampling starts.
     */
    public Bitmap backgroundBitmap;
    public View rootView;
    public FrameLayout colorTab;
    public FrameLayout dreamTab;
    public FrameLayout graphicTab;
    public FrameLayout lightTab;
    public FrameLayout shapeTab;
    public TextView colorText;
    public TextView dreamText;
    public TextView graphicText;
    public TextView lightText;
    public TextView shapeText;
    public RecyclerView backgroundList;
    public LinearLayoutManager layoutManager;
    /**
     * Each pack adapter is built the first time its tab opens and reused afterwards, until
     * onDestroy releases it.
     */
    public ClipboardBgTypeOneAdapter typeOneAdapter;
    public ClipboardBgTypeTwoAdapter typeTwoAdapter;
    public ClipboardBgTypeThreeAdapter typeThreeAdapter;
    public ClipboardBgTypeFourAdapter typeFourAdapter;
    public ImageView dreamDownload;
    public ImageView graphicDownload;
    public ImageView lightDownload;
    /**
     * Row holding the seek bars; it consumes every touch, so taps on it never reach views beneath.
     */
    public LinearLayout seekBarLayout;
    /**
     * ARGB border color. The initial -1 is 0xFFFFFFFF, opaque white, and the transparent choice
     * stores 0, fully transparent.
     */
    public int borderColor = -1;
    /**
     * Picks borderColor when true and backgroundBitmap when false in each updateStickerBorder
     * call.
     */
    public boolean isColorBorder = true;

    /**
     * Static forwarders to the matching show method on the given fragment instance.
     */
    public static void openGraphicBackgrounds(ClipboardBorderFragment fragment) {
        fragment.showGraphicBackgrounds();
    }

    public static void openDreamBackgrounds(ClipboardBorderFragment fragment) {
        fragment.showDreamBackgrounds();
    }

    public static void openLightBackgrounds(ClipboardBorderFragment fragment) {
        fragment.showLightBackgrounds();
    }

    /**
     * Shows the graphic pack. It attaches the adapter, refreshes its items and marks only the
     * graphic label as selected, using the art or poster variant of the selected background when
     * the package matches. The four other labels get the plain tab background. The light and dream
     * methods below follow the same steps for their own tab.
     */
    public final void showGraphicBackgrounds() {
        if (this.typeFourAdapter == null) {
            this.typeFourAdapter = new ClipboardBgTypeFourAdapter(this.getContext(), this);
        }
        this.backgroundList.setAdapter(this.typeFourAdapter);
        // Refreshed on every visit, including when the adapter was reused from an earlier visit.
        this.typeFourAdapter.refreshItems();
        this.colorText.setBackgroundResource(DrawableRes.item_tab_bg);
        this.dreamText.setBackgroundResource(DrawableRes.item_tab_bg);
        this.lightText.setBackgroundResource(DrawableRes.item_tab_bg);
        // The selected tab style depends on the app flavor
        if (MediaScanner.isArtPackage(this.getActivity().getPackageName())) {
            this.graphicText.setBackgroundResource(DrawableRes.art_item_tab_select_bg);
        }
        else if (MediaScanner.isPosterPackage(this.getActivity().getPackageName())) {
            this.graphicText.setBackgroundResource(DrawableRes.poster_item_tab_select_bg);
        }
        else {
            this.graphicText.setBackgroundResource(DrawableRes.item_tab_select_bg);
        }
        this.shapeText.setBackgroundResource(DrawableRes.item_tab_bg);
    }

    public final void showLightBackgrounds() {
        if (this.typeThreeAdapter == null) {
            this.typeThreeAdapter = new ClipboardBgTypeThreeAdapter(this.getContext(), this);
        }
        this.backgroundList.setAdapter(this.typeThreeAdapter);
        this.typeThreeAdapter.refreshItems();
        this.colorText.setBackgroundResource(DrawableRes.item_tab_bg);
        this.dreamText.setBackgroundResource(DrawableRes.item_tab_bg);
        if (MediaScanner.isArtPackage(this.getActivity().getPackageName())) {
            this.lightText.setBackgroundResource(DrawableRes.art_item_tab_select_bg);
        }
        else if (MediaScanner.isPosterPackage(this.getActivity().getPackageName())) {
            this.lightText.setBackgroundResource(DrawableRes.poster_item_tab_select_bg);
        }
        else {
            this.lightText.setBackgroundResource(DrawableRes.item_tab_select_bg);
        }
        this.graphicText.setBackgroundResource(DrawableRes.item_tab_bg);
        this.shapeText.setBackgroundResource(DrawableRes.item_tab_bg);
    }

    public final void showDreamBackgrounds() {
        if (this.typeTwoAdapter == null) {
            this.typeTwoAdapter = new ClipboardBgTypeTwoAdapter(this.getContext(), this);
        }
        this.backgroundList.setAdapter(this.typeTwoAdapter);
        this.typeTwoAdapter.refreshItems();
        this.colorText.setBackgroundResource(DrawableRes.item_tab_bg);
        if (MediaScanner.isArtPackage(this.getActivity().getPackageName())) {
            this.dreamText.setBackgroundResource(DrawableRes.art_item_tab_select_bg);
        }
        else if (MediaScanner.isPosterPackage(this.getActivity().getPackageName())) {
            this.dreamText.setBackgroundResource(DrawableRes.poster_item_tab_select_bg);
        }
        else {
            this.dreamText.setBackgroundResource(DrawableRes.item_tab_select_bg);
        }
        this.lightText.setBackgroundResource(DrawableRes.item_tab_bg);
        this.graphicText.setBackgroundResource(DrawableRes.item_tab_bg);
        this.shapeText.setBackgroundResource(DrawableRes.item_tab_bg);
    }

    @Override
    public void onSelected(final int index, final String value) {
        try {
            // Every pick here leaves frame mode. A null host throws, and that exception is ignored
            // so the pick still goes on.
            this.clipboardActivity.isFrameMode = false;
        }
        catch (final Exception ex) {
        }

        if (index == 0) {
            // Default packages ask the host for a photo with a local broadcast; art, jigsaw and
            // poster packages open the system image picker instead.
            if (!MediaScanner.isArtPackage(this.getActivity().getPackageName()) && !MediaScanner.isJigsawPackage(this.getActivity().getPackageName())
                    && !MediaScanner.isPosterPackage(this.getActivity().getPackageName())) {
                StringUtils.sendLocalBroadcast("clipboard_replace_bg_photo", LocalBroadcastManager.getInstance(this.getActivity()));
            }
            else {
                final Intent intent = new Intent();
                intent.setAction("android.intent.action.PICK");
                intent.setType("image/*");
                // The picked image is delivered to the activity's onActivityResult
                this.getActivity().startActivityForResult(intent, 20);
            }
        }
        else if (index == 1) {
            try {
                // Marks that the next sampled color is meant for the border, not the background.
                // apply() writes the preference asynchronously.
                PreferenceManager.getDefaultSharedPreferences(this.getActivity()).edit().putBoolean("clipboard_bg_pick_color", false).apply();
                PreferenceManager.getDefaultSharedPreferences(this.getActivity()).edit().putBoolean("clipboard_border_pick_color", true).apply();
                this.clipboardActivity.pickColorLayout.setVisibility(View.VISIBLE);
                // Captures the workspace as it looks now, so ClipboardColorView reads pixels from
                // this still image while its overlay is shown.
                final Bitmap bitmap = BitmapUtils.captureView(this.clipboardActivity.workspace);
                this.clipboardActivity.colorView.setAbsorbBitmap(bitmap);
                this.clipboardActivity.colorView.setVisibility(View.VISIBLE);
                // Runs the commit branch of onClick, which hides borderFragmentLayout and clears
                // isShapePanelOpen.
                this.commitButton.performClick();
                // Snapshots the border progress, corner progress and border image into
                // ClipboardActivity's static fields, sets cachedFlag and resets cachedValue to 0.
                ClipboardActivity.cachedWidth = this.borderSeekBar.getProgress();
                ClipboardActivity.cachedHeight = this.cornerSeekBar.getProgress();
                ClipboardActivity.cachedFlag = true;
                ClipboardActivity.cachedValue = 0;
                if (this.backgroundBitmap != null) {
                    // copy(..., true) makes an independent mutable bitmap, so later changes to
                    // backgroundBitmap leave the cached one alone.
                    ClipboardActivity.cachedBitmap = Bitmap.createBitmap(this.backgroundBitmap.copy(this.backgroundBitmap.getConfig(), true));
                }
            }
            catch (final Exception ex) {
                // Any failure, including a null host, ends in a short error toast.
                ToastUtils.makeText(this.getActivity(), this.getResources().getString(StringRes.error), Toast.LENGTH_SHORT).show();
            }
        }
        // Transparent border
        else if (index == 2) {
            try {
                this.isColorBorder = true;
                this.borderColor = 0;
                // A bar at 0 draws no visible border, so the first choice starts at width 25 and
                // corner 150. setProgress already fires onProgressChanged and pushes an update.
                // The explicit call below still covers bars that were non-zero and did not change.
                if (this.borderSeekBar.getProgress() == 0) {
                    this.borderSeekBar.setProgress(25);
                }
                if (this.cornerSeekBar.getProgress() == 0) {
                    this.cornerSeekBar.setProgress(150);
                }
                if (this.clipboardActivity != null) {
                    this.clipboardActivity.updateStickerBorder(this.borderSeekBar.getProgress(), this.cornerSeekBar.getProgress(), this.isColorBorder, this.borderColor, this.backgroundBitmap);
                }
            }
            catch (final Exception ex) {
                ToastUtils.makeText(this.getActivity(), this.getResources().getString(StringRes.error), Toast.LENGTH_SHORT).show();
            }
        }
        else {
            try {
                // parseColor accepts RRGGBB or AARRGGBB: value "ff0000" gives 0xFFFF0000. A
                // malformed value throws IllegalArgumentException and ends in the toast below.
                final int color = Color.parseColor("#" + value);
                this.isColorBorder = true;
                this.borderColor = color;
                if (this.borderSeekBar.getProgress() == 0) {
                    this.borderSeekBar.setProgress(25);
                }
                if (this.cornerSeekBar.getProgress() == 0) {
                    this.cornerSeekBar.setProgress(150);
                }
                if (this.clipboardActivity != null) {
                    this.clipboardActivity.updateStickerBorder(this.borderSeekBar.getProgress(), this.cornerSeekBar.getProgress(), this.isColorBorder, this.borderColor, this.backgroundBitmap);
                }
            }
            catch (final Exception ex) {
                ToastUtils.makeText(this.getActivity(), this.getResources().getString(StringRes.error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDeleted(final int index, final String path) {
        if (index == 0) {
            try {
                this.clipboardActivity.isFrameMode = false;
            }
            catch (final Exception ex) {
            }
            if (!MediaScanner.isArtPackage(this.getActivity().getPackageName()) && !MediaScanner.isJigsawPackage(this.getActivity().getPackageName())
                    && !MediaScanner.isPosterPackage(this.getActivity().getPackageName())) {
                StringUtils.sendLocalBroadcast("clipboard_replace_bg_photo", LocalBroadcastManager.getInstance(this.getActivity()));
            }
            else {
                final Intent intent = new Intent();
                intent.setAction("android.intent.action.PICK");
                intent.setType("image/*");
                this.getActivity().startActivityForResult(intent, 20);
            }
        }
        else if (index == 1) {
            try {
                PreferenceManager.getDefaultSharedPreferences(this.getActivity()).edit().putBoolean("clipboard_bg_pick_color", false).apply();
                PreferenceManager.getDefaultSharedPreferences(this.getActivity()).edit().putBoolean("clipboard_border_pick_color", true).apply();
                this.clipboardActivity.isFrameMode = false;
                this.clipboardActivity.pickColorLayout.setVisibility(View.VISIBLE);
                final Bitmap bitmap = BitmapUtils.captureView(this.clipboardActivity.workspace);
                this.clipboardActivity.colorView.setAbsorbBitmap(bitmap);
                this.clipboardActivity.colorView.setVisibility(View.VISIBLE);
                this.commitButton.performClick();
                ClipboardActivity.cachedWidth = this.borderSeekBar.getProgress();
                ClipboardActivity.cachedHeight = this.cornerSeekBar.getProgress();
                ClipboardActivity.cachedFlag = true;
                ClipboardActivity.cachedValue = 0;
                if (this.backgroundBitmap != null) {
                    ClipboardActivity.cachedBitmap = Bitmap.createBitmap(this.backgroundBitmap.copy(this.backgroundBitmap.getConfig(), true));
                }
            }
            catch (final Exception ex) {
                ToastUtils.makeText(this.getActivity(), this.getResources().getString(StringRes.error), Toast.LENGTH_SHORT).show();
            }
        }
        else if (index == 2) {
            try {
                this.clipboardActivity.isFrameMode = false;
                this.isColorBorder = true;
                this.borderColor = 0;
                if (this.borderSeekBar.getProgress() == 0) {
                    this.borderSeekBar.setProgress(25);
                }
                if (this.cornerSeekBar.getProgress() == 0) {
                    this.cornerSeekBar.setProgress(150);
                }
                if (this.clipboardActivity != null) {
                    this.clipboardActivity.updateStickerBorder(this.borderSeekBar.getProgress(), this.cornerSeekBar.getProgress(), this.isColorBorder, this.borderColor, this.backgroundBitmap);
                }
            }
            catch (final Exception ex) {
                ToastUtils.makeText(this.getActivity(), this.getResources().getString(StringRes.error), Toast.LENGTH_SHORT).show();
            }
        }
        else if (index == 3) {
            try {
                this.clipboardActivity.isFrameMode = false;
                // "#ffffff" parses to 0xFFFFFFFF, the same value as borderColor's initial -1.
                final int color = Color.parseColor("#ffffff");
                this.isColorBorder = true;
                this.borderColor = color;
                if (this.borderSeekBar.getProgress() == 0) {
                    this.borderSeekBar.setProgress(25);
                }
                if (this.cornerSeekBar.getProgress() == 0) {
                    this.cornerSeekBar.setProgress(150);
                }
                if (this.clipboardActivity != null) {
                    this.clipboardActivity.updateStickerBorder(this.borderSeekBar.getProgress(), this.cornerSeekBar.getProgress(), this.isColorBorder, this.borderColor, this.backgroundBitmap);
                }
            }
            catch (final Exception ex) {
                ToastUtils.makeText(this.getActivity(), this.getResources().getString(StringRes.error), Toast.LENGTH_SHORT).show();
            }
        }
        else {
            try {
                // Paths containing bg_type_four_new turn frame mode on; any other image path turns
                // it off.
                if (path.contains("bg_type_four_new")) {
                    this.clipboardActivity.isFrameMode = true;
                }
                else {
                    this.clipboardActivity.isFrameMode = false;
                }
                // Scrolls before decoding, so the list still moves even if decoding fails later in
                // the try.
                MediaScanner.scrollToPosition(this.backgroundList, index);
                // Decoded at full size in RGB_565 per bitmapOptions. decodeFile returns null
                // instead of throwing when the file can't be decoded.
                final Bitmap bitmap = BitmapFactory.decodeFile(path, this.bitmapOptions);
                // Switches to image mode; borderColor keeps its last value for a later return to
                // color mode.
                this.isColorBorder = false;
                this.backgroundBitmap = bitmap;
                if (this.borderSeekBar.getProgress() == 0) {
                    this.borderSeekBar.setProgress(25);
                }
                if (this.cornerSeekBar.getProgress() == 0) {
                    this.cornerSeekBar.setProgress(150);
                }
                if (this.clipboardActivity != null) {
                    this.clipboardActivity.updateStickerBorder(this.borderSeekBar.getProgress(), this.cornerSeekBar.getProgress(), this.isColorBorder, this.borderColor, this.backgroundBitmap);
                }
            }
            catch (final Exception ex) {
                ToastUtils.makeText(this.getActivity(), this.getResources().getString(StringRes.error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle bundle) {
        super.onActivityCreated(bundle);
        this.colorTab = (FrameLayout)this.rootView.findViewById(ViewIds.bg_color);
        this.dreamTab = (FrameLayout)this.rootView.findViewById(ViewIds.bg_dream);
        this.graphicTab = (FrameLayout)this.rootView.findViewById(ViewIds.bg_graphic);
        this.lightTab = (FrameLayout)this.rootView.findViewById(ViewIds.bg_light);
        this.shapeTab = (FrameLayout)this.rootView.findViewById(ViewIds.bg_shape);
        this.colorText = (TextView)this.rootView.findViewById(ViewIds.bg_color_text);
        this.dreamText = (TextView)this.rootView.findViewById(ViewIds.bg_dream_text);
        this.graphicText = (TextView)this.rootView.findViewById(ViewIds.bg_graphic_text);
        this.lightText = (TextView)this.rootView.findViewById(ViewIds.bg_light_text);
        this.shapeText = (TextView)this.rootView.findViewById(ViewIds.bg_shape_text);
        this.dreamDownload = (ImageView)this.rootView.findViewById(ViewIds.download_dream);
        this.graphicDownload = (ImageView)this.rootView.findViewById(ViewIds.download_graphic);
        this.lightDownload = (ImageView)this.rootView.findViewById(ViewIds.download_light);
        this.exitButton = (ImageView)this.rootView.findViewById(ViewIds.btn_exit);
        this.commitButton = (ImageView)this.rootView.findViewById(ViewIds.btn_commit);
        this.seekBarLayout = (LinearLayout)this.rootView.findViewById(ViewIds.seekbar_layout);
        this.cornerLayout = (LinearLayout)this.rootView.findViewById(ViewIds.ll_corner);
        (this.borderSeekBar = (SeekBar)this.rootView.findViewById(ViewIds.seekbar_border)).setProgress(0);
        (this.cornerSeekBar = (SeekBar)this.rootView.findViewById(ViewIds.seekbar_corner)).setProgress(0);
        // Listeners are attached only after both bars were zeroed, so that reset sends no border
        // update.
        this.borderSeekBar.setOnSeekBarChangeListener(this);
        this.cornerSeekBar.setOnSeekBarChangeListener(this);
        this.colorTab.setOnClickListener(this);
        this.dreamTab.setOnClickListener(this);
        this.graphicTab.setOnClickListener(this);
        this.lightTab.setOnClickListener(this);
        this.shapeTab.setOnClickListener(this);
        this.exitButton.setOnClickListener(this);
        this.commitButton.setOnClickListener(this);
        this.backgroundList = (RecyclerView)this.rootView.findViewById(ViewIds.background_list);
        (this.layoutManager = new SpeedLinearLayoutManager(this.getContext())).setOrientation(LinearLayoutManager.HORIZONTAL);
        // Horizontal layout for the shared list; every tab swaps its adapter into this one
        // RecyclerView.
        this.backgroundList.setLayoutManager(this.layoutManager);
        // Hides the download badge of each pack whose files are already present.
        if (ClipboardBgHelper.isTypeTwoDownloaded(this.getContext().getApplicationContext())) {
            this.dreamDownload.setVisibility(View.GONE);
        }
        if (ClipboardBgHelper.isTypeThreeDownloaded(this.getContext().getApplicationContext())) {
            this.lightDownload.setVisibility(View.GONE);
        }
        if (ClipboardBgHelper.isTypeFourDownloaded(this.getContext().getApplicationContext())) {
            this.graphicDownload.setVisibility(View.GONE);
        }
        (this.bitmapOptions = new BitmapFactory.Options()).inSampleSize = 1;
        // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888 and has no alpha. A 1000x1000
        // image therefore takes about 2 MB instead of 4 MB.
        this.bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        // Opens the color tab first, which relies on backgroundList and its layout manager being
        // set above.
        this.colorTab.performClick();
        // Swallow touches so they don't reach the views below the seek bars
        this.seekBarLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                return true;
            }
        });
    }

    @Override
    public void onClick(final View view) {
        if (view == this.colorTab) {
            if (this.typeOneAdapter == null) {
                this.typeOneAdapter = new ClipboardBgTypeOneAdapter(this.getContext(), this);
            }
            this.backgroundList.setAdapter(this.typeOneAdapter);
            // Setting -1, a position no item has, before the full redraw leaves no color marked as
            // selected each time the tab opens.
            this.typeOneAdapter.selectedPosition = -1;
            this.typeOneAdapter.notifyDataSetChanged();
            if (MediaScanner.isArtPackage(this.getActivity().getPackageName())) {
                this.colorText.setBackgroundResource(DrawableRes.art_item_tab_select_bg);
            }
            else if (MediaScanner.isPosterPackage(this.getActivity().getPackageName())) {
                this.colorText.setBackgroundResource(DrawableRes.poster_item_tab_select_bg);
            }
            else {
                this.colorText.setBackgroundResource(DrawableRes.item_tab_select_bg);
            }
            this.dreamText.setBackgroundResource(DrawableRes.item_tab_bg);
            this.lightText.setBackgroundResource(DrawableRes.item_tab_bg);
            this.graphicText.setBackgroundResource(DrawableRes.item_tab_bg);
            this.shapeText.setBackgroundResource(DrawableRes.item_tab_bg);
        }
        else if (view == this.dreamTab) {
            if (ClipboardBgHelper.isTypeTwoDownloaded(this.getContext().getApplicationContext())) {
                this.showDreamBackgrounds();
            }
            else if (!ImageUtils.isNetworkAvailable(this.getContext().getApplicationContext())) {
                // The toast needs the activity, so it is checked first; any failure showing the
                // toast is ignored.
                if (this.getActivity() != null) {
                    try {
                        ToastUtils.makeText(this.getActivity(), StringRes.no_network_tip, Toast.LENGTH_SHORT).show();
                    }
                    catch (final Exception ex) {}
                }
            }
            else {
                // Pack mapping: dream uses zip URL 0 and zipTargets[0], light uses 1 and graphic
                // uses 2. Each call passes a different controller class built around this
                // fragment, plus the host activity.
                VideoUtils.download(this.getContext().getApplicationContext(), ClipboardBgHelper.getZipUrl(0), ClipboardBgHelper.getTypeTwoDir(this.getContext().getApplicationContext()), "ByTypeOne.zip", ClipboardBgHelper.zipTargets[0], new BorderOptionsPanelController(this), this.getActivity());
            }
        }
        else if (view == this.lightTab) {
            if (ClipboardBgHelper.isTypeThreeDownloaded(this.getContext().getApplicationContext())) {
                this.showLightBackgrounds();
            }
            else if (!ImageUtils.isNetworkAvailable(this.getContext().getApplicationContext())) {
                if (this.getActivity() != null) {
                    try {
                        ToastUtils.makeText(this.getActivity(), StringRes.no_network_tip, Toast.LENGTH_SHORT).show();
                    }
                    catch (final Exception ex2) {}
                }
            }
            else {
                VideoUtils.download(this.getContext().getApplicationContext(), ClipboardBgHelper.getZipUrl(1), ClipboardBgHelper.getTypeThreeDir(this.getContext().getApplicationContext()), "ByTypeThree.zip", ClipboardBgHelper.zipTargets[1], new BorderColorPanelController(this), this.getActivity());
            }
        }
        else if (view == this.graphicTab) {
            if (ClipboardBgHelper.isTypeFourDownloaded(this.getContext().getApplicationContext())) {
                this.showGraphicBackgrounds();
            }
            else if (!ImageUtils.isNetworkAvailable(this.getContext().getApplicationContext())) {
                if (this.getActivity() != null) {
                    try {
                        ToastUtils.makeText(this.getActivity(), StringRes.no_network_tip, Toast.LENGTH_SHORT).show();
                    }
                    catch (final Exception ex3) {}
                }
            }
            else {
                VideoUtils.download(this.getContext().getApplicationContext(), ClipboardBgHelper.getZipUrl(2), ClipboardBgHelper.getTypeFourDir(this.getContext().getApplicationContext()), "ByTypeFour.zip", ClipboardBgHelper.zipTargets[2], new BorderSizePanelController(this), this.getActivity());
            }
        }
        else if (view == this.shapeTab) {
            // The shape screen gets its data through static fields on ClipboardShapeActivity; only
            // the selected shape position goes in the intent.
            final ClipboardActivity activity = this.clipboardActivity;
            if (activity != null) {
                try {
                    // Set before startActivity, so the fields are filled when the new screen
                    // starts.
                    ClipboardShapeActivity.previewCopy = activity.getPreviewCopy();
                    Bitmap bitmap = null;
                    try {
                        // Reads the bitmap of the current sticker's RoundedBorderDrawable. If
                        // there is no sticker, or it or its drawable is another type, the
                        // exception is ignored and shapeBitmap becomes null.
                        bitmap = ((RoundedBorderDrawable)((StickerItem)activity.stickerView.getCurrentSticker()).drawable).bitmap;
                    }
                    catch (final Exception ignored) {}
                    ClipboardShapeActivity.shapeBitmap = bitmap;

                    final Intent intent = new Intent(this.getActivity(), ClipboardShapeActivity.class);
                    intent.putExtra("select_position", this.clipboardActivity.stickerView.getShapeItemSelectPosition());
                    this.getActivity().startActivity(intent);
                    // Plays the scale-in animation for the opening screen and no exit animation
                    // for this one.
                    this.getActivity().overridePendingTransition(AnimationRes.clipboard_scale_in, 0);
                }
                catch (Exception ex4) {
                    ToastUtils.makeText(this.getActivity(), StringRes.error, Toast.LENGTH_SHORT).show();
                }
            }
        }
        //退出按钮
        else if (view == this.exitButton) {
            if (this.clipboardActivity != null) {
                this.clipboardActivity.borderFragmentLayout.setVisibility(View.GONE);
                this.clipboardActivity.isShapePanelOpen = false;
            }
        }
        //确认按钮
        else if (view == this.commitButton) {
            // Each pick and bar move was already applied live through updateStickerBorder, so
            // commit, like exit, only hides the panel.
            if (this.clipboardActivity != null) {
                this.clipboardActivity.borderFragmentLayout.setVisibility(View.GONE);
                this.clipboardActivity.isShapePanelOpen = false;
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.rootView == null) {
            if (MediaScanner.isPosterPackage(this.getActivity().getPackageName())) {
                this.rootView = layoutInflater.inflate(LayoutRes.fragment_clipboard_border_for_poster, null);
            }
            else {
                this.rootView = layoutInflater.inflate(LayoutRes.fragment_clipboard_border, null);
            }
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.typeOneAdapter != null) {
            this.typeOneAdapter.clearSelection();
            this.typeOneAdapter.context = null;
            this.typeOneAdapter.listener = null;
            this.typeOneAdapter = null;
        }
        if (this.typeTwoAdapter != null) {
            this.typeTwoAdapter.release();
            this.typeTwoAdapter = null;
        }
        if (this.typeThreeAdapter != null) {
            this.typeThreeAdapter.release();
            this.typeThreeAdapter = null;
        }
        if (this.typeFourAdapter != null) {
            this.typeFourAdapter.release();
            this.typeFourAdapter = null;
        }
        // From here on the null-checked host calls do nothing.
        this.clipboardActivity = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.rootView != null) {
            this.rootView = null;
        }
        if (this.clipboardActivity != null) {
            this.clipboardActivity = null;
        }
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        if (seekBar == this.borderSeekBar) {
            if (this.clipboardActivity != null) {
                this.clipboardActivity.updateStickerBorder(this.borderSeekBar.getProgress(), this.cornerSeekBar.getProgress(), this.isColorBorder, this.borderColor, this.backgroundBitmap);
            }
        }
        else if (seekBar == this.cornerSeekBar && this.clipboardActivity != null) {
            this.clipboardActivity.updateStickerBorder(this.borderSeekBar.getProgress(), this.cornerSeekBar.getProgress(), this.isColorBorder, this.borderColor, this.backgroundBitmap);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final String string = PreferenceManager.getDefaultSharedPreferences(this.getActivity()).getString("clipboard_replace_bg_photo_path", null);

        if (string != null) {
            try {
                if (this.typeOneAdapter != null) {
                    this.typeOneAdapter.clearSelection();
                }
                if (this.typeTwoAdapter != null) {
                    this.typeTwoAdapter.clearSelection();
                }
                if (this.typeThreeAdapter != null) {
                    this.typeThreeAdapter.clearSelection();
                }
                if (this.typeFourAdapter != null) {
                    this.typeFourAdapter.clearSelection();
                }
                final Bitmap loadBitmap = ImageUtils.loadBitmap(this.getActivity(), string);
                this.isColorBorder = false;
                this.backgroundBitmap = loadBitmap;
                // Same starting width 25 and corner 150 as the list picks.
                if (this.borderSeekBar.getProgress() == 0) {
                    this.borderSeekBar.setProgress(25);
                }
                if (this.cornerSeekBar.getProgress() == 0) {
                    this.cornerSeekBar.setProgress(150);
                }
                if (this.clipboardActivity != null) {
                    this.clipboardActivity.updateStickerBorder(this.borderSeekBar.getProgress(), this.cornerSeekBar.getProgress(), this.isColorBorder, this.borderColor, this.backgroundBitmap);
                }
            }
            catch (final OutOfMemoryError outOfMemoryError) {}
            catch (final Exception ex) {}
            // Cleared outside the try, so the path is used once whether loading worked or not.
            PreferenceManager.getDefaultSharedPreferences(this.getActivity()).edit().putString("clipboard_replace_bg_photo_path", null).apply();
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
