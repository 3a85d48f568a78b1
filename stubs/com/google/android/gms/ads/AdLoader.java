/* Stand-in for the mobile ad SDK (not served): the native ad loader. It serves no ad. */
package com.google.android.gms.ads;

import android.content.Context;

import e.s.b.c.g.a.h3;
import e.s.b.c.g.a.w;

public class AdLoader {
    public final w a;
    public final Context b;
    public final h3 c;

    public AdLoader(Context context, h3 loader, w requests) {
        this.b = context;
        this.c = loader;
        this.a = requests;
    }
}
