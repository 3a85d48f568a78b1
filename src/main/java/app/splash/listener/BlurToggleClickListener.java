/*
 * Flips the blur view between its two display states and mirrors the flip on the adapter, which is
 * then redrawn; a click does nothing when the adapter has no toggle listener.
 */
package app.splash.listener;

import android.view.View;

import com.color.splash.colorsplash.activity.BlurPhotoActivity;
import com.color.splash.colorsplash.adapter.BlurItemAdapter;
import com.color.splash.colorsplash.view.BlurView;

public class BlurToggleClickListener implements View.OnClickListener {

    public final BlurItemAdapter adapter;

    public BlurToggleClickListener(final BlurItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        if (adapter.toggleListener != null) {
            BlurView blurView =
                    ((BlurPhotoActivity.BlurToggleCallback) adapter.toggleListener).activity.blurView;
            // The view flag and the adapter flag are flipped separately, so they stay equal only
            // if they start equal.
            blurView.toggled = !blurView.toggled;
            blurView.updateBitmap();
            blurView.invalidate();
            adapter.toggled = !adapter.toggled;
            adapter.notifyDataSetChanged();
        }
    }
}
