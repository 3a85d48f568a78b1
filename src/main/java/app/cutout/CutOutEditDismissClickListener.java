/*
 * Click listener tied to one dialog: any click on the view it is attached to dismisses that
 * dialog, with the edit activity kept alongside it.
 */
package app.cutout;

import android.app.Dialog;
import android.view.View;

import com.cutout.CutOutEditActivity;

public class CutOutEditDismissClickListener implements View.OnClickListener {
    public final CutOutEditActivity activity;
    public final Dialog dialog;

    public CutOutEditDismissClickListener(CutOutEditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
