/* Stand-in for the mobile ad SDK (not served): a native ad. It serves no ad. */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
    }
}
