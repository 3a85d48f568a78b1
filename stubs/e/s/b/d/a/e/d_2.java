/* Stand-in for Play Core (not served): the missing-splits checker. It keeps the app, the runtime it
 * stops, the component manager and the cached answer; the caller does the check. */
package e.s.b.d.a.e;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class d_2 {
    public static final Logger e = new Logger("MissingSplitsManagerImpl");
    public final Context a;
    public final Runtime b;
    public final c_2 c;
    public final AtomicReference<Boolean> d = new AtomicReference<>();

    public d_2(Context context, Runtime runtime, c_2 components) {
        this.a = context;
        this.b = runtime;
        this.c = components;
    }

    /** The app's tasks. */
    public List<ActivityManager.AppTask> a() {
        return ((ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE)).getAppTasks();
    }
}
