/* Stand-in for the mobile ad SDK (not served): a loaded rewarded interstitial ad. It serves no ad. */
package e.s.b.c.g.a;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public class tb extends RewardedInterstitialAd {
    public final Callback c = new Callback();

    public static class Callback {
        public FullScreenContentCallback a;
    }
}
