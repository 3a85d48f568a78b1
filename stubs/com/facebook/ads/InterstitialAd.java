/* Stand-in for the mobile ad SDK (not served): a Facebook interstitial ad. It serves no ad. */
package com.facebook.ads;

public class InterstitialAd {
    /** Shows the ad: there is none to show here. */
    public boolean show() {
        return false;
    }
}
