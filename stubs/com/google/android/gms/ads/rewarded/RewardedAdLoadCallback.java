/* Stand-in for the mobile ad SDK (not served): the rewarded load callback. It serves no ad. */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback {
}
