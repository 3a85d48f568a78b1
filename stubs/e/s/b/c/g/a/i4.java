/* Stand-in for the mobile ad SDK (not served): the remote flags. It serves no ad. */
package e.s.b.c.g.a;

import android.content.Context;

public class i4 {
    /** Whether initialization may be skipped: off. */
    public static final a4<Boolean> f = new a4<>("gads:init:skip", false);

    public static void a(Context context) {
    }
}
