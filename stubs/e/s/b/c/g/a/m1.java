/* Stand-in for the mobile ad SDK (not served): the remote side of an interstitial ad. It serves no ad. */
package e.s.b.c.g.a;

import android.os.RemoteException;

public class m1 {
    public u0 callback;

    public void P(u0 callback) throws RemoteException {
        this.callback = callback;
    }
}
