/*
 * Opens the border panel by clicking the border button, then after 200 ms syncs the panel to the
 * current sticker's frame. The width and corner seek bars take the frame's border width and corner
 * radius. The corner row is hidden for nine-patch frames and shown for others. The seek bar area
 * is then made visible.
 */
package app.clipboard;

import android.view.View;

import com.bramerel.clipboard.ClipboardActivity;

import app.clipboard.sticker.StickerItem;

public class ShowBorderOptionsClickListener implements View.OnClickListener {
    public final ClipboardActivity activity;

    public ShowBorderOptionsClickListener(ClipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.btnBorder.performClick();
        // The sync is posted on the window's decor view so it runs on the UI thread after the
        // click; each panel view is null-checked before use.
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(activity.stickerView != null){
                    // The current sticker must be a StickerItem whose drawable is a
                    // RoundedBorderDrawable; any other sticker makes this cast throw.
                    RoundedBorderDrawable currBorderDrawable = (RoundedBorderDrawable) ((StickerItem) activity.stickerView.getCurrentSticker()).drawable;
                    if(currBorderDrawable != null){
                        if(activity.borderFragment != null){
                            int borderWidth = currBorderDrawable.borderWidth;
                            if(activity.borderFragment.borderSeekBar != null) {
                                activity.borderFragment.borderSeekBar.setProgress(borderWidth);
                            }
                            int radius = currBorderDrawable.cornerRadius;
                            if(activity.borderFragment.cornerSeekBar != null) {
                                activity.borderFragment.cornerSeekBar.setProgress(radius);
                            }
                        }
                        // For a nine-patch frame the corner row is hidden, though the radius has
                        // already been written to its seek bar above.
                        if(currBorderDrawable.isNinePatch){
                            if(activity.borderFragment != null && activity.borderFragment.cornerLayout != null) {
                                activity.borderFragment.cornerLayout.setVisibility(View.GONE);
                            }
                        }else{
                            if(activity.borderFragment != null && activity.borderFragment.cornerLayout != null) {
                                activity.borderFragment.cornerLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                // This runs even when there is no sticker view or drawable, so the seek bar area
                // still appears.
                if(activity.borderFragment != null && activity.borderFragment.seekBarLayout != null) {
                    activity.borderFragment.seekBarLayout.setVisibility(View.VISIBLE);
                }
            }
        }, 200);
    }
}
