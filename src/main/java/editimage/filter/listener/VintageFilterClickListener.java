/*
 * Handles taps on vintage filter entries by applying the filter or requesting a reward ad. The
 * package check picks the path, and in the checked path any of three stored flags unlocks every
 * position. Without a flag only positions 0 and 1 apply.
 */
package editimage.filter.listener;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

import app.promo.ui.MediaScanner;

import com.brinelin.imageeditlibrary.editimage.adapter.filter.local.VintageFilterAdapter;

public class VintageFilterClickListener implements View.OnClickListener {
    public final VintageFilterAdapter adapter;
    public final int mPosition;

    public VintageFilterClickListener(VintageFilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.mPosition=position;
    }

    @Override
    public void onClick(View view) {
        boolean isAllowed = MediaScanner.isPackageAllowed(adapter.context.getPackageName());

        if(isAllowed){
            boolean isRemoveAd = PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("is_remove_ad", false);
            boolean isPrimeMonth = PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("is_prime_month", false);
            boolean showDialog = PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("watch_ad_success", false);

            if (isRemoveAd || isPrimeMonth || showDialog) {

                VintageFilterAdapter.applyFilter(adapter, mPosition);
                // The reset makes a watched ad unlock just this apply; flags is_remove_ad and
                // is_prime_month are left as they are.
                PreferenceManager.getDefaultSharedPreferences(adapter.context).edit().putBoolean("watch_ad_success", false).apply();
            } else {
                if (mPosition > 1) {
                    // Positions above 1 stay locked until a flag is set, so this tap only starts
                    // the ad and leaves the image as it was.
                    MediaScanner.showRewardAd((Activity) adapter.context, 1);
                } else {
                    VintageFilterAdapter.applyFilter(adapter, mPosition);
                }
            }
        }else {
            // When the package check fails, every position applies with no flag or ad check.
            VintageFilterAdapter.applyFilter(adapter,this.mPosition);

        }
    }

}
