/* Stand-in for the mobile ad SDK (not served): a rewarded interstitial ad. It serves no ad. */
package e.s.b.c.a.d0;

import android.content.Context;

import e.s.b.c.a.AdRequest;
import e.s.b.c.a.LoadAdError;

public abstract class RewardedInterstitialAd {
    /** Loads an ad: here the load fails at once. */
    public static void a(Context context, String unitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        callback.a(LoadAdError.noFill());
    }
}
