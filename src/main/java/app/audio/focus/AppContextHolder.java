/*
 * Process-wide holder of a shared static instance carrying a Context.
 */
package app.audio.focus;

import android.content.Context;

public class AppContextHolder {
    public static AppContextHolder instance;

    public Context context;
}
