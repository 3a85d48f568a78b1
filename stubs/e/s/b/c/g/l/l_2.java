/* Stand-in for the Play billing client's log helper (not served). */
package e.s.b.c.g.l;

import android.util.Log;

public class l_2 {
    public static void h(String tag, String msg) {
        Log.w(tag, msg);
    }
}
