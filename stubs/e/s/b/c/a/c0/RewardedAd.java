/* Stand-in for the mobile ad SDK (not served): a rewarded ad. It serves no ad. */
package e.s.b.c.a.c0;

import android.content.Context;

import e.s.b.c.a.AdRequest;
import e.s.b.c.a.LoadAdError;

public abstract class RewardedAd {
    /** Loads an ad: here the load fails at once. */
    public static void a(Context context, String unitId, AdRequest request, RewardedAdLoadCallback callback) {
        callback.a(LoadAdError.noFill());
    }
}
