package app.promo.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.common.util.StringUtils;

/**
 * On click, closes the given dialog, then sends "show_prime_view" through the activity's
 * LocalBroadcastManager, which delivers it only to receivers registered with it inside this app
 * process.
 */
public class PrimeViewClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;
    public PrimeViewClickListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        StringUtils.sendLocalBroadcast("show_prime_view", LocalBroadcastManager.getInstance(activity));
    }
}
