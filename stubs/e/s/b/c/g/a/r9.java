/* Stand-in for the mobile ad SDK (not served): the native ad loaded listener handed to the loader. It serves no ad. */
package e.s.b.c.g.a;

import com.google.android.gms.ads.nativead.NativeAd;

public class r9 {
    public final NativeAd.OnNativeAdLoadedListener a;

    public r9(NativeAd.OnNativeAdLoadedListener listener) {
        this.a = listener;
    }
}
