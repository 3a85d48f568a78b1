package app.oblatia.ui;

import android.view.View;

import app.lib.common.util.InterstitialManager;

import com.bramerel.oblatia.AdjustLegActivity;

/**
 * AdjustLegMenuListener
 *
 * Handles the three menu callbacks of {@link AdjustLegActivity}.
 */
public class AdjustLegMenuListener implements AdjustLegMenu {

    public final AdjustLegActivity activity;

    /**
     * Creates the listener for the given activity.
     *
     * @param activity the host activity.
     */
    public AdjustLegMenuListener(AdjustLegActivity activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc} Shows the loading view and hides the menu.
     */
    @Override
    public void hideControls() {
        activity.loadingView.start();

        // Hide the menu.
        activity.selectedKindLayout.setVisibility(View.GONE);
    }

    /**
     * {@inheritDoc} Applies the adjustments via the confirm button.
     */
    @Override
    public void applyAndClose() {
        activity.loadingView.stop();
        // Applying goes through the confirm button's click handler, so it follows the same path as
        // a tap. The loading view is hidden first.
        activity.doneButton.performClick();
    }

    /**
     * {@inheritDoc} Shows the menu again and shows an interstitial ad.
     */
    @Override
    public void showControls() {
        activity.loadingView.stop();

        // Show the menu.
        activity.selectedKindLayout.setVisibility(View.VISIBLE);
        // The menu is made visible before the ad attempt. Any exception from showing the ad is
        // swallowed so the menu stays usable.
        try {
            InterstitialManager.showPreLoadInterstitialAd(AdjustLegHelper.getActivity(activity));
        } catch (Exception exception) {
            // ignored
        }
    }
}
