/* Stand-in for the mobile ad SDK (not served): the native ad listener handed to the loader. It serves no ad. */
package e.s.b.c.g.a;

import com.google.android.gms.ads.AdListener;

public class p {
    public final AdListener a;

    public p(AdListener listener) {
        this.a = listener;
    }
}
