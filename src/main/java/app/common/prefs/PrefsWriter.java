/*
 * Keeps one process-wide writer that caches a SharedPreferences editor for each file name and
 * applies changes on the main thread. put fetches the cached editor through edit, stores the int,
 * then posts a PrefsApplyTask to the main-looper handler. The value is applied when that task
 * runs, not inside put. Only the application context is kept.
 */
package app.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Writes preferences off the caller's path: edit(name) hands out one editor per preferences file,
 * which a PrefsApplyTask posted to handler applies.
 */
public class PrefsWriter {
    public static PrefsWriter instance;
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final HashMap<String, SharedPreferences.Editor> editors = new HashMap<>();

    public PrefsWriter(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context creates the instance; contexts passed in later calls are ignored.
     */
    public static synchronized PrefsWriter getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsWriter(context);
        }
        return instance;
    }

    /**
     * Repeated calls with one name return the same editor, so puts made before the posted apply
     * runs share it.
     */
    public synchronized SharedPreferences.Editor edit(String name) {
        SharedPreferences.Editor editor = editors.get(name);
        if (editor == null) {
            editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
            editors.put(name, editor);
        }
        return editor;
    }

    public void put(String name, String key, int value) {
        SharedPreferences.Editor editor = edit(name);
        editor.putInt(key, value);
        handler.post(new PrefsApplyTask(this, name, editor));
    }
}
