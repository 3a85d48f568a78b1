/* Stand-in for the mobile ad SDK (not served): the load callback of full-screen ads. It serves no ad. */
package com.google.android.gms.ads;

public abstract class AdLoadCallback {
    /** Failed to load. */
    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** Loaded. */
    public void onAdLoaded(Object ad) {
    }
}
