/* Stand-in for the mobile ad SDK (not served): the request converter. It serves no ad. */
package e.s.b.c.g.a;

import android.content.Context;

public class w {
    public static final w a = new w();

    public Object a(Context context, w2 request) {
        return request;
    }
}
