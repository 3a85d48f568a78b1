/* Stand-in for the mobile ad SDK (not served): the native loader builder factory. It serves no ad. */
package e.s.b.c.g.a;

import android.content.Context;

public class k0 {
    public k0(q0 client, Context context, String unitId, l7 adapterCreator) {
    }

    public Object d(Context context, boolean unused) {
        return new i1();
    }
}
