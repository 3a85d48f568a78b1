/*
 * Cancels the OkGo requests tagged with the item's list position and closes the dialog. The cancel
 * only reaches a download that was started with that same position as its tag.
 */
package com.example.effectlibrary;

import android.app.Dialog;
import android.view.View;
import com.lzy.okgo.OkGo;

/** The download dialog's close button: cancels the effect's download and closes the dialog. */
public class CloseClickListener implements View.OnClickListener {
    public final EffectStoreActivity activity;
    public final int position;
    public final String effectName;
    public final Dialog dialog;

    public CloseClickListener(EffectStoreActivity activity, int position, EffectStoreActivity host, String effectName, Dialog dialog) {
        this.activity = activity;
        this.position = position;
        this.effectName = effectName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The tag is the integer position, not the effect name.
        OkGo.getInstance().cancelTag(position);
        dialog.dismiss();
    }
}
