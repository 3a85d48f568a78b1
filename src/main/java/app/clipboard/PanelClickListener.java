package app.clipboard;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.bramerel.clipboard.ClipboardActivity;

/**
 * A bottom-bar button that opens its panel: the other panels close, the panel's fragment is put
 * in its place and shown. A click while the panel is open closes it through its commit button.
 */
public abstract class PanelClickListener implements View.OnClickListener {
    public final ClipboardActivity activity;

    public PanelClickListener(ClipboardActivity activity) {
        this.activity = activity;
    }

    public abstract FrameLayout getLayout();

    /** The panel's fragment, made anew when the screen has dropped it, and tied to the screen. */
    public abstract Fragment getFragment();

    public abstract View getCommitButton();

    public abstract void setOpen(boolean open);

    @Override
    public void onClick(View v) {
        FrameLayout layout = getLayout();
        if (layout.getVisibility() == View.VISIBLE) {
            View commit = getCommitButton();
            if (commit != null) {
                commit.performClick();
            } else {
                layout.setVisibility(View.GONE);
            }
            setOpen(false);
            return;
        }
        for (FrameLayout other : new FrameLayout[]{activity.scaleFragmentLayout, activity.bgFragmentLayout,
                activity.borderFragmentLayout, activity.frameFragmentLayout}) {
            other.setVisibility(View.GONE);
        }
        activity.stickerView.setShowBorder(false);
        activity.stickerView.setShowIcons(false);
        Fragment fragment = getFragment();
        layout.setVisibility(View.VISIBLE);
        if (!fragment.isAdded()) {
            activity.getSupportFragmentManager().beginTransaction().replace(layout.getId(), fragment).commitNowAllowingStateLoss();
        }
        setOpen(true);
    }
}
