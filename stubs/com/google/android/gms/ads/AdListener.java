/* Stand-in for the mobile ad SDK (not served): the native ad listener. It serves no ad. */
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Closed. */
    public void onAdClosed() {
    }

    /** Failed to load. */
    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** Opened. */
    public void d() {
    }

    /** Loaded. */
    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
