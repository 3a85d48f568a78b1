/* Stand-in for the mobile ad SDK (not served): the SDK's main-thread handler. It serves no ad. */
package e.s.b.c.g.a;

import android.os.Handler;
import android.os.Looper;

public class wb {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
