/*
 * Drives the background panel of the clipboard editor. Four tabs share one horizontal
 * RecyclerView, each with its own adapter, and a tap in any list comes back through onSelected or
 * onDeleted. Those handlers build a bitmap sized to the main image's bitmap rect and hand it to
 * the owning ClipboardActivity. The colour tab is built in, while the other three tabs first check
 * whether their content is on disk and otherwise start a zip download whose listener receives this
 * fragment. State is shared with the activity through its public fields and through default
 * SharedPreferences, where a photo path is picked up in onResume and the transparent and
 * pick-colour flags are written. The exit and commit buttons close the panel, release the adapters
 * and drop the activity reference.
 */
package com.bramerel.clipboard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.ui.MediaScanner;

import com.base.common.helper.SpeedLinearLayoutManager;

import app.clipboard.ClipboardBgHelper;
import app.clipboard.ClipboardSelectionCallback;
import app.clipboard.ClipboardTypeFourListener;
import app.clipboard.ClipboardTypeThreeListener;
import app.clipboard.ClipboardTypeTwoListener;
import app.resources2.DrawableRes;
import app.resources2.ViewIds;
import app.resources2.LayoutRes;
import app.res.StringRes;
import app.camera.listeners.BitmapUtils;
import app.promo.ui.ImageUtils;
import app.common.util.StringUtils;
import app.promo.widget.ToastUtils;
import app.media.VideoUtils;

