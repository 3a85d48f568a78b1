/*
 * Gates halo filter taps behind a reward ad. It applies the filter directly when the package check
 * fails. Otherwise it reads is_remove_ad, is_prime_month and watch_ad_success from default
 * preferences: any true value applies the filter, and all false sends positions past 1 to a reward
 * ad.
 */
package editimage.filter.listener;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

import app.promo.ui.MediaScanner;

import com.brinelin.imageeditlibrary.editimage.adapter.filter.local.HaloFilterAdapter;

public class HaloFilterClickListener implements View.OnClickListener {
    public final HaloFilterAdapter adapter;
    public final int mPosition;

    public HaloFilterClickListener(HaloFilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.mPosition=position;
    }

    @Override
    public void onClick(View view) {
        boolean isAllowed = MediaScanner.isPackageAllowed(adapter.context.getPackageName());

        if(isAllowed) {
            boolean isRemoveAd = PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("is_remove_ad", false);
            boolean isPrimeMonth = PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("is_prime_month", false);
            boolean showDialog = PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("watch_ad_success", false);
            if (isRemoveAd ||isPrimeMonth||showDialog) {

                HaloFilterAdapter.applyFilter(adapter,mPosition);
                // Resetting the watch flag after applying spends the earned reward on this one
                // filter.
                PreferenceManager.getDefaultSharedPreferences(adapter.context).edit().putBoolean("watch_ad_success", false).apply();
            } else {
                // For example, with all three flags false, a tap at position 3 shows the ad, while
                // a tap at position 1 applies at once.
                if (mPosition > 1) {
                    // Casting requires the adapter to hold an Activity context; any other Context
                    // type throws here.
                    MediaScanner.showRewardAd((Activity) adapter.context, 1);
                } else {
                    HaloFilterAdapter.applyFilter(adapter,mPosition);
                }
            }
        } else {
            HaloFilterAdapter.applyFilter(adapter, mPosition);
        }
    }

}
