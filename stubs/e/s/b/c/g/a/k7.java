/* Stand-in for the mobile ad SDK (not served): the SDK's process-wide store. It serves no ad. */
package e.s.b.c.g.a;

import android.content.Context;

public class k7 {
    public static k7 b;
    public Context context;

    public void a(Context context, Object options) {
        this.context = context;
    }
}
