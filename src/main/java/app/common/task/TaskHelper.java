package app.common.task;

import android.content.Context;

/** Keeps the application context for work that outlives a screen. */
public class TaskHelper {
    public Context context;

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
