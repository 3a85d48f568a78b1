/* Stand-in for the mobile ad SDK (not served): the request configuration parcel. It serves no ad. */
package com.google.android.gms.internal.ads;

import e.s.b.c.a.o;

public class zzbid {
    public final o a;

    public zzbid(o configuration) {
        this.a = configuration;
    }
}