public class ClipboardBgFragment extends Fragment implements View.OnClickListener,
        ClipboardSelectionCallback {
    /**
     * Inflated once in onCreateView and reused while non-null; onDestroyView clears it, so the
     * next view creation inflates a fresh layout.
     */
    public View rootView;
    /**
     * Tab containers; onClick compares the clicked view against these by identity to choose its
     * branch.
     */
    public FrameLayout colorTabLayout, dreamTabLayout, graphicTabLayout, lightTabLayout;
    /**
     * Tab labels whose background marks the active tab; each tab switch gives exactly one of them
     * a select drawable and resets the rest to item_tab_bg.
     */
    public TextView colorText, dreamText, graphicText, lightText;
    /**
     * The three download markers are hidden in onActivityCreated once their tab's content is on
     * disk; exit and commit are the two ways of closing the panel.
     */
    public ImageView downloadDreamButton, downloadGraphicButton, downloadLightButton,
            exitButton, commitButton;
    /**
     * Single list shared by all four tabs; switching tab swaps its adapter rather than building a
     * new list.
     */
    public RecyclerView typeList;
    public LinearLayoutManager layoutManager;
    /**
     * Decode options reused for every resource and file decode here: inSampleSize 1 keeps full
     * resolution, and RGB_565 stores two bytes per pixel with no alpha channel.
     */
    public BitmapFactory.Options options;
    /**
     * Each adapter is created the first time its tab is shown, kept across tab switches, and
     * released and nulled by releaseAdapters.
     */
    public ClipboardBgTypeOneAdapter typeOneAdapter;
    public ClipboardBgTypeTwoAdapter typeTwoAdapter;
    public ClipboardBgTypeThreeAdapter typeThreeAdapter;
    public ClipboardBgTypeFourAdapter typeFourAdapter;
    /**
     * Owning editor activity; this class never assigns it, so outside code must set it before
     * selections can reach the activity. It is cleared by exit, commit and onDestroyView, after
     * which null checks skip the activity and unchecked uses inside the handlers' try blocks are
     * caught.
     */
    public ClipboardActivity clipboardActivity;
    /**
     * Set once any background has been applied, and never reset to false here; the exit button
     * then rebuilds the activity's images from sourceBitmap instead of only removing the panel.
     */
    public boolean bgSelected = false;

    /**
     * These static helpers only forward to the matching show method, so a caller holding a
     * fragment reference can switch to that tab.
     */
    public static void openTypeFour(ClipboardBgFragment fragment) {
        fragment.showTypeFour();
    }

    public static void openTypeTwo(ClipboardBgFragment fragment) {
        fragment.showTypeTwo();
    }

    public static void openTypeThree(ClipboardBgFragment fragment) {
        fragment.showTypeThree();
    }

    /**
     * Inflates without a parent and returns the cached root when one exists, so repeated calls
     * while the view lives give the same view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (null == rootView) {
            rootView = inflater.inflate(LayoutRes.fragment_clipboard_background, null);
        }
        return rootView;
    }

    /**
     * Looks every view up in rootView, so onCreateView must have run first; wiring, list setup and
     * decode options are all in place before the colour tab is clicked at the end.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        colorTabLayout = rootView.findViewById(ViewIds.bg_color);
        dreamTabLayout = rootView.findViewById(ViewIds.bg_dream);
        graphicTabLayout = rootView.findViewById(ViewIds.bg_graphic);
        lightTabLayout = rootView.findViewById(ViewIds.bg_light);
        colorText = rootView.findViewById(ViewIds.bg_color_text);
        dreamText = rootView.findViewById(ViewIds.bg_dream_text);
        graphicText = rootView.findViewById(ViewIds.bg_graphic_text);
        lightText = rootView.findViewById(ViewIds.bg_light_text);
        downloadDreamButton = rootView.findViewById(ViewIds.download_dream);
        downloadGraphicButton = rootView.findViewById(ViewIds.download_graphic);
        downloadLightButton = rootView.findViewById(ViewIds.download_light);
        exitButton = rootView.findViewById(ViewIds.btn_exit);
        commitButton = rootView.findViewById(ViewIds.btn_commit);

        colorTabLayout.setOnClickListener(this);
        dreamTabLayout.setOnClickListener(this);
        graphicTabLayout.setOnClickListener(this);
        lightTabLayout.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        typeList = rootView.findViewById(ViewIds.background_list);
        layoutManager = new SpeedLinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        typeList.setLayoutManager(layoutManager);

        // The dream marker follows type two, light follows type three and graphic follows type
        // four, the same pairing onClick uses when deciding whether to download.
        if (ClipboardBgHelper.isTypeTwoDownloaded(getContext().getApplicationContext()))
            downloadDreamButton.setVisibility(View.GONE);
        if (ClipboardBgHelper.isTypeThreeDownloaded(getContext().getApplicationContext()))
            downloadLightButton.setVisibility(View.GONE);
        if (ClipboardBgHelper.isTypeFourDownloaded(getContext().getApplicationContext()))
            downloadGraphicButton.setVisibility(View.GONE);

        options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        // Simulates a tap on the colour tab, so the panel opens with the built-in colours listed
        // and highlighted through the same path as a user tap.
        colorTabLayout.performClick();
    }

    @Override
    public void onDestroyView() {
        // Drops the view and activity references so the fragment keeps neither after its view is
        // gone; the next onCreateView inflates anew because rootView is null.
        super.onDestroyView();
        if (rootView != null)
            rootView = null;
        if (clipboardActivity != null)
            clipboardActivity = null;
    }

    /**
     * Dispatches by view identity: the colour tab lists built-in colours, the other three tabs
     * show stored content or start a download, and exit and commit close the panel.
     */
    @Override
    public void onClick(View view) {
        if (view == colorTabLayout) {
            if (typeOneAdapter == null)
                typeOneAdapter = new ClipboardBgTypeOneAdapter(getContext(),
                        this);
            typeList.setAdapter(typeOneAdapter);
            // Resetting selectedPosition to -1 and notifying redraws the colour list with no item
            // marked, each time the tab is opened.
            typeOneAdapter.selectedPosition = -1;
            typeOneAdapter.notifyDataSetChanged();

            // The highlight drawable depends on the host package: art and poster packages get
            // their own select drawable and any other package gets the default.
            if (MediaScanner.isArtPackage(getActivity().getPackageName())) {
                colorText.setBackgroundResource(DrawableRes.art_item_tab_select_bg);
            } else if (MediaScanner.isPosterPackage(getActivity().getPackageName())) {
                colorText.setBackgroundResource(DrawableRes.poster_item_tab_select_bg);
            } else {
                colorText.setBackgroundResource(DrawableRes.item_tab_select_bg);
            }
            dreamText.setBackgroundResource(DrawableRes.item_tab_bg);
            lightText.setBackgroundResource(DrawableRes.item_tab_bg);
            graphicText.setBackgroundResource(DrawableRes.item_tab_bg);

        } else if (view == dreamTabLayout) {
            // Content already on disk is shown at once, and no network check is made.
            if (ClipboardBgHelper.isTypeTwoDownloaded(getContext().getApplicationContext())) {
                showTypeTwo();
                return;
            }
            // Without a network only a toast is shown; a missing activity skips it, and any
            // exception from the toast is swallowed so the tap cannot crash.
            if (!ImageUtils.isNetworkAvailable(getContext().getApplicationContext())) {
                if (null == getActivity()) return;
                try {
                    ToastUtils.makeText(getActivity(), StringRes.no_network_tip, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }
                return;
            }
            // Download parameters come from ClipboardBgHelper at index 0, paired with the type two
            // directory and a ClipboardTypeTwoListener that receives this fragment; the light and
            // graphic branches use indexes 1 and 2 the same way.
            VideoUtils.download(
                    getContext().getApplicationContext(),
                    ClipboardBgHelper.getZipUrl(0),
                    ClipboardBgHelper.getTypeTwoDir(getContext().getApplicationContext()),
                    "ByTypeOne.zip",
                    ClipboardBgHelper.zipTargets[0],
                    new ClipboardTypeTwoListener(this),
                    getActivity()
            );

        } else if (view == lightTabLayout) {
            if (ClipboardBgHelper.isTypeThreeDownloaded(getContext().getApplicationContext())) {
                showTypeThree();
                return;
            }
            if (!ImageUtils.isNetworkAvailable(getContext().getApplicationContext())) {
                if (null == getActivity()) return;
                try {
                    ToastUtils.makeText(getActivity(), StringRes.no_network_tip, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }
                return;
            }
            VideoUtils.download(
                    getContext().getApplicationContext(),
                    ClipboardBgHelper.getZipUrl(1),
                    ClipboardBgHelper.getTypeThreeDir(getContext().getApplicationContext()),
                    "ByTypeThree.zip",
                    ClipboardBgHelper.zipTargets[1],
                    new ClipboardTypeThreeListener(this),
                    getActivity()
            );

        } else if (view == graphicTabLayout) {
            if (ClipboardBgHelper.isTypeFourDownloaded(getContext().getApplicationContext())) {
                showTypeFour();
                return;
            }
            if (!ImageUtils.isNetworkAvailable(getContext().getApplicationContext())) {
                if (null == getActivity()) return;
                try {
                    ToastUtils.makeText(getActivity(), StringRes.no_network_tip, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }
                return;
            }
            VideoUtils.download(
                    getContext().getApplicationContext(),
                    ClipboardBgHelper.getZipUrl(2),
                    ClipboardBgHelper.getTypeFourDir(getContext().getApplicationContext()),
                    "ByTypeFour.zip",
                    ClipboardBgHelper.zipTargets[2],
                    new ClipboardTypeFourListener(this),
                    getActivity()
            );

        } else if (view == exitButton) {
            // With a background applied, originalBitmap is set from
            // Bitmap.createBitmap(sourceBitmap), and the preview is blurred with a quarter of the
            // blur seek bar's progress in integer division; for example, progress 42 gives 10.
            if (bgSelected) {
                if (clipboardActivity != null) {
                    clipboardActivity.originalBitmap = Bitmap.createBitmap(clipboardActivity.sourceBitmap);
                    clipboardActivity.previewBitmap = clipboardActivity.blurBitmap(clipboardActivity.sourceBitmap, clipboardActivity.bgBlurSeekBar.getProgress() / 4);
                    clipboardActivity.mainImage.setImageBitmap(clipboardActivity.previewBitmap);
                    clipboardActivity.bgFragmentLayout.setVisibility(View.GONE);
                    // commitAllowingStateLoss lets the removal go through even when the activity
                    // state has already been saved, where a plain commit would throw.
                    clipboardActivity.getSupportFragmentManager().beginTransaction().remove(clipboardActivity.bgFragment).commitAllowingStateLoss();
                }
            } else {
                // Without any applied background, the activity's own removeBgFragment closes the
                // panel.
                if (clipboardActivity != null)
                    clipboardActivity.removeBgFragment();
            }
            // After either path the adapters are released and the activity reference dropped, so
            // nothing here reaches the activity until it is assigned again.
            releaseAdapters();
            clipboardActivity = null;
        } else if (view == commitButton) {
            // Commit keeps whatever background was applied and only closes the panel through the
            // activity.
            if (clipboardActivity != null)
                clipboardActivity.removeBgFragment();
            releaseAdapters();
            clipboardActivity = null;
        }
    }

    /**
     * Cuts each adapter's links back to the context and this fragment before dropping it: the
     * colour adapter is cleared field by field and the others through their own release. A second
     * call does nothing because every adapter is nulled.
     */
    public void releaseAdapters() {
        if(typeOneAdapter != null) {
            typeOneAdapter.clearSelection();
            typeOneAdapter.context = null;
            typeOneAdapter.listener = null;
            typeOneAdapter = null;
        }

        if (typeTwoAdapter != null) {
            typeTwoAdapter.release();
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
    }

    @Override
    public void onResume() {
        super.onResume();
        // The photo path is handed over through preferences under this key. It is applied once,
        // and then the key is reset to null below so a later resume does not apply it again. The
        // reset also runs when loading failed, because Exception and OutOfMemoryError are both
        // caught here and reported with the error toast.
        String path = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("clipboard_replace_bg_photo_path", null);
        if (path != null) {
            try {
                // Every list drops its marked item before the photo is loaded, so no list entry
                // stays marked for a photo background.
                if (typeOneAdapter != null) {
                    typeOneAdapter.clearSelection();
                }
                if (typeTwoAdapter != null) {
                    typeTwoAdapter.clearSelection();
                }
                if (typeThreeAdapter != null) {
                    typeThreeAdapter.clearSelection();
                }
                if (typeFourAdapter != null) {
                    typeFourAdapter.clearSelection();
                }

                // If loading throws, bgSelected keeps its old value; with no activity attached the
                // photo is loaded but not applied, yet bgSelected still becomes true.
                Bitmap bitmap = ImageUtils.loadBitmap(getActivity(), path);
                if (clipboardActivity != null) {
                    clipboardActivity.applyBackground(bitmap);
                    clipboardActivity.dismissBgPanel();
                }
                bgSelected = true;
            } catch (Exception e) {
                ToastUtils.makeText(getActivity(), getResources().getString(StringRes.error), Toast.LENGTH_SHORT).show();
            } catch (OutOfMemoryError oom) {
                ToastUtils.makeText(getActivity(), getResources().getString(StringRes.error), Toast.LENGTH_SHORT).show();
            }
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("clipboard_replace_bg_photo_path", null).apply();
        }
    }

    /**
     * Puts the type two adapter, created on first use, into the shared list and calls refreshItems
     * each time the tab is shown, then highlights only the dream tab.
     */
    public final void showTypeTwo() {
        if (typeTwoAdapter == null)
            typeTwoAdapter = new ClipboardBgTypeTwoAdapter(getContext(),
                    this);
        typeList.setAdapter(typeTwoAdapter);
        typeTwoAdapter.refreshItems();
        colorText.setBackgroundResource(DrawableRes.item_tab_bg);

        if (MediaScanner.isArtPackage(getActivity().getPackageName())) {
            dreamText.setBackgroundResource(DrawableRes.art_item_tab_select_bg);
        } else if (MediaScanner.isPosterPackage(getActivity().getPackageName())) {
            dreamText.setBackgroundResource(DrawableRes.poster_item_tab_select_bg);
        } else {
            dreamText.setBackgroundResource(DrawableRes.item_tab_select_bg);
        }
        lightText.setBackgroundResource(DrawableRes.item_tab_bg);
        graphicText.setBackgroundResource(DrawableRes.item_tab_bg);
    }

    /**
     * Same sequence for the light tab and the type three adapter.
     */
    public final void showTypeThree() {
        if (typeThreeAdapter == null)
            typeThreeAdapter = new ClipboardBgTypeThreeAdapter(getContext(),
                    this);
        typeList.setAdapter(typeThreeAdapter);
        typeThreeAdapter.refreshItems();
        colorText.setBackgroundResource(DrawableRes.item_tab_bg);
        dreamText.setBackgroundResource(DrawableRes.item_tab_bg);

        if (MediaScanner.isArtPackage(getActivity().getPackageName())) {
            lightText.setBackgroundResource(DrawableRes.art_item_tab_select_bg);
        } else if (MediaScanner.isPosterPackage(getActivity().getPackageName())) {
            lightText.setBackgroundResource(DrawableRes.poster_item_tab_select_bg);
        } else {
            lightText.setBackgroundResource(DrawableRes.item_tab_select_bg);
        }
        graphicText.setBackgroundResource(DrawableRes.item_tab_bg);
    }

    /**
     * Same sequence for the graphic tab and the type four adapter, whose items are read from the
     * type four directory.
     */
    public final void showTypeFour() {
        if (typeFourAdapter == null)
            typeFourAdapter = new ClipboardBgTypeFourAdapter(getContext(),
                    this);
        typeList.setAdapter(typeFourAdapter);
        typeFourAdapter.refreshItems();
        colorText.setBackgroundResource(DrawableRes.item_tab_bg);
        dreamText.setBackgroundResource(DrawableRes.item_tab_bg);
        lightText.setBackgroundResource(DrawableRes.item_tab_bg);

        if (MediaScanner.isArtPackage(getActivity().getPackageName())) {
            graphicText.setBackgroundResource(DrawableRes.art_item_tab_select_bg);
        } else if (MediaScanner.isPosterPackage(getActivity().getPackageName())) {
            graphicText.setBackgroundResource(DrawableRes.poster_item_tab_select_bg);
        } else {
            graphicText.setBackgroundResource(DrawableRes.item_tab_select_bg);
        }
    }

    /**
     * Handles a tap in any list. Type 0 is a photo, 1 picks a colour, 2 is transparent, and higher
     * values carry a hex colour in path; the same type is used as the list position to scroll to.
     */
    @Override
    public void onSelected(int type, String path) {
        // The try swallows the NullPointerException raised when no activity is attached, so the
        // photo branch below can still run.
        try {
            clipboardActivity.isFrameMode = false;
        } catch (Exception e) {
        }
        if (type == 0) {
            // Art, system picker and poster packages open the system image picker through the
            // activity with request code 19, so the result arrives in the activity's
            // onActivityResult; other packages send a local broadcast instead.
            if (MediaScanner.isArtPackage(getActivity().getPackageName()) || MediaScanner.isSystemPickerPackage(getActivity().getPackageName()) || MediaScanner.isPosterPackage(getActivity().getPackageName())) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_PICK);
                i.setType("image/*");
                getActivity().startActivityForResult(i, 19);
            } else {
                StringUtils.sendLocalBroadcast("clipboard_replace_bg_photo", LocalBroadcastManager.getInstance(getActivity()));
            }
            // Each branch except the transparent one writes false under is_select_transparent_bg,
            // so the flag is true only when transparent was the last choice made here.
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("is_select_transparent_bg", false).apply();
        } else if (type == 1) { // pick color
            try {
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("clipboard_bg_pick_color", true).apply();
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("clipboard_border_pick_color", false).apply();
                clipboardActivity.pickColorLayout.setVisibility(View.VISIBLE);
                // The workspace is captured as it looks now and given to colorView to sample from.
                // commitButton.performClick runs last because the commit path nulls
                // clipboardActivity and releases the adapters.
                Bitmap bmp = BitmapUtils.captureView(clipboardActivity.workspace);
                clipboardActivity.colorView.setAbsorbBitmap(bmp);
                clipboardActivity.colorView.setVisibility(View.VISIBLE);
                commitButton.performClick();
            } catch (Exception e) {
                ToastUtils.makeText(getActivity(), getResources().getString(StringRes.error), Toast.LENGTH_SHORT).show();
            }
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("is_select_transparent_bg", false).apply();
        } else if (type == 2) { // transparent
            try {
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("is_select_transparent_bg", true).apply();
                // The tile is scaled to a square on the longer side of the image rect and then
                // cropped from the top-left to the rect size; for example, an 800 by 600 rect
                // scales to 800 by 800 and crops to 800 by 600.
                Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(),
                        DrawableRes.ic_transparent_bg, options);
                RectF bmRect = clipboardActivity.mainImage.getBitmapRect();

                // With no bitmap rect nothing is applied and bgSelected is unchanged, though the
                // transparent flag has already been written as true.
                if (bmRect == null) return;

                if (bmRect.width() > bmRect.height()) {
                    Bitmap resizebitmap = Bitmap.createScaledBitmap(bgBitmap, (int) bmRect.width(), (int) bmRect.width(), true);
                    resizebitmap = BitmapUtils.cropBitmap(resizebitmap, 0, 0,
                            (int) bmRect.width(), (int) bmRect.height());
                    clipboardActivity.applyBackground(resizebitmap);
                } else {
                    Bitmap resizebitmap = Bitmap.createScaledBitmap(bgBitmap, (int) bmRect.height(), (int) bmRect.height(), true);
                    resizebitmap = BitmapUtils.cropBitmap(resizebitmap, 0, 0,
                            (int) bmRect.width(), (int) bmRect.height());
                    clipboardActivity.applyBackground(resizebitmap);
                }
                bgSelected = true;
            } catch (Exception e) {
                ToastUtils.makeText(getActivity(), getResources().getString(StringRes.error), Toast.LENGTH_SHORT).show();
            }
        } else { // other colors
            try {
                // Scrolls the tapped colour into view, then parses path as hex digits after a '#';
                // for example, path ff0000 gives opaque red. An invalid string throws
                // IllegalArgumentException and ends in the error toast.
                MediaScanner.scrollToPosition(typeList, type);
                int color = Color.parseColor("#" + path);
                RectF bmRect = clipboardActivity.mainImage.getBitmapRect();
                if (bmRect != null) {
                    // The solid bitmap matches the rect size in RGB_565, so it has no alpha; with
                    // no rect nothing is applied and bgSelected is unchanged.
                    Bitmap bitmap = Bitmap.createBitmap((int) bmRect.width(), (int) bmRect.height(), Bitmap.Config.RGB_565);
                    bitmap.eraseColor(color);
                    clipboardActivity.applyBackground(bitmap);
                    bgSelected = true;
                }
            } catch (Exception e) {
                ToastUtils.makeText(getActivity(), getResources().getString(StringRes.error), Toast.LENGTH_SHORT).show();
            }
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("is_select_transparent_bg", false).apply();
        }

    }

    /**
     * Mirrors onSelected for positions 0 to 2 but sets isFrameMode in each branch, applies fixed
     * white at position 3 and decodes an image file at higher positions.
     */
    @Override
    public void onDeleted(int type, String path) {
        if (type == 0) {
            try {
                clipboardActivity.isFrameMode = false;
            } catch (Exception e) {
            }
            if (MediaScanner.isArtPackage(getActivity().getPackageName()) || MediaScanner.isSystemPickerPackage(getActivity().getPackageName()) || MediaScanner.isPosterPackage(getActivity().getPackageName())) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_PICK);
                i.setType("image/*");
                getActivity().startActivityForResult(i, 19);
            } else {
                StringUtils.sendLocalBroadcast("clipboard_replace_bg_photo", LocalBroadcastManager.getInstance(getActivity()));
            }
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("is_select_transparent_bg", false).apply();
        } else if (type == 1) {
            try {
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("clipboard_bg_pick_color", true).apply();
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("clipboard_border_pick_color", false).apply();
                clipboardActivity.isFrameMode = false;
                clipboardActivity.pickColorLayout.setVisibility(View.VISIBLE);
                Bitmap bmp = BitmapUtils.captureView(clipboardActivity.workspace);
                clipboardActivity.colorView.setAbsorbBitmap(bmp);
                clipboardActivity.colorView.setVisibility(View.VISIBLE);
                commitButton.performClick();
            } catch (Exception e) {
                ToastUtils.makeText(getActivity(), getResources().getString(StringRes.error), Toast.LENGTH_SHORT).show();
            }
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("is_select_transparent_bg", false).apply();
        } else if (type == 2) {
            try {
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("is_select_transparent_bg", true).apply();
                clipboardActivity.isFrameMode = false;
                Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(),
                        DrawableRes.ic_transparent_bg, options);
                RectF bmRect = clipboardActivity.mainImage.getBitmapRect();

                if (bmRect == null) return;

                if (bmRect.width() > bmRect.height()) {
                    Bitmap resizebitmap = Bitmap.createScaledBitmap(bgBitmap, (int) bmRect.width(), (int) bmRect.width(), true);
                    resizebitmap = BitmapUtils.cropBitmap(resizebitmap, 0, 0,
                            (int) bmRect.width(), (int) bmRect.height());
                    clipboardActivity.applyBackground(resizebitmap);
                } else {
                    Bitmap resizebitmap = Bitmap.createScaledBitmap(bgBitmap, (int) bmRect.height(), (int) bmRect.height(), true);
                    resizebitmap = BitmapUtils.cropBitmap(resizebitmap, 0, 0,
                            (int) bmRect.width(), (int) bmRect.height());
                    clipboardActivity.applyBackground(resizebitmap);
                }
                bgSelected = true;
            } catch (Exception e) {
                ToastUtils.makeText(getActivity(), getResources().getString(StringRes.error), Toast.LENGTH_SHORT).show();
            }
        } else if (type == 3) {
            try {
                clipboardActivity.isFrameMode = false;
                // White is built at the rect size exactly as onSelected builds a parsed colour.
                int color = Color.parseColor("#ffffff");
                RectF bmRect = clipboardActivity.mainImage.getBitmapRect();
                if (bmRect != null) {
                    Bitmap bitmap = Bitmap.createBitmap((int) bmRect.width(), (int) bmRect.height(), Bitmap.Config.RGB_565);
                    bitmap.eraseColor(color);
                    clipboardActivity.applyBackground(bitmap);
                    bgSelected = true;
                }
            } catch (Exception e) {
                ToastUtils.makeText(getActivity(), getResources().getString(StringRes.error), Toast.LENGTH_SHORT).show();
            }
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("is_select_transparent_bg", false).apply();

        } else {
            try {
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("is_select_transparent_bg", false).apply();
                // Paths containing bg_type_four_new switch the activity into frame mode, and any
                // other file turns it off.
                if (path.contains("bg_type_four_new")) {
                    clipboardActivity.isFrameMode = true;
                } else {
                    clipboardActivity.isFrameMode = false;
                }
                MediaScanner.scrollToPosition(typeList, type);
                // Decoded at full size with the shared RGB_565 options; a file that cannot be
                // decoded makes the scaling below fail, which the catch turns into the error
                // toast.
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                RectF bmRect = clipboardActivity.mainImage.getBitmapRect();

                if (bmRect == null) return;

                // Same square-then-crop sizing as the transparent branch, but here the panel is
                // also dismissed after applying; a missing rect returns before any dismissal.
                if (bmRect.width() > bmRect.height()) {
                    Bitmap resizebitmap = Bitmap.createScaledBitmap(bitmap, (int) bmRect.width(), (int) bmRect.width(), true);
                    resizebitmap = BitmapUtils.cropBitmap(resizebitmap, 0, 0,
                            (int) bmRect.width(), (int) bmRect.height());
                    clipboardActivity.applyBackground(resizebitmap);
                    clipboardActivity.dismissBgPanel();
                } else {
                    Bitmap resizebitmap = Bitmap.createScaledBitmap(bitmap, (int) bmRect.height(), (int) bmRect.height(), true);
                    resizebitmap = BitmapUtils.cropBitmap(resizebitmap, 0, 0,
                            (int) bmRect.width(), (int) bmRect.height());
                    clipboardActivity.applyBackground(resizebitmap);
                    clipboardActivity.dismissBgPanel();
                }
                bgSelected = true;
            } catch (Exception e) {
                ToastUtils.makeText(getActivity(), getResources().getString(StringRes.error), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
