/*
 * Closes the sticker border menu and hides the current sticker's frame and control icons. If the
 * shape panel is open, the border button is clicked first to toggle it shut.
 */
package app.clipboard;

import android.view.View;

import com.bramerel.clipboard.ClipboardActivity;

public class ClipboardBorderHideClickListener implements View.OnClickListener {
    public final ClipboardActivity activity;

    public ClipboardBorderHideClickListener(ClipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.isShapePanelOpen){
            activity.btnBorder.performClick();
        }
        activity.borderMenuLayout.setVisibility(View.GONE);
        activity.stickerView.setShowBorder(false);
        activity.stickerView.setShowIcons(false);
    }
}
