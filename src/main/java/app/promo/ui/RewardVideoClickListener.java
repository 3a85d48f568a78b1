/*
 * Rewarded-video click handler. It shows a rewarded ad when AdManager has a "reward" ad ready, and
 * otherwise asks for a refresh of "reward_1" ads and shows a long toast saying no video is
 * available. The ad's callback refreshes ads for the closed ad's place when it closes, and
 * forwards shown events to AdListenerUtils.dispatch.
 */
package app.promo.ui;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import app.ads.AdCallback;
import app.ads.AdInstance;
import app.ads.AdListenerUtils;
import app.ads.AdManager;
import app.promo.R;
import app.promo.widget.ToastUtils;

public class RewardVideoClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public RewardVideoClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AdManager adManager = AdManager.getInstance(activity);
        if (adManager.getReadyAd(activity, "reward", true) != null) {
            adManager.showReward(activity, new AdCallback() {
                @Override
                public void onAdClosed(AdInstance ai) {
                    AdManager.getInstance(activity.getApplicationContext())
                            .refreshAds(activity, ai.place);
                }

                @Override
                public void onRewarded(AdInstance ai) {
                    // Only a granted reward dismisses the dialog and stores watch_ad_success as
                    // true. A closed or failed ad leaves both as they were.
                    dialog.dismiss();
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putBoolean("watch_ad_success", true).apply();
                }

                @Override
                public void onAdClicked(AdInstance ai) {

                }

                @Override
                public void onAdShowFailed(AdInstance ai) {

                }

                @Override
                public void onAdShown(AdInstance ai) {
                    AdListenerUtils.dispatch(this, ai);
                }
            });
        } else {
            // The refresh is for "reward_1" here, not for the ad's own place, since no ad was
            // shown.
            AdManager.getInstance(activity.getApplicationContext())
                    .refreshAds(activity, "reward_1");
            ToastUtils.makeText(activity, R.string.premium_no_reward_video,
                    Toast.LENGTH_LONG).show();
        }
    }
}
