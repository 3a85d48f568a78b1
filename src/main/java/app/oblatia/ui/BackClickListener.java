package app.oblatia.ui;

import android.view.KeyEvent;
import android.view.View;

import com.bramerel.oblatia.AdjustLegActivity;

/** Does what the back key does: leaves the open tool, or the screen. */
public class BackClickListener implements View.OnClickListener {
    public final AdjustLegActivity activity;

    public BackClickListener(AdjustLegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
