/*
 * Click listener bound to one dialog on the main cut-out screen: any click on the view it is
 * attached to dismisses that dialog.
 */
package app.cutout;

import android.app.Dialog;
import android.view.View;

import com.cutout.CutOutActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    public final CutOutActivity activity;
    public final Dialog dialog;

    public DialogDismissClickListener(CutOutActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
