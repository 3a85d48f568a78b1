/* Stand-in for the mobile ad SDK (not served): an app-open ad. It serves no ad. */
package e.s.b.c.a.t;

import android.content.Context;

import e.s.b.c.a.AdLoadCallback;
import e.s.b.c.a.AdRequest;
import e.s.b.c.a.LoadAdError;

public abstract class AppOpenAd {
    /** Loads an ad: here the load fails at once. */
    public static void a(Context context, String unitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        callback.a(LoadAdError.noFill());
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback {
    }
}
