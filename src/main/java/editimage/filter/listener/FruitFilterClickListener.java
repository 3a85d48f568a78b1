/*
 * Chooses, on each tap of a fruit filter entry, between applying the filter and showing a reward
 * ad. It uses the same gate as the other filter listeners: a package check, then three
 * default-preference flags, then the position. It is the only one of them that wraps the work in a
 * catch.
 */
package editimage.filter.listener;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

import app.promo.ui.MediaScanner;

import com.brinelin.imageeditlibrary.editimage.adapter.filter.local.FruitFilterAdapter;

public class FruitFilterClickListener implements View.OnClickListener {
    public final FruitFilterAdapter adapter;
    public final int mPosition;

    public FruitFilterClickListener(FruitFilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.mPosition=position;
    }

    @Override
    public void onClick(View view) {
        // Any Exception or OutOfMemoryError from the check, the preference reads, the Activity
        // cast, the ad call or the filter is swallowed, so a failing tap ends silently instead of
        // crashing.
        try {
            boolean isAllowed = MediaScanner.isPackageAllowed(adapter.context.getPackageName());
            if (isAllowed) {
                boolean isRemoveAd = PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("is_remove_ad", false);
                boolean isPrimeMonth = PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("is_prime_month", false);
                boolean showDialog = PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("watch_ad_success", false);

                if (isRemoveAd || isPrimeMonth || showDialog) {

                    FruitFilterAdapter.applyFilter(adapter,mPosition);
                    // Clearing watch_ad_success right after the apply consumes the reward, so the
                    // following locked tap needs another ad.
                    PreferenceManager.getDefaultSharedPreferences(adapter.context).edit().putBoolean("watch_ad_success", false).apply();
                } else {
                    // With no flag set, position 2 or higher triggers the ad and nothing is
                    // applied on this tap; positions 0 and 1 apply directly.
                    if (mPosition > 1) {
                        MediaScanner.showRewardAd((Activity) adapter.context, 1);
                    } else {
                        FruitFilterAdapter.applyFilter(adapter,mPosition);
                    }
                }
            } else {
                FruitFilterAdapter.applyFilter(adapter,mPosition);
            }
        }catch (Exception | OutOfMemoryError e){

        }
    }

}
