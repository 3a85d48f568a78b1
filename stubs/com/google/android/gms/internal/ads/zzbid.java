/* Stand-in for the mobile ad SDK (not served): the request configuration parcel. It serves no ad. */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.RequestConfiguration;

public class zzbid {
    public final RequestConfiguration a;

    public zzbid(RequestConfiguration configuration) {
        this.a = configuration;
    }
}
