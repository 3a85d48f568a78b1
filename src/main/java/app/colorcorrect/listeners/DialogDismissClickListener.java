/*
 * Dismisses the dialog given to the constructor each time the view it is attached to is clicked,
 * with no other change to the activity or the dialog.
 */
package app.colorcorrect.listeners;

import android.app.Dialog;
import android.view.View;

import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    public final ColorCorrectionActivity activity;
    public final Dialog dialog;

    public DialogDismissClickListener(ColorCorrectionActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
