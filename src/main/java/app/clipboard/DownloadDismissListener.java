package app.clipboard;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import e.z.a.a.b_2;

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
        // A missing path means no finished unpack was recorded. Only then is b_2.a.b called and
        // the listener shown again; a stored path leaves both alone.
        if (cachePath == null) {
            b_2.a.b(cacheKey);
            if (listener != null) {
                listener.show();
            }
        }
    }
}
