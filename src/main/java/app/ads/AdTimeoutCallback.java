/*
 * Handles events for an ad shown during a timed wait and shares a boolean array with its caller.
 * Closing the ad calls the finish listener. A show within timeoutMillis of startTime retries the
 * ad and clears flags[0]; a later show drops the loaded ad. It locks on itself, which is also the
 * lock openHomepage takes on the callback it is given.
 */
package app.ads;

import com.da.config.AdMobBean;

public class AdTimeoutCallback extends SplashAdCallback {
    /**
     * The caller keeps the same array, so it sees the clear made in onAdShown.
     */
    public final boolean[] flags;
    public final long startTime;
    public final int timeoutMillis;
    public final AdInstance ad;
    public final AdManager.AdFinishListener listener;

    /**
     * The manager argument is not stored.
     */
    public AdTimeoutCallback(AdManager manager, boolean[] flags, long startTime, int timeout, AdInstance ad, AdManager.AdFinishListener listener) {
        this.flags = flags;
        this.startTime = startTime;
        this.timeoutMillis = timeout;
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void onAdClosed(AdInstance ad) {
        this.listener.finish();
    }

    @Override
    public void onAdShown(AdInstance ad) {
        synchronized (this) {
            // 广告已展示：未超时则重试，否则清除已加载的广告
            if (this.flags[0]) {
                // Example: startTime 1000 and timeout 3000. A show at 3500 gives 2500 < 3000, so
                // the ad is retried. A show at 4500 gives 3500, so the loaded ad is dropped.
                if (System.currentTimeMillis() - this.startTime < this.timeoutMillis) {
                    ((AdMobBean) this.ad).retry();
                    flags[0] = false;
                } else {
                    // Clears the instance passed to the callback, which may differ from the ad
                    // field retried above.
                    ad.loadedAd = null;
                }
            }
        }
    }
}
