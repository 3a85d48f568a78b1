/*
 * On click, opens this app's store page through MediaScanner.openMarket, using the fragment's host
 * activity and its package name, then dismisses the dialog; the fragment must still be attached,
 * or getActivity() returns null.
 */
package app.camera.listeners;

import android.app.Dialog;
import android.view.View;

import app.promo.ui.MediaScanner;

public class RateAppDialogClickListener implements View.OnClickListener {
    public final CameraSettingsFragment owner;
    public final Dialog dialog;

    public RateAppDialogClickListener(CameraSettingsFragment fragment, Dialog dialog) {
        this.owner = fragment;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        MediaScanner.openMarket(owner.getActivity(), owner.getActivity().getPackageName());
        this.dialog.dismiss();
    }
}
