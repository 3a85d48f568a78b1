/*
 * Shows a full-screen interstitial ad at a named place in the app, unless either of two preference
 * flags says the user has paid to remove ads. showInterstitial asks AdManager for a ready
 * interstitial, attaches one callback to the ad and to the delegates it wraps, and hands the ad to
 * AdManager to show. If no ad is ready, it only asks for a preload. When the ad closes, the
 * callback preloads again, broadcasts "ad_close" locally and stamps the time for the place.
 * Exceptions and errors thrown while setting up or showing the ad are swallowed, so the caller
 * never learns whether an ad ran.
 */
package app.promo.ui;

import android.app.Activity;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ads.AdCallback;
import app.ads.AdInstance;
import app.ads.AdListenerUtils;
import app.ads.AdManager;
import app.common.util.StringUtils;

public class AdShowHelper {

    /**
     * place must not be null. The callbacks call place.equals when the ad closes or fails, and
     * that runs after this method has returned, outside its try.
     */
    public static void showInterstitial(final Activity activity, final String place) {
        try {
            // Either flag being set ends the call before AdManager is touched, so no ad is shown
            // and no preload is requested.
            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_prime_month", false)) {
                return;
            }

            // A null result means no interstitial is ready, and the else branch then only
            // preloads.
            AdInstance adTrackerFloat = AdManager.getInstance(activity.getApplicationContext())
                    .getReadyAd(activity, "interstitial", true);
            if (adTrackerFloat != null) {

                AdCallback interstitialCallback = new AdCallback() {
                    @Override
                    public void onAdClicked(AdInstance ai) {
                    }

                    @Override
                    public void onAdClosed(AdInstance ai) {
                        AdManager.getInstance(activity.getApplicationContext())
                                .preloadAds(activity);
                        // The preload and the local "ad_close" broadcast happen for every place.
                        // Only the ten places below also get onFilterDone and a timestamp.
                        StringUtils.sendLocalBroadcast("ad_close", LocalBroadcastManager.getInstance(activity));
                        // Each known place stores the current time under its own key,
                        // "ad_request_" + place + "_time", so "save_back" writes
                        // "ad_request_save_back_time". A place outside the ten matches no branch
                        // and stores nothing.
                        if (place.equals("filter")) {
                            ImageUtils.onFilterDone();
                            StringUtils.putTimeNow(PreferenceManager.getDefaultSharedPreferences(activity)
                                    .edit(), "ad_request_filter_time");
                        } else if (place.equals("sticker")) {
                            ImageUtils.onFilterDone();
                            StringUtils.putTimeNow(PreferenceManager.getDefaultSharedPreferences(activity)
                                    .edit(), "ad_request_sticker_time");
                        } else if (place.equals("preview")) {
                            ImageUtils.onFilterDone();
                            StringUtils.putTimeNow(PreferenceManager.getDefaultSharedPreferences(activity)
                                    .edit(), "ad_request_preview_time");
                        } else if (place.equals("delete")) {
                            ImageUtils.onFilterDone();
                            StringUtils.putTimeNow(PreferenceManager.getDefaultSharedPreferences(activity)
                                    .edit(), "ad_request_delete_time");
                        } else if (place.equals("edit")) {
                            ImageUtils.onFilterDone();
                            StringUtils.putTimeNow(PreferenceManager.getDefaultSharedPreferences(activity)
                                    .edit(), "ad_request_edit_time");
                        } else if (place.equals("save_back")) {
                            ImageUtils.onFilterDone();
                            StringUtils.putTimeNow(PreferenceManager.getDefaultSharedPreferences(activity)
                                    .edit(), "ad_request_save_back_time");
                        } else if (place.equals("album")) {
                            ImageUtils.onFilterDone();
                            StringUtils.putTimeNow(PreferenceManager.getDefaultSharedPreferences(activity)
                                    .edit(), "ad_request_album_time");
                        } else if (place.equals("album_back")) {
                            ImageUtils.onFilterDone();
                            StringUtils.putTimeNow(PreferenceManager.getDefaultSharedPreferences(activity)
                                    .edit(), "ad_request_album_back_time");
                        } else if (place.equals("preview_back")) {
                            ImageUtils.onFilterDone();
                            StringUtils.putTimeNow(PreferenceManager.getDefaultSharedPreferences(activity)
                                    .edit(), "ad_request_preview_back_time");
                        } else if (place.equals("beauty")) {
                            ImageUtils.onFilterDone();
                            StringUtils.putTimeNow(PreferenceManager.getDefaultSharedPreferences(activity)
                                    .edit(), "ad_request_beauty_time");
                        }
                    }

                    @Override
                    public void onAdShowFailed(AdInstance ai) {
                        // A failed show runs onFilterDone for the same ten places but stores no
                        // time and requests no preload, so the place's last stored request time
                        // stays as it was.
                        if (place.equals("filter")) {
                            ImageUtils.onFilterDone();
                        } else if (place.equals("sticker")) {
                            ImageUtils.onFilterDone();
                        } else if (place.equals("preview")) {
                            ImageUtils.onFilterDone();
                        } else if (place.equals("delete")) {
                            ImageUtils.onFilterDone();
                        } else if (place.equals("edit")) {
                            ImageUtils.onFilterDone();
                        } else if (place.equals("save_back")) {
                            ImageUtils.onFilterDone();
                        } else if (place.equals("album")) {
                            ImageUtils.onFilterDone();
                        } else if (place.equals("album_back")) {
                            ImageUtils.onFilterDone();
                        } else if (place.equals("preview_back")) {
                            ImageUtils.onFilterDone();
                        } else if (place.equals("beauty")) {
                            ImageUtils.onFilterDone();
                        }
                    }

                    @Override
                    public void onAdShown(AdInstance ai) {
                        // Shown events are passed on, together with this callback, to
                        // AdListenerUtils.dispatch.
                        AdListenerUtils.dispatch(this, ai);
                    }

                    @Override
                    public void onRewarded(AdInstance ai) {
                    }
                };

                // attach the callback to the ad and to its parent chain
                if (adTrackerFloat.delegate != null) {
                    // Each level is null-checked before use. The inner delegate has the callback
                    // added to it, while the outer delegate has its callback field replaced.
                    if (adTrackerFloat.delegate.delegate != null) {
                        adTrackerFloat.delegate.delegate.addCallback(interstitialCallback);
                    }
                    adTrackerFloat.delegate.callback = interstitialCallback;
                }

                // Every callback is in place before showCpAd is called, so events raised while the
                // ad is showing reach it.
                adTrackerFloat.callback = interstitialCallback;

                AdManager.getInstance(activity.getApplicationContext()).showCpAd(adTrackerFloat,
                        activity, null);
            } else {
                // No ready ad, so nothing is shown this time and only a preload is requested.
                AdManager.getInstance(activity.getApplicationContext()).preloadAds(activity);
            }
        } catch (Exception | Error E) {
        }
    }
}
