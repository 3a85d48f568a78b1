package app.ads;

/**
 * What a screen hears of an ad it shows. The ad classes report through reportShown, reportClosed
 * and reportClicked.
 */
public abstract class AdCallback {
    public void onAdShown(AdInstance ad) {
    }

    public void onAdClosed(AdInstance ad) {
    }

    public void onAdClicked(AdInstance ad) {
    }

    public void onAdShowFailed(AdInstance ad) {
    }

    public void onRewarded(AdInstance ad) {
    }

    public final void reportShown(AdInstance ad) {
        ad.showing = true;
        onAdShown(ad);
    }

    public final void reportClosed(AdInstance ad) {
        ad.showing = false;
        onAdClosed(ad);
    }

    public final void reportClicked(AdInstance ad) {
        onAdClicked(ad);
    }
}
