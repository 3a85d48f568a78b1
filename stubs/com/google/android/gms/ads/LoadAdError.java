/* Stand-in for the mobile ad SDK (not served): the error a failed load reports. It serves no ad. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** What every load here ends with: the ad service is not in this build. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill: no ad service in this build", "stand-in");
    }
}
