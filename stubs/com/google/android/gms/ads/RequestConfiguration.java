/* Stand-in for the mobile ad SDK (not served): the request configuration. It serves no ad. */
package com.google.android.gms.ads;

public class RequestConfiguration {
    /** Child-directed treatment, -1 when unset. */
    public int a = -1;
    /** Under-age treatment, -1 when unset. */
    public int b = -1;
}
