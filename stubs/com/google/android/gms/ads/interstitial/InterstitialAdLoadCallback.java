/* Stand-in for the mobile ad SDK (not served): the interstitial load callback. It serves no ad. */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback {
}
