/* Stand-in for the mobile ad SDK (not served): an ad request. It serves no ad. */
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
