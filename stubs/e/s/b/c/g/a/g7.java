/* Stand-in for the mobile ad SDK (not served): a loaded interstitial ad. It serves no ad. */
package e.s.b.c.g.a;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class g7 extends InterstitialAd {
    public m1 c;

    @Override
    public void b(Activity activity) {
    }
}
