/*
 * Decides, on each tap of an art filter entry, whether the filter applies at once or a reward ad
 * is shown first. When the package check passes, three default-preference flags are read: if any
 * is set the filter applies, otherwise entries above position 1 open a reward ad and positions 0
 * and 1 apply freely. When the check fails the filter applies with no ad.
 */
package editimage.filter.listener;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

import app.promo.ui.MediaScanner;

import com.brinelin.imageeditlibrary.editimage.adapter.filter.local.ArtFilterAdapter;

public class ArtFilterClickListener implements View.OnClickListener {
    public final ArtFilterAdapter adapter;
    public final int mPosition;

    public ArtFilterClickListener(ArtFilterAdapter adapter, int position) {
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

            if (isRemoveAd || isPrimeMonth || showDialog) {

                ArtFilterAdapter.applyFilter(adapter,mPosition);
                // watch_ad_success is cleared after applying, so one reward grant unlocks a single
                // apply and the next locked tap asks again.
                PreferenceManager.getDefaultSharedPreferences(adapter.context).edit().putBoolean("watch_ad_success", false).apply();
            } else {
                if (mPosition > 1) {
                    // The adapter's context must be an Activity here, or this cast throws
                    // ClassCastException.
                    MediaScanner.showRewardAd((Activity) adapter.context, 1);
                } else {
                    ArtFilterAdapter.applyFilter(adapter,mPosition);
                }
            }
        }else{
            ArtFilterAdapter.applyFilter(adapter,mPosition);
        }
    }

}
