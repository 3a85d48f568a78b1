package app.lib.common.util;

import android.app.Activity;

import app.promo.ui.AdShowHelper;

/**
 * Shows the interstitial that the ad manager holds ready, through AdShowHelper as the other
 * screens do (its ad place is the ad manager's "interstitial"); an upgraded user sees none.
 */
public class InterstitialManager {
    public static void showPreLoadInterstitialAd(Activity activity) {
        AdShowHelper.showInterstitial(activity, "interstitial");
    }
}
