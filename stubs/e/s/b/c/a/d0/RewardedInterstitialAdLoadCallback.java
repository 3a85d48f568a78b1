/* Stand-in for the mobile ad SDK (not served): the rewarded interstitial load callback. It serves no ad. */
package e.s.b.c.a.d0;

import e.s.b.c.a.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback {
}
