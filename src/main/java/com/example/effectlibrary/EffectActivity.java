/*
 * Edits a bitmap passed in through the static sourceBitmap by layering one chosen effect on it,
 * drawn by an EffectView whose parameters come from up to five sliders. onCreate binds the views,
 * copies the bitmap and wires the sliders. It then reads the effect list on a worker thread from a
 * JSON config, writing a shuffled default on first run, and builds the grid. selectEffect sets the
 * view's effect type and seeds its sliders, whose listeners push values into the view and record
 * undo history after each drag. A store broadcast inserts a "Store" entry at position 1.
 * Confirming either prompts for prime or an ad, or renders, saves a PNG and records its path.
 */
package com.example.effectlibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.promo.ui.MediaScanner;

import com.base.common.loading.RotateLoading;
import com.alexvasilkov.gestures.views.GestureFrameLayout;

import app.common.util.StringUtils;
import app.promo.widget.ToastUtils;
import app.camera.listeners.BitmapUtils;
import core.photo.effect.ActivityUiTask;
import core.photo.effect.EffectItem;
import core.photo.effect.EffectState;
import core.photo.effect.R;
import app.ui.common.util.DensityUtil;
import app.util.FileUtils;
import app.util.TextFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EffectActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Working copy of sourceBitmap made in initEditBitmap. It is the bitmap handed to effectView
     * both there and again once the list is ready in onCreate.
     */
    public Bitmap originalBitmap;
    /**
     * storeReceiver replaces this with a new adapter, so any reference taken before a store
     * broadcast points at an adapter no longer attached to effectList.
     */
    public EffectAdapter effectAdapter;
    /**
     * Items shown in the grid, filled by loadEffectsFromConfig and rebuilt by storeReceiver. Both
     * builders start from effectNames with "None" first, so index 0 is the None item.
     */
    public List<EffectItem> effectItems;
    public RecyclerView effectList;
    public FrameLayout moreButton;
    public EffectView effectView;
    public ImageView backButton, closeButton, confirmButton, undoButton, redoButton, openButton;
    public LinearLayout allSeekbarLayout, firstSeekbarLayout, secondSeekbarLayout, thirdSeekbarLayout, fourthSeekbarLayout, fifthSeekbarLayout, seekbarLayout;
    public SeekBar firstSeekbar, secondSeekbar, thirdSeekbar, fourthSeekbar, fifthSeekbar;
    public RelativeLayout undoLayout;
    public TextView firstText, secondText, thirdText, fourthText, fifthText, seekbarNumText;
    /**
     * Grid position of the current effect. selectEffect compares a tap against it to tell a new
     * pick, which resets and reseeds the sliders, from a repeat tap, which toggles the slider
     * panel.
     */
    public int selectedIndex;
    public GestureFrameLayout gestureLayout;
    public ScrollView scrollView;
    public Bitmap resultBitmap;
    public RotateLoading loadingView;
    /**
     * Set by selectEffect from the item position and app type. Cleared on confirm when a stored
     * purchase, ad-free or watched-ad flag is found. While still true, confirm shows a prompt
     * instead of saving.
     */
    public boolean primeRequired = false;
    /**
     * Read 300 ms after the list appears from the preference is_need_apply_effect_index, shifted
     * down by one, so a missing preference (default -1) yields -2.
     */
    public int applyEffectIndex;
    /**
     * Absolute path of local_effect_cfg.txt in the app's external files directory.
     * loadEffectConfig sets it before any read or write of the file.
     */
    public String configPath;
    /**
     * Indexed by grid position in selectEffect, so its entries have to line up one to one with
     * effectItems.
     */
    public ArrayList<Integer> effectTypes = new ArrayList<>();
    /**
     * Has to be set by whoever opens this screen before onCreate, since initEditBitmap copies it.
     * onDestroy clears it so the static field stops referencing the bitmap once the screen is
     * gone.
     */
    public static Bitmap sourceBitmap;
    public ArrayList<Integer> effectSubtypes = new ArrayList<>();
    /**
     * Names in display order with "None" first. This order decides which effect type each grid
     * position gets when items are built.
     */
    public ArrayList<String> effectNames = new ArrayList<>();
    /**
     * False right after a new selection and true once selectEffect finishes, so only a second tap
     * on the same item toggles the slider panel.
     */
    public boolean panelOpen = false;
    public BroadcastReceiver storeReceiver = new BroadcastReceiver() {
        // Handles click_effect_store_item by putting "Store" at position 1 ahead of the existing
        // names, then rebuilding the items, a new adapter and its selection flags. It then selects
        // None and the store entry in turn, so the store effect starts from its default sliders.
        // The intent has to carry effect_store_path, because that path is tested with contains
        // below and a missing extra would leave it null.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals("click_effect_store_item")) {
                // drop the previous store entry, it sits right after "None"
                if (storeLoaded) {
                    // Index 1 holds the store entry from the previous broadcast, and removing it
                    // first keeps only one "Store" in the list. Example: [None, Store, Vignette]
                    // becomes [None, Vignette] before the new entry is inserted.
                    effectNames.remove(1);
                }
                ArrayList<String> names = new ArrayList<>();
                storeThumbPath = intent.getStringExtra("effect_store_thumb_path");
                storePath = intent.getStringExtra("effect_store_path");
                names.add("None");
                names.add("Store");
                // Copies every name after "None", so the new order is None, Store, then the
                // earlier entries. Example: [None, Vignette, HL-1] becomes [None, Store, Vignette,
                // HL-1].
                for (int i = 1; i < effectNames.size(); i++) {
                    names.add(effectNames.get(i));
                }
                effectNames.clear();
                effectNames.addAll(names);
                effectItems.clear();
                // Emptied together with effectItems. selectEffect indexes effectTypes by grid
                // position, so both lists have to be refilled in the same order.
                effectTypes.clear();
                effectSubtypes.clear();

                for (int j = 0; j < effectNames.size(); j++) {
                    String tName = effectNames.get(j);
                    // Each name maps to a fixed effect type and subtype for createEffectItem. The
                    // SA and BF names share type 31 and differ only by subtype 1 to 7. A name that
                    // matches no branch adds no item.
                    if (tName.equals("None")) effectItems.add(effectView.createEffectItem(1, 1, "None", R.drawable.ic_effect_none));
                    else if (tName.equals("Magnifier")) effectItems.add(effectView.createEffectItem(11, 1, "Magnifier", R.drawable.basic_magnifier));
                    else if (tName.equals("Vignette")) effectItems.add(effectView.createEffectItem(12, 1, "Vignette", R.drawable.basic_vignette));
                    else if (tName.equals("Phantom")) effectItems.add(effectView.createEffectItem(13, 1, "Phantom", R.drawable.basic_phantom));

                    else if (tName.equals("HL-1")) effectItems.add(effectView.createEffectItem(21, 1, "HL-1", R.drawable.halo_hl_1));
                    else if (tName.equals("HL-2")) effectItems.add(effectView.createEffectItem(22, 1, "HL-2", R.drawable.halo_hl_2));
                    else if (tName.equals("HL-3")) effectItems.add(effectView.createEffectItem(23, 1, "HL-3", R.drawable.halo_hl_3));
                    else if (tName.equals("HL-4")) effectItems.add(effectView.createEffectItem(24, 1, "HL-4", R.drawable.halo_hl_4));
                    else if (tName.equals("HL-5")) effectItems.add(effectView.createEffectItem(25, 1, "HL-5", R.drawable.halo_hl_5));
                    else if (tName.equals("HL-6")) effectItems.add(effectView.createEffectItem(26, 1, "HL-6", R.drawable.halo_hl_6));
                    else if (tName.equals("HL-7")) effectItems.add(effectView.createEffectItem(27, 1, "HL-7", R.drawable.halo_hl_7));
                    else if (tName.equals("HL-8")) effectItems.add(effectView.createEffectItem(28, 1, "HL-8", R.drawable.halo_hl_8));
                    else if (tName.equals("HL-9")) effectItems.add(effectView.createEffectItem(32, 1, "HL-9", R.drawable.halo_hl_9));
                    else if (tName.equals("HL-10")) effectItems.add(effectView.createEffectItem(33, 1, "HL-10", R.drawable.halo_hl_10));
                    else if (tName.equals("HL-11")) effectItems.add(effectView.createEffectItem(34, 1, "HL-11", R.drawable.halo_hl_11));
                    else if (tName.equals("HL-12")) effectItems.add(effectView.createEffectItem(35, 1, "HL-12", R.drawable.halo_hl_12));
                    else if (tName.equals("HL-13")) effectItems.add(effectView.createEffectItem(36, 1, "HL-13", R.drawable.halo_hl_13));
                    else if (tName.equals("HL-14")) effectItems.add(effectView.createEffectItem(37, 1, "HL-14", R.drawable.halo_hl_14));

                    else if (tName.equals("SA-1")) effectItems.add(effectView.createEffectItem(31, 1, "SA-1", R.drawable.atmospheric_sa_1));
                    else if (tName.equals("SA-2")) effectItems.add(effectView.createEffectItem(31, 2, "SA-2", R.drawable.atmospheric_sa_2));
                    else if (tName.equals("SA-3")) effectItems.add(effectView.createEffectItem(31, 3, "SA-3", R.drawable.atmospheric_sa_3));
                    else if (tName.equals("SA-4")) effectItems.add(effectView.createEffectItem(31, 4, "SA-4", R.drawable.atmospheric_sa_4));
                    else if (tName.equals("SA-5")) effectItems.add(effectView.createEffectItem(31, 5, "SA-5", R.drawable.atmospheric_sa_5));
                    else if (tName.equals("BF-1")) effectItems.add(effectView.createEffectItem(31, 6, "BF-1", R.drawable.atmospheric_bf_1));
                    else if (tName.equals("BF-2")) effectItems.add(effectView.createEffectItem(31, 7, "BF-2", R.drawable.atmospheric_bf_2));

                    else if (tName.equals("GL-1")) effectItems.add(effectView.createEffectItem(51, 1, "GL-1", R.drawable.glitch_gl_1));
                    else if (tName.equals("GL-2")) effectItems.add(effectView.createEffectItem(52, 1, "GL-2", R.drawable.glitch_gl_2));
                    else if (tName.equals("GL-3")) effectItems.add(effectView.createEffectItem(53, 1, "GL-3", R.drawable.glitch_gl_3));

                    else if (tName.equals("CA-1")) effectItems.add(effectView.createEffectItem(54, 1, "CA-1", R.drawable.glitch_ca_1));
                    else if (tName.equals("CA-2")) effectItems.add(effectView.createEffectItem(55, 1, "CA-2", R.drawable.glitch_ca_2));
                    else if (tName.equals("CA-3")) effectItems.add(effectView.createEffectItem(56, 1, "CA-3", R.drawable.glitch_ca_3));

                    else if (tName.equals("DV-1")) effectItems.add(effectView.createEffectItem(60, 1, "DV-1", R.drawable.dv_1_t));
                    else if (tName.equals("DV-2")) effectItems.add(effectView.createEffectItem(61, 1, "DV-2", R.drawable.dv_2_t));
                    else if (tName.equals("DV-3")) effectItems.add(effectView.createEffectItem(62, 1, "DV-3", R.drawable.dv_3_t));
                    else if (tName.equals("DV-4")) effectItems.add(effectView.createEffectItem(63, 1, "DV-4", R.drawable.dv_4_t));
                    else if (tName.equals("DV-5")) effectItems.add(effectView.createEffectItem(64, 1, "DV-5", R.drawable.dv_5_t));
                    else if (tName.equals("DV-6")) effectItems.add(effectView.createEffectItem(65, 1, "DV-6", R.drawable.dv_6_t));

                    else if (tName.equals("MA-1")) effectItems.add(effectView.createEffectItem(66, 1, "MA-1", R.drawable.material_1_t));
                    else if (tName.equals("MA-2")) effectItems.add(effectView.createEffectItem(67, 1, "MA-2", R.drawable.material_2_t));
                    else if (tName.equals("MA-3")) effectItems.add(effectView.createEffectItem(68, 1, "MA-3", R.drawable.material_3_t));
                    else if (tName.equals("MA-4")) effectItems.add(effectView.createEffectItem(69, 1, "MA-4", R.drawable.material_4_t));
                    else if (tName.equals("MA-5")) effectItems.add(effectView.createEffectItem(70, 1, "MA-5", R.drawable.material_5_t));
                    else if (tName.equals("MA-6")) effectItems.add(effectView.createEffectItem(71, 1, "MA-6", R.drawable.material_6_t));
                    else if (tName.equals("MA-7")) effectItems.add(effectView.createEffectItem(72, 1, "MA-7", R.drawable.material_7_t));
                    else if (tName.equals("MA-8")) effectItems.add(effectView.createEffectItem(73, 1, "MA-8", R.drawable.material_8_t));

                    else if (tName.equals("Store")) {
                        // these store packs use the five-slider halo controls
                        if (!storePath.contains("rainbow") && !storePath.contains("sunsetlight")
                                && !storePath.contains("love")) {
                            // Type 80 gets the same two-slider Strength and Filter handling as the
                            // DV and MA effects. Store items pass -1 where the built-in effects
                            // pass a drawable.
                            effectItems.add(effectView.createEffectItem(80, 1, "Store", -1));
                        } else {
                            effectItems.add(effectView.createEffectItem(90, 1, "Store", -1));
                        }
                    }
                }

                effectAdapter = new EffectAdapter(EffectActivity.this, effectItems);
                effectList.setAdapter(effectAdapter);
                // One flag per item, all false, then position 1, the store entry, is marked
                // selected so the grid highlights it.
                effectAdapter.selectedStates.clear();
                for (int i = 0; i < effectAdapter.items.size(); i++) {
                    effectAdapter.selectedStates.add(Boolean.FALSE);
                }
                effectAdapter.selectedStates.set(1, Boolean.TRUE);
                effectAdapter.notifyDataSetChanged();
                // primeMode is switched on for the rebuilt adapter here, while setupEffectList
                // leaves it off for the initial list.
                effectAdapter.primeMode = true;
                effectAdapter.notifyDataSetChanged();

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) effectList.getLayoutParams();
                // Raises the list from the 635 dp set in bindViews to 705 dp once the store entry
                // is in, then scrolls to the top so the entry at position 1 is in view.
                layoutParams.height = DensityUtil.dpToPx(705);
                effectList.setLayoutParams(layoutParams);
                scrollView.scrollTo(0, 0);

                // The listener is set on the freshly created adapter and routes each tap to
                // selectEffect with the item's position and name.
                effectAdapter.setOnRecyclerItemClickListener(new EffectAdapter.OnRecyclerItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, String name) {
                        selectEffect(EffectActivity.this, position, name);
                    }
                });
                // Selecting None first sets selectedIndex to 0, so the call for position 1 counts
                // as a new pick: it resets the effect, seeds the store type's sliders and saves a
                // history entry. The empty name matches no SA or BF branch, which only type 31
                // reads.
                selectEffect(EffectActivity.this, 0, "");
                selectEffect(EffectActivity.this, 1, "");
                // Set after the two selections, so the position-1 call above ran with the previous
                // storeLoaded value. primeRequired is then forced true, overriding whatever
                // selectEffect computed for the store entry.
                storeLoaded = true;
                primeRequired = true;
                effectAdapter.notifyDataSetChanged();
            }
        }
    };
    public boolean storeLoaded = false;
    public static String storeThumbPath = null;
    public static String storePath = null;

    /**
     * Unregisters the store receiver, clears the static bitmap and both static store paths, which
     * would otherwise outlive this activity, and resets storeLoaded.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sourceBitmap != null) {
            sourceBitmap = null;
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(storeReceiver);
        storeLoaded = false;
        storeThumbPath = null;
        storePath = null;
    }

    /**
     * Wires the five sliders to the view and needs bindViews to have run first. While a slider
     * moves, its value goes into the matching firstValue to fifthValue field and into whichever
     * effect parameter that slider drives for the current effectType. The view is then redrawn and
     * the number shown. When a drag ends, one history entry is saved. setProgress calls made from
     * code also run onProgressChanged, which is how selectEffect and undo push slider values into
     * the view.
     */
    public final void bindSeekbarListeners() {
        firstSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The raw value is kept in firstValue for history and undo whatever the effect
                // type. The per-type fields below get the same value or one derived from it.
                effectView.firstValue = progress;
                if (effectView.effectType == 11) {
                    effectView.magnifierSize = progress;
                }
                if (effectView.effectType == 12) {
                    // Inverted and scaled: progress 70, the default selectEffect gives Vignette,
                    // yields (100 - 70) / 5 = 6; progress 0 yields 20 and 100 yields 0.
                    effectView.vignetteStrength = (100 - progress) / 5;
                }
                if (effectView.effectType == 13) {
                    effectView.phantomDistance = progress;
                }
                // Types 21-25, 32-37, 60-73 and the store type 80 use this slider as strength.
                // Types 26-28 and 90 use it as size instead and take strength from the fourth
                // slider.
                if (effectView.effectType == 21 || effectView.effectType == 22 || effectView.effectType == 23 || effectView.effectType == 24 || effectView.effectType == 25 ||
                        effectView.effectType == 32 || effectView.effectType == 33 || effectView.effectType == 34 || effectView.effectType == 35 || effectView.effectType == 36 || effectView.effectType == 37 ||
                        effectView.effectType == 60 || effectView.effectType == 61 || effectView.effectType == 62 || effectView.effectType == 63 ||
                        effectView.effectType == 64 || effectView.effectType == 65 || effectView.effectType == 66 || effectView.effectType == 67 || effectView.effectType == 68 || effectView.effectType == 69 ||
                        effectView.effectType == 70 || effectView.effectType == 71 || effectView.effectType == 72 || effectView.effectType == 73 || effectView.effectType == 80) {
                    effectView.haloStrength = progress;
                }
                if (effectView.effectType == 26 || effectView.effectType == 27 || effectView.effectType == 28 || effectView.effectType == 90) {
                    effectView.haloSize = progress;
                }
                if (effectView.effectType == 31) {
                    // sizeChanging is raised only around the updateAtmosphere call, so anything
                    // reading it sees true during that call alone.
                    effectView.sizeChanging = true;

                    if (effectView.imageWidth > effectView.imageHeight) {
                        // Size scales with the longer image side. For a 1080 by 720 image at the
                        // default 36: 1080 / 10 = 108, and 108 * 36 / 100 is 38.88, which is 38
                        // under integer arithmetic.
                        effectView.atmosphereSize = effectView.imageWidth / 10 * progress / 100;
                    } else {
                        effectView.atmosphereSize = effectView.imageHeight / 10 * progress / 100;
                    }
                    effectView.updateAtmosphere();
                    effectView.sizeChanging = false;
                }

                // Centred on 50: the default 50 gives 0, 30 gives -20 and 80 gives 30, so the
                // slider moves the offset both ways.
                if (effectView.effectType == 51) effectView.glitchVertical = progress - 50;
                if (effectView.effectType == 52) {
                    // textureChanged is raised on every move and left set, unlike the atmosphere
                    // flags, which are lowered right after their update.
                    effectView.textureChanged = true;
                    effectView.glitchTexture = progress;
                }
                if (effectView.effectType == 53) effectView.glitch3Vertical = progress - 50;
                if (effectView.effectType == 54) effectView.aberrationSize = progress;
                if (effectView.effectType == 55) effectView.aberration2Size = progress;
                if (effectView.effectType == 56) effectView.aberration3Size = progress;

                // Redraws and shows the live value: dragging to 42 shows "42" in seekbarNumText
                // until the drag ends.
                effectView.invalidate();
                seekbarNumText.setVisibility(View.VISIBLE);
                seekbarNumText.setText("" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Runs once per finished drag, so a whole drag becomes one undo step. setProgress
            // calls from code never reach here, which is why selectEffect saves its own history
            // entry after seeding.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                effectView.saveHistory();
                updateUndoRedoIcons();
                seekbarNumText.setVisibility(View.GONE);
            }
        });

        secondSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                effectView.secondValue = progress;
                if (effectView.effectType == 11) {
                    effectView.magnifierVertical = progress;
                }
                if (effectView.effectType == 13) {
                    effectView.phantomStrength = progress;
                }
                // The second slider drives haloFilter for the same type group that takes strength
                // from the first slider. For types 26-28 and 90, this slider drives haloVertical
                // and the fifth slider drives haloFilter.
                if (effectView.effectType == 21 || effectView.effectType == 22 || effectView.effectType == 23 || effectView.effectType == 24 || effectView.effectType == 25 ||
                        effectView.effectType == 32 || effectView.effectType == 33 || effectView.effectType == 34 || effectView.effectType == 35 || effectView.effectType == 36 || effectView.effectType == 37 ||
                        effectView.effectType == 60 || effectView.effectType == 61 || effectView.effectType == 62 || effectView.effectType == 63 ||
                        effectView.effectType == 64 || effectView.effectType == 65 || effectView.effectType == 66 || effectView.effectType == 67 || effectView.effectType == 68 || effectView.effectType == 69 ||
                        effectView.effectType == 70 || effectView.effectType == 71 || effectView.effectType == 72 || effectView.effectType == 73 || effectView.effectType == 80) {
                    effectView.haloFilter = progress;
                }
                if (effectView.effectType == 26 || effectView.effectType == 27 || effectView.effectType == 28 || effectView.effectType == 90) {
                    effectView.haloVertical = progress;
                }
                if (effectView.effectType == 31) {
                    effectView.quantityChanging = true;
                    // Halved with integer division: the default 50 gives 25 and 51 also gives 25,
                    // so the quantity changes only every second step.
                    effectView.atmosphereQuantity = progress / 2;
                    effectView.updateAtmosphere();
                    effectView.quantityChanging = false;
                }
                // Centred like the first slider: the GL-1 default of 60 gives a level of 10, and
                // the GL-3 default of 40 gives -10 for glitch3Level.
                if (effectView.effectType == 51) effectView.glitchLevel = progress - 50;
                if (effectView.effectType == 52) effectView.glitchTwist = progress;
                if (effectView.effectType == 53) effectView.glitch3Level = progress - 50;
                if (effectView.effectType == 54) effectView.aberrationVertical = progress;
                if (effectView.effectType == 55) effectView.aberration2Vertical = progress;
                if (effectView.effectType == 56) effectView.aberration3Vertical = progress;

                effectView.invalidate();
                seekbarNumText.setVisibility(View.VISIBLE);
                seekbarNumText.setText("" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                effectView.saveHistory();
                updateUndoRedoIcons();
                seekbarNumText.setVisibility(View.GONE);
            }
        });

        thirdSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                effectView.thirdValue = progress;
                if (effectView.effectType == 11) {
                    effectView.magnifierLevel = progress;
                }
                // Only types 11, 26-28, 31, 53-56 and 90 react to this slider. For any other type,
                // only thirdValue changes before the redraw.
                if (effectView.effectType == 26 || effectView.effectType == 27 || effectView.effectType == 28 || effectView.effectType == 90) {
                    effectView.haloLevel = progress;
                }
                if (effectView.effectType == 31) {
                    effectView.atmosphereStrength = progress;
                }
                if (effectView.effectType == 53) {
                    // twistChanged is raised and left set, as textureChanged is for type 52.
                    effectView.glitch3Twist = progress;
                    effectView.twistChanged = true;
                }
                if (effectView.effectType == 54) effectView.aberrationLevel = progress;
                if (effectView.effectType == 55) effectView.aberration2Level = progress;
                if (effectView.effectType == 56) effectView.aberration3Level = progress;

                effectView.invalidate();
                seekbarNumText.setVisibility(View.VISIBLE);
                seekbarNumText.setText("" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                effectView.saveHistory();
                updateUndoRedoIcons();
                seekbarNumText.setVisibility(View.GONE);
            }
        });

        fourthSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                effectView.fourthValue = progress;
                if (effectView.effectType == 11) {
                    effectView.magnifierStrength = progress;
                }
                if (effectView.effectType == 26 || effectView.effectType == 27 || effectView.effectType == 28 || effectView.effectType == 90) {
                    // Types 26-28 and 90 take strength from this fourth slider, while the other
                    // halo types take it from the first. Both write the same haloStrength field.
                    effectView.haloStrength = progress;
                }
                if (effectView.effectType == 31) {
                    effectView.atmosphereFilter = progress;
                }
                if (effectView.effectType == 54) effectView.aberrationRotate = progress;
                // Scaled to nine tenths with integer division: 100 gives 90, 55 gives 495 / 10 =
                // 49 and the default 0 gives 0.
                if (effectView.effectType == 55) effectView.aberration2Deviation = progress * 9 / 10;
                if (effectView.effectType == 56) effectView.aberration3Rotate = progress;

                effectView.invalidate();
                seekbarNumText.setVisibility(View.VISIBLE);
                seekbarNumText.setText("" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                effectView.saveHistory();
                updateUndoRedoIcons();
                seekbarNumText.setVisibility(View.GONE);
            }
        });

        fifthSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                effectView.fifthValue = progress;
                if (effectView.effectType == 11) {
                    effectView.magnifierFilter = progress;
                }
                if (effectView.effectType == 26 || effectView.effectType == 27 || effectView.effectType == 28 || effectView.effectType == 90) {
                    // Sets haloFilter for the five-slider halo types; types 21-25, 32-37, 60-73
                    // and 80 set it from the second slider instead.
                    effectView.haloFilter = progress;
                }
                if (effectView.effectType == 54) effectView.aberrationFilter = progress;
                if (effectView.effectType == 55) effectView.aberration2Filter = progress;
                if (effectView.effectType == 56) effectView.aberration3Filter = progress;

                effectView.invalidate();
                seekbarNumText.setVisibility(View.VISIBLE);
                seekbarNumText.setText("" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                effectView.saveHistory();
                updateUndoRedoIcons();
                seekbarNumText.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Copies the static sourceBitmap, hands the copy to effectView, prepares the glitch texture
     * and starts an empty item list. It needs bindViews first for effectView. A null sourceBitmap
     * makes the copy throw; onCreate catches that, closes the screen and shows an error toast.
     * effectItems has to exist before the worker thread started in onCreate fills it.
     */
    public final void initEditBitmap() {
        originalBitmap = Bitmap.createBitmap(sourceBitmap);
        effectView.setSourceBitmap(originalBitmap);

        effectView.prepareGlitchTexture();
        effectItems = new ArrayList<>();
    }

    /**
     * Moves all five sliders to restored values; undo and redo call it through
     * effectView.effectActivity. Each setProgress runs that slider's listener, so the effect
     * parameters follow. The listener shows the number again, so the undo and redo handlers hide
     * it once more afterwards.
     */
    public void setSeekbarValues(int a, int b, int c, int d, int e) {
        seekbarNumText.setVisibility(View.GONE);
        firstSeekbar.setProgress(a);
        secondSeekbar.setProgress(b);
        thirdSeekbar.setProgress(c);
        fourthSeekbar.setProgress(d);
        fifthSeekbar.setProgress(e);
    }

    /**
     * Chooses active or inactive icons from canUndo and canRedo. Active icons are tinted with the
     * accent color, or the poster accent in poster builds; inactive ones get white_text_color. The
     * four branches cover every combination of the two flags.
     */
    public void updateUndoRedoIcons() {
        if (effectView.canUndo() && effectView.canRedo()) {
            undoButton.setImageResource(R.drawable.effect_undo_active);
            redoButton.setImageResource(R.drawable.effect_redo_active);
            if (MediaScanner.isPoster(getPackageName())) {
                undoButton.setColorFilter(getResources().getColor(R.color.poster_maker_accent_color));
                redoButton.setColorFilter(getResources().getColor(R.color.poster_maker_accent_color));
            } else {
                undoButton.setColorFilter(getResources().getColor(R.color.accent_color));
                redoButton.setColorFilter(getResources().getColor(R.color.accent_color));
            }
        } else if (effectView.canUndo() && !effectView.canRedo()) {
            undoButton.setImageResource(R.drawable.effect_undo_active);
            redoButton.setImageResource(R.drawable.effect_redo_inactive);
            if (MediaScanner.isPoster(getPackageName())) {
                undoButton.setColorFilter(getResources().getColor(R.color.poster_maker_accent_color));
                redoButton.setColorFilter(getResources().getColor(R.color.white_text_color));
            } else {
                undoButton.setColorFilter(getResources().getColor(R.color.accent_color));
                redoButton.setColorFilter(getResources().getColor(R.color.white_text_color));
            }
        } else if (effectView.canRedo() && !effectView.canUndo()) {
            undoButton.setImageResource(R.drawable.effect_undo_inactive);
            redoButton.setImageResource(R.drawable.effect_redo_active);
            if (MediaScanner.isPoster(getPackageName())) {
                undoButton.setColorFilter(getResources().getColor(R.color.white_text_color));
                redoButton.setColorFilter(getResources().getColor(R.color.poster_maker_accent_color));
            } else {
                undoButton.setColorFilter(getResources().getColor(R.color.white_text_color));
                redoButton.setColorFilter(getResources().getColor(R.color.accent_color));
            }
        } else if (!effectView.canRedo() && !effectView.canUndo()) {
            undoButton.setImageResource(R.drawable.effect_undo_inactive);
            redoButton.setImageResource(R.drawable.effect_redo_inactive);
            if (MediaScanner.isPoster(getPackageName())) {
                undoButton.setColorFilter(getResources().getColor(R.color.white_text_color));
                redoButton.setColorFilter(getResources().getColor(R.color.white_text_color));
            } else {
                undoButton.setColorFilter(getResources().getColor(R.color.white_text_color));
                redoButton.setColorFilter(getResources().getColor(R.color.white_text_color));
            }
        }
    }

    /**
     * Hides all five slider rows and points the toggle arrow up, but leaves the container
     * seekbarLayout visible. Callers that want the panel closed set it to GONE afterwards, as
     * selectEffect and onCreate do.
     */
    public final void hideSeekbarPanel() {
        firstSeekbarLayout.setVisibility(View.GONE);
        secondSeekbarLayout.setVisibility(View.GONE);
        thirdSeekbarLayout.setVisibility(View.GONE);
        fourthSeekbarLayout.setVisibility(View.GONE);
        fifthSeekbarLayout.setVisibility(View.GONE);
        openButton.setImageResource(R.drawable.ic_effect_up);
        seekbarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the worker thread started in onCreate. On first run it writes the 44 built-in names
     * in random order to the config file, so that order stays fixed on later launches. Both
     * branches then read the file back through loadEffectsFromConfig. Exceptions and
     * OutOfMemoryError are swallowed, so if getExternalFilesDir returns null the path lookup
     * throws and the list stays empty.
     */
    public static void loadEffectConfig(EffectActivity host) {
        boolean txtExists = false;

        try {
            host.configPath = host.getExternalFilesDir(null).getAbsolutePath() + File.separator + "local_effect_cfg.txt";

            txtExists = FileUtils.exists(host.configPath);

            if (txtExists == true) {
                host.loadEffectsFromConfig();
            } else {
                host.effectNames.add("Magnifier");
                host.effectNames.add("Vignette");
                host.effectNames.add("Phantom");

                host.effectNames.add("HL-1");
                host.effectNames.add("HL-2");
                host.effectNames.add("HL-3");
                host.effectNames.add("HL-4");
                host.effectNames.add("HL-5");
                host.effectNames.add("HL-6");
                host.effectNames.add("HL-7");
                host.effectNames.add("HL-8");
                host.effectNames.add("HL-9");
                host.effectNames.add("HL-10");
                host.effectNames.add("HL-11");
                host.effectNames.add("HL-12");
                host.effectNames.add("HL-13");
                host.effectNames.add("HL-14");

                host.effectNames.add("SA-1");
                host.effectNames.add("SA-2");
                host.effectNames.add("SA-3");
                host.effectNames.add("SA-4");
                host.effectNames.add("SA-5");
                host.effectNames.add("BF-1");
                host.effectNames.add("BF-2");

                host.effectNames.add("GL-1");
                host.effectNames.add("GL-2");
                host.effectNames.add("GL-3");

                host.effectNames.add("CA-1");
                host.effectNames.add("CA-2");
                host.effectNames.add("CA-3");

                host.effectNames.add("DV-1");
                host.effectNames.add("DV-2");
                host.effectNames.add("DV-3");
                host.effectNames.add("DV-4");
                host.effectNames.add("DV-5");
                host.effectNames.add("DV-6");

                host.effectNames.add("MA-1");
                host.effectNames.add("MA-2");
                host.effectNames.add("MA-3");
                host.effectNames.add("MA-4");
                host.effectNames.add("MA-5");
                host.effectNames.add("MA-6");
                host.effectNames.add("MA-7");
                host.effectNames.add("MA-8");

                // Shuffled once, before saving. "None" is not in this list, because
                // loadEffectsFromConfig puts it in front when reading.
                Collections.shuffle(host.effectNames);

                //save config file
                JSONObject item = new JSONObject();
                // Written as {"effect_name":[{"1":name},{"2":name},...]}, with each entry in its
                // own object keyed by its 1-based position, which is the key loadEffectsFromConfig
                // looks up.
                JSONArray itemList = new JSONArray();
                JSONObject tInfo = null;
                for (int i = 0; i < host.effectNames.size(); i++) {
                    tInfo = new JSONObject();
                    int newIndex = i + 1;
                    tInfo.put(String.valueOf(newIndex), host.effectNames.get(i));
                    itemList.put(tInfo);
                }
                item.put("effect_name", itemList);
                TextFileUtils.writeText(host.configPath, item.toString());

                // The defaults are read back from the file rather than used directly, so both
                // branches build items the same way.
                host.loadEffectsFromConfig();
            }
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    /**
     * Attaches a fresh adapter over effectItems to a five-column vertical staggered grid with
     * primeMode off, then queues ActivityUiTask on the UI thread. It is called on the UI thread
     * after loadEffectConfig has filled effectItems.
     */
    public static void setupEffectList(EffectActivity host) {
        StaggeredGridLayoutManager effectLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        host.effectAdapter = new EffectAdapter(host, host.effectItems);
        host.effectList.setLayoutManager(effectLayoutManager);
        host.effectList.setAdapter(host.effectAdapter);
        host.effectAdapter.primeMode = false;
        host.effectAdapter.notifyDataSetChanged();

        host.runOnUiThread(new ActivityUiTask(host));
    }

    // position 0 is the "None" item
    public static void selectEffect(EffectActivity host, int position, String name) {
        // Handles a tap on a grid position together with the item's name. Position 0 turns the
        // effect off and closes the panel. Other positions first decide primeRequired, then set
        // the view's effect type. If the position differs from selectedIndex, the effect is reset
        // and the sliders that type uses are shown, labelled and seeded; a repeat tap only toggles
        // the panel. effectTypes needs an entry at the position.
        if (position == 0) {
            host.primeRequired = false;
            host.undoLayout.setVisibility(View.GONE);
            host.panelOpen = false;
            host.effectView.effectType = 1;
            host.effectView.invalidate();
            host.effectView.resetEffect();
            host.hideSeekbarPanel();
            host.updateUndoRedoIcons();
            host.seekbarNumText.setVisibility(View.GONE);
            host.openButton.setImageResource(R.drawable.ic_effect_up);
            host.seekbarLayout.setVisibility(View.GONE);
            host.selectedIndex = position;
        } else {
            // With a store entry in a watch-ad app, positions 2 to 10 are free, while 1 and
            // anything past 10 need prime. In other apps, only the store entry at 1 does. Without
            // a store entry, watch-ad apps charge past position 9, so 1 to 9 are free and other
            // apps charge nothing. The store entry shifts every built-in effect by one, so both
            // rules leave the same nine effects free.
            if (host.storeLoaded) {
                if (MediaScanner.isWatchAdApp(host.getPackageName())) {
                    if (position <= 10 && position != 1) {
                        host.primeRequired = false;
                    } else {
                        host.primeRequired = true;
                    }
                } else if (position == 1) {
                    host.primeRequired = true;
                } else {
                    host.primeRequired = false;
                }
            } else if (MediaScanner.isWatchAdApp(host.getPackageName())) {
                if (position > 9) {
                    host.primeRequired = true;
                } else {
                    host.primeRequired = false;
                }
            } else {
                host.primeRequired = false;
            }
            host.undoLayout.setVisibility(View.VISIBLE);
            // Set before any setProgress below, so the slider listeners already route the seeded
            // values to this type's parameters.
            host.effectView.effectType = host.effectTypes.get(position);
            host.effectView.invalidate();
            if (host.selectedIndex != position) {
                host.panelOpen = false;
                host.selectedIndex = position;
                // Reset before seeding. SeekBar.setProgress calls the listener only when the value
                // changes, so a default equal to the slider's current position leaves that
                // parameter at whatever resetEffect set.
                host.effectView.resetEffect();
                // Starts from all five rows hidden; each type block below shows only the rows it
                // uses.
                host.hideSeekbarPanel();
                if (host.effectTypes.get(position) == 11) {
                    host.firstSeekbarLayout.setVisibility(View.VISIBLE);
                    host.secondSeekbarLayout.setVisibility(View.VISIBLE);
                    host.thirdSeekbarLayout.setVisibility(View.VISIBLE);
                    host.fourthSeekbarLayout.setVisibility(View.VISIBLE);
                    host.fifthSeekbarLayout.setVisibility(View.VISIBLE);
                    // Magnifier uses all five sliders, seeded 50, 50, 50, 50 and 100.
                    host.firstSeekbar.setProgress(50);
                    host.secondSeekbar.setProgress(50);
                    host.thirdSeekbar.setProgress(50);
                    host.fourthSeekbar.setProgress(50);
                    host.fifthSeekbar.setProgress(100);
                    host.firstText.setText("Size");
                    host.secondText.setText("Vertical");
                    host.thirdText.setText("Level");
                    host.fourthText.setText("Strength");
                    host.fifthText.setText("Filter");
                }
                if (host.effectTypes.get(position) == 12) {
                    host.firstSeekbarLayout.setVisibility(View.VISIBLE);
                    // The Vignette default of 70 becomes a strength of (100 - 70) / 5 = 6 through
                    // the first slider's listener.
                    host.firstSeekbar.setProgress(70);
                    host.firstText.setText("Strength");
                }
                if (host.effectTypes.get(position) == 13) {
                    host.firstSeekbarLayout.setVisibility(View.VISIBLE);
                    host.secondSeekbarLayout.setVisibility(View.VISIBLE);
                    host.firstSeekbar.setProgress(100);
                    host.secondSeekbar.setProgress(50);
                    host.firstText.setText("Distance");
                    host.secondText.setText("Strength");
                }
                // Types 21-25 and 32-37 (HL-1 to HL-5 and HL-9 to HL-14) get the two-slider
                // Strength and Filter controls. Types 26-28 (HL-6 to HL-8) and the store type 90
                // get five sliders.
                if (host.effectTypes.get(position) >= 21 && host.effectTypes.get(position) <= 25
                        || host.effectTypes.get(position) >= 32 && host.effectTypes.get(position) <= 37) {
                    host.firstSeekbarLayout.setVisibility(View.VISIBLE);
                    host.secondSeekbarLayout.setVisibility(View.VISIBLE);
                    host.firstSeekbar.setProgress(100);
                    host.secondSeekbar.setProgress(60);
                    host.firstText.setText("Strength");
                    host.secondText.setText("Filter");
                }
                if (host.effectTypes.get(position) >= 26 && host.effectTypes.get(position) <= 28
                        || host.effectTypes.get(position) == 90) {
                    host.firstSeekbarLayout.setVisibility(View.VISIBLE);
                    host.secondSeekbarLayout.setVisibility(View.VISIBLE);
                    host.thirdSeekbarLayout.setVisibility(View.VISIBLE);
                    host.fourthSeekbarLayout.setVisibility(View.VISIBLE);
                    host.fifthSeekbarLayout.setVisibility(View.VISIBLE);
                    // Size is seeded at 16, vertical, level and filter at 60, and strength at 100.
                    host.firstSeekbar.setProgress(16);
                    host.secondSeekbar.setProgress(60);
                    host.thirdSeekbar.setProgress(60);
                    host.fourthSeekbar.setProgress(100);
                    host.fifthSeekbar.setProgress(60);
                    host.firstText.setText("Size");
                    host.secondText.setText("Vertical");
                    host.thirdText.setText("Level");
                    host.fourthText.setText("Strength");
                    host.fifthText.setText("Filter");
                }
                if (host.effectTypes.get(position) == 31) {
                    // SA-1 to SA-5 and BF-1 to BF-2 share type 31 and are told apart only here, by
                    // name, through setSCNum 1 to 7. An unknown or empty name skips setSCNum.
                    if (name.equals("SA-1")) {
                        host.effectView.setSCNum(1);
                    } else if (name.equals("SA-2")) {
                        host.effectView.setSCNum(2);
                    } else if (name.equals("SA-3")) {
                        host.effectView.setSCNum(3);
                    } else if (name.equals("SA-4")) {
                        host.effectView.setSCNum(4);
                    } else if (name.equals("SA-5")) {
                        host.effectView.setSCNum(5);
                    } else if (name.equals("BF-1")) {
                        host.effectView.setSCNum(6);
                    } else if (name.equals("BF-2")) {
                        host.effectView.setSCNum(7);
                    }
                    // updateAtmosphere runs before the sliders are seeded. The seeding runs it
                    // again through the first and second sliders' listeners whenever those values
                    // change.
                    host.effectView.updateAtmosphere();
                    host.firstSeekbarLayout.setVisibility(View.VISIBLE);
                    host.secondSeekbarLayout.setVisibility(View.VISIBLE);
                    host.thirdSeekbarLayout.setVisibility(View.VISIBLE);
                    host.fourthSeekbarLayout.setVisibility(View.VISIBLE);
                    // A default size of 36 means 36 percent of a tenth of the longer image side; a
                    // quantity of 50 gives 25 after halving.
                    host.firstSeekbar.setProgress(36);
                    host.secondSeekbar.setProgress(50);
                    host.thirdSeekbar.setProgress(82);
                    host.fourthSeekbar.setProgress(60);
                    host.firstText.setText("Size");
                    host.secondText.setText("Quantity");
                    host.thirdText.setText("Strength");
                    host.fourthText.setText("Filter");
                }
                if (host.effectTypes.get(position) == 51) {
                    host.firstSeekbarLayout.setVisibility(View.VISIBLE);
                    host.secondSeekbarLayout.setVisibility(View.VISIBLE);
                    host.firstSeekbar.setProgress(50);
                    host.secondSeekbar.setProgress(60);
                    host.firstText.setText("Vertical");
                    host.secondText.setText("Level");
                }
                if (host.effectTypes.get(position) == 52) {
                    // Types 52 and 53 prepare the glitch texture again on each new pick, on top of
                    // the call made in initEditBitmap.
                    host.effectView.prepareGlitchTexture();
                    host.firstSeekbarLayout.setVisibility(View.VISIBLE);
                    host.secondSeekbarLayout.setVisibility(View.VISIBLE);
                    host.firstSeekbar.setProgress(30);
                    host.secondSeekbar.setProgress(30);
                    host.firstText.setText("Texture");
                    host.secondText.setText("Twist");
                }
                if (host.effectTypes.get(position) == 53) {
                    host.effectView.prepareGlitchTexture();
                    host.firstSeekbarLayout.setVisibility(View.VISIBLE);
                    host.secondSeekbarLayout.setVisibility(View.VISIBLE);
                    host.thirdSeekbarLayout.setVisibility(View.VISIBLE);
                    host.firstSeekbar.setProgress(50);
                    host.secondSeekbar.setProgress(40);
                    host.thirdSeekbar.setProgress(60);
                    host.firstText.setText("Vertical");
                    host.secondText.setText("Level");
                    host.thirdText.setText("Twist");
                }
                if (host.effectTypes.get(position) == 54) {
                    host.firstSeekbarLayout.setVisibility(View.VISIBLE);
                    host.secondSeekbarLayout.setVisibility(View.VISIBLE);
                    host.thirdSeekbarLayout.setVisibility(View.VISIBLE);
                    host.fourthSeekbarLayout.setVisibility(View.VISIBLE);
                    host.fifthSeekbarLayout.setVisibility(View.VISIBLE);
                    host.firstSeekbar.setProgress(50);
                    host.secondSeekbar.setProgress(50);
                    host.thirdSeekbar.setProgress(50);
                    host.fourthSeekbar.setProgress(0);
                    host.fifthSeekbar.setProgress(75);
                    host.firstText.setText("Size");
                    host.secondText.setText("Vertical");
                    host.thirdText.setText("Level");
                    host.fourthText.setText("Rotate");
                    host.fifthText.setText("Filter");
                }
                if (host.effectTypes.get(position) == 55) {
                    host.firstSeekbarLayout.setVisibility(View.VISIBLE);
                    host.secondSeekbarLayout.setVisibility(View.VISIBLE);
                    host.thirdSeekbarLayout.setVisibility(View.VISIBLE);
                    host.fourthSeekbarLayout.setVisibility(View.VISIBLE);
                    host.fifthSeekbarLayout.setVisibility(View.VISIBLE);
                    host.firstSeekbar.setProgress(75);
                    host.secondSeekbar.setProgress(50);
                    host.thirdSeekbar.setProgress(50);
                    host.fourthSeekbar.setProgress(0);
                    host.fifthSeekbar.setProgress(60);
                    host.firstText.setText("Size");
                    host.secondText.setText("Vertical");
                    host.thirdText.setText("Level");
                    host.fourthText.setText("Deviation");
                    host.fifthText.setText("Filter");
                }
                if (host.effectTypes.get(position) == 56) {
                    host.firstSeekbarLayout.setVisibility(View.VISIBLE);
                    host.secondSeekbarLayout.setVisibility(View.VISIBLE);
                    host.thirdSeekbarLayout.setVisibility(View.VISIBLE);
                    host.fourthSeekbarLayout.setVisibility(View.VISIBLE);
                    host.fifthSeekbarLayout.setVisibility(View.VISIBLE);
                    host.firstSeekbar.setProgress(48);
                    host.secondSeekbar.setProgress(50);
                    host.thirdSeekbar.setProgress(60);
                    host.fourthSeekbar.setProgress(50);
                    host.fifthSeekbar.setProgress(75);
                    host.firstText.setText("Size");
                    host.secondText.setText("Vertical");
                    host.thirdText.setText("Level");
                    host.fourthText.setText("Rotate");
                    host.fifthText.setText("Filter");
                }
                // DV-1 to DV-6 and MA-1 to MA-8 (types 60 to 73) share the two-slider Strength and
                // Filter controls with type 80 below.
                if (host.effectTypes.get(position) >= 60 && host.effectTypes.get(position) <= 73) {
                    host.firstSeekbarLayout.setVisibility(View.VISIBLE);
                    host.secondSeekbarLayout.setVisibility(View.VISIBLE);
                    host.firstSeekbar.setProgress(100);
                    host.secondSeekbar.setProgress(60);
                    host.firstText.setText("Strength");
                    host.secondText.setText("Filter");
                }
                if (host.effectTypes.get(position) == 80) {
                    host.firstSeekbarLayout.setVisibility(View.VISIBLE);
                    host.secondSeekbarLayout.setVisibility(View.VISIBLE);
                    host.firstSeekbar.setProgress(100);
                    host.secondSeekbar.setProgress(60);
                    host.firstText.setText("Strength");
                    host.secondText.setText("Filter");
                }
                // Saves the freshly seeded state as the first history entry for this pick. After
                // one drag there are two entries, so undo can return to the defaults.
                host.effectView.saveHistory();
                host.updateUndoRedoIcons();
                // A new pick starts with the slider panel closed, even though hideSeekbarPanel
                // left it visible.
                host.seekbarLayout.setVisibility(View.GONE);
            }
            host.seekbarNumText.setVisibility(View.GONE);
            // tapping the already selected effect toggles the seekbar panel
            if (host.panelOpen) {
                // Reached only on a repeat tap, since panelOpen is false after a new pick. It
                // flips the panel as the open button does, and type 1 keeps the panel hidden.
                if (host.seekbarLayout.getVisibility() == View.GONE) {
                    host.openButton.setImageResource(R.drawable.ic_effect_down);
                    if (host.effectView.effectType != 1) {
                        host.seekbarLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    host.openButton.setImageResource(R.drawable.ic_effect_up);
                    host.seekbarLayout.setVisibility(View.GONE);
                }
            }
            host.panelOpen = true;
            host.selectedIndex = position;
        }
    }

    /**
     * Reads the config, rebuilds effectNames with "None" first, then appends one item per
     * recognised name to effectItems. It does not clear effectItems, so that list should be empty
     * on entry. A null read leaves everything unchanged. A missing position key or bad JSON throws
     * partway; the exception is swallowed and the names added so far are kept.
     */
    public final void loadEffectsFromConfig() {
        try {
            String configStr = TextFileUtils.readText(configPath);
            if (configStr != null) {
                effectNames.clear();
                effectNames.add("None");
                JSONObject json = new JSONObject(configStr);
                JSONArray dataArray = json.getJSONArray("effect_name");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject obj = dataArray.getJSONObject(i);
                    // Each entry has to use its 1-based position as key; for example, the third
                    // object is read with key "3".
                    effectNames.add(obj.getString(String.valueOf(i + 1)));
                }

                // Creates items on the worker thread that calls loadEffectConfig. The mapping
                // matches storeReceiver's but has no "Store" branch, so a Store name in the file
                // adds no item.
                for (int j = 0; j < effectNames.size(); j++) {
                    String tName = effectNames.get(j);
                    if (tName.equals("None")) effectItems.add(effectView.createEffectItem(1, 1, "None", R.drawable.ic_effect_none));
                    else if (tName.equals("Magnifier")) effectItems.add(effectView.createEffectItem(11, 1, "Magnifier", R.drawable.basic_magnifier));
                    else if (tName.equals("Vignette")) effectItems.add(effectView.createEffectItem(12, 1, "Vignette", R.drawable.basic_vignette));
                    else if (tName.equals("Phantom")) effectItems.add(effectView.createEffectItem(13, 1, "Phantom",R.drawable.basic_phantom));

                    else if (tName.equals("HL-1")) effectItems.add(effectView.createEffectItem(21, 1, "HL-1", R.drawable.halo_hl_1));
                    else if (tName.equals("HL-2")) effectItems.add(effectView.createEffectItem(22, 1, "HL-2",R.drawable.halo_hl_2));
                    else if (tName.equals("HL-3")) effectItems.add(effectView.createEffectItem(23, 1, "HL-3", R.drawable.halo_hl_3));
                    else if (tName.equals("HL-4")) effectItems.add(effectView.createEffectItem(24,1, "HL-4", R.drawable.halo_hl_4));
                    else if (tName.equals("HL-5")) effectItems.add(effectView.createEffectItem(25, 1, "HL-5", R.drawable.halo_hl_5));
                    else if (tName.equals("HL-6")) effectItems.add(effectView.createEffectItem(26,1, "HL-6", R.drawable.halo_hl_6));
                    else if (tName.equals("HL-7")) effectItems.add(effectView.createEffectItem(27, 1, "HL-7",R.drawable.halo_hl_7));
                    else if (tName.equals("HL-8")) effectItems.add(effectView.createEffectItem(28, 1, "HL-8",R.drawable.halo_hl_8));
                    else if (tName.equals("HL-9")) effectItems.add(effectView.createEffectItem(32, 1, "HL-9",R.drawable.halo_hl_9));
                    else if (tName.equals("HL-10")) effectItems.add(effectView.createEffectItem(33, 1, "HL-10",R.drawable.halo_hl_10));
                    else if (tName.equals("HL-11")) effectItems.add(effectView.createEffectItem(34, 1, "HL-11",R.drawable.halo_hl_11));
                    else if (tName.equals("HL-12")) effectItems.add(effectView.createEffectItem(35, 1, "HL-12",R.drawable.halo_hl_12));
                    else if (tName.equals("HL-13")) effectItems.add(effectView.createEffectItem(36, 1, "HL-13",R.drawable.halo_hl_13));
                    else if (tName.equals("HL-14")) effectItems.add(effectView.createEffectItem(37, 1, "HL-14",R.drawable.halo_hl_14));

                    else if (tName.equals("SA-1")) effectItems.add(effectView.createEffectItem(31, 1, "SA-1", R.drawable.atmospheric_sa_1));
                    else if (tName.equals("SA-2")) effectItems.add(effectView.createEffectItem(31, 2, "SA-2",R.drawable.atmospheric_sa_2));
                    else if (tName.equals("SA-3")) effectItems.add(effectView.createEffectItem(31, 3, "SA-3", R.drawable.atmospheric_sa_3));
                    else if (tName.equals("SA-4")) effectItems.add(effectView.createEffectItem(31, 4, "SA-4", R.drawable.atmospheric_sa_4));
                    else if (tName.equals("SA-5")) effectItems.add(effectView.createEffectItem(31, 5, "SA-5",R.drawable.atmospheric_sa_5));
                    else if (tName.equals("BF-1")) effectItems.add(effectView.createEffectItem(31, 6, "BF-1",R.drawable.atmospheric_bf_1));
                    else if (tName.equals("BF-2")) effectItems.add(effectView.createEffectItem(31, 7, "BF-2",R.drawable.atmospheric_bf_2));

                    else if (tName.equals("GL-1")) effectItems.add(effectView.createEffectItem(51, 1, "GL-1",R.drawable.glitch_gl_1));
                    else if (tName.equals("GL-2")) effectItems.add(effectView.createEffectItem(52, 1, "GL-2",R.drawable.glitch_gl_2));
                    else if (tName.equals("GL-3")) effectItems.add(effectView.createEffectItem(53, 1, "GL-3",R.drawable.glitch_gl_3));

                    else if (tName.equals("CA-1")) effectItems.add(effectView.createEffectItem(54, 1, "CA-1", R.drawable.glitch_ca_1));
                    else if (tName.equals("CA-2")) effectItems.add(effectView.createEffectItem(55, 1, "CA-2", R.drawable.glitch_ca_2));
                    else if (tName.equals("CA-3")) effectItems.add(effectView.createEffectItem(56, 1, "CA-3", R.drawable.glitch_ca_3));

                    else if (tName.equals("DV-1")) effectItems.add(effectView.createEffectItem(60, 1, "DV-1",R.drawable.dv_1_t));
                    else if (tName.equals("DV-2")) effectItems.add(effectView.createEffectItem(61, 1, "DV-2",R.drawable.dv_2_t));
                    else if (tName.equals("DV-3")) effectItems.add(effectView.createEffectItem(62, 1, "DV-3",R.drawable.dv_3_t));
                    else if (tName.equals("DV-4")) effectItems.add(effectView.createEffectItem(63, 1, "DV-4",R.drawable.dv_4_t));
                    else if (tName.equals("DV-5")) effectItems.add(effectView.createEffectItem(64, 1, "DV-5", R.drawable.dv_5_t));
                    else if (tName.equals("DV-6")) effectItems.add(effectView.createEffectItem(65, 1, "DV-6",R.drawable.dv_6_t));

                    else if (tName.equals("MA-1")) effectItems.add(effectView.createEffectItem(66, 1, "MA-1", R.drawable.material_1_t));
                    else if (tName.equals("MA-2")) effectItems.add(effectView.createEffectItem(67, 1, "MA-2",R.drawable.material_2_t));
                    else if (tName.equals("MA-3")) effectItems.add(effectView.createEffectItem(68, 1, "MA-3",R.drawable.material_3_t));
                    else if (tName.equals("MA-4")) effectItems.add(effectView.createEffectItem(69, 1, "MA-4", R.drawable.material_4_t));
                    else if (tName.equals("MA-5")) effectItems.add(effectView.createEffectItem(70, 1, "MA-5", R.drawable.material_5_t));
                    else if (tName.equals("MA-6")) effectItems.add(effectView.createEffectItem(71, 1, "MA-6", R.drawable.material_6_t));
                    else if (tName.equals("MA-7")) effectItems.add(effectView.createEffectItem(72, 1, "MA-7", R.drawable.material_7_t));
                    else if (tName.equals("MA-8")) effectItems.add(effectView.createEffectItem(73, 1, "MA-8", R.drawable.material_8_t));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Registers the store receiver first, then looks up every view and makes this activity the
     * click handler for undo, redo, open, close, back and confirm. It has to run after
     * setContentView and before initEditBitmap and bindSeekbarListeners, which use the fields set
     * here. Both layouts must provide every id looked up.
     */
    public final void bindViews() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("click_effect_store_item");
        LocalBroadcastManager.getInstance(this).registerReceiver(storeReceiver, intentFilter);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        seekbarNumText = (TextView) findViewById(R.id.seekbarNum);
        effectList = (RecyclerView) findViewById(R.id.effect_list);
        moreButton = (FrameLayout) findViewById(R.id.effect_more);
        // The more button opens EffectStoreActivity with a fade. storeReceiver, registered above,
        // is what reacts to click_effect_store_item.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EffectActivity.this, EffectStoreActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_stay_alpha_in, R.anim.activity_stay_alpha_out);
            }
        });
        // Nested scrolling is off and the list gets a fixed 635 dp height, which storeReceiver
        // later raises to 705 dp.
        effectList.setNestedScrollingEnabled(false);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) effectList.getLayoutParams();
        layoutParams.height = DensityUtil.dpToPx(635);
        effectList.setLayoutParams(layoutParams);

        effectView = (EffectView) findViewById(R.id.VagueView);
        gestureLayout = (GestureFrameLayout) findViewById(R.id.vagueViewL);
        undoLayout = (RelativeLayout) findViewById(R.id.undo_layout);
        undoButton = (ImageView) findViewById(R.id.IvUndo);
        redoButton = (ImageView) findViewById(R.id.IvRedo);
        openButton = (ImageView) findViewById(R.id.IvOpen);
        closeButton = (ImageView) findViewById(R.id.ic_close);
        confirmButton = (ImageView) findViewById(R.id.ic_confirm);
        backButton = (ImageView) findViewById(R.id.back_btn);
        firstText = (TextView) findViewById(R.id.FirstText);
        secondText = (TextView) findViewById(R.id.SecondText);
        thirdText = (TextView) findViewById(R.id.ThirdText);
        fourthText = (TextView) findViewById(R.id.FourthText);
        fifthText = (TextView) findViewById(R.id.FifthText);
        allSeekbarLayout = (LinearLayout) findViewById(R.id.ALLSeekbar);
        firstSeekbarLayout = (LinearLayout) findViewById(R.id.FirstSeekbarL);
        secondSeekbarLayout = (LinearLayout) findViewById(R.id.SecondSeekbarL);
        thirdSeekbarLayout = (LinearLayout) findViewById(R.id.ThirdSeekbarL);
        fourthSeekbarLayout = (LinearLayout) findViewById(R.id.FourthSeekbarL);
        fifthSeekbarLayout = (LinearLayout) findViewById(R.id.FifthSeekbarL);
        firstSeekbar = (SeekBar) findViewById(R.id.FirstSeekbar);
        secondSeekbar = (SeekBar) findViewById(R.id.SecondSeekbar);
        thirdSeekbar = (SeekBar) findViewById(R.id.ThirdSeekbar);
        fourthSeekbar = (SeekBar) findViewById(R.id.FourthSeekbar);
        fifthSeekbar = (SeekBar) findViewById(R.id.FifthSeekbar);
        seekbarLayout = (LinearLayout) findViewById(R.id.ALLSeekbarL);
        loadingView = (RotateLoading) findViewById(R.id.loading_image);

        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.IvUndo) {
            // Undo keeps the current state on top of undoStack, so it needs at least two entries.
            // The top entry moves to redoStack, and the new top's five values become current.
            // Example: states [A, B, C] with C showing become [A, B], with redo [C] and the
            // sliders at B.
            List<EffectState> undoStack = effectView.undoStack;
            if (undoStack != null && undoStack.size() >= 2) {
                EffectState lastState = (EffectState) StringUtils.getAtSizePlus(effectView.undoStack, -1);
                effectView.redoStack.add(lastState);
                effectView.undoStack.remove(effectView.undoStack.size() - 1);
                EffectState state = (EffectState) StringUtils.getAtSizePlus(effectView.undoStack, -1);
                effectView.firstValue = state.firstValue;
                effectView.secondValue = state.secondValue;
                effectView.thirdValue = state.thirdValue;
                effectView.fourthValue = state.fourthValue;
                effectView.fifthValue = state.fifthValue;
                effectView.effectActivity.setSeekbarValues(effectView.firstValue, effectView.secondValue,
                        effectView.thirdValue, effectView.fourthValue, effectView.fifthValue);
            }
            // applyHistory and the icon refresh run even when nothing was undone.
            effectView.invalidate();
            effectView.applyHistory();
            updateUndoRedoIcons();
            seekbarNumText.setVisibility(View.GONE);
        } else if (id == R.id.IvRedo) {
            List<EffectState> redoStack = effectView.redoStack;
            // Redo reads its state through getAtSizeMinus, pushes it back onto undoStack, drops
            // the last redo entry and restores the sliders. Continuing the example, redo [C]
            // returns the undo stack to [A, B, C] and the sliders to C.
            if (redoStack != null && redoStack.size() >= 1) {
                EffectState state = (EffectState) StringUtils.getAtSizeMinus(effectView.redoStack, 1);
                effectView.firstValue = state.firstValue;
                effectView.secondValue = state.secondValue;
                effectView.thirdValue = state.thirdValue;
                effectView.fourthValue = state.fourthValue;
                effectView.fifthValue = state.fifthValue;
                effectView.undoStack.add(state);
                effectView.redoStack.remove(effectView.redoStack.size() - 1);
                effectView.effectActivity.setSeekbarValues(effectView.firstValue, effectView.secondValue,
                        effectView.thirdValue, effectView.fourthValue, effectView.fifthValue);
            }
            effectView.invalidate();
            effectView.applyHistory();
            updateUndoRedoIcons();
            seekbarNumText.setVisibility(View.GONE);
        } else if (id == R.id.IvOpen) {
            // Flips the slider panel. With effect type 1, only the arrow changes and the panel
            // stays hidden.
            if (seekbarLayout.getVisibility() == View.GONE) {
                openButton.setImageResource(R.drawable.ic_effect_down);
                if (effectView.effectType != 1) seekbarLayout.setVisibility(View.VISIBLE);
            } else {
                openButton.setImageResource(R.drawable.ic_effect_up);
                seekbarLayout.setVisibility(View.GONE);
            }
        } else if (id == R.id.back_btn || id == R.id.ic_close) {
            // Back and close skip saving: they broadcast finish_photoeffect_view and leave with
            // the exit animation, as the back key does.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("finish_photoeffect_view"));
            finish();
            overridePendingTransition(0, R.anim.photoeffect_out);
        } else if (id == R.id.ic_confirm) {
            // Clears primeRequired when a purchase flag is stored. In watch-ad apps,
            // watch_ad_success also counts and is reset to false at once, so one watched ad
            // unlocks one confirm.
            if (MediaScanner.isWatchAdApp(this.getPackageName())) {
                if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false) ||
                        PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_prime_month", false) ||
                        PreferenceManager.getDefaultSharedPreferences(this).getBoolean("watch_ad_success", false)) {
                    primeRequired = false;
                    //reset
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("watch_ad_success", false).apply();
                }
            } else {
                if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false) ||
                        PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_prime_month", false)) {
                    primeRequired = false;
                }
                // When MediaScanner reports a free or ad-free app, primeRequired is cleared
                // regardless of the stored flags.
                if (MediaScanner.isFreeApp(this.getPackageName())) {
                    primeRequired = false;
                }
                if (MediaScanner.isAdFreeApp(this.getPackageName())) {
                    primeRequired = false;
                }
            }

            // If still locked, watch-ad apps get the ad dialog with a freshly rendered result
            // bitmap and other apps broadcast show_prime_view. The screen stays open either way.
            if (primeRequired) {
                if (MediaScanner.isWatchAdApp(this.getPackageName())) {

                    MediaScanner.showWatchAdDialog(this, effectView.getResultBitmap());

                } else {
                    StringUtils.sendLocalBroadcast("show_prime_view", LocalBroadcastManager.getInstance(this));
                }
            } else {
                // Shows the spinner, hides sideLL and sets a light value of 40 on the view before
                // rendering.
                loadingView.setVisibility(View.VISIBLE);
                loadingView.start();
                findViewById(R.id.sideLL).setVisibility(View.GONE);
                effectView.setLightValue(40);

                // Renders and saves off the UI thread. A render failure, including
                // OutOfMemoryError, leaves resultBitmap null, so nothing is written. The UI step
                // then shows an error toast but still broadcasts finish_photoeffect_view and
                // closes.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            resultBitmap = effectView.getResultBitmap();
                        } catch (Exception | OutOfMemoryError e) {
                            resultBitmap = null;
                        }
                        if (resultBitmap != null) {
                            // Saved as photoeffect.png in internal files, with its absolute path
                            // stored under photoeffect_result_file_path for whoever reads the
                            // result.
                            File f = new File(getFilesDir(), "photoeffect.png");
                            BitmapUtils.saveBitmap(resultBitmap, f.getAbsolutePath(), Bitmap.CompressFormat.PNG);
                            PreferenceManager.getDefaultSharedPreferences(EffectActivity.this).edit().putString("photoeffect_result_file_path", f.getAbsolutePath()).apply();
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.setVisibility(View.GONE);
                                loadingView.stop();

                                if (resultBitmap == null) {
                                    ToastUtils.makeText(EffectActivity.this , R.string.error, Toast.LENGTH_SHORT).show();
                                }

                                StringUtils.sendLocalBroadcast("finish_photoeffect_view", LocalBroadcastManager.getInstance(EffectActivity.this));
                                finish();

                                overridePendingTransition(0, R.anim.photoeffect_out);
                            }
                        });
                    }
                }).start();
            }
        }
    }

    /**
     * Picks the poster or regular layout and status bar, then binds views, copies the bitmap and
     * wires the sliders, in that order because each step uses fields the one before sets. The
     * effect list loads on a worker thread. The UI follow-up builds the grid and reveals the
     * editor; after 150 ms it forces the None state, and after 300 ms it hides cover_view and
     * reads applyEffectIndex. Any exception or OutOfMemoryError at either level finishes the
     * screen with an error toast.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            if (MediaScanner.isPoster(this.getPackageName())) { //poster maker
                setContentView(R.layout.activity_effect_for_poster);

                // On API 23 and up the status bar is tinted dark; older versions go fullscreen
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().setStatusBarColor(0xFF0B0B0B);
                } else {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            } else {
                MediaScanner.applyStatusBar(this, 0xFF000000);
                setContentView(R.layout.activity_effect);
            }

            bindViews();
            initEditBitmap();
            bindSeekbarListeners();
            loadingView.setVisibility(View.VISIBLE);
            loadingView.start();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadEffectConfig(EffectActivity.this);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                setupEffectList(EffectActivity.this);
                                loadingView.setVisibility(View.GONE);
                                loadingView.stop();

                                effectView.setVisibility(View.VISIBLE);
                                findViewById(R.id.sideLL).setVisibility(View.VISIBLE);
                                findViewById(R.id.Rl).setVisibility(View.VISIBLE);
                                findViewById(R.id.effect_layout).setVisibility(View.VISIBLE);
                                // The copy is handed to effectView again now that the view is
                                // visible.
                                effectView.setSourceBitmap(originalBitmap);

                                // Mirrors the position-0 branch of selectEffect except for
                                // primeRequired, and sets selectedIndex to 0 so the first tap on
                                // any other item counts as a new pick.
                                getWindow().getDecorView().postDelayed(new Runnable() {
                                    public void run() {
                                        undoLayout.setVisibility(View.GONE);
                                        panelOpen = false;
                                        effectView.effectType = 1;
                                        effectView.invalidate();
                                        effectView.resetEffect();
                                        hideSeekbarPanel();
                                        updateUndoRedoIcons();
                                        seekbarNumText.setVisibility(View.GONE);
                                        openButton.setImageResource(R.drawable.ic_effect_up);
                                        seekbarLayout.setVisibility(View.GONE);
                                        selectedIndex = 0;
                                    }
                                }, 150);

                                getWindow().getDecorView().postDelayed(new Runnable() {
                                    public void run() {
                                        findViewById(R.id.cover_view).setVisibility(View.GONE);
                                    }
                                }, 300);

                                getWindow().getDecorView().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The stored index minus one; with no preference, the
                                        // default -1 gives -2.
                                        applyEffectIndex = PreferenceManager.getDefaultSharedPreferences(EffectActivity.this).getInt("is_need_apply_effect_index", -1) - 1;
                                    }
                                }, 300);
                            } catch (Exception | OutOfMemoryError e) {
                                finish();
                                ToastUtils.makeText(EffectActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }).start();

            // Runs on the UI thread right after the worker starts, so it comes before the list
            // setup the worker posts back, which can only run after onCreate returns.
            effectView.setPaintGestureView(gestureLayout);
            getWindow().setBackgroundDrawable(null);
        } catch (Exception | OutOfMemoryError e) {
            finish();
            ToastUtils.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The back key leaves like the close button and consumes the event; other keys get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("finish_photoeffect_view"));
            finish();
            overridePendingTransition(0, R.anim.photoeffect_out);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Redraws the effect view on a focus change and again 50 ms later. Both calls check for null,
     * since effectView stays null if onCreate failed before bindViews.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (effectView != null) {
            effectView.invalidate();
        }

        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (effectView != null) {
                    effectView.invalidate();
                }
            }
        }, 50);
    }
}
