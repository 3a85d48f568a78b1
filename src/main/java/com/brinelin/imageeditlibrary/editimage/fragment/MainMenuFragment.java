/*
 * Builds the editor's main tool menu and sends each tap either to a panel hosted by
 * EditImageActivity or to a separate editing activity. onActivityCreated finds the buttons in the
 * cached rootView and makes this fragment their shared click listener. It also plays a limited
 * slide-in of the item row, sets the pro button's visibility, and may schedule an automatic tap on
 * the sticker button. onClick runs hideAdViews for every button except text, then either switches
 * the host's pager and shows a panel or passes the bitmap through a static field and starts
 * another activity. onResume waits animDelay and then acts on one outside request stored under
 * keys such as edit_emoji or edit_filter_retro, by opening stickers or a named filter. All work
 * goes through the public editActivity field; paths that find it null send a failure broadcast, do
 * nothing, or throw into a catch that drops the tap.
 */
package com.brinelin.imageeditlibrary.editimage.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.promo.ui.MediaScanner;

import com.adjust.AdjustPhotoActivity;
import com.brinelin.imageeditlibrary.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.example.doodle.MappingActivity;
import com.example.effectlibrary.EffectActivity;
import com.bramerel.blur.BlurActivity;
import com.bramerel.clipboard.ClipboardActivity;
import com.bramerel.cropandrotate.CropAndRotateActivity;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;

import app.common.util.StringUtils;
import app.promo.ui.ImageUtils;
import app.promo.widget.ToastUtils;
import app.ui.common.util.DensityUtil;

/**
 * Main edit menu. Each button either turns editActivity.viewPager to a fixed page and shows that
 * page's fragment, or hands editActivity.originalBitmap to another activity through a static
 * sourceBitmap field and starts that activity. Page numbers used: stickers 1, filter 2, rotate 4,
 * tag 7, shape 8, vignette 11, background 12, border 13, mirror 14, flare 15. They must match the
 * pager's page order.
 */
public class MainMenuFragment extends BaseEditFragment implements View.OnClickListener {

    /**
     * The inflated menu, kept across onCreateView calls so a recreated view reuses the same tree;
     * only onDestroy clears it.
     */
    public View rootView;
    /**
     * Row that holds the menu items; it is the target of both animation stages in
     * onActivityCreated.
     */
    public LinearLayout itemLayout = null;
    public LinearLayout stickersButton;
    public LinearLayout filterButton;
    public LinearLayout cropButton;
    public LinearLayout mirrorButton;
    public LinearLayout rotateButton;
    public LinearLayout textButton;
    public LinearLayout tagButton;
    public LinearLayout shapeButton;
    public LinearLayout paintButton;
    public LinearLayout colorMatrixButton;
    public LinearLayout tiltshiftButton;
    public LinearLayout vignetteButton;
    public LinearLayout backgroundButton;
    public LinearLayout borderButton;
    public LinearLayout flareButton;
    public LinearLayout effectButton;
    public LinearLayout clipboardButton;
    public LinearLayout proButton;
    /**
     * Host editor whose pager, panel fragments, pro views, toolbars and originalBitmap every
     * handler reads; it is public and no method in this class assigns it.
     */
    public EditImageActivity editActivity;
    /**
     * Wait in milliseconds before onResume acts on an outside request: 1500 while the slide-in may
     * still be running, otherwise 200.
     */
    public long animDelay;

    /**
     * Set true when the clipboard button is tapped, before the bitmap check, and never reset in
     * this class.
     */
    public boolean fromClipboard = false;

    /**
     * These four fields are reused by both animation stages; the end listener in onActivityCreated
     * replaces the two animators with the slide-in versions.
     */
    public ObjectAnimator translationAnimator;
    public ObjectAnimator alphaAnimator;
    public AnimatorSet slideOutSet;
    public AnimatorSet slideInSet;

    /**
     * Tilt-shift icon whose drawable depends on the two paid flags and on a package check in
     * onActivityCreated.
     */
    public ImageView tiltshiftIcon;

    /**
     * Hides the three pro views and calls onEditMenuOpened on the host. It hides the top toolbar
     * only when is_remove_ad and is_prime_month both read false, and the bottom toolbar only for
     * packages where hidesOptionalLayout is true. Does nothing when editActivity is null.
     */
    public void hideAdViews() {
        if(editActivity != null) {
            if(editActivity.proTextView != null) {
                editActivity.proTextView.setVisibility(View.GONE);
            }
            if(editActivity.proImageView != null) {
                editActivity.proImageView.setVisibility(View.GONE);
            }
            if(editActivity.proView != null) {
                editActivity.proView.setVisibility(View.GONE);
            }
            if(!StringUtils.readBoolean(this, "is_remove_ad", false) && !StringUtils.readBoolean(this, "is_prime_month", false)) {
                if(editActivity.topToolbar != null) {
                    editActivity.topToolbar.setVisibility(View.GONE);
                }
            }
            if(MediaScanner.hidesOptionalLayout(getContext().getPackageName())) {
                if(editActivity.bottomToolbar != null) {
                    editActivity.bottomToolbar.setVisibility(View.GONE);
                }
            }
            editActivity.onEditMenuOpened();
        }
    }

