/* Stand-in for the mobile ad SDK (not served): the rewarded interstitial load callback. It serves no ad. */
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback {
}
