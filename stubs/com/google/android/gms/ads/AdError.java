/* Stand-in for the mobile ad SDK (not served): an ad error. It serves no ad. */
package com.google.android.gms.ads;

public class AdError {
    public final int a;
    public final String b;
    public final String c;
    public final Object d;

    public AdError(int code, String message, String domain) {
        this.a = code;
        this.b = message;
        this.c = domain;
        this.d = null;
    }

    @Override
    public String toString() {
        return "AdError " + a + " " + b + " " + c;
    }
}
