/* Stand-in for the mobile ad SDK (not served): a full-screen callback handed to the remote side. It serves no ad. */
package e.s.b.c.g.a;

import com.google.android.gms.ads.FullScreenContentCallback;

public class u0 {
    public final FullScreenContentCallback a;

    public u0(FullScreenContentCallback callback) {
        this.a = callback;
    }
}
