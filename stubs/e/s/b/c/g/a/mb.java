/* Stand-in for the mobile ad SDK (not served): a loaded rewarded ad. It serves no ad. */
package e.s.b.c.g.a;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class mb extends RewardedAd {
    public db a;
    public final Callback c = new Callback();

    public static class Callback {
        public FullScreenContentCallback a;
        public OnUserEarnedRewardListener reward;

        public void zzc(OnUserEarnedRewardListener listener) {
            this.reward = listener;
        }
    }
}
