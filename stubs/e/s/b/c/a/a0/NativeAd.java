/* Stand-in for the mobile ad SDK (not served): a native ad. It serves no ad. */
package e.s.b.c.a.a0;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
    }
}
