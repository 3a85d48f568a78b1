package app.effect.ui;

import android.content.DialogInterface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.camera.function.main.openglfilter.CoolOnlineEffectAdapter;

import app.common.util.StringUtils;

/**
 * When an online sticker's download dialog closes, sends the in-app "start_sleep_timer" broadcast
 * (as the frame list's dialog does).
 */
public class SleepTimerDismissListener implements DialogInterface.OnDismissListener {
    public final CoolOnlineEffectAdapter adapter;

    public SleepTimerDismissListener(CoolOnlineEffectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        StringUtils.sendLocalBroadcast("start_sleep_timer", LocalBroadcastManager.getInstance(this.adapter.context));
    }
}
