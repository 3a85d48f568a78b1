package app.ads;

/** Hands an ad's "shown" event on along its delegate chain, to each delegate's own callback. */
public class AdListenerUtils {
    public static void dispatch(AdCallback from, AdInstance ad) {
        ad.showing = true;
        for (AdInstance next = ad.delegate; next != null; next = next.delegate) {
            if (next.callback != null && next.callback != from) {
                next.callback.onAdShown(next);
            }
        }
    }
}
