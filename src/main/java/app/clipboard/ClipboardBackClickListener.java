/*
 * Handles the back button by closing one layer per press. It checks the layers in a fixed order:
 * color picker, border menu, then the scale, background, border and frame panels. The first
 * visible layer is closed by clicking its own cancel, back, commit or exit control. When none is
 * visible it leaves the editor: in edit mode it stores a preference flag and finishes with a
 * scale-out animation. Otherwise it finishes directly if ImageUtils.flagX is set, or else shows
 * the exit dialog.
 */
package app.clipboard;

import android.preference.PreferenceManager;
import android.view.View;

import app.promo.ui.ImageUtils;

import com.bramerel.clipboard.ClipboardActivity;

public class ClipboardBackClickListener implements View.OnClickListener {
    public final ClipboardActivity activity;

    public ClipboardBackClickListener(ClipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the first visible layer in this order is handled, so a picker opened over a
            // panel closes before that panel does.
            if(activity.pickColorLayout.getVisibility() == View.VISIBLE){
                activity.pickColorCancel.performClick();
            } else if(activity.borderMenuLayout.getVisibility() == View.VISIBLE){
                activity.menuBack.performClick();
            } else if(activity.scaleFragmentLayout.getVisibility() == View.VISIBLE){
                // If the panel has no commit button yet, nothing is clicked and its layout stays
                // visible.
                if(activity.scaleFragment.commitButton != null) {
                    activity.scaleFragment.commitButton.performClick();
                }
            } else if(activity.bgFragmentLayout.getVisibility() == View.VISIBLE){
                if(activity.bgFragment.exitButton != null) {
                    activity.bgFragment.exitButton.performClick();
                }
            } else if(activity.borderFragmentLayout.getVisibility() == View.VISIBLE){
                if(activity.borderFragment.commitButton != null) {
                    activity.borderFragment.commitButton.performClick();
                }
            } else if(activity.frameFragmentLayout.getVisibility() == View.VISIBLE){
                if(activity.frameFragment.commitButton != null) {
                    activity.frameFragment.commitButton.performClick();
                }
            } else {
                if (ClipboardActivity.isEditMode) {
                    // The flag is written with apply(), which does not block, before the activity
                    // finishes.
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("from_homepage_edit", true).apply();
                    activity.finish();
                    // An enter animation of 0 leaves the screen beneath unanimated while this one
                    // scales out.
                    activity.overridePendingTransition(0, AnimationRes.clipboard_scale_out);
                } else {
                    if (ImageUtils.flagX) {
                        activity.finish();
                        activity.overridePendingTransition(0, AnimationRes.clipboard_out);
                    } else {
                        activity.showExitDialog();

                    }

                }

            }
            // Runs after every branch, even when only a panel was closed. The panel fragments are
            // kept, so a panel still open under a closed layer can be closed by the next back.
            // An exception above skips all of this.
            activity.isBgPanelOpen = false;
            activity.isBorderPanelOpen = false;
            activity.isShapePanelOpen = false;
            activity.isFramePanelOpen = false;
        }catch (Exception ignore){}
    }
}
