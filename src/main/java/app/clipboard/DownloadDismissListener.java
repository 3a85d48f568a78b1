package app.clipboard;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.lzy.okgo.OkGo;

public class DownloadDismissListener implements DialogInterface.OnDismissListener {
    public final Context context;
    public final String cacheKey;
    public final BorderPanelController listener;

    public DownloadDismissListener(Context context, String cacheKey, BorderPanelController listener) {
        this.context = context;
        this.cacheKey = cacheKey;
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        String cachePath = PreferenceManager.getDefaultSharedPreferences(context).getString(cacheKey, null);
        // A missing path means no finished unpack was recorded. Only then is cancelTag called and
        // the listener shown again; a stored path leaves both alone.
        if (cachePath == null) {
            OkGo.getInstance().cancelTag(cacheKey);
            if (listener != null) {
                listener.show();
            }
        }
    }
}
