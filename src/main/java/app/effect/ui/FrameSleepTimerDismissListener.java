/*
 * Attached to a frame effect dialog, it uses the adapter only for its context, from which it gets
 * the LocalBroadcastManager used to send the broadcast.
 */
package app.effect.ui;

import android.content.DialogInterface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.camera.function.main.openglfilter.CoolOnlineFrameEffectAdapter;

import app.common.util.StringUtils;

/**
 * When the dialog closes, sends the "start_sleep_timer" broadcast, which stays inside this app's
 * process.
 */
public class FrameSleepTimerDismissListener implements DialogInterface.OnDismissListener {
    public final CoolOnlineFrameEffectAdapter adapter;

    public FrameSleepTimerDismissListener(CoolOnlineFrameEffectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any kind of dismissal fires this. The intent carries only the action, with no extras.
        StringUtils.sendLocalBroadcast("start_sleep_timer", LocalBroadcastManager.getInstance(this.adapter.mContext));
    }
}
