/* Stand-in for Play Core (not served): the missing-splits check's log. */
package e.s.b.d.a.e;

import android.util.Log;

public class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void a(int priority, String format, Object[] args) {
        Log.println(priority, tag, String.format(format, args));
    }
}