    /**
     * Switches the pager to the sticker page and shows one of three sticker panels, chosen by
     * package name. isOs16Camera is checked first, so a package that matches both checks gets
     * os13StickerFragment. Any Exception or OutOfMemoryError is swallowed, which leaves the menu
     * unchanged.
     */
    public final void openStickers() {
        try {
            if(editActivity != null) {
                if(editActivity.viewPager != null) {
                    // Page 1 is selected even when the chosen sticker panel is null, so the pager
                    // can move without a panel appearing.
                    editActivity.viewPager.setCurrentItem(1);
                }
                if(MediaScanner.isOs16Camera(editActivity.getPackageName())) {
                    if(editActivity.os13StickerFragment != null) {
                        editActivity.os13StickerFragment.show();
                    }
                } else if(MediaScanner.isS24Camera(editActivity.getPackageName())) {
                    if(editActivity.coolS20StickerFragment != null) {
                        editActivity.coolS20StickerFragment.show();
                    }
                } else {
                    if(editActivity.stickerFragment != null) {
                        editActivity.stickerFragment.show();
                    }
                }
                // btn_name carries the localized label from string resources, so listeners get
                // text that depends on the device language.
                Intent intent = new Intent("receiver_btn_click");
                intent.putExtra("btn_name", getResources().getString(R.string.stickers));
                LocalBroadcastManager.getInstance(editActivity).sendBroadcast(intent);
                getContext();
                // Reached only on the success path, after the broadcast has gone out.
                ImageUtils.onFeatureOpened();
            } else {
                // The failure broadcast uses getContext() because editActivity is not available on
                // this branch.
                Intent intent = new Intent("receiver_btn_click_fail");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        } catch(Exception e) {
        } catch(OutOfMemoryError e) {
        }
    }

    /**
     * Adds a text sticker on the host directly. Unlike the other tools it switches no page, sends
     * no broadcast, and onClick does not call hideAdViews first.
     */
    public final void openText() {
        try {
            if(editActivity != null) {
                // Any failure inside addTextSticker, including OutOfMemoryError, is swallowed
                // here.
                editActivity.addTextSticker();
            }
        } catch(Exception e) {
        } catch(OutOfMemoryError e) {
        }
    }

    /**
     * Same flow as openStickers, with one filter panel on page 2; onResume calls it after setting
     * FilterListFragment.pendingFilterName.
     */
    public final void openFilter() {
        try {
            if(editActivity != null) {
                if(editActivity.viewPager != null) {
                    editActivity.viewPager.setCurrentItem(2);
                }
                if(editActivity.filterListFragment != null) {
                    editActivity.filterListFragment.show();
                }
                Intent intent = new Intent("receiver_btn_click");
                intent.putExtra("btn_name", getResources().getString(R.string.fliter));
                LocalBroadcastManager.getInstance(editActivity).sendBroadcast(intent);
                getContext();
                ImageUtils.onFeatureOpened();
            } else {
                Intent intent = new Intent("receiver_btn_click_fail");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        } catch(Exception e) {
        } catch(OutOfMemoryError e) {
        }
    }

    /**
     * Same flow for the tag panel on page 7. onActivityCreated hides the tag button at the end,
     * but its click listener stays attached.
     */
    public final void openTag() {
        try {
            if(editActivity != null) {
                if(editActivity.viewPager != null) {
                    editActivity.viewPager.setCurrentItem(7);
                }
                if(editActivity.addTagFragment != null) {
                    editActivity.addTagFragment.show();
                }
                Intent intent = new Intent("receiver_btn_click");
                intent.putExtra("btn_name", getResources().getString(R.string.tag));
                LocalBroadcastManager.getInstance(editActivity).sendBroadcast(intent);
                getContext();
                ImageUtils.onFeatureOpened();
            } else {
                Intent intent = new Intent("receiver_btn_click_fail");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        } catch(Exception e) {
        } catch(OutOfMemoryError e) {
        }
    }

    /**
     * Runs after onCreateView in the fragment lifecycle, so rootView is already inflated when the
     * lookups below execute.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        itemLayout = (LinearLayout)rootView.findViewById(R.id.item_layout);
        stickersButton = (LinearLayout)rootView.findViewById(R.id.btn_stickers);
        filterButton = (LinearLayout)rootView.findViewById(R.id.btn_fliter);
        cropButton = (LinearLayout)rootView.findViewById(R.id.btn_crop);
        mirrorButton = (LinearLayout)rootView.findViewById(R.id.btn_mirror);
        rotateButton = (LinearLayout)rootView.findViewById(R.id.btn_rotate);
        textButton = (LinearLayout)rootView.findViewById(R.id.btn_text);
        tagButton = (LinearLayout)rootView.findViewById(R.id.btn_tag);
        shapeButton = (LinearLayout)rootView.findViewById(R.id.btn_shape);
        paintButton = (LinearLayout)rootView.findViewById(R.id.btn_paint);
        colorMatrixButton = (LinearLayout)rootView.findViewById(R.id.btn_colormatrix);
        tiltshiftButton = (LinearLayout)rootView.findViewById(R.id.btn_tiltshift);
        vignetteButton = (LinearLayout)rootView.findViewById(R.id.btn_vignette);
        backgroundButton = (LinearLayout)rootView.findViewById(R.id.btn_background);
        borderButton = (LinearLayout)rootView.findViewById(R.id.btn_border);
        flareButton = (LinearLayout)rootView.findViewById(R.id.btn_flare);
        effectButton = (LinearLayout)rootView.findViewById(R.id.btn_effect);
        clipboardButton = (LinearLayout)rootView.findViewById(R.id.btn_clipboard);
        proButton = (LinearLayout)rootView.findViewById(R.id.btn_pro);
        tiltshiftIcon = (ImageView)rootView.findViewById(R.id.tiltshift_icon);
        // The plain icon is used when either paid flag is set or editActivity is null. The prime
        // icon is used only for unpaid users on packages where usesPrimeTiltShiftIcon is true.
        if(editActivity != null) {
            if(PreferenceManager.getDefaultSharedPreferences(editActivity).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(editActivity).getBoolean("is_prime_month", false)) {
                tiltshiftIcon.setImageResource(R.drawable.ic_tiltshift_icon);
            } else {
                if (MediaScanner.usesPrimeTiltShiftIcon(editActivity.getPackageName())) {
                    tiltshiftIcon.setImageResource(R.drawable.ic_tiltshift_prime_icon);
                } else {
                    tiltshiftIcon.setImageResource(R.drawable.ic_tiltshift_icon);
                }
            }
        } else {
            tiltshiftIcon.setImageResource(R.drawable.ic_tiltshift_icon);
        }

        // One listener serves every button; onClick tells them apart by comparing the view with
        // these fields by reference.
        stickersButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        cropButton.setOnClickListener(this);
        mirrorButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        tagButton.setOnClickListener(this);
        shapeButton.setOnClickListener(this);
        paintButton.setOnClickListener(this);
        colorMatrixButton.setOnClickListener(this);
        tiltshiftButton.setOnClickListener(this);
        vignetteButton.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);
        borderButton.setOnClickListener(this);
        flareButton.setOnClickListener(this);
        effectButton.setOnClickListener(this);
        clipboardButton.setOnClickListener(this);
        proButton.setOnClickListener(this);

        // Slide the menu items in, at most three times in total
        if(ImageUtils.readyFlag && getContext() != null) {
            // Runs only while the static retryCount is below 3 and the is_edit_anim_three_times
            // flag reads false. Example: with retryCount at 2 the animation plays and the count
            // becomes 3. The check below then writes the flag, so later launches skip the
            // animation even after a new process resets the static counter.
            if(ImageUtils.retryCount < 3 && !StringUtils.readBoolean(this, "is_edit_anim_three_times", false)) {
                slideOutSet = new AnimatorSet();
                slideInSet = new AnimatorSet();
                // Zero-duration first stage: moves the row 1000 pixels to the left and makes it
                // fully transparent, so it starts off-screen and invisible.
                translationAnimator = ObjectAnimator.ofFloat(itemLayout, "translationX", new float[]{0.0F, -1000.0F});
                alphaAnimator = ObjectAnimator.ofFloat(itemLayout, "alpha", new float[]{0.0F, 0.0F});
                slideOutSet.setDuration(0L);
                slideOutSet.play(translationAnimator).with(alphaAnimator);
                slideOutSet.start();
                slideOutSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Second stage: after a 300 ms delay the row slides from -1000 back to 0
                        // over 1200 ms, with alpha held at 1. The row therefore settles 1500 ms
                        // after the first stage ends.
                        translationAnimator = ObjectAnimator.ofFloat(itemLayout, "translationX", new float[]{-1000.0F, 0.0F});
                        alphaAnimator = ObjectAnimator.ofFloat(itemLayout, "alpha", new float[]{1.0F, 1.0F});
                        slideInSet.setStartDelay(300L);
                        slideInSet.setDuration(1200L);
                        slideInSet.play(translationAnimator).with(alphaAnimator);
                        slideInSet.start();
                    }
                });
                ImageUtils.retryCount++;
            }

            // This check runs even when the animation block was skipped, so the flag is written
            // again on later creations while retryCount stays at 3.
            if(ImageUtils.retryCount == 3) {
                PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("is_edit_anim_three_times", true).apply();
            }

            // Cleared so the animation block runs only once each time ImageUtils.readyFlag is set
            // true again.
            ImageUtils.readyFlag = false;
        }

        try {
            if(editActivity != null) {
                // The pro button is shown when either package check is true. When it is shown the
                // mirror button's right margin becomes 0; when it is hidden the margin becomes 25
                // dp.
                if(MediaScanner.hasProButton(editActivity.getPackageName()) || MediaScanner.hasProAndStickerShortcut(editActivity.getPackageName())) {
                    proButton.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams mirrorButtonLayoutParams = (LinearLayout.LayoutParams) mirrorButton.getLayoutParams();
                    mirrorButtonLayoutParams.rightMargin = 0;
                    mirrorButton.setLayoutParams(mirrorButtonLayoutParams);
                } else {
                    proButton.setVisibility(View.GONE);
                    LinearLayout.LayoutParams mirrorButtonLayoutParams = (LinearLayout.LayoutParams) mirrorButton.getLayoutParams();
                    mirrorButtonLayoutParams.rightMargin = DensityUtil.dpToPx(25);
                    mirrorButton.setLayoutParams(mirrorButtonLayoutParams);
                }
            } else {
                // Makes the same decision from the fragment's own context when editActivity is
                // null; if both are null the pro button and mirror margin are left as they are.
                if(getContext() != null) {
                    if (MediaScanner.hasProButton(getContext().getPackageName()) || MediaScanner.hasProAndStickerShortcut(getContext().getPackageName())) {
                        proButton.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams mirrorButtonLayoutParams = (LinearLayout.LayoutParams) mirrorButton.getLayoutParams();
                        mirrorButtonLayoutParams.rightMargin = 0;
                        mirrorButton.setLayoutParams(mirrorButtonLayoutParams);
                    } else {
                        proButton.setVisibility(View.GONE);
                        LinearLayout.LayoutParams mirrorButtonLayoutParams = (LinearLayout.LayoutParams) mirrorButton.getLayoutParams();
                        mirrorButtonLayoutParams.rightMargin = DensityUtil.dpToPx(25);
                        mirrorButton.setLayoutParams(mirrorButtonLayoutParams);
                    }
                }
            }
        } catch(Exception e) {
            // A failure anywhere in the checks falls back to the layout without the pro button.
            proButton.setVisibility(View.GONE);
            LinearLayout.LayoutParams mirrorButtonLayoutParams = (LinearLayout.LayoutParams) mirrorButton.getLayoutParams();
            mirrorButtonLayoutParams.rightMargin = DensityUtil.dpToPx(25);
            mirrorButton.setLayoutParams(mirrorButtonLayoutParams);
        }

        try {
            // Any one of these package checks schedules a delayed automatic tap on the sticker
            // button. If editActivity is null, the first call throws and the catch skips the whole
            // step.
            if(MediaScanner.hasProAndStickerShortcut(editActivity.getPackageName()) || MediaScanner.hasStickerShortcut(editActivity.getPackageName()) || MediaScanner.isOs16Camera(editActivity.getPackageName()) || MediaScanner.hidesOptionalLayout(editActivity.getPackageName()) || MediaScanner.isS24Camera(editActivity.getPackageName()) || MediaScanner.hasQuickStickerEntry(editActivity.getPackageName())) {
                // 300 ms once the slide-in flag is set, 200 ms otherwise.
                long delay = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("is_edit_anim_three_times", false) ? 300L : 200L;
                // Posted to the host window's decor view, so it runs on the main thread after the
                // delay.
                editActivity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The preference is read when the delay ends, not when the task is
                        // scheduled. performClick goes through onClick, so hideAdViews runs before
                        // openStickers.
                        if(PreferenceManager.getDefaultSharedPreferences(editActivity).getBoolean("edit_open_sticker", false)) {
                            if(stickersButton != null) {
                                stickersButton.performClick();
                            }
                        }
                    }
                }, delay);
            }
        } catch(Exception e) {
        }
        // Hidden on every creation, after its click listener has already been attached.
        tagButton.setVisibility(View.GONE);
    }

    /**
     * Compares v with each button field in turn; a view that matches none does nothing. Pager
     * tools follow the openStickers pattern. Bitmap tools set the target activity's static field
     * before startActivity, then apply that tool's enter animation with no exit animation.
     */
    @Override
    public void onClick(View v) {
        if(v == stickersButton) {
            hideAdViews();
            openStickers();
        } else if(v == filterButton) {
            hideAdViews();
            openFilter();
        } else if(v == cropButton) {
            hideAdViews();
            // This path catches only Exception, unlike most others, so an OutOfMemoryError is not
            // caught here.
            try {
                // editActivity is read without a null check; if it is null, the catch below drops
                // the tap. When only the bitmap is null, an error toast is shown instead.
                if(editActivity.originalBitmap != null) {
                    CropAndRotateActivity.sourceBitmap = editActivity.originalBitmap;
                    Intent intent = new Intent(editActivity, CropAndRotateActivity.class);
                    startActivity(intent);
                    editActivity.overridePendingTransition(R.anim.crop_in, 0);
                    getContext();
                    ImageUtils.onFeatureOpened();
                } else {
                    ToastUtils.makeText(editActivity, R.string.error, Toast.LENGTH_SHORT).show();
                }
            } catch(Exception e) {
            }
        } else if(v == mirrorButton) {
            hideAdViews();
            try {
                if(editActivity != null) {
                    if(editActivity.viewPager != null) {
                        // The mirror tool uses page 14 and sends the same success and failure
                        // broadcasts as openStickers.
                        editActivity.viewPager.setCurrentItem(14);
                    }
                    if(editActivity.mirrorFragment != null) {
                        editActivity.mirrorFragment.show();
                    }
                    Intent intent = new Intent("receiver_btn_click");
                    intent.putExtra("btn_name", getResources().getString(R.string.mirror));
                    LocalBroadcastManager.getInstance(editActivity).sendBroadcast(intent);
                    getContext();
                    ImageUtils.onFeatureOpened();
                } else {
                    Intent intent = new Intent("receiver_btn_click_fail");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                }
            } catch(Exception e) {
            } catch(OutOfMemoryError e) {
            }
        } else if(v == rotateButton) {
            hideAdViews();
            try {
                if(editActivity != null) {
                    if(editActivity.viewPager != null) {
                        // The rotate tool uses page 4 with rotateFragment.
                        editActivity.viewPager.setCurrentItem(4);
                    }
                    if(editActivity.rotateFragment != null) {
                        editActivity.rotateFragment.show();
                    }
                    Intent intent = new Intent("receiver_btn_click");
                    intent.putExtra("btn_name", getResources().getString(R.string.rotate));
                    LocalBroadcastManager.getInstance(editActivity).sendBroadcast(intent);
                    getContext();
                    ImageUtils.onFeatureOpened();
                } else {
                    Intent intent = new Intent("receiver_btn_click_fail");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                }
            } catch(Exception e) {
            } catch(OutOfMemoryError e) {
            }
        } else if(v == textButton) {
            openText();
        } else if(v == tagButton) {
            hideAdViews();
            openTag();
        } else if(v == shapeButton) {
            hideAdViews();
            try {
                if(editActivity != null) {
                    if(editActivity.viewPager != null) {
                        // The shape button opens frameFragment on page 8 and broadcasts the frame
                        // label, not a shape label.
                        editActivity.viewPager.setCurrentItem(8);
                    }
                    if(editActivity.frameFragment != null) {
                        editActivity.frameFragment.show();
                    }
                    Intent intent = new Intent("receiver_btn_click");
                    intent.putExtra("btn_name", getResources().getString(R.string.frame));
                    LocalBroadcastManager.getInstance(editActivity).sendBroadcast(intent);
                    getContext();
                    ImageUtils.onFeatureOpened();
                } else {
                    Intent intent = new Intent("receiver_btn_click_fail");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                }
            } catch(Exception e) {
            } catch(OutOfMemoryError e) {
            }
        } else if(v == paintButton) {
            hideAdViews();
            try {
                if(editActivity.originalBitmap != null) {
                    // Paint hands the bitmap to MappingActivity with the doodle enter animation;
                    // null handling is the same as for crop.
                    MappingActivity.sourceBitmap = editActivity.originalBitmap;
                    Intent intent = new Intent(editActivity, MappingActivity.class);
                    startActivity(intent);
                    editActivity.overridePendingTransition(R.anim.doodle_in, 0);
                    getContext();
                    ImageUtils.onFeatureOpened();
                } else {
                    ToastUtils.makeText(editActivity, R.string.error, Toast.LENGTH_SHORT).show();
                }
            } catch(Exception e) {
            } catch(OutOfMemoryError e) {
            }
        } else if(v == colorMatrixButton) {
            hideAdViews();
            // As with crop, only Exception is caught on this path.
            try {
                if(editActivity.originalBitmap != null) {
                    // This target receives the bitmap in a static field named originalBitmap
                    // rather than sourceBitmap.
                    AdjustPhotoActivity.originalBitmap = editActivity.originalBitmap;
                    Intent intent = new Intent(editActivity, AdjustPhotoActivity.class);
                    startActivity(intent);
                    editActivity.overridePendingTransition(R.anim.anim_adjust_in, 0);
                    getContext();
                    ImageUtils.onFeatureOpened();
                } else {
                    ToastUtils.makeText(editActivity, R.string.error, Toast.LENGTH_SHORT).show();
                }
            } catch(Exception e) {
            }
        } else if(v == tiltshiftButton) {
            hideAdViews();
            try {
                if(editActivity.originalBitmap != null) {
                    // Tilt-shift opens BlurActivity with the blur enter animation.
                    BlurActivity.sourceBitmap = editActivity.originalBitmap;
                    Intent intent = new Intent(editActivity, BlurActivity.class);
                    startActivity(intent);
                    editActivity.overridePendingTransition(R.anim.blur_in, 0);
                    getContext();
                    ImageUtils.onFeatureOpened();
                } else {
                    ToastUtils.makeText(editActivity, R.string.error, Toast.LENGTH_SHORT).show();
                }
            } catch(Exception e) {
            } catch(OutOfMemoryError e) {
            }
        } else if(v == vignetteButton) {
            hideAdViews();
            try {
                if(editActivity != null) {
                    if(editActivity.viewPager != null) {
                        // The vignette tool uses page 11; background at 504 and border at 526
                        // follow the same pattern on pages 12 and 13.
                        editActivity.viewPager.setCurrentItem(11);
                    }
                    if(editActivity.vignetteFragment != null) {
                        editActivity.vignetteFragment.show();
                    }
                    Intent intent = new Intent("receiver_btn_click");
                    intent.putExtra("btn_name", getResources().getString(R.string.vignette));
                    LocalBroadcastManager.getInstance(editActivity).sendBroadcast(intent);
                    getContext();
                    ImageUtils.onFeatureOpened();
                } else {
                    Intent intent = new Intent("receiver_btn_click_fail");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                }
            } catch(Exception e) {
            } catch(OutOfMemoryError e) {
            }
        } else if(v == backgroundButton) {
            hideAdViews();
            try {
                if(editActivity != null) {
                    if(editActivity.viewPager != null) {
                        editActivity.viewPager.setCurrentItem(12);
                    }
                    if(editActivity.backgroundFragment != null) {
                        editActivity.backgroundFragment.show();
                    }
                    Intent intent = new Intent("receiver_btn_click");
                    intent.putExtra("btn_name", getResources().getString(R.string.edit_background));
                    LocalBroadcastManager.getInstance(editActivity).sendBroadcast(intent);
                    getContext();
                    ImageUtils.onFeatureOpened();
                } else {
                    Intent intent = new Intent("receiver_btn_click_fail");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                }
            } catch(Exception e) {
            } catch(OutOfMemoryError e) {
            }
        } else if(v == borderButton) {
            hideAdViews();
            try {
                if(editActivity != null) {
                    if(editActivity.viewPager != null) {
                        editActivity.viewPager.setCurrentItem(13);
                    }
                    if(editActivity.borderFragment != null) {
                        editActivity.borderFragment.show();
                    }
                    Intent intent = new Intent("receiver_btn_click");
                    intent.putExtra("btn_name", getResources().getString(R.string.border));
                    LocalBroadcastManager.getInstance(editActivity).sendBroadcast(intent);
                    getContext();
                    ImageUtils.onFeatureOpened();
                } else {
                    Intent intent = new Intent("receiver_btn_click_fail");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                }
            } catch(Exception e) {
            } catch(OutOfMemoryError e) {
            }
        } else if(v == flareButton) {
            hideAdViews();
            try {
                if(editActivity != null) {
                    if(editActivity.viewPager != null) {
                        // The flare tool uses page 15, the highest page index used in this class.
                        editActivity.viewPager.setCurrentItem(15);
                    }
                    if(editActivity.flareFragment != null) {
                        editActivity.flareFragment.show();
                    }
                    Intent intent = new Intent("receiver_btn_click");
                    intent.putExtra("btn_name", getResources().getString(R.string.flare));
                    LocalBroadcastManager.getInstance(editActivity).sendBroadcast(intent);
                    getContext();
                    ImageUtils.onFeatureOpened();
                } else {
                    Intent intent = new Intent("receiver_btn_click_fail");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                }
            } catch(Exception e) {
            } catch(OutOfMemoryError e) {
            }
        } else if(v == effectButton) {
            hideAdViews();
            try {
                if(editActivity.originalBitmap != null) {
                    // Effect opens EffectActivity with the photo-effect enter animation.
                    EffectActivity.sourceBitmap = editActivity.originalBitmap;
                    Intent intent = new Intent(editActivity, EffectActivity.class);
                    startActivity(intent);
                    editActivity.overridePendingTransition(R.anim.photoeffect_in, 0);
                    getContext();
                    ImageUtils.onFeatureOpened();
                } else {
                    ToastUtils.makeText(editActivity, R.string.error, Toast.LENGTH_SHORT).show();
                }
            } catch(Exception e) {
            } catch(OutOfMemoryError e) {
            }
        } else if(v == clipboardButton) {
            // Set before hideAdViews and before the bitmap check, so it stays true even if the
            // launch does not happen or throws.
            fromClipboard = true;
            hideAdViews();
            try {
                if(editActivity.originalBitmap != null) {
                    Bitmap originalBitmap = editActivity.originalBitmap;
                    // Static fields are set before startActivity so the new activity finds them.
                    // cachedPreview holds the same Bitmap object as editActivity.originalBitmap; no
                    // copy is made here.
                    ClipboardActivity.isEditMode = true;
                    ClipboardActivity.cachedPreview = originalBitmap;
                    Intent intent = new Intent(editActivity, ClipboardActivity.class);
                    startActivity(intent);
                    editActivity.overridePendingTransition(R.anim.clipboard_scale_in, 0);
                    getContext();
                    ImageUtils.onFeatureOpened();
                } else {
                    ToastUtils.makeText(editActivity, R.string.error, Toast.LENGTH_SHORT).show();
                }
            } catch(Exception e) {
            } catch(OutOfMemoryError e) {
            }
        } else if(v == proButton) {
            // hideAdViews first hides the three pro views, and this branch then makes them visible
            // again.
            hideAdViews();
            // If editActivity is null, only hideAdViews runs, which itself does nothing in that
            // case.
            if(editActivity != null) {
                if(editActivity.proTextView != null) {
                    editActivity.proTextView.setVisibility(View.VISIBLE);
                }
                if(editActivity.proImageView != null) {
                    editActivity.proImageView.setVisibility(View.VISIBLE);
                }
                if(editActivity.proView != null) {
                    editActivity.proView.setVisibility(View.VISIBLE);
                }
                // With no stored path, the only effect of the tap is on the pro views; no screen
                // opens.
                String editResultFilePath = PreferenceManager.getDefaultSharedPreferences(editActivity).getString("edit_result_file_path", null);
                if(editResultFilePath != null) {
                    // The in-memory preference value changes at once under apply(), so
                    // ColorCorrectionActivity can read false even before the disk write finishes.
                    PreferenceManager.getDefaultSharedPreferences(editActivity).edit().putBoolean("edit_pro_from_homepage", false).apply();
                    ColorCorrectionActivity.start(editActivity, editResultFilePath, "");
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates only once, with a null parent, so layout attributes on the XML root that need a
     * parent are dropped. Later calls return the cached tree.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_image_main_menu_s9, null);
        }
        return rootView;
    }

    /**
     * Releases the cached tree, so any later onCreateView would inflate a new one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(rootView != null) {
            rootView = null;
        }
    }

    /**
     * Clears only the row and three of the button references. The other button fields keep
     * pointing at the old views until the next onActivityCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(itemLayout != null) {
            itemLayout = null;
        }
        if(cropButton != null) {
            cropButton = null;
        }
        if(filterButton != null) {
            filterButton = null;
        }
        if(backgroundButton != null) {
            backgroundButton = null;
        }
    }

    /**
     * Chooses the delay, then after it acts on at most one outside request: the first key in the
     * chain that reads true.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 1500 ms equals the slide-in's 300 ms start delay plus its 1200 ms run, so the panel
        // opens after the row has settled.
        if(!StringUtils.readBoolean(this, "is_edit_anim_three_times", false)) {
            animDelay = 1500L;
        } else {
            animDelay = 200L;
        }
        // Open the feature requested from outside the editor once the menu is shown
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips everything if the fragment no longer has a context when the delay ends.
                if(getContext() != null) {
                    // The six sticker keys all lead to the same openStickers call, and none of
                    // them is reset here.
                    if (StringUtils.readBoolean(MainMenuFragment.this, "edit_emoji", false)) {
                        try {
                            hideAdViews();
                            openStickers();
                        } catch (Exception e) {
                        }
                    } else if (StringUtils.readBoolean(MainMenuFragment.this, "edit_face", false)) {
                        try {
                            hideAdViews();
                            openStickers();
                        } catch (Exception e) {
                        }
                    } else if (StringUtils.readBoolean(MainMenuFragment.this, "edit_glass", false)) {
                        try {
                            hideAdViews();
                            openStickers();
                        } catch (Exception e) {
                        }
                    } else if (StringUtils.readBoolean(MainMenuFragment.this, "edit_love", false)) {
                        try {
                            hideAdViews();
                            openStickers();
                        } catch (Exception e) {
                        }
                    } else if (StringUtils.readBoolean(MainMenuFragment.this, "edit_flicker", false)) {
                        try {
                            hideAdViews();
                            openStickers();
                        } catch (Exception e) {
                        }
                    } else if (StringUtils.readBoolean(MainMenuFragment.this, "edit_star", false)) {
                        try {
                            hideAdViews();
                            openStickers();
                        } catch (Exception e) {
                        }
                    } else if (StringUtils.readBoolean(MainMenuFragment.this, "edit_filter_retro", false)) {
                        // Each filter key is cleared before use, so the request is acted on once.
                        // pendingFilterName is set before openFilter shows the filter panel.
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_filter_retro", false).apply();
                        try {
                            FilterListFragment.pendingFilterName = "outside_r";
                            hideAdViews();
                            openFilter();
                        } catch (Exception e) {
                        }
                    } else if (StringUtils.readBoolean(MainMenuFragment.this, "edit_filter_classic", false)) {
                        // Same steps as the key above, with a different filter name; each branch
                        // below differs only in its key and name.
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_filter_classic", false).apply();
                        try {
                            FilterListFragment.pendingFilterName = "blackwhite";
                            hideAdViews();
                            openFilter();
                        } catch (Exception e) {
                        }
                    } else if (StringUtils.readBoolean(MainMenuFragment.this, "edit_filter_festive", false)) {
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_filter_festive", false).apply();
                        try {
                            FilterListFragment.pendingFilterName = "life";
                            hideAdViews();
                            openFilter();
                        } catch (Exception e) {
                        }
                    } else if (StringUtils.readBoolean(MainMenuFragment.this, "edit_filter_mellow", false)) {
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_filter_mellow", false).apply();
                        try {
                            FilterListFragment.pendingFilterName = "portrait_m";
                            hideAdViews();
                            openFilter();
                        } catch (Exception e) {
                        }
                    } else if (StringUtils.readBoolean(MainMenuFragment.this, "edit_filter_blonde", false)) {
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_filter_blonde", false).apply();
                        try {
                            FilterListFragment.pendingFilterName = "portrait_b";
                            hideAdViews();
                            openFilter();
                        } catch (Exception e) {
                        }
                    } else if (StringUtils.readBoolean(MainMenuFragment.this, "edit_filter_vibrant", false)) {
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_filter_vibrant", false).apply();
                        try {
                            FilterListFragment.pendingFilterName = "outside_v";
                            hideAdViews();
                            openFilter();
                        } catch (Exception e) {
                        }
                    } else if (StringUtils.readBoolean(MainMenuFragment.this, "edit_filter_seaside", false)) {
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_filter_seaside", false).apply();
                        try {
                            FilterListFragment.pendingFilterName = "seaside_a";
                            hideAdViews();
                            openFilter();
                        } catch (Exception e) {
                        }
                    } else if (StringUtils.readBoolean(MainMenuFragment.this, "edit_filter_foodie", false)) {
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_filter_foodie", false).apply();
                        try {
                            FilterListFragment.pendingFilterName = "foodie_a";
                            hideAdViews();
                            openFilter();
                        } catch (Exception e) {
                        }
                    } else if (StringUtils.readBoolean(MainMenuFragment.this, "edit_filter_chromatic", false)) {
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_filter_chromatic", false).apply();
                        try {
                            FilterListFragment.pendingFilterName = "stilllife_c";
                            hideAdViews();
                            openFilter();
                        } catch (Exception e) {
                        }
                    } else if (StringUtils.readBoolean(MainMenuFragment.this, "edit_filter_minimumism", false)) {
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_filter_minimumism", false).apply();
                        try {
                            FilterListFragment.pendingFilterName = "architecture_m";
                            hideAdViews();
                            openFilter();
                        } catch (Exception e) {
                        }
                    } else if (StringUtils.readBoolean(MainMenuFragment.this, "edit_filter_season", false)) {
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_filter_season", false).apply();
                        try {
                            FilterListFragment.pendingFilterName = "season";
                            hideAdViews();
                            openFilter();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }, animDelay);
    }

}
