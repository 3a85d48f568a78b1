/* Stand-in for the mobile ad SDK (not served): the full-screen ad callback. It serves no ad. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /** Dismissed. */
    public void a() {
    }

    /** Failed to show. */
    public void b(AdError error) {
    }

    /** Shown. */
    public void c() {
    }
}
