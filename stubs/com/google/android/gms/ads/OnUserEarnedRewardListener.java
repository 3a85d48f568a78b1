/* Stand-in for the mobile ad SDK (not served): the reward listener. It serves no ad. */
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
}
