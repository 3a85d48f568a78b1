/* Stand-in for the mobile ad SDK (not served): the full-screen ad callback. It serves no ad. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /** Dismissed. */
    public void onAdDismissedFullScreenContent() {
    }

    /** Failed to show. */
    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    /** Shown. */
    public void onAdShowedFullScreenContent() {
    }
}
