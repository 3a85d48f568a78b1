/* Stand-in for the mobile ad SDK (not served): the interstitial ad base. It serves no ad. */
package e.s.b.c.a.y;

import android.app.Activity;

public abstract class a {
    /** Shows the ad over the activity. */
    public abstract void b(Activity activity);
}
