/*
 * Handles a finger lift on the canvas. If a sticker's border is showing, it hides the border, the
 * icons and the border menu, toggling the shape panel shut first if it is open. Otherwise it
 * clicks the toolbar button of the first visible panel.
 */
package app.clipboard;

import android.view.MotionEvent;
import android.view.View;

import com.bramerel.clipboard.ClipboardActivity;

public class ClipboardTouchListener implements View.OnTouchListener {
    public final ClipboardActivity activity;

    public ClipboardTouchListener(ClipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP acts; down and move events are still consumed below, so this view keeps
        // receiving the gesture.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            if(activity.stickerView != null){
                if(activity.stickerView.getIsShowBorder()){
                    activity.stickerView.setShowBorder(false);
                    activity.stickerView.setShowIcons(false);
                    if(activity.isShapePanelOpen){
                        activity.btnBorder.performClick();
                    }
                    activity.borderMenuLayout.setVisibility(View.GONE);
                } else {
                    // At most one panel's button is clicked per lift: scale, then background,
                    // border and frame.
                    if(activity.scaleFragmentLayout.getVisibility() == View.VISIBLE){
                        activity.btnScale.performClick();
                    } else if(activity.bgFragmentLayout.getVisibility() == View.VISIBLE){
                        activity.btnBg.performClick();
                    } else if(activity.borderFragmentLayout.getVisibility() == View.VISIBLE){
                        activity.btnBorder.performClick();
                    } else if(activity.frameFragmentLayout.getVisibility() == View.VISIBLE){
                        activity.btnFrame.performClick();
                    }
                }
            }
        }
        // Returning true consumes every touch, including when stickerView is null, so views
        // beneath receive none.
        return true;
    }
}
