/* Stand-in for the mobile ad SDK (not served): an interstitial ad. It serves no ad. */
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import e.s.b.c.a.y.a;

public abstract class InterstitialAd extends a {
    /** Loads an ad: here the load fails at once. */
    public static void load(Context context, String unitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad(LoadAdError.noFill());
    }
}
