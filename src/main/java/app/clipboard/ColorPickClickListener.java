/*
 * Applies the picker's chosen color when its confirm control is clicked, then closes the picker
 * and clears the panel flags. A stored preference picks the target. With clipboard_bg_pick_color
 * set, it fills a bitmap the size of the main image's displayed rect with the color and applies it
 * as the background. Otherwise, with clipboard_border_pick_color set, it redraws the sticker
 * border in that color using the activity's cached width, height, flag and bitmap.
 */
package app.clipboard;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.view.View;

import com.bramerel.clipboard.ClipboardActivity;

public class ColorPickClickListener implements View.OnClickListener {
    public final ClipboardActivity activity;

    public ColorPickClickListener(ClipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The color is read outside the try, and the picker is closed after it, so the picker
        // closes even if applying fails.
        int color = activity.colorView.getColor();
        try {
            boolean bgPickColor = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("clipboard_bg_pick_color", false);
            if (bgPickColor) {
                RectF bitmapRectF = activity.mainImage.getBitmapRect();
                if(bitmapRectF != null){
                    // The rect is truncated, so 720.6 x 480.9 gives a 720 x 480 bitmap; RGB_565
                    // has no alpha channel, so any transparency in the color is lost.
                    Bitmap bitmap = Bitmap.createBitmap((int)bitmapRectF.width(), (int)bitmapRectF.height(), Bitmap.Config.RGB_565);
                    bitmap.eraseColor(color);
                    activity.applyBackground(bitmap);
                }
                // Marked as selected even when the rect was null and no background was applied.
                activity.bgFragment.bgSelected = true;
            } else {
                boolean borderPickColor = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("clipboard_border_pick_color", false);
                if (borderPickColor) {
                    // A cached width of 0 means none was set yet: the default of 25 is cached and
                    // also put on the seek bar, so the slider matches the border drawn.
                    if(ClipboardActivity.cachedWidth == 0) {
                        ClipboardActivity.cachedWidth = 25;
                        if(activity.borderFragment != null && activity.borderFragment.borderSeekBar != null){
                            activity.borderFragment.borderSeekBar.setProgress(25);
                        }
                    }
                    if(ClipboardActivity.cachedHeight == 0) {
                        // Same for the corner: 0 becomes 150, mirrored on the corner seek bar.
                        ClipboardActivity.cachedHeight = 150;
                        if(activity.borderFragment != null && activity.borderFragment.cornerSeekBar != null){
                            activity.borderFragment.cornerSeekBar.setProgress(150);
                        }
                    }
                    activity.updateStickerBorder(ClipboardActivity.cachedWidth, ClipboardActivity.cachedHeight, ClipboardActivity.cachedFlag, color, ClipboardActivity.cachedBitmap);
                }
            }
        }catch (Exception e){}
        // These steps run after the try, so a failed apply still closes the picker and resets the
        // flags.
        activity.colorView.setVisibility(View.GONE);
        activity.pickColorLayout.setVisibility(View.GONE);
        activity.isBgPanelOpen = false;
        activity.isBorderPanelOpen = false;
        activity.isShapePanelOpen = false;
        activity.isFramePanelOpen = false;
    }
}
