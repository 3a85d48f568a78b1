/* Stand-in for the mobile ad SDK (not served): the interstitial load callback. It serves no ad. */
package e.s.b.c.a.y;

import e.s.b.c.a.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback {
}
