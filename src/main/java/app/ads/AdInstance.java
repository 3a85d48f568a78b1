package app.ads;

import android.app.Activity;
import android.content.Context;

/**
 * One ad slot from the config. Subclasses load and show the ad; this base keeps the slot's
 * settings and its load state ("none", "loading", "suc" or "fail").
 */
public class AdInstance {
    public String adUnitId;
    public String adUnitId2;
    public String adType;
    public String source;
    public String place;
    public boolean requestable = true;
    /** The first slot with the same unit id; this slot hands its work to it. */
    public AdInstance delegate;
    public AdCallback callback;
    public Object loadedAd;
    public String state = "none";
    public long lastLoadTime = -1;
    public long lastLoadTime2 = -1;
    public long loadedTime = -1;
    public boolean showing;

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public boolean isReady() {
        return false;
    }

    public Object getAd() {
        return loadedAd;
    }

    public void loadAd(Context context) {
    }

    public void updateAd(Context context) {
    }

    public boolean showAd(Activity activity, AdCallback callback) {
        return false;
    }

    public boolean isShowing() {
        return showing;
    }

    /** A loaded ad is kept for an hour. */
    public boolean isExpired() {
        return loadedTime < 0 || System.currentTimeMillis() - loadedTime > 3600000L;
    }

    public void notifyAdLoaded() {
        state = "suc";
        loadedTime = System.currentTimeMillis();
    }

    public void addCallback(AdCallback callback) {
        this.callback = callback;
    }
}
