package app.clipboard;

import android.app.Dialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

import com.lzy.okgo.OkGo;

/**
 * Drops the download for cacheKey. Calls OkGo's cancelTag, removes the stored path (null deletes the key),
 * shows the listener and closes the dialog, ignoring any dismiss error.
 */
public class DeleteOnClickListener implements View.OnClickListener {
    public final String cacheKey;
    public final Context context;
    public final BorderPanelController listener;
    public final Dialog dialog;

    public DeleteOnClickListener(String cacheKey, Context context, BorderPanelController listener, Dialog dialog) {
        this.cacheKey = cacheKey;
        this.context = context;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        OkGo.getInstance().cancelTag(cacheKey);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(cacheKey, null).apply();
        if (listener != null) {
            listener.show();
        }
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
