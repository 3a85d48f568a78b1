/* Stand-in for the mobile ad SDK (not served): the native ad listener. It serves no ad. */
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Closed. */
    public void b() {
    }

    /** Failed to load. */
    public void c(LoadAdError error) {
    }

    /** Opened. */
    public void d() {
    }

    /** Loaded. */
    public void e() {
    }

    public void onAdClicked() {
    }
}
