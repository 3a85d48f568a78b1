/* Stand-in for Play Core (not served): hands out the missing-splits checker of an app. */
package e.s.b.d.a.e;

import android.content.Context;

public class b_2 {
    public static d_2 instance;

    public static synchronized Object a(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            instance = new d_2(app, Runtime.getRuntime(), new c_2(app, app.getPackageManager()));
        }
        return instance;
    }
}
