/*
 * When posted, this runnable reads the main activity through the holder's activity field and
 * restores controls for the stored EffectState.mode. If a filter realignment is pending, it runs
 * it first. Mode 2 shows the pro panel and hides the effect button. Other modes show the effect
 * button and reopen the mode bar with a simulated click when effect mode is on. Outside modes 2
 * and 3, an active front camera gets its flash reset to off.
 */
package app.camera.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import camera.os.cam.editor.R;

import app.state.EffectState;

/**
 * Restores mode-dependent UI visibility.
 */
public class DelayedUiRefresher implements Runnable {

    public final IndicatorScrollListener holder;

    public DelayedUiRefresher(IndicatorScrollListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The flag is cleared before alignFilterLayouts runs, so each request is handled only
        // once.
        if (holder.activity.pendingRefresh) {
            holder.activity.pendingRefresh = false;
            holder.activity.alignFilterLayouts();
        }
        if (EffectState.mode == 2) {
            RelativeLayout proMode = (RelativeLayout) holder.activity.findViewById(R.id.pro_mode);
            proMode.setVisibility(View.VISIBLE);
            if (holder.activity.effectButton != null) {
                holder.activity.effectButton.setVisibility(View.GONE);
            }
        } else {
            if (holder.activity.effectButton != null) {
                holder.activity.effectButton.setVisibility(View.VISIBLE);
            }
            if (holder.activity.effectModeOn) {
                FrameLayout modeBarButton = holder.activity.modeBarButton;
                if (modeBarButton != null) {
                    modeBarButton.performClick();
                }
            }
        }

        if (EffectState.mode != 3 && EffectState.mode != 2) {
            if (holder.activity.glRender.isFrontCamera()) {
                holder.activity.flashButton.setClickable(true);
                holder.activity.flashButton.setImageResource(R.drawable.ic_flash_off);
                holder.activity.flashMode = "front_flash_off";
            }
        }
    }
}
