package app.common.prefs;

import android.content.SharedPreferences;

/** Applies the editor that PrefsWriter handed out for one preferences file. */
public class PrefsApplyTask implements Runnable {
    public final PrefsWriter writer;
    public final String name;
    public final SharedPreferences.Editor editor;

    public PrefsApplyTask(PrefsWriter writer, String name, SharedPreferences.Editor editor) {
        this.writer = writer;
        this.name = name;
        this.editor = editor;
    }

    @Override
    public void run() {
        editor.apply();
    }
}
