/*
 * Extends BaseActivity with public fields for the parts of an image-editing screen: top and bottom
 * bars, menu containers, zoomable image views, sticker, text and tag layers, compare controls, and
 * a mode pager with six labels. Nothing in this class assigns these fields, so subclasses or other
 * code fill and read them. onEditMenuOpened hides three views when a tool is opened.
 */
package com.brinelin.imageeditlibrary;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.base.common.UI.CompareButton;
import com.base.common.imagezoom.ImageViewTouch;
import com.brinelin.imageeditlibrary.editimage.ui.TextStickerView;
import com.brinelin.imageeditlibrary.editimage.view.BackgroundView;
import com.brinelin.imageeditlibrary.editimage.view.CustomViewPager;
import com.brinelin.imageeditlibrary.editimage.view.StickerView;
import com.brinelin.imageeditlibrary.editimage.view.tag.TagStickerView;

public class BaseCommonActivity extends BaseActivity {
    public RelativeLayout bottomBar;
    public LinearLayout topBar;
    public ImageView backBtn;
    public TextView title;
    public ImageView okBtn;
    public TextView savePath;

    /**
     * Three separate bitmap slots; this class neither fills them nor links them to each other.
     */
    public Bitmap previewBitmap;
    public Bitmap resultBitmap;
    public Bitmap sourceBitmap;

    public FrameLayout subMenuContainer;
    public LinearLayout topMenuContainer;
    public TextView leftBtn;
    public View divider;

    public int viewMode;

    public BackgroundView backgroundView;

    public View gpuContainer;

    public TagStickerView tagStickerView;

    public SeekBar seekBar;

    public ImageView ivBeforeOrAfter;
    public CompareButton compareButton;

    public TextStickerView textStickerView;
    public StickerView stickerView;

    public CustomViewPager viewPager;
    public RelativeLayout modeContainer;
    public TextView tvMode1, tvMode2, tvMode3, tvMode4, tvMode5, tvMode6;

    public void applyBitmap(Bitmap bitmap){

    }

    public ImageView ivAdd1;
    public ImageView ivAdd2;
    public ImageViewTouch imageView;
    public ImageViewTouch compareImageView;
    public ImageView iconView;
    public ImageView coverImage;
    public FrameLayout stickerContainer;
    public FrameLayout imageContainer;
    public FrameLayout bottomContainer;
    public View maskView;
    /** Shown again when a sticker page closes. */
    public View overlayView;
    /** The frame of the picture, over which a loading dialog shows. */
    public FrameLayout rootLayout;


    /** A tool opened from the main menu: the save label, reset icon and divider give way to it. */
    public void onEditMenuOpened() {
        // bottomLabel and rightIcon are not declared in this class, so they are inherited from
        // BaseActivity; GONE, unlike INVISIBLE, also frees the space they took in the layout.
        for (View view : new View[]{bottomLabel, rightIcon, divider}) {
            // Skips any of the three that the current layout did not provide or that was never
            // assigned.
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
