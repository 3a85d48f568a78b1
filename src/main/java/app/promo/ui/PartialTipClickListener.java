/*
 * Click handler for the partial-tip dialog held in AppUtils: it closes the dialog and, when the
 * dialog's check box is ticked, saves showPartialTip as 1 in AppUtils.preferences.
 */
package app.promo.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.helper.AppUtils;

public class PartialTipClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        AppUtils.partialTipDialog.dismiss();

        if(AppUtils.partialTipCheckBox.isChecked()){
            SharedPreferences.Editor editor = AppUtils.preferences.edit();

            editor.putInt("showPartialTip",1);
            editor.apply();
        }
    }
}
