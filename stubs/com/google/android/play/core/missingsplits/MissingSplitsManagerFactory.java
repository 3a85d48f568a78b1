/* Stand-in for Play Core (not served): hands out the missing-splits checker of an app. */
package com.google.android.play.core.missingsplits;

import android.content.Context;

import e.s.b.d.a.e.c_2;
import e.s.b.d.a.e.d_2;

public class MissingSplitsManagerFactory {
    public static d_2 instance;

    public static synchronized Object create(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            instance = new d_2(app, Runtime.getRuntime(), new c_2(app, app.getPackageManager()));
        }
        return instance;
    }
}
