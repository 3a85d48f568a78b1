/* Stand-in for the mobile ad SDK (not served): an interstitial ad. It serves no ad. */
package e.s.b.c.a.y;

import android.content.Context;

import e.s.b.c.a.AdRequest;
import e.s.b.c.a.LoadAdError;

public abstract class InterstitialAd extends a {
    /** Loads an ad: here the load fails at once. */
    public static void a(Context context, String unitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.a(LoadAdError.noFill());
    }
}
